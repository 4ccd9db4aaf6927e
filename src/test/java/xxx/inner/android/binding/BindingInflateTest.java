/*
 * Inflates the app's data-binding layouts under Robolectric, wraps each root in its binding class,
 * and checks two things: that the binding's fields point at the views with matching ids, and that
 * setting variables pushes values into those views. Each test builds a binding over an inflated
 * root, or lets DataBindingUtil build it. It then sets a model and calls executePendingBindings so
 * the changes apply at once, then reads view text or visibility. Observable fields are changed
 * afterwards to check that the binding reads them again on the next execute.
 */
package xxx.inner.android.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.databinding.ObservableInt;

import app.inner.android.BR;
import app.inner.android.R;
import xxx.inner.android.album.AlbumViewModel;
import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.explore.UiRecommendUser;
import xxx.inner.android.message.chat.UiChatRecord;
import xxx.inner.android.setting.UserSettingViewModel;
import xxx.inner.android.setting.wallet.Bill;

/** The data-binding layouts carry the tags and ids their binding classes look up. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private Context context;

    @Before
    public void setUp() {
        // The application context comes from Robolectric; setting AppTheme lets the theme
        // attributes used by the layouts resolve during inflation.
        context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        // Fresco's state lasts across tests in the same process, so this guard keeps initialize to
        // the first test that runs.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context, null, null, false);
        }
    }

    /**
     * Inflating with no parent and attachToRoot false returns the layout root itself, which is
     * what the binding constructors below take.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    @Test
    public void suggestionAndComplainLayoutsBindTheirViews() {
        View root = inflate(R.layout.user_acti_suggestion_submit);
        // The assertSame against DataBindingUtil.getBinding further down checks that constructing
        // the binding registered it on the root.
        SuggestionEditBinding suggestion = new SuggestionEditBinding(null, root);
        assertSame(root.findViewById(R.id.editing_submit_tv), suggestion.editingSubmitText);
        assertSame(root.findViewById(R.id.suggestion_selected_img_sdv), suggestion.suggestionImage);
        assertSame(suggestion, DataBindingUtil.getBinding(root));

        View report = inflate(R.layout.user_acti_complain_report);
        EditInfoBinding complain = new EditInfoBinding(null, report);
        // countNonNull reports how many of the six fields were filled. An id missing from the
        // complain layout would leave its field null and drop the count below 6.
        assertEquals(6, countNonNull(complain.aboutTitleText, complain.submitText, complain.infoEditText,
                complain.reportImage, complain.backButton, complain.divider));
        assertSame(complain, DataBindingUtil.getBinding(report));
    }

    @Test
    public void settingVariablesShowsTheirValuesAndFollowsObservables() {
        UiOriginBindingImpl origin = new UiOriginBindingImpl(null, inflate(R.layout.explore_item_search_author));
        UiOrigin author = new UiOrigin();
        author.setOriginName("Ann");
        author.setFollowId(new ObservableInt(1));
        author.setFollowEachOtherId(1);
        // setVariable returns true only when the id belongs to this binding. The author has follow
        // id 1 and follow-each-other id 1. The expected result is the mutual-follow label with the
        // other name hidden.
        assertEquals(true, origin.setVariable(BR.viewModel, author));
        origin.executePendingBindings();
        assertEquals("Ann", origin.originNameView.getText().toString());
        assertEquals(context.getString(R.string.is_follow_each_other), origin.followView.getText().toString());
        assertEquals(View.GONE, origin.otherNameView.getVisibility());
        // The ObservableInt is changed without a new setVariable call, so the label only switches
        // to the follow-me string if the binding subscribed to it.
        author.getFollowId().set(0);
        origin.executePendingBindings();
        assertEquals(context.getString(R.string.user_browse_follow_me), origin.followView.getText().toString());

        RecommendUserBindingImpl recommend = new RecommendUserBindingImpl(null, inflate(R.layout.explore_item_recommend_list));
        // The ObservableInt passed here is the one getState returns later. State 3 is expected to
        // show the subscribe label; setting it to 1 shows subscribed.
        UiRecommendUser user = new UiRecommendUser("u1", "", "", "Bob", 1, "", new ObservableInt(3), "writes", null, null, null);
        recommend.setVariable(BR.recommendUser, user);
        recommend.executePendingBindings();
        assertEquals("Bob", recommend.nameTv.getText().toString());
        assertEquals("writes", recommend.descTv.getText().toString());
        assertEquals(context.getString(R.string.explore_subscribe), recommend.badgeTv.getText().toString());
        user.getState().set(1);
        recommend.executePendingBindings();
        assertEquals(context.getString(R.string.explore_subscribed), recommend.badgeTv.getText().toString());

        ChatLeftBinding chat = new ChatLeftBinding(null, inflate(R.layout.message_item_private_letter_left));
        UiChatRecord record = new UiChatRecord();
        record.setCreateTime("0");
        chat.setVariable(27, record);
        chat.executePendingBindings();
        // A create time of "0" must format as a date beginning 1970-01-0. Matching only that
        // prefix leaves room for the day to move with the default time zone.
        assertEquals(true, chat.timeView.getText().toString().startsWith("1970-01-0"));
    }

    @Test
    public void albumScreenBindingFollowsItsViewModelFields() {
        AlbumBinding album = new AlbumBinding(null, inflate(R.layout.user_acti_other_album));
        AlbumViewModel model = new AlbumViewModel();
        // The title is set before binding and the tag text after. Together they cover both the
        // first read of the model and the later subscription to its observable fields.
        model.getTitle().set("Sketches");
        album.setVariable(BR.viewModel, model);
        album.executePendingBindings();
        assertEquals("Sketches", album.titleText.getText().toString());
        model.getTagText().set("ink");
        album.executePendingBindings();
        assertEquals("ink", album.tagText.getText().toString());
    }

    @Test
    public void nicknameEditBindingShowsTheSettingsValue() {
        EditingCodeBinding nickname = new EditingCodeBinding(null, inflate(R.layout.user_frag_setting_nick_name_change));
        UserSettingViewModel settings = new UserSettingViewModel();
        settings.setCurrentNickName("Nova");
        // setItem is the typed setter. The nickname set on the view model before binding must show
        // up in the edit field after execution.
        nickname.setItem(settings);
        nickname.executePendingBindings();
        assertEquals("Nova", nickname.nameEdit.getText().toString());
    }

    @Test
    public void dataBindingUtilReturnsTheMappedBindings() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // DataBindingUtil picks the binding class from the layout, so each instanceof check
        // confirms one layout's mapping to its binding class.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.user_sign_frag_login_password, null, false) instanceof PasswordLoginBindingImpl);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.user_list_item_album, null, false) instanceof AlbumItemBinding);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.message_item_notice_subscribe, null, false) instanceof OriginMessageBinding);
        // The generic result is assigned straight to WalletItemBinding, so a wrong mapping fails
        // here with a ClassCastException.
        WalletItemBinding bill = DataBindingUtil.inflate(inflater, R.layout.wallet_item_bill_detail, null, false);
        bill.setWalletItem(new Bill("b1", "2026-12-01", "12.50", "cash out", "Ann"));
        bill.executePendingBindings();
        // The primary text shows the Bill's fifth constructor argument and the footnote its third.
        assertEquals("Ann", bill.primaryText.getText().toString());
        assertEquals("12.50", bill.footnoteText.getText().toString());
    }

    private static int countNonNull(Object... views) {
        // Counts the non-null arguments; with no arguments it returns 0.
        int n = 0;
        for (Object v : views) {
            if (v != null) n++;
        }
        return n;
    }
}
