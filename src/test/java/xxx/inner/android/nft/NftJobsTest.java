package xxx.inner.android.nft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.inner.android.R;
import app.inner.android.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.nft.collect.NftUserActivity;
import xxx.inner.android.nft.detail.NftDetailCollectActivity;
import xxx.inner.android.nft.detail.NftDetailSellActivity;
import xxx.inner.android.setting.UserCertifyActivity;

/** The NFT screens against the backend stand-in: on sale, buying, an owned copy and a user's NFTs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NftJobsTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    private static void signIn(String phone) throws InterruptedException {
        TestBackend.signIn(phone);
    }

    private static <T extends FragmentActivity> T open(Class<T> type, String code) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("nft_init_code", code);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The sell screen and the collect screen show the name in different views, so the
        // readiness check picks the view id by activity type.
        TestBackend.waitFor(() -> text(activity, type == NftDetailSellActivity.class ? R.id.nft_name_tv : R.id.product_name_tv).length() > 0);
        return activity;
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int owners(String code) {
        // This is a blocking call on the test thread; it reads the owner count from the collection
        // detail and goes through no screen.
        return ApiNetServer.rxRequests.viewCollection(code).blockingGet().getData().getNftDetailResult().getOwnerCount();
    }

    /** Buy, then the direct wallet payment in the pay options. */
    private static void buyDirectly(NftDetailSellActivity activity) throws InterruptedException {
        // The flow must reach the pay options dialog, so the account needs a saved real name;
        // otherwise buy raises the certify dialog instead.
        activity.findViewById(R.id.buy_btn).performClick();
        TestBackend.waitFor(() -> dialog(activity, "PayOptionsDialog") != null);
        dialog(activity, "PayOptionsDialog").findViewById(R.id.pay_options_direct_tv).performClick();
    }

    private static Dialog dialog(FragmentActivity activity, String tag) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null while the fragment is absent, has not created its dialog or has a dismissed
        // dialog, so a poll on it ends only when the dialog is actually on screen.
        return f == null || f.getDialog() == null || !f.getDialog().isShowing() ? null : f.getDialog();
    }

    @Test
    public void detailOnSaleShowsTheNftFromTheBackend() throws InterruptedException {
        signIn("13800000001");
        NftDetailSellActivity activity = open(NftDetailSellActivity.class, "n6002");
        assertEquals("Two Cranes", text(activity, R.id.nft_name_tv));
        // The price is shown with the yuan sign and two decimals, and the owner line only has to
        // end with its fixed suffix, whatever the count.
        assertEquals("¥19.90", text(activity, R.id.nft_price_tv));
        assertEquals("Mo Bai", text(activity, R.id.creator_name_tv));
        assertTrue(text(activity, R.id.owned_user_count_tv).endsWith("已拥有"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_btn).getVisibility());
    }

    @Test
    public void buyStopsAtTheRealNameCheck() throws InterruptedException {
        signIn("13800000001");
        NftDetailSellActivity activity = open(NftDetailSellActivity.class, "n6002");
        activity.findViewById(R.id.buy_btn).performClick();
        // For this account, buy raises a platform AlertDialog for real-name certification;
        // accepting it starts UserCertifyActivity, and the pay options fragment is never added.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog certify = ShadowAlertDialog.getLatestAlertDialog();
        certify.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCertifyActivity.class.getName(), next.getComponent().getClassName());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PayOptionsDialog"));
    }

    @Test
    public void aPurchaseStaysUnpaidUntilTheBackendIsPaid() throws InterruptedException {
        signIn("13800000003");
        // the test's own calls: a real name the identity stand-in never certifies, saved for the verification opened for it
        ApiNetServer.rxRequests.initVerifiedUser("{}", "Xiao Yu", "110101199001011234").blockingGet();
        ApiNetServer.rxRequests.saveRealName("Xiao Yu", "110101199001011234").blockingGet();
        // The owner count is taken before buying so each payment outcome can be compared with it.
        int before = owners("n6002");
        NftDetailSellActivity unpaid = open(NftDetailSellActivity.class, "n6002");
        buyDirectly(unpaid);
        TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("payment not completed"));
        assertNull(shadowOf(unpaid).getNextStartedActivity());
        assertEquals(before, owners("n6002"));

        // After setPaid the same flow shows PaymentDialog; confirming it opens NftUserActivity and
        // the owner count rises by one.
        TestBackend.get().setPaid("n6002");
        NftDetailSellActivity paid = open(NftDetailSellActivity.class, "n6002");
        buyDirectly(paid);
        TestBackend.waitFor(() -> dialog(paid, "PaymentDialog") != null);
        ((androidx.appcompat.app.AlertDialog) dialog(paid, "PaymentDialog")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> shadowOf(paid).peekNextStartedActivity() != null);
        assertEquals(NftUserActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before + 1, owners("n6002"));
    }

    @Test
    public void payOptionsRecreatedWithoutTheirCallbackCloseAndBuyOpensThemAgain() throws InterruptedException {
        signIn("13800000003");
        // the test's own calls: a real name the identity stand-in never certifies, saved for the verification opened for it
        ApiNetServer.rxRequests.initVerifiedUser("{}", "Xiao Yu", "110101199001011234").blockingGet();
        ApiNetServer.rxRequests.saveRealName("Xiao Yu", "110101199001011234").blockingGet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NftDetailSellActivity.class).putExtra("nft_init_code", "n6002");
        ActivityController<NftDetailSellActivity> sell = Robolectric.buildActivity(NftDetailSellActivity.class, intent).setup();
        TestBackend.waitFor(() -> text(sell.get(), R.id.nft_name_tv).length() > 0);
        sell.get().findViewById(R.id.buy_btn).performClick();
        TestBackend.waitFor(() -> dialog(sell.get(), "PayOptionsDialog") != null);
        // Recreating rebuilds the activity while the pay options dialog is showing; the restored
        // dialog is expected to close itself, and a fresh buy must open it again showing the
        // price.
        sell.recreate();
        // Both conditions are needed: the reloaded name shows the new instance is ready, and the
        // missing fragment shows the restored dialog has gone.
        TestBackend.waitFor(() -> text(sell.get(), R.id.nft_name_tv).length() > 0
            && sell.get().getSupportFragmentManager().findFragmentByTag("PayOptionsDialog") == null);
        sell.get().findViewById(R.id.buy_btn).performClick();
        TestBackend.waitFor(() -> dialog(sell.get(), "PayOptionsDialog") != null);
        assertTrue(((TextView) dialog(sell.get(), "PayOptionsDialog").findViewById(R.id.pay_options_price_tv)).getText().toString().contains("19.90"));
    }

    @Test
    public void ownedCopyAndTheUsersNfts() throws InterruptedException {
        signIn("13800000001");
        // The code with a copy suffix opens an owned copy; the collect screen shows its serial
        // line and a visible download button.
        NftDetailCollectActivity copy = open(NftDetailCollectActivity.class, "n6001-1");
        assertEquals("West Hill No.1", text(copy, R.id.product_name_tv));
        assertEquals("No. 1 of 100", text(copy, R.id.work_count_tv));
        assertEquals(View.VISIBLE, copy.findViewById(R.id.download_btn).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NftUserActivity.class)
            .putExtra("nft_key_user_code", "u1001").putExtra("nft_key_is_creator", true);
        NftUserActivity user = Robolectric.buildActivity(NftUserActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> {
            RecyclerView list = user.findViewById(R.id.nft_list_rv);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = user.findViewById(R.id.nft_list_rv);
        // The list is laid out at a fixed size so child 0 exists to click, and the click must open
        // the collect detail carrying the copy's code.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(user).getNextStartedActivity();
        assertEquals(NftDetailCollectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n6001-1", next.getStringExtra("nft_init_code"));
    }
}
