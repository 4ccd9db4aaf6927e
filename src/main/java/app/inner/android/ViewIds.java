package app.inner.android;

/** The app's view ids under the name the Java album/cartoon files read them by: ViewIds.id.x is R.id.x. */
public final class ViewIds {
    public static final class id {
        public static final int work_media_view = R.id.work_media_view;
        public static final int tv_cartoon_title = R.id.tv_cartoon_title;
        public static final int tv_cartoon_time = R.id.tv_cartoon_time;
        public static final int tv_cartoon_comment = R.id.tv_cartoon_comment;
    }
}
