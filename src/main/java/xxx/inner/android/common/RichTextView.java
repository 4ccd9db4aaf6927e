package xxx.inner.android.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Shows an article's rich text. */
public class RichTextView extends android.widget.TextView {
    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows html; its images as boxes of their shape (the text view fetches none). */
    public void setRichTextHtmlStr(String html) {
        this.html = html;
        setText(fromHtml(html));
    }

    /** An article's html as the readers show it: its images as boxes. */
    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> {
            ColorDrawable box = new ColorDrawable(0xFFB4D8FF);
            box.setBounds(0, 0, 300, 150);
            return box;
        }, null);
    }

    private String html = "";

    /** The shown html: dirty and cleanCp alike, with its images in order. */
    public RichText getRichText() {
        List<Image> images = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(html);
        while (m.find()) images.add(new Image(m.group(1)));
        return new RichText(html, html, images);
    }

    /** Shows while no text is set. */
    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    /** Whether the text scrolls inside the view; off, the view shows it at its whole height. */
    public void setScrollable(boolean scrollable) {
        setMovementMethod(scrollable ? android.text.method.ScrollingMovementMethod.getInstance() : null);
    }

    /** Lays the set text out again, so it is drawn at its new size. */
    public void render() {
        requestLayout();
        invalidate();
    }

    /** Drops the shown text when its screen goes. */
    public void destroy() {
        setText(null);
    }

    /** Links in the shown text open on a tap. */
    public void applyRenderConfig() {
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** An editor's content: dirty is the editor's own html, cleanCp the html that is posted, images its images in order. */
    public static final class RichText {
        private final String dirty;
        private final String cleanCp;
        private final List<Image> images;

        public RichText(String dirty, String cleanCp, List<Image> images) {
            this.dirty = dirty;
            this.cleanCp = cleanCp;
            this.images = Collections.unmodifiableList(new ArrayList<>(images));
        }

        public String getDirty() {
            return dirty;
        }

        public String getCleanCp() {
            return cleanCp;
        }

        public List<Image> getImages() {
            return images;
        }

        /** No words and no images. */
        public boolean isBlank() {
            return images.isEmpty() && Html.fromHtml(cleanCp, Html.FROM_HTML_MODE_LEGACY).toString().trim().isEmpty();
        }
    }

    /** An image of the rich text, by its address. */
    public static final class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
