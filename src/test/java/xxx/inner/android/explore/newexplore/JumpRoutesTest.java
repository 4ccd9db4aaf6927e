/*
 * Calls JumpKt.jump with a JumpObject built from a type, a target and an optional subtype, then
 * takes the intent the activity was asked to start from its Robolectric shadow. One test checks
 * each route in a table for the started screen class and the extra that holds the target. The
 * other checks that video subtypes, a blank target and an unknown type start nothing.
 */
package xxx.inner.android.explore.newexplore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each JumpKt route opens its screen with the extra that screen reads; video kinds open nothing. */
@RunWith(RobolectricTestRunner.class)
public class JumpRoutesTest {
    /**
     * Columns are the type, the subtype or null, the expected screen class, and the extra key
     * expected to hold the target. Album and work detail appear several times because the subtype
     * picks the screen: for example, CARTOON_SERIAL_WORKS must open the cartoon reader with
     * init_cartoon_id.
     */
    private static final Object[][] ROUTES = {
        {JumpType.USER_DETAIL, null, "xxx.inner.android.user.UserBrowseActivity", "userId"},
        {JumpType.TAG_DETAIL, null, "app.inner.android.tag.TagBrowseActivity", "tagId"},
        {JumpType.H5, null, "app.inner.android.WebViewActivity", "web_url"},
        {JumpType.ACTIVITY_DETAIL, null, "xxx.inner.android.explore.activity.ActivityDetailActivity", "activity_id"},
        {JumpType.ALBUM_DETAIL, null, "app.inner.android.album.normal.UserAlbumBrowseActivity", "albumId"},
        {JumpType.ALBUM_DETAIL, JumpSubType.NORMAL_ALBUM, "app.inner.android.album.normal.UserAlbumBrowseActivity", "albumId"},
        {JumpType.ALBUM_DETAIL, JumpSubType.ARTICLE_SERIAL_ALBUM, "xxx.inner.android.album.article.AlbumArticleDetailActivity", "init_album_id"},
        {JumpType.ALBUM_DETAIL, JumpSubType.CARTOON_SERIAL_ALBUM, "xxx.inner.android.album.cartoon.AlbumCartoonDetailActivity", "init_album_id"},
        {JumpType.WORK_DETAIL, null, "xxx.inner.android.workdetails.WorkDetailsActivity", "workId"},
        {JumpType.WORK_DETAIL, JumpSubType.NONE_NORMAL_WORKS, "xxx.inner.android.workdetails.WorkDetailsActivity", "workId"},
        {JumpType.WORK_DETAIL, JumpSubType.ARTICLE_SERIAL_WORKS, "xxx.inner.android.album.article.AlbumArticleReadingActivity2", "init_album_code"},
        {JumpType.WORK_DETAIL, JumpSubType.CARTOON_SERIAL_WORKS, "xxx.inner.android.album.cartoon.AlbumCartoonReadingActivity", "init_cartoon_id"},
        {JumpType.EXPLORE_USER, null, "xxx.inner.android.explore.ExploreRecommendUserActivity", "explore_recommend_code"},
        {JumpType.EXPLORE_WORK, null, "xxx.inner.android.explore.ExploreBrowseListActivity", "top_moment_id"},
        {JumpType.EXPLORE_TAG_USER, null, "xxx.inner.android.explore.TagRecommendUserActivity", "explore_tag_recommend_user"},
        {JumpType.EXPLORE_TAG_WORK, null, "xxx.inner.android.explore.TagRecommendWorksActivity", "module_id"},
        {JumpType.ALBUM_LIST, null, "xxx.inner.android.explore.ExploreAlbumActivity", "album_module_code"},
    };

    private static Intent jump(Activity activity, JumpType type, JumpSubType subType, String target) {
        // A null subtype is sent as null, not as a default value, so those rows test the route for
        // an object that carries no subtype.
        JumpKt.jump(new JumpObject(type.getValue(), target, subType == null ? null : subType.getValue()), activity);
        // The shadow removes the intent from its queue as it returns it, so each call sees only
        // this jump; null means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRouteOpensItsScreenWithTheTargetExtra() {
        // One activity serves every row, because each started intent is taken off the queue before
        // the next jump.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (Object[] route : ROUTES) {
            Intent intent = jump(activity, (JumpType) route[0], (JumpSubType) route[1], "x42");
            // The "type/subtype" label becomes the assertion message, so a failure names its
            // route.
            String name = route[0] + "/" + route[1];
            assertEquals(name, route[2], intent.getComponent().getClassName());
            assertEquals(name, "x42", intent.getStringExtra((String) route[3]));
        }
    }

    @Test
    public void videoKindsABlankTargetAndAnUnknownTypeOpenNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(jump(activity, JumpType.WORK_DETAIL, JumpSubType.VIDEO_SERIAL_WORKS, "x42"));
        assertNull(jump(activity, JumpType.ALBUM_DETAIL, JumpSubType.VIDEO_SERIAL_ALBUM, "x42"));
        // A single space counts as blank, so USER_DETAIL, which opens a screen in the table, must
        // start nothing here.
        assertNull(jump(activity, JumpType.USER_DETAIL, null, " "));
        // Type 99 matches no route; the object is built directly because the helper only takes a
        // JumpType.
        JumpKt.jump(new JumpObject(99, "x42", 0), activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
