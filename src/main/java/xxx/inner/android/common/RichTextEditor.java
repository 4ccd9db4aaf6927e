/*
 * The active styles live in typing. The selection handler and the toggles both update it, and the
 * TextWatcher applies it to each run of newly typed text. Images are ImageSeatSpans over a single
 * object-replacement character, found by id for replacing, selecting and deleting. The watcher
 * collects image spans inside text about to be replaced and, once the edit is done, reports those
 * that left the text. getRichText serialises the text twice: once whole, and once with every image
 * whose source is not http(s) cut out.
 */
package xxx.inner.android.common;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Edits rich text: bold, italic, underline and strike-through on the selection or on what is typed next, and
 * images by id (a box of the image's shape; its colour tells uploading, uploaded, failed and selected apart).
 * getRichText gives the html: dirty with every image, cleanCp with the uploaded ones only.
 */
public class RichTextEditor extends AppCompatEditText {
    /**
     * This receives the id of each image whose character left the text, whether the user removed
     * it or deleteImg did.
     */
    public interface OnImageDeletedListener {
        void onImageDeleted(String imgId);
    }

    /**
     * These style names are used both in typing and in the comma-separated string given to the
     * selection listener.
     */
    private static final String BOLD = "bold", ITALIC = "italic", UNDERLINE = "underline", STRIKE = "strikeThrough";
    /**
     * These are the tint colours of an image box. color() picks one of the first three from the
     * image's url, and SELECTED replaces it while the image is picked.
     */
    private static final int UPLOADING = 0xFFD0D0D0, FAILED = 0xFFFFB4B4, UPLOADED = 0xFFB4D8FF, SELECTED = 0xFF5A8FD0;

    /**
     * These are the styles for the next typed text. Each selection change refills them from the
     * spans at the cursor, and toggle flips one of them.
     */
    private final List<String> typing = new ArrayList<>();
    /**
     * This holds image spans inside a pending replacement from beforeTextChanged until
     * afterTextChanged checks whether they are gone.
     */
    private final List<ImageSeatSpan> removing = new ArrayList<>();
    private Function1<? super String, Unit> selectionListener;
    private Function1<? super String, Unit> imgClickListener;
    private OnImageDeletedListener imageDeletedListener;
    /**
     * This is the minimum gap in ms between reported image taps. It is 0 until
     * setOnImgClickListener sets it, and with lastImgClick at 0 the first tap always passes.
     */
    private long imgClickWindow;
    private long lastImgClick;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only a deletion or replacement (count > 0) can remove an image. Its spans are
                // collected now, while they still cover the old text.
                if (count > 0) removing.addAll(Arrays.asList(((Spanned) s).getSpans(start, start + count, ImageSeatSpan.class)));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each active style covers just the inserted run. EXCLUSIVE_EXCLUSIVE keeps that
                // span from growing, so each later insertion gets its own spans from typing.
                for (String style : typing) ((Spannable) s).setSpan(span(style), start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is copied and cleared before any listener runs, so a listener that
                // edits the text starts a fresh collection.
                List<ImageSeatSpan> gone = new ArrayList<>(removing);
                removing.clear();
                for (ImageSeatSpan span : gone) {
                    // A start of -1 means the span went with its character. An image that only
                    // moved still has a start and is not reported.
                    if (s.getSpanStart(span) < 0 && imageDeletedListener != null) imageDeletedListener.onImageDeleted(span.imgId);
                }
            }
        });
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    /** Shows html (images as boxes); the placeholder shows while it is empty. */
    public void setRichText(String html, String placeholder, LifecycleOwner owner, View root) {
        if (placeholder != null) setHint(placeholder);
        // Every image in the html becomes a 1005 x 501 box in the uploaded colour, scaled by box.
        // These are plain ImageSpans, so find and the tap handler do not see them.
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> box(UPLOADED, 1005, 501), null));
    }

    public RichTextView.RichText getRichText() {
        Editable text = getText();
        // The copy keeps the same spans, so images can be cut from clean while text keeps every
        // image.
        SpannableStringBuilder clean = new SpannableStringBuilder(text);
        List<RichTextView.Image> images = new ArrayList<>();
        ImageSpan[] spans = clean.getSpans(0, clean.length(), ImageSpan.class);
        // Sorting by start puts images in text order.
        Arrays.sort(spans, Comparator.comparingInt(clean::getSpanStart));
        for (ImageSpan span : spans) {
            String source = span.getSource();
            // Only http or https sources count as uploaded. Any other source, null included, has
            // its character deleted from clean, and its position is read fresh after earlier
            // deletions.
            if (source != null && (source.startsWith("http://") || source.startsWith("https://"))) {
                images.add(new RichTextView.Image(source));
            } else {
                clean.delete(clean.getSpanStart(span), clean.getSpanEnd(span));
            }
        }
        // Text holding only an image that is still uploading gives dirty html with that image and
        // clean html "". Whitespace alone with no uploaded image also gives "".
        return new RichTextView.RichText(Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE),
            clean.toString().trim().isEmpty() && images.isEmpty() ? "" : Html.toHtml(clean, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE), images);
    }

    public void switchBold() {
        toggle(BOLD);
    }

    public void switchItalic() {
        toggle(ITALIC);
    }

    public void underline() {
        toggle(UNDERLINE);
    }

    public void strikeThrough() {
        toggle(STRIKE);
    }

    public void setEditable(boolean editable) {
        // Turning focus off keeps the cursor and keyboard away while the text stays shown and
        // image taps still arrive.
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setCursorVisible(editable);
    }

    /** The listener gets the styles at the cursor, comma-separated (bold, italic, underline, strikeThrough). */
    public void setOnRichSelectionListener(CoroutineScope scope, Function1<? super String, Unit> listener) {
        // The listener is called on every selection change and after every toggle.
        selectionListener = listener;
    }

    /** The listener gets the id of a tapped image; taps within windowMs of the last one are dropped. */
    public void setOnImgClickListener(LifecycleOwner owner, long windowMs, Function1<? super String, Unit> listener) {
        imgClickWindow = windowMs;
        imgClickListener = listener;
    }

    public void setOnImageDeletedListener(OnImageDeletedListener listener) {
        imageDeletedListener = listener;
    }

    /** Puts an image at the cursor: width x height in px, url its address (or a placeholder's name). */
    public void insertImage(int width, int height, String url, String imgId) {
        Editable text = getText();
        // With no selection, getSelectionStart gives -1, so the image goes at the start.
        int at = Math.max(0, getSelectionStart());
        // The object-replacement character is the one-character seat the image span covers;
        // deleting that character removes the image.
        text.insert(at, "\uFFFC");
        // The box colour follows url: an http(s) url shows as uploaded, a url containing "fail" as
        // failed, and anything else as uploading.
        text.setSpan(new ImageSeatSpan(box(color(url), width, height), url, imgId), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void replaceImage(int width, int height, String url, String imgId) {
        ImageSeatSpan old = find(imgId);
        if (old == null) return;
        Editable text = getText();
        // The position is read before removeSpan, because a removed span has no start. The new
        // span covers the same character, so the text does not change, and its selected flag
        // starts false.
        int start = text.getSpanStart(old), end = text.getSpanEnd(old);
        text.removeSpan(old);
        text.setSpan(new ImageSeatSpan(box(color(url), width, height), url, imgId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void toggleImageSelected(String imgId) {
        ImageSeatSpan span = find(imgId);
        if (span == null) return;
        // Selection is kept on the span. The existing drawable is re-tinted rather than rebuilt,
        // and invalidate redraws it.
        span.selected = !span.selected;
        span.getDrawable().setTint(span.selected ? SELECTED : color(span.getSource()));
        invalidate();
    }

    public void deleteImg(String imgId) {
        ImageSeatSpan span = find(imgId);
        // Deleting the character goes through the TextWatcher, so the image-deleted listener fires
        // for this id too.
        if (span != null) getText().delete(getText().getSpanStart(span), getText().getSpanEnd(span));
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // typing is still null if the superclass constructor calls this before this class's fields
        // are assigned.
        if (typing == null || getText() == null) return;
        typing.clear();
        // A range selection takes the styles that cover all of it. A bare cursor takes those that
        // cover the character before it, so new text continues the style on its left. At position
        // 0 the range is empty, giving no styles.
        typing.addAll(selStart != selEnd ? styles(Math.min(selStart, selEnd), Math.max(selStart, selEnd)) : styles(Math.max(0, selStart - 1), selStart));
        if (selectionListener != null) selectionListener.invoke(String.join(",", typing));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up of a touch is checked against the image under it.
        if (event.getAction() == MotionEvent.ACTION_UP && imgClickListener != null) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            ImageSeatSpan[] spans = getText().getSpans(offset, offset, ImageSeatSpan.class);
            long now = System.currentTimeMillis();
            // Taps inside the window are not reported and go to normal text handling instead.
            if (spans.length > 0 && now - lastImgClick >= imgClickWindow) {
                lastImgClick = now;
                imgClickListener.invoke(spans[0].imgId);
                // Returning true here means super.onTouchEvent never sees this up event.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void toggle(String style) {
        int start = getSelectionStart(), end = getSelectionEnd();
        // The style flips against typing rather than against the selection's spans, so with text
        // selected the outcome follows what the selection handler last found.
        boolean on = !typing.contains(style);
        if (on) typing.add(style); else typing.remove(style);
        if (start < end) {
            Editable text = getText();
            // Every span of this style touching the selection is removed, and its parts outside
            // the selection are restored as new spans. A bold span over 2..10 with the selection
            // at 4..6 becomes bold 2..4 and 6..10.
            for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
                if (!style.equals(name(span))) continue;
                int spanStart = text.getSpanStart(span), spanEnd = text.getSpanEnd(span);
                text.removeSpan(span);
                if (spanStart < start) text.setSpan(span(style), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (spanEnd > end) text.setSpan(span(style), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Switching on then lays one fresh span over the whole selection.
            if (on) text.setSpan(span(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // This is reported even without a selection, so the listener sees the style armed for the
        // next typed text.
        if (selectionListener != null) selectionListener.invoke(String.join(",", typing));
    }

    private List<String> styles(int start, int end) {
        List<String> found = new ArrayList<>();
        Editable text = getText();
        if (start >= end) return found;
        for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
            String name = name(span);
            // A style counts only when a single span covers the whole range. Bold on 0..3 with the
            // selection at 2..5 is not reported.
            if (name != null && !found.contains(name) && text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) found.add(name);
        }
        return found;
    }

    private static String name(CharacterStyle span) {
        // A StyleSpan maps to bold only for Typeface.BOLD; every other StyleSpan maps to italic.
        if (span instanceof StyleSpan) return ((StyleSpan) span).getStyle() == Typeface.BOLD ? BOLD : ITALIC;
        if (span instanceof UnderlineSpan) return UNDERLINE;
        if (span instanceof StrikethroughSpan) return STRIKE;
        // Other character styles, image spans among them, give null and are skipped by both styles
        // and toggle.
        return null;
    }

    private static CharacterStyle span(String style) {
        switch (style) {
            case BOLD: return new StyleSpan(Typeface.BOLD);
            case ITALIC: return new StyleSpan(Typeface.ITALIC);
            case UNDERLINE: return new UnderlineSpan();
            // Any other name, which in practice means STRIKE, gives strike-through.
            default: return new StrikethroughSpan();
        }
    }

    private static int color(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) return UPLOADED;
        // A url that is not http(s) but contains "fail" is tinted FAILED; null or anything else is
        // tinted UPLOADING.
        return url != null && url.contains("fail") ? FAILED : UPLOADING;
    }

    /** A box of the image's shape, at most the editor's width. */
    private Drawable box(int color, int width, int height) {
        // This is the inner width. Before the first layout it is 0 or less, and the box width then
        // falls back to at most 600 px.
        int room = getWidth() - getPaddingStart() - getPaddingEnd();
        int w = Math.max(1, room > 0 ? Math.min(room, width) : Math.min(width, 600));
        // Height keeps the aspect ratio with integer division: 1005 x 501 in a 335 px room gives
        // 335 x 167. Both max(1, ...) guards keep a zero width from dividing by zero or giving an
        // empty box.
        int h = Math.max(1, height * w / Math.max(1, width));
        Drawable drawable = new ColorDrawable(color);
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }

    private ImageSeatSpan find(String imgId) {
        for (ImageSeatSpan span : getText().getSpans(0, getText().length(), ImageSeatSpan.class)) {
            // The first span with a matching id is returned, and any later spans with the same id
            // are never reached.
            if (span.imgId.equals(imgId)) return span;
        }
        return null;
    }

    /** An image of the editor with its id. */
    static final class ImageSeatSpan extends ImageSpan {
        final String imgId;
        /**
         * selected changes only the tint; replaceImage creates a fresh span with it false.
         */
        boolean selected;

        ImageSeatSpan(Drawable drawable, String url, String imgId) {
            // url becomes the ImageSpan source, which color() and getRichText read back.
            super(drawable, url);
            this.imgId = imgId;
        }
    }
}
