/*
 * Turns the root view of an inflated layout into the matching ViewDataBinding subclass, for the
 * data binding library's mapper chain. A layout resource id is first turned into a small local
 * index through LAYOUT_IDS. getDataBinder sorts that index into a group of 50 and hands off to one
 * of two switch methods. Each switch checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds a binding. getLayoutId works the other way, from a tag
 * string to a resource id, by reflection over R.layout, and convertBrIdToString scans BR fields.
 * LAYOUT_IDS is filled once in the static initializer and only read afterwards.
 */
package app.inner.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import xxx.inner.android.binding.AlbumBinding;
import xxx.inner.android.binding.AlbumBinding2;
import xxx.inner.android.binding.AlbumBindingImpl;
import xxx.inner.android.binding.AlbumDetailBinding2;
import xxx.inner.android.binding.AlbumDetailBinding;
import xxx.inner.android.binding.AlbumDetailBindingImpl;
import xxx.inner.android.binding.AlbumDetailLandBinding;
import xxx.inner.android.binding.AlbumFragmentBindingImpl;
import xxx.inner.android.binding.AlbumItemBinding;
import xxx.inner.android.binding.AlipayAccountBinding;
import xxx.inner.android.binding.ArticleIntroBindingImpl;
import xxx.inner.android.binding.AvatarItemBinding;
import xxx.inner.android.binding.BindPhoneBinding;
import xxx.inner.android.binding.CashInfoFormBinding;
import xxx.inner.android.binding.ChatLeftBinding;
import xxx.inner.android.binding.ChatLeftMessageBinding;
import xxx.inner.android.binding.ChatRightBinding;
import xxx.inner.android.binding.ChatTextBinding;
import xxx.inner.android.binding.ChatsWithNoticeBinding;
import xxx.inner.android.binding.EditInfoBinding;
import xxx.inner.android.binding.EditingCodeBinding;
import xxx.inner.android.binding.EditingNameBinding;
import xxx.inner.android.binding.ExploreTextBindingImpl;
import xxx.inner.android.binding.ExploreUserBindingImpl;
import xxx.inner.android.binding.FanItemBinding2;
import xxx.inner.android.binding.FanItemBindingImpl;
import xxx.inner.android.binding.GraphicTaskItemBindingImpl;
import xxx.inner.android.binding.MessageItemBinding3;
import xxx.inner.android.binding.MessageTabBinding2;
import xxx.inner.android.binding.MobileCheckBinding;
import xxx.inner.android.binding.MomentAlbumItemBinding;
import xxx.inner.android.binding.MomentBinding;
import xxx.inner.android.binding.MomentCommentBindingImpl;
import xxx.inner.android.binding.MomentItemBinding3;
import xxx.inner.android.binding.MomentItemBindingImpl;
import xxx.inner.android.binding.MomentMediaItemBinding;
import xxx.inner.android.binding.MomentVideoBindingImpl;
import xxx.inner.android.binding.NoticeItemBindingImpl;
import xxx.inner.android.binding.OpRecordBindingImpl;
import xxx.inner.android.binding.OriginBindingImpl;
import xxx.inner.android.binding.OriginMediaBinding;
import xxx.inner.android.binding.OriginMessageBinding;
import xxx.inner.android.binding.PaidPricesBinding;
import xxx.inner.android.binding.PasswordLoginBindingImpl;
import xxx.inner.android.binding.PayWayFormBinding;
import xxx.inner.android.binding.PersonalHomeBinding;
import xxx.inner.android.binding.PersonalItemBinding;
import xxx.inner.android.binding.PhoneInputBinding;
import xxx.inner.android.binding.ProfileEditBindingImpl;
import xxx.inner.android.binding.RecommendUserBindingImpl;
import xxx.inner.android.binding.RegisterBindingImpl;
import xxx.inner.android.binding.ReplyCommentBindingImpl;
import xxx.inner.android.binding.ResetPasswordBinding;
import xxx.inner.android.binding.ResetPasswordBindingImpl;
import xxx.inner.android.binding.SettingApplyBinding;
import xxx.inner.android.binding.ShareBinding;
import xxx.inner.android.binding.SignBinding;
import xxx.inner.android.binding.SmsLoginBinding;
import xxx.inner.android.binding.SmsLoginBindingImpl;
import xxx.inner.android.binding.SuggestionEditBinding;
import xxx.inner.android.binding.TagSearchFormBinding;
import xxx.inner.android.binding.UiOriginBindingImpl;
import xxx.inner.android.binding.UserFragmentBindingImpl;
import xxx.inner.android.binding.UserItemBindingImpl;
import xxx.inner.android.binding.UserOriginBinding;
import xxx.inner.android.binding.UserSelfBinding;
import xxx.inner.android.binding.UserSettingInfoBinding;
import xxx.inner.android.binding.WalletBinding;
import xxx.inner.android.binding.WalletItemBinding;
import xxx.inner.android.binding.WelcomeFormBinding;

/**
 * Subclasses the library's DataBinderMapper, so its overrides are the entry points the data
 * binding runtime calls. All of its state is the static LAYOUT_IDS table, which no method writes
 * to after class initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps each bound layout resource to a local index starting at 1
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(70);
  static {
      // SparseIntArray.get returns 0 for a missing key, so local indices start at 1 and 0 means
      // "not a layout this mapper binds". Each value put here must equal the case label that
      // builds its binding, or getDataBinder lands in the wrong case or falls through to null.
      LAYOUT_IDS.put(R.layout.app_main_issue_task_list_item, 1);
      LAYOUT_IDS.put(R.layout.app_main_tab_fragment_chat_and_message, 2);
      LAYOUT_IDS.put(R.layout.app_main_tab_fragment_message, 3);
      LAYOUT_IDS.put(R.layout.app_main_tab_fragment_personal, 4);
      LAYOUT_IDS.put(R.layout.explore_item_recommend_list, 5);
      LAYOUT_IDS.put(R.layout.explore_item_search_author, 6);
      LAYOUT_IDS.put(R.layout.explore_staggered_grid_album_article, 7);
      LAYOUT_IDS.put(R.layout.explore_tag_thumbnail_grid_item, 8);
      LAYOUT_IDS.put(R.layout.explore_thumbnail_grid_item_article, 9);
      LAYOUT_IDS.put(R.layout.explore_thumbnail_grid_item_moment, 10);
      LAYOUT_IDS.put(R.layout.explore_thumbnail_grid_item_user, 11);
      LAYOUT_IDS.put(R.layout.home_item_message_notice_dot, 12);
      LAYOUT_IDS.put(R.layout.home_item_personal_notice_dot, 13);
      LAYOUT_IDS.put(R.layout.homeless_list_item_moment, 14);
      LAYOUT_IDS.put(R.layout.homeless_list_item_moment_article, 15);
      LAYOUT_IDS.put(R.layout.homeless_list_item_moment_cartoon, 16);
      LAYOUT_IDS.put(R.layout.list_item_moment_comment, 17);
      LAYOUT_IDS.put(R.layout.message_item_comment_list, 18);
      LAYOUT_IDS.put(R.layout.message_item_like_list, 19);
      LAYOUT_IDS.put(R.layout.message_item_notice_recommend, 20);
      LAYOUT_IDS.put(R.layout.message_item_notice_subscribe, 21);
      LAYOUT_IDS.put(R.layout.message_item_private_letter_card_msg, 22);
      LAYOUT_IDS.put(R.layout.message_item_private_letter_intermediate_msg, 23);
      LAYOUT_IDS.put(R.layout.message_item_private_letter_left, 24);
      LAYOUT_IDS.put(R.layout.message_item_private_letter_right, 25);
      LAYOUT_IDS.put(R.layout.message_list_item_chat, 26);
      LAYOUT_IDS.put(R.layout.message_two_kind_notice, 27);
      LAYOUT_IDS.put(R.layout.moment_common_list_item, 28);
      LAYOUT_IDS.put(R.layout.personal_item_fan_header, 29);
      LAYOUT_IDS.put(R.layout.personal_item_follow, 30);
      LAYOUT_IDS.put(R.layout.personal_item_follow_header, 31);
      LAYOUT_IDS.put(R.layout.personal_item_new_follow, 32);
      LAYOUT_IDS.put(R.layout.popup_window_cash_info_confirm, 33);
      LAYOUT_IDS.put(R.layout.publish_fragment_tag_search_edit, 34);
      LAYOUT_IDS.put(R.layout.sub_service_upgrade_activity, 35);
      LAYOUT_IDS.put(R.layout.tag_acti_browse_main, 36);
      LAYOUT_IDS.put(R.layout.user_acti_complain_report, 37);
      LAYOUT_IDS.put(R.layout.user_acti_other_album, 38);
      LAYOUT_IDS.put(R.layout.user_acti_self_album, 39);
      LAYOUT_IDS.put(R.layout.user_acti_self_album_article, 40);
      LAYOUT_IDS.put(R.layout.user_acti_self_album_cartoon, 41);
      LAYOUT_IDS.put(R.layout.user_acti_setting_info_edit, 42);
      LAYOUT_IDS.put(R.layout.user_acti_suggestion_submit, 43);
      LAYOUT_IDS.put(R.layout.user_acti_user_browse, 44);
      LAYOUT_IDS.put(R.layout.user_activity_album_browse, 45);
      LAYOUT_IDS.put(R.layout.user_dialog_cancel_account_check_user, 46);
      LAYOUT_IDS.put(R.layout.user_frag_invite_code, 47);
      LAYOUT_IDS.put(R.layout.user_frag_setting_alipay_account, 48);
      LAYOUT_IDS.put(R.layout.user_frag_setting_charges_adjust, 49);
      LAYOUT_IDS.put(R.layout.user_frag_setting_creator_server, 50);
      LAYOUT_IDS.put(R.layout.user_frag_setting_intro_change, 51);
      LAYOUT_IDS.put(R.layout.user_frag_setting_nick_name_change, 52);
      LAYOUT_IDS.put(R.layout.user_frag_setting_phone_binding, 53);
      LAYOUT_IDS.put(R.layout.user_frag_setting_phone_verification, 54);
      LAYOUT_IDS.put(R.layout.user_frag_setting_trade_password, 55);
      LAYOUT_IDS.put(R.layout.user_frag_setting_wallet, 56);
      LAYOUT_IDS.put(R.layout.user_item_black_list, 57);
      LAYOUT_IDS.put(R.layout.user_item_fan_header, 58);
      LAYOUT_IDS.put(R.layout.user_list_item_album, 59);
      LAYOUT_IDS.put(R.layout.user_list_item_article, 60);
      LAYOUT_IDS.put(R.layout.user_list_item_cartoon, 61);
      LAYOUT_IDS.put(R.layout.user_sign_frag_login, 62);
      LAYOUT_IDS.put(R.layout.user_sign_frag_login_password, 63);
      LAYOUT_IDS.put(R.layout.user_sign_frag_login_smscode, 64);
      LAYOUT_IDS.put(R.layout.user_sign_frag_register_one, 65);
      LAYOUT_IDS.put(R.layout.user_sign_frag_register_two, 66);
      LAYOUT_IDS.put(R.layout.user_sign_frag_reset_password, 67);
      LAYOUT_IDS.put(R.layout.user_sign_password_input, 68);
      LAYOUT_IDS.put(R.layout.user_sign_welcome_login_register, 69);
      LAYOUT_IDS.put(R.layout.wallet_item_bill_detail, 70);
      // The initial capacity of 70 only sizes the backing arrays, and SparseIntArray grows when
      // this 71st key is added. Index 71 is routed to the second group because (71 - 1) / 50 = 1.
      LAYOUT_IDS.put(R.layout.personal_activity_my_explore_talk_and_reply, 71);
  }

  // Local indices 1..50
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // The tag is passed as the constant string's equals argument, so a tag of any non-String
      // type simply compares false. Such a tag ends in the IllegalArgumentException of its case,
      // not in a ClassCastException.
      switch(localizedLayoutId) {
        case 1: {
          // The expected tag is "layout/" plus the layout's resource name plus "_0". getLayoutId
          // takes a tag of this shape apart again by dropping the first seven characters and
          // everything from the last underscore on.
          if ("layout/app_main_issue_task_list_item_0".equals(tag)) {
            // Each case uses new, so every call returns a fresh binding object for the given root
            // view and this mapper caches nothing.
            return new GraphicTaskItemBindingImpl(component, view);
          }
          // A tag that names the same layout with a different suffix, such as one ending in "_1",
          // still fails here. Each case accepts exactly one string, and the received tag is put in
          // the message to show what was found instead.
          throw new IllegalArgumentException("The tag for app_main_issue_task_list_item is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/app_main_tab_fragment_chat_and_message_0".equals(tag)) {
            return new MessageTabBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for app_main_tab_fragment_chat_and_message is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/app_main_tab_fragment_message_0".equals(tag)) {
            return new ChatsWithNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_main_tab_fragment_message is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/app_main_tab_fragment_personal_0".equals(tag)) {
            return new PersonalHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_main_tab_fragment_personal is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/explore_item_recommend_list_0".equals(tag)) {
            return new RecommendUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_item_recommend_list is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/explore_item_search_author_0".equals(tag)) {
            return new UiOriginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_item_search_author is invalid. Received: " + tag);
        }
        case 7: {
          // Worked path: R.layout.explore_staggered_grid_album_article maps to local index 7,
          // getDataBinder computes (7 - 1) / 50 = 0 and calls this method, and this case returns
          // an AlbumBindingImpl once the root's tag equals the string below.
          if ("layout/explore_staggered_grid_album_article_0".equals(tag)) {
            return new AlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_staggered_grid_album_article is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/explore_tag_thumbnail_grid_item_0".equals(tag)) {
            return new ExploreTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_tag_thumbnail_grid_item is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/explore_thumbnail_grid_item_article_0".equals(tag)) {
            return new ArticleIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_thumbnail_grid_item_article is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/explore_thumbnail_grid_item_moment_0".equals(tag)) {
            return new MomentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_thumbnail_grid_item_moment is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/explore_thumbnail_grid_item_user_0".equals(tag)) {
            return new ExploreUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_thumbnail_grid_item_user is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/home_item_message_notice_dot_0".equals(tag)) {
            return new MessageItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_message_notice_dot is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/home_item_personal_notice_dot_0".equals(tag)) {
            return new PersonalItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_personal_notice_dot is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/homeless_list_item_moment_0".equals(tag)) {
            return new MomentMediaItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for homeless_list_item_moment is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/homeless_list_item_moment_article_0".equals(tag)) {
            return new MomentAlbumItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for homeless_list_item_moment_article is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/homeless_list_item_moment_cartoon_0".equals(tag)) {
            return new MomentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for homeless_list_item_moment_cartoon is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/list_item_moment_comment_0".equals(tag)) {
            return new MomentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_moment_comment is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/message_item_comment_list_0".equals(tag)) {
            return new ReplyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_comment_list is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/message_item_like_list_0".equals(tag)) {
            return new OpRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_like_list is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/message_item_notice_recommend_0".equals(tag)) {
            return new OriginMediaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_notice_recommend is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/message_item_notice_subscribe_0".equals(tag)) {
            return new OriginMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_notice_subscribe is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/message_item_private_letter_card_msg_0".equals(tag)) {
            return new ChatLeftMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_private_letter_card_msg is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/message_item_private_letter_intermediate_msg_0".equals(tag)) {
            return new ChatTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_private_letter_intermediate_msg is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/message_item_private_letter_left_0".equals(tag)) {
            return new ChatLeftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_private_letter_left is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/message_item_private_letter_right_0".equals(tag)) {
            return new ChatRightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_private_letter_right is invalid. Received: " + tag);
        }
        case 26: {
          // Match the expected tag against the layout the case is numbered for, not against the
          // binding class's name. The table entry, the case label and the tag string must all
          // point at the same layout.
          if ("layout/message_list_item_chat_0".equals(tag)) {
            return new MomentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_list_item_chat is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/message_two_kind_notice_0".equals(tag)) {
            return new NoticeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_two_kind_notice is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/moment_common_list_item_0".equals(tag)) {
            return new MomentItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for moment_common_list_item is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/personal_item_fan_header_0".equals(tag)) {
            return new FanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_item_fan_header is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/personal_item_follow_0".equals(tag)) {
            return new OriginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_item_follow is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/personal_item_follow_header_0".equals(tag)) {
            return new UserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_item_follow_header is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/personal_item_new_follow_0".equals(tag)) {
            return new UserOriginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_item_new_follow is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/popup_window_cash_info_confirm_0".equals(tag)) {
            return new CashInfoFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_cash_info_confirm is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/publish_fragment_tag_search_edit_0".equals(tag)) {
            return new TagSearchFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_fragment_tag_search_edit is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/sub_service_upgrade_activity_0".equals(tag)) {
            return new PayWayFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sub_service_upgrade_activity is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/tag_acti_browse_main_0".equals(tag)) {
            return new UserSelfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_acti_browse_main is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/user_acti_complain_report_0".equals(tag)) {
            return new EditInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_acti_complain_report is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/user_acti_other_album_0".equals(tag)) {
            return new AlbumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_acti_other_album is invalid. Received: " + tag);
        }
        case 39: {
          // Cases 38 to 41 build four different binding classes for four album layouts. Each one
          // is picked only by its local index and exact tag, so renaming one layout means changing
          // its table entry, its tag string and its message together.
          if ("layout/user_acti_self_album_0".equals(tag)) {
            return new AlbumDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_acti_self_album is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/user_acti_self_album_article_0".equals(tag)) {
            return new AlbumBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for user_acti_self_album_article is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/user_acti_self_album_cartoon_0".equals(tag)) {
            return new AlbumDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for user_acti_self_album_cartoon is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/user_acti_setting_info_edit_0".equals(tag)) {
            return new UserSettingInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_acti_setting_info_edit is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/user_acti_suggestion_submit_0".equals(tag)) {
            return new SuggestionEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_acti_suggestion_submit is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/user_acti_user_browse_0".equals(tag)) {
            return new UserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_acti_user_browse is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/user_activity_album_browse_0".equals(tag)) {
            return new AlbumFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_album_browse is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/user_dialog_cancel_account_check_user_0".equals(tag)) {
            return new MobileCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_dialog_cancel_account_check_user is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/user_frag_invite_code_0".equals(tag)) {
            return new ShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_frag_invite_code is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/user_frag_setting_alipay_account_0".equals(tag)) {
            return new AlipayAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_frag_setting_alipay_account is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/user_frag_setting_charges_adjust_0".equals(tag)) {
            return new PaidPricesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_frag_setting_charges_adjust is invalid. Received: " + tag);
        }
        // Index 50 is the last one the group arithmetic sends to this method, since (50 - 1) / 50
        // = 0, while 51 gives (51 - 1) / 50 = 1 and goes to the second group.
        case 50: {
          if ("layout/user_frag_setting_creator_server_0".equals(tag)) {
            return new SettingApplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_frag_setting_creator_server is invalid. Received: " + tag);
        }
      }
      // Reached only for an index with no case above. getDataBinder calls this method only for
      // indices 1 through 50, and each of those has a case here.
      return null;
  }

  // Local indices 51..70
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // Called for every local index from 51 to 100, because (100 - 1) / 50 = 1. Indices 51
      // through 71 have cases, and an index from 72 up to 100 would leave the switch and return
      // null below.
      switch(localizedLayoutId) {
        case 51: {
          // Same contract as in the first group: only the exact "_0" tag for this layout is
          // accepted, and any other tag throws IllegalArgumentException naming the layout.
          if ("layout/user_frag_setting_intro_change_0".equals(tag)) {
            return new EditingNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_frag_setting_intro_change is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/user_frag_setting_nick_name_change_0".equals(tag)) {
            return new EditingCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_frag_setting_nick_name_change is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/user_frag_setting_phone_binding_0".equals(tag)) {
            return new SmsLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_frag_setting_phone_binding is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/user_frag_setting_phone_verification_0".equals(tag)) {
            return new BindPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_frag_setting_phone_verification is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/user_frag_setting_trade_password_0".equals(tag)) {
            return new ResetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_frag_setting_trade_password is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/user_frag_setting_wallet_0".equals(tag)) {
            return new WalletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_frag_setting_wallet is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/user_item_black_list_0".equals(tag)) {
            return new AvatarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_item_black_list is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/user_item_fan_header_0".equals(tag)) {
            return new FanItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for user_item_fan_header is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/user_list_item_album_0".equals(tag)) {
            return new AlbumItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_list_item_album is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/user_list_item_article_0".equals(tag)) {
            // Case 60 builds AlbumDetailBinding and case 61 builds AlbumDetailLandBinding. The
            // class chosen depends only on which local index the layout was given in LAYOUT_IDS.
            return new AlbumDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_list_item_article is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/user_list_item_cartoon_0".equals(tag)) {
            return new AlbumDetailLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_list_item_cartoon is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/user_sign_frag_login_0".equals(tag)) {
            return new SignBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_sign_frag_login is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/user_sign_frag_login_password_0".equals(tag)) {
            return new PasswordLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_sign_frag_login_password is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/user_sign_frag_login_smscode_0".equals(tag)) {
            return new SmsLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_sign_frag_login_smscode is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/user_sign_frag_register_one_0".equals(tag)) {
            return new RegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_sign_frag_register_one is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/user_sign_frag_register_two_0".equals(tag)) {
            return new ProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_sign_frag_register_two is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/user_sign_frag_reset_password_0".equals(tag)) {
            return new ResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_sign_frag_reset_password is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/user_sign_password_input_0".equals(tag)) {
            return new PhoneInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_sign_password_input is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout/user_sign_welcome_login_register_0".equals(tag)) {
            return new WelcomeFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_sign_welcome_login_register is invalid. Received: " + tag);
        }
        // Index 70 is the last in the sequence of layouts listed alphabetically in the table.
        // Index 71 below belongs to a layout added after that sequence.
        case 70: {
          if ("layout/wallet_item_bill_detail_0".equals(tag)) {
            return new WalletItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_item_bill_detail is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout/personal_activity_my_explore_talk_and_reply_0".equals(tag)) {
            // Fully qualified because this binding class lives in the
            // xxx.inner.android.databinding package, which is not imported. The other bindings
            // come from the imported xxx.inner.android.binding package.
            return new xxx.inner.android.databinding.PersonalActivityMyExploreTalkAndReplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_activity_my_explore_talk_and_reply is invalid. Received: " + tag);
        }
      }
      // Null tells the caller this mapper built nothing for the index.
      return null;
  }

  /**
   * Single-root entry point: looks up the local index, checks that the root view carries a tag,
   * then sends the call to the group method for that index. It returns null for a layout id absent
   * from LAYOUT_IDS, and an unexpected tag makes the group method throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id never put into LAYOUT_IDS this yields 0, which skips the whole block and
    // returns null. This is the result for layouts from other modules or for plain layouts with no
    // binding.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Read once and passed down, so both group methods compare against the same tag object.
      final Object tag = view.getTag();
      if(tag == null) {
        // A root view with no tag cannot match any "layout/..._0" string, so the method fails with
        // a RuntimeException here instead of going on to a switch case.
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 local indices
      switch((localizedLayoutId - 1) / 50) {
        // Group 0 holds local indices 1 to 50: index 1 gives (1 - 1) / 50 = 0 and index 50 gives
        // 49 / 50 = 0. Integer division rounds down, so no index from 1 to 50 reaches group 1.
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Group 1 holds indices 51 to 100, for example (71 - 1) / 50 = 1. Indices of 101 or more
        // would give group 2 or higher, match neither case and return null.
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is unknown, or when the group number has no case.
    return null;
  }

  /**
   * Overload for a layout whose inflated roots arrive as an array of views. Only the first view's
   * tag is read, and it is checked for null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning before views[0] is read keeps a null or empty array from causing a
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not in LAYOUT_IDS and skips
    // the tag check.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on views[0] throws. Any other tag leaves the block, and the method returns null
      // for every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag of the form "layout/<name>_<suffix>" back to the R.layout id. It returns
   * 0 for malformed tags, unknown resource names and layouts not in LAYOUT_IDS.
   */
  @Override
  public int getLayoutId(String tag) {
    // "layout/" is seven characters long and contains no underscore, so lastIndexOf('_') is below
    // 7 only when it is -1. Without this check, a tag with no underscore would make substring(7,
    // -1) throw StringIndexOutOfBoundsException, which the catch below does not handle.
    if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) {
      return 0;
    }
    try {
      // Example: "layout/user_item_black_list_0" has its last underscore just before "0", so the
      // substring is "user_item_black_list". That name is looked up as a public static field of
      // R.layout and read with getInt(null). The suffix after the last underscore is never
      // checked, so "_0" and "_5" both resolve to the same id.
      int id = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
      // A real R.layout id whose layout this mapper does not bind gives 0 here, so the caller only
      // gets ids that getDataBinder can turn into a binding.
      return LAYOUT_IDS.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * Finds the name of a BR field from its int value by reflection, scanning fields one at a time.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // getFields returns only public fields, in an order the reflection API leaves unspecified. If
    // two fields held the same value, which name comes back would depend on that order, since the
    // first match returns.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // getInt(null) reads a static field's value. A field that cannot be read throws
        // IllegalAccessException, which the empty catch skips so the scan goes on to the next
        // field.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException ignored) {
      }
    }
    // Null when no public BR field holds localId.
    return null;
  }

  /**
   * Lists the other mappers to be registered with this one. Here there is exactly one, the base
   * adapters mapper from the data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base-adapters mapper object is created on every call to this method, not shared
    // between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
