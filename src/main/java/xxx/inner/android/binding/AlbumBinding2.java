/*
 * Binds an AlbumViewModel to the album layout's views. The constructor collects 35 views into an
 * array, passes them to the base class and forces a full first bind. Each observable on the model
 * occupies one listener slot, 0 to 11, and one dirty bit of the same number. Bit 0x1000 means a
 * new model was set, and 0x2000 means everything is invalid. Change callbacks and setAlbum only
 * set bits and request a rebind; executeBindings later takes and clears the bits, rereads the
 * flagged observables and pushes their values into the views.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.inner.android.R;
import xxx.inner.android.album.AlbumViewModel;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.ShadowLayout;
import xxx.inner.android.media.image.AvatarDraweeView;

public class AlbumBinding2 extends AlbumBaseBinding2 {

  /**
   * No included layouts, so mapBindings has no nested bindings to create.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to array slots 15 to 34 for views found by id. Slots 0 to 14 come from views
   * tagged for binding, whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.album_abl, 15);
    sViewsWithIds.put(R.id.album_info_ctl, 16);
    sViewsWithIds.put(R.id.album_cover_detail_view, 17);
    sViewsWithIds.put(R.id.album_tag_fl, 18);
    sViewsWithIds.put(R.id.album_author_info_cl, 19);
    sViewsWithIds.put(R.id.album_author_follow_tv, 20);
    sViewsWithIds.put(R.id.album_browse_tool_bar, 21);
    sViewsWithIds.put(R.id.tool_bar_bottom_stroke, 22);
    sViewsWithIds.put(R.id.up_back_ibn, 23);
    sViewsWithIds.put(R.id.up_back_ibn_d, 24);
    sViewsWithIds.put(R.id.album_tool_bar_more_action_ib, 25);
    sViewsWithIds.put(R.id.album_more_action_d_ib, 26);
    sViewsWithIds.put(R.id.album_tool_bar_share_action_ib, 27);
    sViewsWithIds.put(R.id.album_share_action_d_ib, 28);
    sViewsWithIds.put(R.id.album_article_sort_normal_tv, 29);
    sViewsWithIds.put(R.id.album_article_sort_flag_v, 30);
    sViewsWithIds.put(R.id.album_article_sort_flashback_tv, 31);
    sViewsWithIds.put(R.id.album_posted_blog_rv, 32);
    sViewsWithIds.put(R.id.posted_list_nothing_iv, 33);
    sViewsWithIds.put(R.id.tv_talk_reply, 34);
  }

  public AlbumBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 35 is the array size: 15 tagged views plus the 20 ids registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  /**
   * Casts each array slot to the base constructor's parameter type, in parameter order. For
   * example, slot 0 becomes swipeRefresh and slot 11 becomes albumTitle. A slot whose view type
   * differs from its cast throws ClassCastException here.
   */
  private AlbumBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 12 is the number of observable slots, matching onFieldChange cases 0 to 11 and the slot
    // numbers passed to updateRegistration in executeBindings.
    super(bindingComponent, root, 12
        , (AppBarLayout) bindings[15]
        , (TextView) bindings[11]
        , (ImageView) bindings[3]
        , (View) bindings[30]
        , (TextView) bindings[31]
        , (TextView) bindings[29]
        , (AvatarDraweeView) bindings[7]
        , (TextView) bindings[20]
        , (ConstraintLayout) bindings[19]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (Toolbar) bindings[21]
        , (TextView) bindings[12]
        , (SimpleDraweeView) bindings[1]
        , (SimpleDraweeView) bindings[2]
        , (FrameLayout) bindings[17]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (CollapsingToolbarLayout) bindings[16]
        , (CommonSwipeRefreshLayout) bindings[0]
        , (ImageView) bindings[26]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[32]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (ImageView) bindings[28]
        , (FlexboxLayout) bindings[18]
        , (ImageView) bindings[25]
        , (TextView) bindings[10]
        , (ImageView) bindings[27]
        , (ImageView) bindings[33]
        , (View) bindings[22]
        , (ShadowLayout) bindings[34]
        , (ImageButton) bindings[23]
        , (ImageButton) bindings[24]
        );
    // Clears the binding tags from the 15 tagged views once mapBindings has resolved them.
    // setRootTag then attaches this binding to the root view, and invalidateAll schedules the
    // first full bind.
    this.albumTitle.setTag(null);
    this.coverImage.setTag(null);
    this.authorAvatar.setTag(null);
    this.tagText.setTag(null);
    this.subtitleText.setTag(null);
    this.articleCountText.setTag(null);
    this.coverViewLeft.setTag(null);
    this.coverViewRight.setTag(null);
    this.sortNormalText.setTag(null);
    this.sortFlashbackText.setTag(null);
    this.swipeRefresh.setTag(null);
    this.shareText.setTag(null);
    this.replyText.setTag(null);
    this.sortFlagText.setTag(null);
    this.followButtonText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Dirty bits are guarded by this object's monitor because change callbacks set them on
    // whichever thread changes an observable, possibly while a binding pass is reading them.
    synchronized(this) {
        mDirtyFlags = 8192L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit, including the initial 0x2000, means a rebind is still owed.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (47 == variableId) {
      setAlbum((AlbumViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAlbum(AlbumViewModel album) {
    // The model is stored before the bit is set so that the pass triggered by requestRebind reads
    // the new reference. Bit 0x1000 is in every block mask, so a new model, or null, makes every
    // block re-fetch its observable and re-register its slot.
    this.album = album;
    synchronized(this) {
      mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAlbumTitle((androidx.databinding.ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeAlbumCoverUrl((androidx.databinding.ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeAlbumAuthor((androidx.databinding.ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeAlbumAuthorAvatar((androidx.databinding.ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeAlbumSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeAlbumSortFlag((androidx.databinding.ObservableInt) object, fieldId);
      case 6 :
        return onChangeAlbumTag((androidx.databinding.ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeAlbumArticleCount((androidx.databinding.ObservableInt) object, fieldId);
      case 8 :
        return onChangeAlbumFollowing((androidx.databinding.ObservableField<String>) object, fieldId);
      case 9 :
        return onChangeAlbumLiveFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 10 :
        return onChangeAlbumSortLabel((androidx.databinding.ObservableField<String>) object, fieldId);
      case 11 :
        return onChangeAlbumShareCount((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  /**
   * Every handler below follows one pattern: only fieldId 0 counts, and it sets the bit 1 shifted
   * left by the slot number, so only the matching read and write blocks rerun. For example, slot 7
   * sets 0x80. Other fieldIds are ignored and return false.
   */
  private boolean onChangeAlbumTitle(androidx.databinding.ObservableField<String> Album, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlbumCoverUrl(androidx.databinding.ObservableField<String> Album, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlbumAuthor(androidx.databinding.ObservableField<String> Album, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlbumAuthorAvatar(androidx.databinding.ObservableField<String> Album, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlbumSubtitle(androidx.databinding.ObservableField<String> Album, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlbumSortFlag(androidx.databinding.ObservableInt Album, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlbumTag(androidx.databinding.ObservableField<String> Album, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlbumArticleCount(androidx.databinding.ObservableInt Album, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlbumFollowing(androidx.databinding.ObservableField<String> Album, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlbumLiveFlag(androidx.lifecycle.MutableLiveData<Boolean> Album, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlbumSortLabel(androidx.databinding.ObservableField<String> Album, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlbumShareCount(androidx.databinding.ObservableInt Album, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits in one locked step means a change that arrives mid-pass sets a
    // fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults reach the views when the model or a field is null: strings stay null, numbers
    // stay 0 and the live flag stays false.
    java.lang.String albumAuthorAvatar = null;
    java.lang.String albumAuthor = null;
    java.lang.String albumCountText = null;
    java.lang.String albumCoverUrl = null;
    boolean albumLiveFlagGetValueJavaLangBooleanTrue = false;
    int albumArticleCountBFalse = 0;
    java.lang.String albumSortNormal = null;
    // The model is read once into a local so the whole pass uses one reference even if setAlbum
    // runs meanwhile.
    AlbumViewModel album = this.album;
    int albumArticleCountB8 = 0;
    java.lang.String albumTag = null;
    java.lang.String albumShare = null;
    int albumArticleCountBTrue = 0;
    int albumShareCount = 0;
    java.lang.String albumTitle = null;
    java.lang.String albumSubtitle = null;

    // 0x3fff covers slot bits 0 to 11 plus 0x1000 and 0x2000. Every mask below is its slot bits
    // plus 0x3000, so setAlbum or invalidateAll reruns all blocks.
    if ((dirtyFlags & 0x3fffL) != 0) {


      // Mask 0x3401 covers slots 0 and 10. Both values feed the two cover views together, so a
      // change to either reloads both.
      if ((dirtyFlags & 0x3401L) != 0) {

        androidx.databinding.ObservableField<String> albumTitle1 = null;
        androidx.databinding.ObservableField<String> albumCoverUrl1 = null;
        if (album != null) {
          albumTitle1 = album.getCoverUrl();
          albumCoverUrl1 = album.getCoverKind();
        }
        // updateRegistration moves the slot's listener onto the current observable, dropping the
        // one on any previous model. With a null model the slot is just unregistered.
        updateRegistration(0, albumTitle1);
        updateRegistration(10, albumCoverUrl1);

        if (albumTitle1 != null) {
          albumTitle = albumTitle1.get();
        }
        if (albumCoverUrl1 != null) {
          albumCoverUrl = albumCoverUrl1.get();
        }
      }
      // Slots 1 and 2: albumAuthor ends up holding the getAuthorAvatarUrl value and
      // albumAuthorAvatar the getAuthorKind value. They are passed to loadAvatarImageAndKindIcon
      // in that order.
      if ((dirtyFlags & 0x3006L) != 0) {

        androidx.databinding.ObservableField<String> authorAvatarField = null;
        androidx.databinding.ObservableField<String> authorKindField = null;
        if (album != null) {
          authorAvatarField = album.getAuthorAvatarUrl();
          authorKindField = album.getAuthorKind();
        }
        updateRegistration(1, authorAvatarField);
        updateRegistration(2, authorKindField);

        if (authorAvatarField != null) {
          albumAuthor = authorAvatarField.get();
        }
        if (authorKindField != null) {
          albumAuthorAvatar = authorKindField.get();
        }
      }
      if ((dirtyFlags & 0x3008L) != 0) {

        androidx.databinding.ObservableField<String> albumSortNormal1 = null;
        if (album != null) {
          albumSortNormal1 = album.getSortNormalText();
        }
        updateRegistration(3, albumSortNormal1);

        if (albumSortNormal1 != null) {
          albumSortNormal = albumSortNormal1.get();
        }
      }
      if ((dirtyFlags & 0x3010L) != 0) {

        androidx.databinding.ObservableField<String> shareField = null;
        if (album != null) {
          shareField = album.getTitle();
        }
        updateRegistration(4, shareField);

        if (shareField != null) {
          albumShare = shareField.get();
        }
      }
      // The int from getArticleTag goes to setArticleTag on coverImage; a null field leaves it at
      // 0.
      if ((dirtyFlags & 0x3020L) != 0) {

        androidx.databinding.ObservableInt albumArticleCount1 = null;
        if (album != null) {
          albumArticleCount1 = album.getArticleTag();
        }
        updateRegistration(5, albumArticleCount1);

        if (albumArticleCount1 != null) {
          albumArticleCountB8 = albumArticleCount1.get();
        }
      }
      if ((dirtyFlags & 0x3040L) != 0) {

        androidx.databinding.ObservableField<String> albumSubtitle1 = null;
        if (album != null) {
          albumSubtitle1 = album.getDescription();
        }
        updateRegistration(6, albumSubtitle1);

        if (albumSubtitle1 != null) {
          albumSubtitle = albumSubtitle1.get();
        }
      }
      if ((dirtyFlags & 0x3080L) != 0) {

        // The getFavourNum value is written through setAlbumFavourNum onto sortFlashbackText.
        androidx.databinding.ObservableInt favourNumField = null;
        if (album != null) {
          favourNumField = album.getFavourNum();
        }
        updateRegistration(7, favourNumField);

        if (favourNumField != null) {
          albumShareCount = favourNumField.get();
        }
      }
      if ((dirtyFlags & 0x3100L) != 0) {

        androidx.databinding.ObservableField<String> tagField = null;
        if (album != null) {
          tagField = album.getTagText();
        }
        updateRegistration(8, tagField);

        if (tagField != null) {
          albumTag = tagField.get();
        }
      }
      if ((dirtyFlags & 0x3200L) != 0) {

        androidx.lifecycle.MutableLiveData<Boolean> liveFlagData = null;
        java.lang.Boolean albumLiveFlag = null;
        if (album != null) {
          liveFlagData = album.getLiveFlag();
        }
        // LiveData needs its own registration call. Later flag changes reach onChangeAlbumLiveFlag
        // only while the binding has a lifecycle owner to observe with.
        updateLiveDataRegistration(9, liveFlagData);


        if (liveFlagData != null) {
          albumLiveFlag = liveFlagData.getValue();
        }
        // safeUnbox turns a null or unset LiveData value into false, so a missing flag shows
        // articleCountText and replyText and hides sortFlagText.
        albumLiveFlagGetValueJavaLangBooleanTrue = ViewDataBinding.safeUnbox(albumLiveFlag);
        if((dirtyFlags & 0x3200L) != 0) {
          if(albumLiveFlagGetValueJavaLangBooleanTrue) {
              dirtyFlags |= 0x8000L;
            dirtyFlags |= 0x20000L;
          }
          else {
              dirtyFlags |= 0x4000L;
            dirtyFlags |= 0x10000L;
          }
        }


        // The two visibilities are complementary. With the flag true, sortFlagText gets VISIBLE
        // while articleCountText and replyText get GONE; with false the roles swap. GONE removes a
        // view from layout rather than only hiding it.
        albumArticleCountBFalse = ((albumLiveFlagGetValueJavaLangBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        albumArticleCountBTrue = ((albumLiveFlagGetValueJavaLangBooleanTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      if ((dirtyFlags & 0x3800L) != 0) {

        androidx.databinding.ObservableInt albumArticleCount2 = null;
        int albumArticleCountJavaLangStringFormatAlbumArticleCount = 0;
        if (album != null) {
          albumArticleCount2 = album.getArticleCount();
        }
        updateRegistration(11, albumArticleCount2);

        if (albumArticleCount2 != null) {
          albumArticleCountJavaLangStringFormatAlbumArticleCount = albumArticleCount2.get();
        }

        // The article count is the single format argument; for example, a count of 5 is
        // substituted into the resource string as 5, and a null field formats 0. The resources
        // come from the albumTitle view, and String.format uses the default locale.
        albumCountText = java.lang.String.format(this.albumTitle.getResources().getString(R.string.moment_album_article_count_format),albumArticleCountJavaLangStringFormatAlbumArticleCount);
      }
    }
    // From here on views are written. Each test repeats its read block's mask, so a view is
    // touched only when its source or the model changed.
    if ((dirtyFlags & 0x3800L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleCountText, albumCountText);
    }
    if ((dirtyFlags & 0x3020L) != 0) {

      xxx.inner.android.album.AlbumViewsKt.setArticleTag(this.coverImage, albumArticleCountB8);
    }
    if ((dirtyFlags & 0x3006L) != 0) {

      app.inner.android.BindingAdapters.loadAvatarImageAndKindIcon(this.authorAvatar, albumAuthor, albumAuthorAvatar);
    }
    if ((dirtyFlags & 0x3100L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, albumTag);
    }
    if ((dirtyFlags & 0x3040L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, albumSubtitle);
    }
    if ((dirtyFlags & 0x3200L) != 0) {

      // articleCountText also gets text from the 0x3800 block, so its text can change while it is
      // GONE.
      this.articleCountText.setVisibility(albumArticleCountBTrue);
      this.replyText.setVisibility(albumArticleCountBTrue);
      this.sortFlagText.setVisibility(albumArticleCountBFalse);
    }
    if ((dirtyFlags & 0x3401L) != 0) {

      // The left cover loads through resizeLoadUrlImageDim and the right through loadUrlImage with
      // both size arguments null. Each receives the getCoverUrl value and then the getCoverKind
      // value.
      app.inner.android.BindingAdapters.resizeLoadUrlImageDim(this.coverViewLeft, albumTitle, albumCoverUrl);
      app.inner.android.BindingAdapters.loadUrlImage(this.coverViewRight, albumTitle, albumCoverUrl, (java.lang.Integer) null, (java.lang.Integer) null);
    }
    if ((dirtyFlags & 0x3008L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortNormalText, albumSortNormal);
    }
    if ((dirtyFlags & 0x3080L) != 0) {

      xxx.inner.android.album.AlbumViewsKt.setAlbumFavourNum(this.sortFlashbackText, albumShareCount);
    }
    if ((dirtyFlags & 0x3010L) != 0) {

      // The album name shows in the header title and in the toolbar's name view.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumTitle, albumShare);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followButtonText, albumShare);
    }
  }
  // one bit per observed field plus the bound album; all bits set until the first bind
  private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
