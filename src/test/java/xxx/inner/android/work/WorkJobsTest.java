/*
 * Drives the works screens under Robolectric against TestBackend, signed in before every test and
 * given a fresh host media store. Each test seeds that store with generated PNG or MP4 files and
 * builds a create or modify activity. It then clicks through the picker, text editor and publish
 * buttons with the shared helpers and checks the activity result code and the account's newest
 * listed work, fetched through ApiNetServer.rxRequests. The helpers poll with TestBackend.waitFor
 * between clicks because views and fragments appear asynchronously. Publishing posts an IssueTask
 * on GraphicPublisher.INSTANCE, and the tests wait for it to reach SUCCESS before reading the
 * backend.
 */
package xxx.inner.android.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.inner.android.HostMediaStore;
import app.inner.android.R;
import app.inner.android.TestBackend;
import xxx.inner.android.common.RichTextEditor;
import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.work.article.ArticleCreateActivity;
import xxx.inner.android.work.article.ArticleImageSelectActivity;
import xxx.inner.android.work.article.ArticleModifyActivity;
import xxx.inner.android.work.graphic.CommonEditorFragment;
import xxx.inner.android.work.graphic.GWorkModifyActivity;
import xxx.inner.android.work.graphic.GraphicPublisher;
import xxx.inner.android.work.graphic.IssueTask;
import xxx.inner.android.work.graphic.ModifyTask;
import xxx.inner.android.work.graphic.picture.PictureModifyActivity;
import xxx.inner.android.work.graphic.picture.PictureCreateActivity;
import xxx.inner.android.work.graphic.vcrfilm.VcrFilmCreateActivity;
import xxx.inner.android.work.graphic.vcrfilm.VcrFilmModifyActivity;

/** The works jobs through their screens against the backend stand-in; signed in as u1001. */
@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
    /**
     * Installed anew before each test; tests add files with a metadata map to it before opening
     * any picker, which lists its items.
     */
    private HostMediaStore gallery;

    /**
     * Obtains the TestBackend once for the class, before any test signs in; its url() is later
     * used to check stored image sources.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Runs before every test, so each test starts signed in and with its own media store returned
     * by install().
     */
    @Before
    public void signIn() throws Exception {
        TestBackend.signIn("13800000001");
        gallery = HostMediaStore.install();
    }

    /**
     * Writes a 40x30 bitmap filled with one colour to the app cache directory as PNG; a second
     * call with the same name overwrites the file.
     */
    static File png(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Measures and lays out the decor view at exactly 480x800 so that RecyclerView creates and
     * binds view holders, which it does only during a layout pass.
     */
    static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Ticks the first [count] cells of the picker shown in the activity and taps its done button. */
    static void pick(FragmentActivity activity, int count) throws InterruptedException {
        // Waits until the grid exists and its adapter holds at least count items, so positions 0
        // to count-1 are valid below.
        TestBackend.waitFor(() -> {
            RecyclerView grid = activity.findViewById(R.id.gallery_items_rv);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() >= count;
        });
        // Without this pass findViewHolderForAdapterPosition would return null and the click below
        // would throw.
        layOut(activity);
        RecyclerView grid = activity.findViewById(R.id.gallery_items_rv);
        for (int i = 0; i < count; i++) {
            // Ticks cell i through its selection mark; with count 2 this ticks positions 0 and 1
            // in order.
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.selection_marks_ctv).performClick();
            // Goes through TestBackend.waitFor between ticks with a condition that already holds,
            // before the next tick or the done click.
            TestBackend.waitFor(() -> true);
        }
        // The done button is pressed only after every tick, so the picker returns all count items
        // at once.
        activity.findViewById(R.id.done_ac_btn).performClick();
    }

    /**
     * Waits until a CommonEditorFragment is attached, then returns the first one in the manager's
     * list; the AssertionError is reached only if the list changes between the wait and the loop.
     */
    static CommonEditorFragment<?> editor(FragmentActivity activity) throws InterruptedException {
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonEditorFragment));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof CommonEditorFragment) return (CommonEditorFragment<?>) f;
        throw new AssertionError("no editor");
    }

    /** Types the work's text in the text editor that the preview opens. */
    static void writeText(FragmentActivity activity, String text) throws InterruptedException {
        // The preview text view opens the input; the wait covers the input appearing
        // asynchronously.
        activity.findViewById(R.id.text_content_preview_ac_tv).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.text_content_input_ac_et) != null);
        ((TextView) activity.findViewById(R.id.text_content_input_ac_et)).setText(text);
        // Completing the edit and then waiting for the input to disappear lets callers read the
        // updated preview and press the next button safely.
        activity.findViewById(R.id.complete_text_edit_ac_btn).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.text_content_input_ac_et) == null);
    }

    @Test
    public void aPictureWorkIsQueuedUploadedCreatedAndListedByItsAuthor() throws Exception {
        // Two single-colour pictures, so picking two cells below selects both of them.
        gallery.add(png("red.png", Color.RED), Map.of());
        gallery.add(png("blue.png", Color.BLUE), Map.of());
        PictureCreateActivity activity = Robolectric.buildActivity(PictureCreateActivity.class).setup().get();
        pick(activity, 2);
        CommonEditorFragment<?> editor = editor(activity);
        writeText(activity, "Two colours");
        editor.doneTagSelection(List.of("colours"));
        // The media row reads "2 pictures" once both picks reach the editor.
        assertEquals("2 pictures", ((TextView) activity.findViewById(R.id.set_graphic_media_ac_tv)).getText().toString());

        // Captured before publishing so the identity check below proves that publishing posted a
        // new task, not one left by an earlier test.
        IssueTask earlier = GraphicPublisher.INSTANCE.getNewIssueTask().getValue();
        activity.findViewById(R.id.done_to_finish_ac_btn).performClick();
        TestBackend.waitFor(activity::isFinishing);
        IssueTask task = GraphicPublisher.INSTANCE.getNewIssueTask().getValue();
        assertTrue(task != earlier);
        // A thread-safe list, as the state callback may fire on whichever thread advances the task
        // while the test thread later reads the list.
        List<IssueTask.State> states = new CopyOnWriteArrayList<>();
        task.getState().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                states.add(task.getState().get());
            }
        });
        // Publishing finishes the screen with RESULT_OK before the upload completes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        TestBackend.waitFor(() -> task.getState().get() == IssueTask.State.SUCCESS);
        // after the upload (PREPARING and UPLOADING may pass before the callback is added) it creates the work
        assertEquals(List.of(IssueTask.State.CREATING, IssueTask.State.SUCCESS), states.stream().distinct()
            .filter(st -> st != IssueTask.State.PREPARING && st != IssueTask.State.UPLOADING).collect(java.util.stream.Collectors.toList()));

        // Item 0 of the first page of u1001's works is taken as the newest, so it must be the work
        // just created.
        ApiMoment newest = ApiNetServer.rxRequests.listBlogsByAccount("u1001", 1).blockingGet().getData().getApiMoments().get(0);
        assertEquals("Two colours", newest.getContent());
        assertEquals(2, newest.getMediaList().size());
        // The tag given through doneTagSelection is stored as the first tag's origin name.
        assertEquals("colours", newest.getTagList().get(0).getOriginName());
    }

    /** Opens the title editor from the article screen, types the title and takes it back. */
    static void writeTitle(FragmentActivity activity, String title) throws InterruptedException {
        // The title row and its input ids are fixed here; write does the open, type, save and wait
        // steps.
        write(activity, R.id.article_title_ac_tv, R.id.article_title_ac_et, title);
    }

    /** Opens a row's editor from the article screen, types the text and takes it back. */
    static void write(FragmentActivity activity, int row, int input, String text) throws InterruptedException {
        // Clicking the row opens an editor holding the input view; saving uses
        // done_to_save_ac_btn, and waiting until the input is gone ensures the row shows the new
        // text.
        activity.findViewById(row).performClick();
        TestBackend.waitFor(() -> activity.findViewById(input) != null);
        ((TextView) activity.findViewById(input)).setText(text);
        activity.findViewById(R.id.done_to_save_ac_btn).performClick();
        TestBackend.waitFor(() -> activity.findViewById(input) == null);
    }

    @Test
    public void anArticleIsCreatedWithATitleAndABodyImageThenModified() throws Exception {
        gallery.add(png("green.png", Color.GREEN), Map.of());
        ArticleCreateActivity activity = Robolectric.buildActivity(ArticleCreateActivity.class).setup().get();
        writeTitle(activity, "Green notes");
        write(activity, R.id.article_intro_ac_tv, R.id.article_intro_ac_et, "A night crossing");
        activity.findViewById(R.id.article_body_ac_tv).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.article_body_editor) != null);
        RichTextEditor body = activity.findViewById(R.id.article_body_editor);
        body.setText("A green square:");
        // Puts the cursor at the end so the image is inserted after the typed text.
        body.setSelection(body.length());
        // The image button is pressed only once the preferences named "dangerous_to_open" hold a
        // non-empty "open_save_img_url"; "the image host" labels this wait.
        TestBackend.waitFor("the image host", () -> !RuntimeEnvironment.getApplication().getSharedPreferences("dangerous_to_open", 0).getString("open_save_img_url", "").isEmpty());
        activity.findViewById(R.id.article_iv_image).performClick();
        // Robolectric records started activities instead of launching them, so the test builds the
        // picker itself from the intent the image button sent.
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArticleImageSelectActivity picker = Robolectric.buildActivity(ArticleImageSelectActivity.class, pickIntent).setup().get();
        pick(picker, 1);
        TestBackend.waitFor(picker::isFinishing);
        // Hands the picker's result code and intent back to the article screen as the framework
        // would, which triggers the image insertion.
        shadowOf(activity).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits until the body's clean content holds an img tag, meaning the picked image has been
        // inserted.
        TestBackend.waitFor(() -> body.getRichText().getCleanCp().contains("<img"));
        activity.findViewById(R.id.done_to_save_ac_btn).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.article_body_editor) == null);
        activity.findViewById(R.id.article_publish_ac_btn).performClick();
        TestBackend.waitFor(activity::isFinishing);
        ApiMoment article = ApiNetServer.rxRequests.listBlogsByAccount("u1001", 1).blockingGet().getData().getApiMoments().get(0);
        assertEquals("Green notes", article.getArticle().getTitle());
        // The stored content keeps the text and an img whose source begins with the backend's URL,
        // so the image was uploaded to that host.
        assertTrue(article.getContent().contains("A green square:") && article.getContent().contains("<img src=\"" + TestBackend.get().url()));

        // nothing changed: result 1; a new title: RESULT_OK with the modified work, which the stand-in holds
        Intent modify = new Intent(RuntimeEnvironment.getApplication(), ArticleModifyActivity.class).putExtra("articleMoment", article.toUiMoment());
        // Both modify screens are built from the same intent, so each starts from the article as
        // created.
        ArticleModifyActivity unchanged = Robolectric.buildActivity(ArticleModifyActivity.class, modify).setup().get();
        assertEquals("A night crossing", ((TextView) unchanged.findViewById(R.id.article_intro_ac_tv)).getText().toString());
        unchanged.findViewById(R.id.article_publish_ac_btn).performClick();
        // Publishing with no change answers 1 immediately, without waiting for the screen to
        // finish.
        assertEquals(1, shadowOf(unchanged).getResultCode());
        ArticleModifyActivity retitled = Robolectric.buildActivity(ArticleModifyActivity.class, modify).setup().get();
        writeTitle(retitled, "Green notes, revised");
        retitled.findViewById(R.id.article_publish_ac_btn).performClick();
        TestBackend.waitFor(retitled::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(retitled).getResultCode());
        // A new title finishes with RESULT_OK and the backend's newest work carries that title.
        assertEquals("Green notes, revised", ApiNetServer.rxRequests.listBlogsByAccount("u1001", 1).blockingGet().getData()
            .getApiMoments().get(0).getArticle().getTitle());
    }

    /** Modifying a work: nothing changed answers 1; a new text is queued as a modify task, which the stand-in stores. */
    static void modify(Class<? extends GWorkModifyActivity<?, ?>> type, String id, String text) throws InterruptedException {
        // The "work" extra is the listed work converted with toUiMoment, so id must be on the
        // first page of u1001's works.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("work", work(id).toUiMoment());
        GWorkModifyActivity<?, ?> unchanged = Robolectric.buildActivity(type, intent).setup().get();
        // Waits for the editor so the done button acts on a loaded screen; the unchanged pass then
        // answers 1.
        editor(unchanged);
        unchanged.findViewById(R.id.done_to_finish_ac_btn).performClick();
        TestBackend.waitFor(unchanged::isFinishing);
        assertEquals(1, shadowOf(unchanged).getResultCode());

        // A second screen from the same intent, so the text change is made against the stored
        // work, not the first screen's state.
        GWorkModifyActivity<?, ?> modified = Robolectric.buildActivity(type, intent).setup().get();
        editor(modified);
        writeText(modified, text);
        modified.findViewById(R.id.done_to_finish_ac_btn).performClick();
        TestBackend.waitFor(modified::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modified).getResultCode());
        // A changed text is queued as a ModifyTask; waiting for SUCCESS lets callers read the
        // stored result through work.
        IssueTask task = GraphicPublisher.INSTANCE.getNewIssueTask().getValue();
        assertTrue(task instanceof ModifyTask);
        TestBackend.waitFor(() -> task.getState().get() == IssueTask.State.SUCCESS);
    }

    /**
     * Searches only the first page of u1001's works; get() throws NoSuchElementException when no
     * moment has the id.
     */
    static ApiMoment work(String id) {
        return ApiNetServer.rxRequests.listBlogsByAccount("u1001", 1).blockingGet().getData().getApiMoments().stream()
            .filter(m -> id.equals(m.getMomentId())).findFirst().get();
    }

    @Test
    public void aPictureWorksNewTextIsQueuedAsAModifyTaskAndAnUnchangedOneAnswersOne() throws Exception {
        // After the text change the work still has exactly one media item, so modifying text
        // leaves its pictures as they were.
        modify(PictureModifyActivity.class, "b2002", "Late autumn on the west hill");
        assertEquals("Late autumn on the west hill", work("b2002").getContent());
        assertEquals(1, work("b2002").getMediaList().size());
    }

    @Test
    public void aRecreatedPictureModifyScreenStillAnswersItsDoneButton() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureModifyActivity.class).putExtra("work", work("b2002").toUiMoment());
        // The controller is kept so recreate() can destroy and rebuild the same screen, as on a
        // configuration change.
        ActivityController<PictureModifyActivity> controller = Robolectric.buildActivity(PictureModifyActivity.class, intent).setup();
        editor(controller.get());
        PictureModifyActivity recreated = controller.recreate().get();
        // The rebuilt screen must attach its own editor again before its done button answers 1,
        // the unchanged result.
        editor(recreated);
        recreated.findViewById(R.id.done_to_finish_ac_btn).performClick();
        TestBackend.waitFor(recreated::isFinishing);
        assertEquals(1, shadowOf(recreated).getResultCode());
    }

    /**
     * The file holds 2048 zero bytes, not a decodable video; the test passes duration, width and
     * height separately in the map given to gallery.add.
     */
    static File mp4(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file;
    }

    @Test
    public void aVideoWorkIsPickedAdjustedUploadedCreatedAndModified() throws Exception {
        gallery.add(mp4("clip.mp4"), Map.of("duration", "5000", "width", "640", "height", "360"));
        VcrFilmCreateActivity activity = Robolectric.buildActivity(VcrFilmCreateActivity.class).setup().get();
        pick(activity, 1);
        editor(activity);
        writeText(activity, "A short clip");
        TextView media = activity.findViewById(R.id.set_graphic_media_ac_tv);
        // With one picked video the media row reads "1 video".
        assertEquals("1 video", media.getText().toString());
        // the adjust panel: delete the video (the editor then asks for one), choose it again
        media.performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.select_video_btn) != null);
        activity.findViewById(R.id.delete_icon_ac_iv).performClick();
        activity.findViewById(R.id.done_adjustment_ac_ib).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.select_video_btn) == null);
        // With the video deleted and the panel closed, the row asks for a video again.
        assertEquals("Add a video", media.getText().toString());
        media.performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.select_video_btn) != null);
        // Choosing again opens a picker inside the same activity, so pick is used on it directly
        // and the wait below covers the grid closing.
        activity.findViewById(R.id.select_video_btn).performClick();
        pick(activity, 1);
        TestBackend.waitFor(() -> activity.findViewById(R.id.gallery_items_rv) == null);
        activity.findViewById(R.id.done_adjustment_ac_ib).performClick();
        // Polled because the row updates asynchronously after the panel is closed with the
        // re-chosen video.
        TestBackend.waitFor(() -> "1 video".equals(media.getText().toString()));

        activity.findViewById(R.id.done_to_finish_ac_btn).performClick();
        TestBackend.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        IssueTask task = GraphicPublisher.INSTANCE.getNewIssueTask().getValue();
        TestBackend.waitFor(() -> task.getState().get() == IssueTask.State.SUCCESS);
        ApiMoment newest = ApiNetServer.rxRequests.listBlogsByAccount("u1001", 1).blockingGet().getData().getApiMoments().get(0);
        assertEquals("A short clip", newest.getContent());
        assertEquals(1, newest.getMediaList().size());
        // The stored media URL keeps the .mp4 extension of the uploaded file.
        assertTrue(newest.getMediaList().get(0).getUrl().endsWith(".mp4"));

        // modifying it: nothing changed answers 1; a new text is queued as a modify task
        String id = newest.getMomentId();
        // The work created above is modified through the shared helper, which also checks the
        // unchanged result of 1.
        modify(VcrFilmModifyActivity.class, id, "A walk by the river");
        assertEquals("A walk by the river", work(id).getContent());
        assertEquals(1, work(id).getMediaList().size());
    }

    @Test
    public void theCreateTypeSheetOpensTheChosenCreateScreen() throws Exception {
        // A bare AppCompatActivity hosts the sheet; the theme is set before setup because
        // AppCompat views need an AppCompat theme when onCreate runs.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        ChooseCreateTypeFragment sheet = new ChooseCreateTypeFragment();
        sheet.show(host.getSupportFragmentManager(), "type");
        TestBackend.waitFor(() -> sheet.getView() != null);
        // Tapping the video type dismisses the sheet and starts the video create screen, checked
        // after the sheet is removed.
        sheet.getView().findViewById(R.id.video_work_type_ac_tv).performClick();
        TestBackend.waitFor(() -> !sheet.isAdded());
        assertEquals(VcrFilmCreateActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPictureDraftSavedOnBackIsReloadedByTheNextCreateScreen() throws Exception {
        gallery.add(png("yellow.png", Color.YELLOW), Map.of());
        PictureCreateActivity first = Robolectric.buildActivity(PictureCreateActivity.class).setup().get();
        pick(first, 1);
        editor(first);
        writeText(first, "Kept for later");
        // The back button with a picked picture and text shows a dialog; its positive button saves
        // the draft and finishes with result 1.
        first.findViewById(R.id.top_bar_up_back_ac_ib).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(first::isFinishing);
        assertEquals(1, shadowOf(first).getResultCode());
        File draft = new File(first.getFilesDir(), "pictures.draft");
        // The draft is written asynchronously, so the test waits for the file to hold bytes.
        TestBackend.waitFor(() -> draft.length() > 0);

        // the next create screen opens the editor on the draft (no picker), with its text and picture
        PictureCreateActivity second = Robolectric.buildActivity(PictureCreateActivity.class).setup().get();
        editor(second);
        TestBackend.waitFor(() -> second.findViewById(R.id.set_graphic_media_ac_tv) != null);
        assertEquals("1 pictures", ((TextView) second.findViewById(R.id.set_graphic_media_ac_tv)).getText().toString());
        assertEquals("Kept for later", ((TextView) second.findViewById(R.id.text_content_preview_ac_tv)).getText().toString());
        // publishing it removes the draft
        second.findViewById(R.id.done_to_finish_ac_btn).performClick();
        TestBackend.waitFor(second::isFinishing);
        // Publishing from the draft deletes the draft file before the task uploads, and the
        // published text matches the saved draft.
        assertTrue(!draft.exists());
        IssueTask task = GraphicPublisher.INSTANCE.getNewIssueTask().getValue();
        TestBackend.waitFor(() -> task.getState().get() == IssueTask.State.SUCCESS);
        assertEquals("Kept for later", ApiNetServer.rxRequests.listBlogsByAccount("u1001", 1).blockingGet().getData().getApiMoments().get(0).getContent());
    }
}
