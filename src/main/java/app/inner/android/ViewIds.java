/*
 * Each field is set from R.id, so the values follow whatever ids the resource build assigns. A new
 * id needs a line here before the Java files can read it through ViewIds.
 */
package app.inner.android;

/** The app's view ids under the name the Java album/cartoon files read them by: ViewIds.id.x is R.id.x. */
public final class ViewIds {
    /**
     * The nested class is named id to mirror R's own nesting, so references keep the form
     * ViewIds.id.name.
     */
    public static final class id {
        public static final int work_media_view = R.id.work_media_view;
        public static final int tv_cartoon_title = R.id.tv_cartoon_title;
        public static final int tv_cartoon_time = R.id.tv_cartoon_time;
        public static final int tv_cartoon_comment = R.id.tv_cartoon_comment;
        public static final int action_comment = R.id.action_comment;
        public static final int action_like = R.id.action_like;
        public static final int action_more = R.id.action_more;
        public static final int action_recommend = R.id.action_recommend;
        public static final int bottom_bar_cl = R.id.bottom_bar_cl;
        public static final int cartoon_reading_rv = R.id.cartoon_reading_rv;
        public static final int directory_ib = R.id.directory_ib;
        public static final int nav_back_ib = R.id.nav_back_ib;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int top_bar_cl = R.id.top_bar_cl;
        public static final int top_name_tv = R.id.top_name_tv;
        public static final int wmv = R.id.wmv;
        /**
         * Each name matches its R.id field exactly; a field with a different name would still
         * compile but would read a different view.
         */
        public static final int work_thumbnail_select_layout = R.id.work_thumbnail_select_layout;
    }
}
