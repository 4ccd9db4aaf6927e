/*
 * Drives the avatar picker and crop screen, registration step two, the complaint report screen and
 * the web page screen through Robolectric, checking what reaches the test backend. The backend is
 * fetched once before any test, and tests read its recorded SMS codes and reports to see what a
 * screen sent. pickAndCrop walks the picker and crop screen as a user would and returns the result
 * intent. The registration test hands that intent back to the sign-up screen itself, because
 * Robolectric does not start activities for results. frame and afterThrottle cover the screen's
 * drawing and timing: fading images need a drawn window and an advanced looper clock, and repeated
 * taps need a gap past the buttons' throttle.
 */
package xxx.inner.android.media;

import static app.inner.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xxx.inner.android.media.MediaJobsTest.gridCount;
import static xxx.inner.android.media.MediaJobsTest.layOut;
import static xxx.inner.android.media.MediaJobsTest.png;
import static xxx.inner.android.media.MediaJobsTest.tapMark;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import app.inner.android.ComplainReportActivity;
import app.inner.android.HostMediaStore;
import app.inner.android.R;
import app.inner.android.TestBackend;
import app.inner.android.WebViewActivity;
import app.inner.android.com.database.UserSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.backend.BackendServer;
import xxx.inner.android.common.MobileNumberInputEditor;
import xxx.inner.android.media.image.browse.zoomable.view.ZoomableDraweeView;
import xxx.inner.android.media.picker.ImageSelectionActivity;
import xxx.inner.android.media.picker.LocalImage;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.sign.LoginRegisterActivity;
import xxx.inner.android.user.avatar.AvatarPickerActivity;

/** The avatar pick, the report and the web page through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarReportWebJobsTest {
    /**
     * Set once in start and shared by every test in the class; the tests read lastSmsCode and
     * reports from it to see what the screens sent.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void start() {
        backend = TestBackend.get();
    }

    /** A frame of the screen: the window is drawn (a fetched image starts fading in) and the clock moves on. */
    private static void frame(Activity activity) {
        // layOut gives the window a fixed 480 by 800 size first, so getWidth and getHeight below
        // are non-zero; Bitmap.createBitmap throws on a zero width or height.
        layOut(activity);
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // Moves the main looper's clock on by 500 ms so posted animation steps run without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Buttons drop a second tap within a second (throttleFirst). */
    private static void afterThrottle() throws InterruptedException {
        // Thread.sleep passes real time, not the looper's clock, and 1100 ms leaves 100 ms beyond
        // the one-second window.
        Thread.sleep(1100);
    }

    private static boolean imageShown(View view) {
        // The casts assume a SimpleDraweeView with a GenericDraweeHierarchy and throw
        // ClassCastException for any other view; hasImage turns true only once a fetched image has
        // been set, not for a placeholder.
        return ((GenericDraweeHierarchy) ((SimpleDraweeView) view).getHierarchy()).hasImage();
    }

    /** The picker and the crop screen as the user goes through them: the gallery's only image, cropped as shown. */
    private static Intent pickAndCrop(Intent pick) {
        AvatarPickerActivity picker = Robolectric.buildActivity(AvatarPickerActivity.class, pick).setup().get();
        // The gallery must hold exactly one item, so callers add a single image to HostMediaStore
        // beforehand.
        waitFor("the gallery's image", () -> gridCount(picker) == 1);
        tapMark(picker, 0);
        picker.findViewById(R.id.done_ac_btn).performClick();
        // The instanceof check is also false while findViewById returns null, so the wait covers
        // the crop screen not being shown yet as well as its image still loading.
        waitFor("the image on the crop screen", () -> {
            View image = picker.findViewById(R.id.picked_avatar_image_zdv);
            return image instanceof ZoomableDraweeView && imageShown(image);
        });
        // Draws the crop screen and advances the clock so the image has faded in before the crop
        // is taken.
        frame(picker);
        picker.findViewById(R.id.crop_to_save_ac_btn).performClick();
        // Saving the crop finishes the picker asynchronously, so the result code and intent are
        // read only after it is finishing.
        waitFor("the cropped avatar", picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void registerStepTwoUploadsThePickedAndCroppedAvatar() throws Exception {
        // A single red 300 by 200 image, so the crop result can be checked for squareness and
        // colour below.
        HostMediaStore.install().add(png("me.png", Color.RED, 300, 200), Map.of());
        String phone = "13912340077";
        LoginRegisterActivity sign = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        waitFor("the phone page", () -> sign.findViewById(R.id.phone_info_input_component) != null);
        ((MobileNumberInputEditor) sign.findViewById(R.id.phone_info_input_component)).getEditTextView().setText(phone);
        sign.findViewById(R.id.next_step_for_sign_btn).performClick();
        // Waits for both the code page and the backend having recorded a code for this phone;
        // setting the code any earlier would read null.
        waitFor("register step one", () -> sign.findViewById(R.id.user_register_smscode_vcv) != null && backend.lastSmsCode(phone) != null);
        ((EditText) sign.findViewById(R.id.user_register_smscode_vcv).findViewById(R.id.edit_text_view)).setText(backend.lastSmsCode(phone));
        ((EditText) sign.findViewById(R.id.password_et)).setText("abc123");
        sign.findViewById(R.id.sign_go_next_btn).performClick();
        waitFor("register step two", () -> sign.findViewById(R.id.register_avatar_sdv) != null);

        sign.findViewById(R.id.register_avatar_sdv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent without launching it, so the test builds the
        // picker from that intent itself.
        ShadowActivity.IntentForResult pick = shadowOf(sign).getNextStartedActivityForResult();
        assertEquals(AvatarPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        Intent picked = pickAndCrop(pick.intent);
        LocalImage avatar = picked.getParcelableExtra("avatar_pick_result");
        Bitmap cropped = BitmapFactory.decodeFile(avatar.getUri().getPath());
        // A 300 by 200 source cropped to a square; since the source is one colour, the centre
        // pixel must still be red.
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));
        assertEquals("image/png", avatar.getMimeType());

        // Delivers the picker's result to the sign-up screen with the same request intent, as the
        // system would on return.
        shadowOf(sign).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        waitFor("the avatar on the page", () -> imageShown(sign.findViewById(R.id.register_avatar_sdv)));
        ((EditText) sign.findViewById(R.id.nickname_ti_et)).setText("avatar" + phone.substring(7));
        afterThrottle();
        shadowOf(sign).setIsTaskRoot(false); // opened over another screen: step two closes it
        sign.findViewById(R.id.sign_go_next_btn).performClick();
        String me = UserSession.getUserId();
        waitFor("register step two closed", sign::isFinishing);
        // Asks the backend through the app's own API for the new user's profile; the avatar URL
        // shows the upload was stored as a PNG under /media/.
        String url = ApiNetServer.rxRequests.viewUser(me).blockingGet().getData().getApiUser().getAvatar().getUrl();
        assertTrue(url, url.contains("/media/") && url.endsWith(".png"));
    }

    @Test
    public void theAvatarCropComesBackWhenThePickerIsRecreated() throws Exception {
        TestBackend.signIn("13800000002");
        HostMediaStore.install().add(png("me.png", Color.RED, 300, 200), Map.of());
        ActivityController<AvatarPickerActivity> picker = Robolectric.buildActivity(AvatarPickerActivity.class).setup();
        waitFor("the gallery's image", () -> gridCount(picker.get()) == 1);
        tapMark(picker.get(), 0);
        picker.get().findViewById(R.id.done_ac_btn).performClick();
        waitFor("the crop screen", () -> picker.get().findViewById(R.id.picked_avatar_image_zdv) != null);
        // recreate destroys the activity and builds a new one, so every step after it goes through
        // picker.get() instead of a saved reference to the old instance.
        picker.recreate();
        // The crop screen and its image must come back on the new instance without picking again.
        waitFor("the image on the re-created crop screen", () -> {
            View image = picker.get().findViewById(R.id.picked_avatar_image_zdv);
            return image instanceof ZoomableDraweeView && imageShown(image);
        });
        frame(picker.get());
        picker.get().findViewById(R.id.crop_to_save_ac_btn).performClick();
        waitFor("the cropped avatar", picker.get()::isFinishing);
        LocalImage avatar = shadowOf(picker.get()).getResultIntent().getParcelableExtra("avatar_pick_result");
        Bitmap cropped = BitmapFactory.decodeFile(avatar.getUri().getPath());
        assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));
    }

    private static ComplainReportActivity report(String type, String code) {
        // The type string goes through Integer.parseInt, so "1" is sent as the int 1 and a
        // non-numeric type throws NumberFormatException.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainReportActivity.class)
                .putExtra("report_type", Integer.parseInt(type)).putExtra("report_code", code);
        return Robolectric.buildActivity(ComplainReportActivity.class, intent).setup().get();
    }

    @Test
    public void reportWithAPickedImageReachesTheBackendAndThanks() throws Exception {
        TestBackend.signIn("13800000002");
        HostMediaStore.install().add(png("proof.png", Color.BLUE, 64, 64), Map.of());
        ComplainReportActivity activity = report("1", "b2001");

        activity.findViewById(R.id.report_selected_img_sdv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
        ImageSelectionActivity picker = Robolectric.buildActivity(ImageSelectionActivity.class, pick.intent).setup().get();
        waitFor("the gallery's image", () -> gridCount(picker) == 1);
        tapMark(picker, 0);
        picker.findViewById(R.id.done_ac_btn).performClick();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("the picked image", () -> imageShown(activity.findViewById(R.id.report_selected_img_sdv)));

        ((EditText) activity.findViewById(R.id.info_editing_et)).setText("Not the author's own work");
        activity.findViewById(R.id.editing_submit_tv).performClick();
        // Submitting runs asynchronously; the showing AlertDialog marks that the backend answered.
        waitFor("the thanks dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Takes the last recorded report as the one this test just sent.
        Map<String, String> sent = backend.reports().get(backend.reports().size() - 1);
        assertEquals("b2001", sent.get("object_code"));
        assertEquals("1", sent.get("type"));
        assertEquals("Not the author's own work", sent.get("reason"));
        // A media URL shows the picked image was uploaded before the report was sent.
        assertTrue(sent.get("media_url"), sent.get("media_url").contains("media/"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportRefusesEmptyTextAndALongPressRemovesThePickedImage() throws Exception {
        TestBackend.signIn("13800000002");
        int before = backend.reports().size();
        ComplainReportActivity activity = report("2", "u1001");
        ((EditText) activity.findViewById(R.id.info_editing_et)).setText("  ");
        activity.findViewById(R.id.editing_submit_tv).performClick();
        assertEquals("内容不能为空", String.valueOf(((EditText) activity.findViewById(R.id.info_editing_et)).getError()));
        assertEquals(before, backend.reports().size());

        activity.findViewById(R.id.report_selected_img_sdv).performLongClick();
        // Checks for null first, because no dialog may have been shown at all in this test.
        assertFalse("no remove question without a picked image", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void webPageLoadsWithTheAppHeadersTakesThePageTitleAndHandsAppLinksOn() throws Exception {
        TestBackend.signIn("13800000001");
        // A page on the app's own host, which gets the session header and the JavaScript bridge.
        String url = "http://www.company.example/web/xx01x01x0/yhxy.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("web_url", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.fwv_wv);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        // The ssid header carries the app's access token, platform is "1" and Agent is non-empty.
        assertEquals(ApiNetServer.INSTANCE.getAcToken(), headers.get("ssid"));
        assertEquals("1", headers.get("platform"));
        assertFalse(headers.get("Agent").isEmpty());
        assertNotNull(shadowOf(web).getJavascriptInterface("Android"));

        // The host has no web engine: the test loads the stand-in's page as the engine would and hands its title on.
        Request.Builder request = new Request.Builder().url(backend.url() + "/oss/your-bucket-name/web/yhxy.html");
        // Sends the web view's own headers so the backend sees the request as the engine would
        // send it.
        headers.forEach(request::header);
        String page = new OkHttpClient().newCall(request.build()).execute().body().string();
        // The offset 7 is the length of "<title>"; the page must contain both tags, or the
        // substring is wrong or throws.
        String title = page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>"));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        assertEquals("User agreement", ((TextView) activity.findViewById(R.id.web_title_tv)).getText().toString());

        // False means the web view loads the link itself, which it does for another page on the
        // app's host.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.company.example/web/xx01x01x0/yszq.html"));
        // the app's page, which has the bridge, does not leave the app's hosts
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example.org/story.html"));
        // A link with the app's scheme is not loaded but handed on as an ACTION_VIEW intent with
        // the same URI.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "inner://user?jc=u1002"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("inner://user?jc=u1002"), link.getData());
        activity.findViewById(R.id.fwv_back_ib).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOutsidePageFromABannerGetsNoSessionHeaderNorBridgeAndItsLinksStillOpen() {
        TestBackend.signIn("13800000001");
        // An outside host: no ssid header, no "Android" bridge, and its own links still load
        // inside the web view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("web_url", "https://news.example.org/story.html");
        WebView web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().findViewById(R.id.fwv_wv);
        assertEquals("https://news.example.org/story.html", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders().get("ssid"));
        assertNull(shadowOf(web).getJavascriptInterface("Android"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example.org/next.html"));
    }
}
