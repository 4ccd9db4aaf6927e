/*
 * Robolectric tests drive the card, work and album share screens and the real-name certification
 * screen against TestBackend, signing in again before each test. The card helper builds a
 * CardShareActivity from its intent extras and blocks until the nickname is filled. Other helpers
 * read text views, decode a shown QR bitmap with ZXing, and list saved card JPEGs. Each test
 * clicks through the UI, then polls with TestBackend.waitFor for the asynchronous result: a file,
 * a toast, a started intent or a loaded view. It then asserts on views or on backend answers
 * fetched with blockingGet. Saved files and backend settings are not cleared between tests, which
 * is why counts are taken before each save.
 */
package xxx.inner.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import app.inner.android.R;
import app.inner.android.TestBackend;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import androidx.lifecycle.ViewModelProvider;
import xxx.inner.android.album.AlbumViewModel;
import xxx.inner.android.album.cartoon.AlbumCartoonDetailActivity;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.setting.UserCertifyActivity;
import xxx.inner.android.entity.UiAlbum;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.moment.MomentActionDialog;
import xxx.inner.android.share.album.AlbumArticleShareActivity;
import xxx.inner.android.share.card.CardShareActivity;
import xxx.inner.android.share.card.ShareCardSettingActivity;
import xxx.inner.android.share.work.WorkShareActivity;
import xxx.inner.android.workdetails.WorkDetailsActivity;

/** The share screens against the backend stand-in (signed in as u1001). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobsTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Signs in with the same number before every test, so each test starts with that session
     * whatever an earlier test did.
     */
    @Before
    public void signIn() throws InterruptedException {
        TestBackend.signIn("13800000001");
    }

    /**
     * setup() runs the activity through create, start and resume, but the profile arrives
     * asynchronously. The wait on a non-empty nickname makes sure callers see loaded fields.
     * showType 1 is used for the signed-in user's own card and 2 for another user's card.
     */
    private static CardShareActivity card(String userId, int showType) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardShareActivity.class)
                .putExtra("init_account_id", userId).putExtra("init_show_type", showType);
        CardShareActivity activity = Robolectric.buildActivity(CardShareActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> text(activity, R.id.card_nick_name_tv).length() > 0);
        return activity;
    }

    /**
     * Returns "" when the view is absent so the polling predicate in card can run before layout
     * without a NullPointerException.
     */
    private static String text(CardShareActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The text of the QR code an image view shows. */
    private static String qrText(ImageView view) throws Exception {
        // Assumes the view holds a BitmapDrawable; any other drawable type fails the cast. Pixels
        // are copied row by row with a stride of the bitmap width, then binarized and decoded by
        // ZXing's QRCodeReader, which throws when it finds no code.
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    /**
     * Both tests that save a card call this first. It marks external storage mounted and grants
     * write permission on the shadow application.
     */
    private static void storageAllowed() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * listFiles returns null when the "inner" folder does not exist yet, so the empty array lets a
     * count taken before the first save be 0 instead of failing.
     */
    private static File[] savedCards() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "inner").listFiles(
                (dir, name) -> name.startsWith("card_share") && name.endsWith(".jpg"));
        return files == null ? new File[0] : files;
    }

    /**
     * Opens another user's card (show type 2), saves it, and then taps each vendor share button on
     * a device where no such app is installed.
     */
    @Test
    public void cardSavesAsAJpegAndAShareWithNoVendorAppShowsItsMessage() throws Exception {
        // the device's storage is mounted and the user lets the app write to it
        storageAllowed();
        CardShareActivity activity = card("u1002", 2);
        assertEquals("Mo Bai", text(activity, R.id.card_nick_name_tv));

        // The count is taken before the click so the wait detects a new file even when earlier
        // tests already left cards in the folder.
        int before = savedCards().length;
        activity.findViewById(R.id.card_share_save_tv).performClick();
        TestBackend.waitFor(() -> savedCards().length > before);
        File[] cards = savedCards();
        // Arrays.sort orders File objects by path name, and the last entry is taken as the file
        // just saved.
        Arrays.sort(cards);
        File saved = cards[cards.length - 1];
        try (FileInputStream in = new FileInputStream(saved)) {
            // 0xFF followed by 0xD8 is the JPEG start-of-image marker, so this checks the bytes
            // are really JPEG, not just the file name.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        // Without the vendor apps, each share button only shows a toast. Each wait compares the
        // latest toast text exactly, so the second wait cannot pass on the first toast.
        activity.findViewById(R.id.moment_share_wechat_tv).performClick();
        TestBackend.waitFor(() -> "WeChat is not installed, cannot share".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.moment_share_qq_tv).performClick();
        TestBackend.waitFor(() -> "QQ is not installed, cannot share".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The counts the card shows ("value\nname" each). */
    private static List<String> cardCounts(CardShareActivity activity) {
        // Each child is expected to be a TextView reading "value\nname", and split("\n")[1] keeps
        // the name. For "12\nworks", the entry is "works". A child without a newline would throw
        // ArrayIndexOutOfBoundsException.
        ViewGroup counts = activity.findViewById(R.id.card_count_ll);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < counts.getChildCount(); i++) names.add(((TextView) counts.getChildAt(i)).getText().toString().split("\n")[1]);
        return names;
    }

    /** The card's edit action opens its settings, loaded from the stand-in. */
    private static ShareCardSettingActivity settings(CardShareActivity card) throws InterruptedException {
        // The edit icon is only tapped once visible. The one-element array lets the lambda hand
        // the started-for-result intent out of waitFor, and the settings screen is built from that
        // same intent. The final wait returns once the content view exists.
        View edit = card.findViewById(R.id.share_user_card_edit_iv);
        TestBackend.waitFor(() -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        Intent[] open = new Intent[1];
        TestBackend.waitFor(() -> (open[0] = shadowOf(card).getNextStartedActivityForResult().intent) != null);
        ShareCardSettingActivity settings = Robolectric.buildActivity(ShareCardSettingActivity.class, open[0]).setup().get();
        TestBackend.waitFor(() -> settings.findViewById(R.id.tv_user_card_edit_content) != null);
        return settings;
    }

    /**
     * Settings are saved on exit, so callers must wait until the screen is finishing before
     * checking the result.
     */
    private static void exit(ShareCardSettingActivity settings) throws InterruptedException {
        settings.findViewById(R.id.up_back_ibn).performClick();
        TestBackend.waitFor(settings::isFinishing);
    }

    /**
     * A switch changed in the card settings is saved on exit and the card shows it on return; only the changes are
     * saved, so a second settings screen opened before the first one saved keeps the first one's change.
     */
    @Test
    public void aCardSettingsSwitchIsSavedAloneOnExitAndTheCardShowsIt() throws Exception {
        // Show type 1 is the signed-in user's own card, whose counts at first include both works
        // and fans.
        CardShareActivity card = card("u1001", 1);
        assertTrue(cardCounts(card).containsAll(Arrays.asList("works", "fans")));
        // Two settings screens are opened from the same card before either saves. The later one
        // hides fans and exits first, then the earlier one hides posted count. Because only
        // changed switches are saved, the earlier screen's save does not undo the fans change, and
        // both end up hidden.
        ShareCardSettingActivity earlier = settings(card);
        ShareCardSettingActivity later = settings(card);
        CompoundButton hideFans = later.findViewById(R.id.card_fans_count_hide_switcher);
        assertFalse(hideFans.isChecked());
        hideFans.performClick();
        exit(later);
        ((CompoundButton) earlier.findViewById(R.id.card_posted_count_hide_switcher)).performClick();
        exit(earlier);

        // Hands RESULT_OK back to the card as if the settings screen returned, with later's intent
        // as the request. This makes the card reload its counts.
        shadowOf(card).receiveResult(later.getIntent(), Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> !cardCounts(card).contains("fans") && !cardCounts(card).contains("works"));
        // Checks both the remaining names and their order once fans and works are gone.
        assertEquals(Arrays.asList("likes", "recommended", "commissions taken", "commissions done"), cardCounts(card));
    }

    /** Work details' share action opens the work card: its media, author and a QR code of the work's link. */
    @Test
    public void aWorkSharesAsACardWithAQrCodeOfItsLinkAndSaves() throws Exception {
        // Saving at the end needs storage, so it is granted before anything else.
        storageAllowed();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WorkDetailsActivity.class).putExtra("workId", "b2003");
        WorkDetailsActivity details = Robolectric.buildActivity(WorkDetailsActivity.class, open).setup().get();
        TestBackend.waitFor(() -> details.findViewById(R.id.author_name_tv) != null);
        details.findViewById(R.id.top_bar_do_more_ac_ib).performClick();
        // The action dialog is added asynchronously. The wait requires both the fragment and its
        // inflated view before the share row is looked up on it.
        TestBackend.waitFor(() -> details.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MomentActionDialog && f.getView() != null));
        details.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MomentActionDialog).findFirst()
                .get().getView().findViewById(R.id.moment_action_share).performClick();
        Intent[] share = new Intent[1];
        // The one-element array carries the started share intent out of the polling lambda, and
        // the work card is built from exactly what the details screen sent.
        TestBackend.waitFor(() -> (share[0] = shadowOf(details).getNextStartedActivity()) != null);
        WorkShareActivity card = Robolectric.buildActivity(WorkShareActivity.class, share[0]).setup().get();
        ImageView qr = card.findViewById(R.id.work_share_qr_code_iv);
        // The QR drawable is set after loading, so it is awaited before any text is read.
        TestBackend.waitFor(() -> qr.getDrawable() != null);
        assertEquals("Mo Bai", ((TextView) card.findViewById(R.id.author_name_tv)).getText().toString());
        assertEquals("Bamboo after rain", ((TextView) card.findViewById(R.id.work_content_tv)).getText().toString());
        // The expected link is the backend URL plus /share/work with jt=8, the work id as jc, and
        // jst=0.
        assertEquals(TestBackend.get().url() + "/share/work?jt=8&jc=b2003&jst=0", qrText(qr));

        // The work card saves into the same folder under the same card_share name filter, so
        // savedCards also counts it.
        int before = savedCards().length;
        card.findViewById(R.id.card_share_save_tv).performClick();
        TestBackend.waitFor(() -> savedCards().length > before);
    }

    /** An article's work card shows the article's body from the stand-in. */
    @Test
    public void anArticleCardShowsItsBody() throws Exception {
        // Fetches the author's first page of blogs with blockingGet, picks the article by id, and
        // converts it to the UiMoment parcel the card takes. This way the card is built from a
        // moment, not from an id.
        UiMoment article = ApiNetServer.rxRequests.listBlogsByAccount("u1004", 1).blockingGet().getData().getApiMoments().stream()
                .filter(m -> "b2007".equals(m.getMomentId())).findFirst().get().toUiMoment();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkShareActivity.class).putExtra("share_moment", article);
        WorkShareActivity card = Robolectric.buildActivity(WorkShareActivity.class, intent).setup().get();
        // The labelled waitFor names what it was waiting for if the article body never appears.
        TestBackend.waitFor("the article's body", () -> "The last train left at midnight, and nobody on the platform moved."
                .equals(((TextView) card.findViewById(R.id.rt_view)).getText().toString()));
    }

    /** An album page's share: the album card with its title, author, tags and a QR code of the album's link. */
    @Test
    public void anAlbumSharesAsACardWithAQrCodeOfItsLink() throws Exception {
        // The album is built directly with its constructor, not loaded, and only its id, title and
        // author name are checked below.
        UiAlbum album = new UiAlbum("a3002", "Night trains", "", "0x6D4C41", "Short stories at night", 1, "", 0, 0, 2, 2,
                "Xiao Yu", "", Arrays.asList("stories"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumArticleShareActivity.class).putExtra("init_share_album", album);
        AlbumArticleShareActivity card = Robolectric.buildActivity(AlbumArticleShareActivity.class, intent).setup().get();
        // The QR view may not exist yet, so the null check must come before reading its drawable.
        TestBackend.waitFor(() -> card.findViewById(R.id.qr_code_iv) != null && ((ImageView) card.findViewById(R.id.qr_code_iv)).getDrawable() != null);
        assertEquals("Night trains", ((TextView) card.findViewById(R.id.tv_album_title)).getText().toString());
        assertEquals("Xiao Yu", ((TextView) card.findViewById(R.id.tv_album_author_name)).getText().toString());
        // The album link uses jt=7 and the album id as jc, with no jst parameter, unlike the work
        // link.
        assertEquals(TestBackend.get().url() + "/share/album?jt=7&jc=a3002", qrText(card.findViewById(R.id.qr_code_iv)));
    }

    /** The comic page's share hands the card the album with its author, as the page loaded it. */
    @Test
    public void theAlbumPagesCardShowsTheAlbumsAuthor() throws Exception {
        // Opens the comic album page by id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCartoonDetailActivity.class).putExtra("init_album_id", "a3001");
        AlbumCartoonDetailActivity page = Robolectric.buildActivity(AlbumCartoonDetailActivity.class, intent).setup().get();
        // Waits until the page's AlbumViewModel holds the album with this id, meaning the page has
        // loaded it.
        TestBackend.waitFor(() -> new ViewModelProvider(page).get(AlbumViewModel.class).getUiAlbum().getId().equals("a3001"));
        page.findViewById(R.id.album_share_action_d_ib).performClick();
        // The next started intent is read right after the click, with no wait.
        Intent share = shadowOf(page).getNextStartedActivity();
        AlbumArticleShareActivity card = Robolectric.buildActivity(AlbumArticleShareActivity.class, share).setup().get();
        TestBackend.waitFor(() -> card.findViewById(R.id.tv_album_author_name) != null);
        assertEquals("Xiao Yu", ((TextView) card.findViewById(R.id.tv_album_author_name)).getText().toString());
        // The parcel handed to the card carries a non-empty author avatar, showing it is the album
        // as the page loaded it.
        assertFalse(((UiAlbum) share.getParcelableExtra("init_share_album")).getAuthorAvatar().isEmpty());
    }

    /** The real-name check that buying an NFT asks for: the identity service (a stand-in) certifies nobody. */
    @Test
    public void certificationAnswersNotCertifiedAndSavesNoName() throws Exception {
        // Certification is submitted with a typed name and ID number through the top bar action.
        UserCertifyActivity page = Robolectric.buildActivity(UserCertifyActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.real_name_et)).setText("Lin Qiu");
        ((EditText) page.findViewById(R.id.id_number_et)).setText("110101199001011234");
        page.findViewById(R.id.top_bar_do_more_ac_tv).performClick();
        // The backend answers "not certified", which the screen shows as this exact toast.
        TestBackend.waitFor(() -> "Certification failed: not certified".equals(ShadowToast.getTextOfLatestToast()));
        // Verification status 0 from getRealName shows nothing was recorded as verified.
        assertEquals(Integer.valueOf(0), ApiNetServer.rxRequests.getRealName().blockingGet().getData().getMIsVerified());
    }

    /** The verification is opened for the name and ID number typed, so a passed face check can certify only that person. */
    @Test
    public void certificationOpensTheVerificationForTheTypedNameAndIdNumber() throws Exception {
        // Here the backend's per-user settings are read back to see what the verification request
        // was opened with.
        UserCertifyActivity page = Robolectric.buildActivity(UserCertifyActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.real_name_et)).setText("Zhou Lan");
        ((EditText) page.findViewById(R.id.id_number_et)).setText("110101199202022345");
        page.findViewById(R.id.top_bar_do_more_ac_tv).performClick();
        // The wait is keyed on the ID number appearing in the signed-in user's settings. The name
        // is then checked from the same settings map.
        TestBackend.waitFor(() -> "110101199202022345".equals(TestBackend.get().settings("u1001").get("verify_id_number")));
        assertEquals("Zhou Lan", TestBackend.get().settings("u1001").get("verify_real_name"));
    }
}
