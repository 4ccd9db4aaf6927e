package xxx.inner.android.common;

import android.content.Context;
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
