/*
 * Runs a list adapter for editing a shared user card: a header row holds six visibility switches
 * and a tappable background area, and the data rows are either section titles or editable entries.
 * The adapter keeps a working UiUserCard set through setUserSetting; the switch listeners write
 * hide flags into whichever card is stored when they fire, and getUserSetting hands that card
 * back. Content rows report taps through the onUserContentClick callback, and refresh pushes an
 * edited value back by replacing the data with a whole-list change. Every click subscription made
 * while binding is added to the caller's CompositeDisposable.
 */
package xxx.inner.android.share.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.inner.android.BaseActivity;
import app.inner.android.NewBaseFragment;
import app.inner.android.R;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.media.picker.ImageSelectionFragment;

public final class ShareCardSettingAdapter
  extends BaseHeadFootAdapter<CardUserDomainBean>
{
  /**
   * View type of the card header layout; onCreateHeadViewHolder compares against it to decide
   * which holder to build.
   */
  private final int chooseHeadViewId;
  private final int dataContentViewHolderId;
  private final int dataTitleViewHolderId;
  /**
   * Header item view from the most recent bindHeadContent call; null until the header has been
   * bound once.
   */
  private View headView;
  private final BaseActivity activity;
  /**
   * Owned by the caller; every click subscription made while binding goes here, so disposing it
   * ends all click handling in this list.
   */
  private final CompositeDisposable compositeDisposable;
  private final Function1<CardUserDomainBean, Unit> onUserContentClick;
  /**
   * Working card that the header switches read from and write to; null means no settings are
   * loaded.
   */
  private UiUserCard uiUserCard;
  
  public ShareCardSettingAdapter(BaseActivity activity, List<CardUserDomainBean> data, Function1<? super CardUserDomainBean, Unit> onUserContentClick, CompositeDisposable compositeDisposable)
  {
    super(data);
    this.activity = activity;
    this.onUserContentClick = (Function1<CardUserDomainBean, Unit>) onUserContentClick;
    this.compositeDisposable = compositeDisposable;
    chooseHeadViewId = registerHeadViewLayout(Integer.valueOf(R.layout.share_item_user_card_edit_head), true);
    // Title and content types are drawn in this order from the base adapter's counter, so the two
    // ids differ; getDataItemViewType picks between them.
    dataTitleViewHolderId = nextDataItemViewTypeId();
    dataContentViewHolderId = nextDataItemViewTypeId();
  }
  
  @Override
  public BaseHeadFootAdapter.ViewHolder.HeadViewHolder onCreateHeadViewHolder(ViewGroup parent, int viewType)
  {
    // The view is created before the type check, but only the card header type wraps it here;
    // other types fall through to the base class.
    View view = onCreateHeadView(parent, viewType);
    if (viewType == chooseHeadViewId) {
      return (new UserCardChooseHeadViewHolder(view));
    }
    return super.onCreateHeadViewHolder(parent, viewType);
  }
  
  @Override
  public void onBindHeadViewHolder(BaseHeadFootAdapter.ViewHolder.HeadViewHolder holder, int indexInHead)
  {
    // Header holders of any other type are left as created, with nothing bound.
    if ((holder instanceof UserCardChooseHeadViewHolder)) {
      ((UserCardChooseHeadViewHolder)holder).bindHeadContent();
    }
  }
  
  @Override
  public BaseHeadFootAdapter.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType)
  {
    if (viewType == dataTitleViewHolderId)
    {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item_user_card_edit_content_title, parent, false);
      return (new UserCardTitleDataViewHolder(view));
    }
    // Any type other than the title type gets the editable content layout.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item_user_card_edit_content, parent, false);
    return (new UserCardContentDataViewHolder(view));
  }
  
  @Override
  public void onBindDataViewHolder(BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData)
  {
    // A holder of neither row type is skipped without binding.
    if ((holder instanceof UserCardTitleDataViewHolder))
    {
      ((UserCardTitleDataViewHolder)holder).bindData(getData().get(indexInData));
      return;
    }
    if ((holder instanceof UserCardContentDataViewHolder))
    {
      ((UserCardContentDataViewHolder)holder).bindData(getData().get(indexInData));
      return;
    }
  }
  
  @Override
  public int getDataItemViewType(int indexInData)
  {
    // Type 0 marks an editable entry; any other value renders as a section title.
    if (getData().get(indexInData).getType() == 0) {
      return dataContentViewHolderId;
    }
    return dataTitleViewHolderId;
  }
  
  public final View getHeadView()
  {
    return headView;
  }
  
  public final void setUserSetting(UiUserCard userCard)
  {
    // Keep a copy so switch changes don't touch the caller's instance
    if (userCard != null) {
      uiUserCard = userCard.copy(userCard.getId(), userCard.getBgImage(), userCard.getDefaultImage(), userCard.getNickName(), userCard.getCertifyId(), userCard.getCertifyName(), userCard.getCertifyIcon(), userCard.getCardCountList(), userCard.getCardInfoList(), userCard.getShowBlogCount(), userCard.getShowFanCount(), userCard.getShowFavouredCount(), userCard.getShowRecommendedCount(), userCard.getShowReceiveDraftCount(), userCard.getShowTakeCompleteCount());
    } else {
      // Clearing the card makes header binding skip the switches and causes later toggles to be
      // dropped.
      uiUserCard = null;
    }
  }
  
  public final UiUserCard getUserSetting()
  {
    return uiUserCard;
  }
  
  public final List<CardUserDomainBean> getListData()
  {
    // Returns the adapter's own list, not a copy.
    return getData();
  }
  
  public final void refresh(String key, String value)
  {
    // A new list object is handed to setNewDataByNotifyWholeChange, but the beans inside are
    // shared, so setValue also changes the entry seen through the old list.
    List<CardUserDomainBean> list = new ArrayList<>();
    list.addAll(getData());
    for (CardUserDomainBean bean : list)
    {
      String beanKey = bean.getKey();
      // Null keys compare as empty so equals cannot throw; a null key argument matches no bean
      // because equals(null) is false.
      if (beanKey == null) {
        beanKey = "";
      }
      if (!beanKey.equals(key)) {
        continue;
      }
      String beanValue = bean.getValue();
      if (beanValue == null) {
        beanValue = "";
      }
      // Example: key "nickname", stored "Tom", value "Tim" updates the bean, refreshes the whole
      // list and stops. If "Tim" is already stored, the loop moves on to later beans with the same
      // key, and no refresh happens unless one of them differs.
      if (!beanValue.equals(value))
      {
        bean.setValue(value);
        setNewDataByNotifyWholeChange(list);
        break;
      }
    }
  }
  
  public final class UserCardChooseHeadViewHolder
    extends BaseHeadFootAdapter.ViewHolder.HeadViewHolder
  {
    public UserCardChooseHeadViewHolder(View view)
    {
      super(view);
    }
    
    public final void bindHeadContent()
    {
      // Recorded so getHeadView can expose the bound header.
      headView = itemView;
      UiUserCard userCard = uiUserCard;
      // With no card loaded, the switches keep whatever state the view already had and get no new
      // listeners.
      if (userCard != null)
      {
        SwitchCompat postedSwitch = (SwitchCompat)itemView.findViewById(R.id.card_posted_count_hide_switcher);
        // Checked means hidden: a flag of 1 checks the switch and any other value leaves it
        // unchecked. The state is set before this bind attaches its listener, so the new listener
        // does not write the initial state back.
        postedSwitch.setChecked(userCard.getHidePostedCount() == 1);
        ((SwitchCompat)itemView.findViewById(
          R.id.card_posted_count_hide_switcher)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
          @Override
          public final void onCheckedChanged(CompoundButton button, boolean isChecked)
          {
            // Reads the field when the toggle happens, not the card captured at bind time, so the
            // flag lands on whatever setUserSetting last stored and is dropped if that is null.
            UiUserCard current = uiUserCard;
            if (current != null) {
              current.setHidePostedCount(isChecked ? 1 : 0);
            }
          }
        });
        SwitchCompat fansSwitch = (SwitchCompat)itemView.findViewById(R.id.card_fans_count_hide_switcher);
        fansSwitch.setChecked(userCard.getHideFansCount() == 1);
        ((SwitchCompat)itemView.findViewById(
          R.id.card_fans_count_hide_switcher)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
          @Override
          public final void onCheckedChanged(CompoundButton button, boolean isChecked)
          {
            // Same rule as the posted switch: 1 when checked, 0 when not, written to the currently
            // stored card.
            UiUserCard current = uiUserCard;
            if (current != null) {
              current.setHideFansCount(isChecked ? 1 : 0);
            }
          }
        });
        SwitchCompat likedSwitch = (SwitchCompat)itemView.findViewById(R.id.card_liked_count_hide_switcher);
        likedSwitch.setChecked(userCard.getHideLikedCount() == 1);
        ((SwitchCompat)itemView.findViewById(
          R.id.card_liked_count_hide_switcher)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
          @Override
          public final void onCheckedChanged(CompoundButton button, boolean isChecked)
          {
            UiUserCard current = uiUserCard;
            if (current != null) {
              current.setHideLikedCount(isChecked ? 1 : 0);
            }
          }
        });
        SwitchCompat recommendedSwitch = (SwitchCompat)itemView.findViewById(R.id.card_recommended_count_hide_switcher);
        recommendedSwitch.setChecked(userCard.getHideRecommendedCount() == 1);
        ((SwitchCompat)itemView.findViewById(
          R.id.card_recommended_count_hide_switcher)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
          @Override
          public final void onCheckedChanged(CompoundButton button, boolean isChecked)
          {
            UiUserCard current = uiUserCard;
            if (current != null) {
              current.setHideRecommendedCount(isChecked ? 1 : 0);
            }
          }
        });
        SwitchCompat fromDraftSwitch = (SwitchCompat)itemView.findViewById(R.id.card_from_draft_count_hide_switcher);
        fromDraftSwitch.setChecked(userCard.getHideFromDraftCount() == 1);
        ((SwitchCompat)itemView.findViewById(
          R.id.card_from_draft_count_hide_switcher)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
          @Override
          public final void onCheckedChanged(CompoundButton button, boolean isChecked)
          {
            UiUserCard current = uiUserCard;
            if (current != null) {
              current.setHideFromDraftCount(isChecked ? 1 : 0);
            }
          }
        });
        SwitchCompat finishDraftSwitch = (SwitchCompat)itemView.findViewById(R.id.card_finish_draft_count_hide_switcher);
        finishDraftSwitch.setChecked(userCard.getHideFinishDraftCount() == 1);
        ((SwitchCompat)itemView.findViewById(
          R.id.card_finish_draft_count_hide_switcher)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
          @Override
          public final void onCheckedChanged(CompoundButton button, boolean isChecked)
          {
            UiUserCard current = uiUserCard;
            if (current != null) {
              current.setHideFinishDraftCount(isChecked ? 1 : 0);
            }
          }
        });
        // Tapping the background area opens the image picker.
        ConstraintLayout bgLayout = (ConstraintLayout)itemView.findViewById(R.id.card_user_bg_cl);
        // Ignore repeated taps within one second
        Observable<Unit> clicks = RxView.clicks(bgLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable disposable = clicks.subscribe(new Consumer<Unit>()
        {
          @Override
          public final void accept(Unit unit)
          {
            // Opens the image selection fragment on the hosting activity's support fragment
            // manager.
            ImageSelectionFragment fragment = ImageSelectionFragment.Companion.newInstance(1, false, true);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            NewBaseFragment.addBy$default(fragment, fragmentManager, 0, false, false, 14, null);
          }
        });
        // Each bind adds a new subscription that lives until the shared disposable is disposed.
        DisposableKt.addTo(disposable, compositeDisposable);
      }
    }
  }
  
  /**
   * Static because it uses no adapter state; it only renders a section title.
   */
  public static final class UserCardTitleDataViewHolder
    extends BaseHeadFootAdapter.ViewHolder.DataViewHolder
  {
    public UserCardTitleDataViewHolder(View view)
    {
      super(view);
    }
    
    public final void bindData(CardUserDomainBean data)
    {
      AppCompatTextView titleView = (AppCompatTextView)itemView.findViewById(R.id.tv_user_card_edit_content_title);
      String title = data.getTitle();
      // A null title is shown as empty text.
      titleView.setText(title == null ? "" : title);
    }
  }
  
  /**
   * Inner class because it needs the adapter's click callback and disposable.
   */
  public final class UserCardContentDataViewHolder
    extends BaseHeadFootAdapter.ViewHolder.DataViewHolder
  {
    public UserCardContentDataViewHolder(View view)
    {
      super(view);
    }
    
    public final void bindData(final CardUserDomainBean data)
    {
      TextView titleView = (TextView)itemView.findViewById(R.id.tv_user_card_edit_title);
      StringBuilder builder = new StringBuilder();
      String title = data.getTitle();
      // The title is shown with a colon suffix: "Nickname" becomes "Nickname:", and a null title
      // shows just ":".
      titleView.setText(builder.append(title == null ? "" : title).append(":").toString());
      // The hint and the value are set on the same view, so the hint only appears while the value
      // is empty.
      TextView hintView = (TextView)itemView.findViewById(R.id.tv_user_card_edit_content);
      String hint = data.getHint();
      hintView.setHint(hint != null ? hint : "");
      TextView contentView = (TextView)itemView.findViewById(R.id.tv_user_card_edit_content);
      String content = data.getValue();
      contentView.setText(content != null ? content : "");
      TextView clickView = (TextView)itemView.findViewById(R.id.tv_user_card_edit_content);
      // Ignore repeated taps within one second
      Observable<Unit> clicks = RxView.clicks(clickView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
      Disposable disposable = clicks.subscribe(new Consumer<Unit>()
      {
        @Override
        public final void accept(Unit unit)
        {
          // Passes the bean bound in this call, so the callback receives this row's entry.
          onUserContentClick.invoke(data);
        }
      });
      DisposableKt.addTo(disposable, compositeDisposable);
    }
  }
}
