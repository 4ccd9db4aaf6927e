/*
 * Fills an explore feed list that can start with two tag head sections, local and remote, above
 * rows of several kinds. Each row's type, and for album rows the type of its first object, picks a
 * view type in getDataItemViewType. onCreateDataViewHolder inflates the matching layout, and
 * onBindDataViewHolder hands the row to that holder's bindItemClickListener and bindItemData. The
 * holders share the adapter's helpers for user cards, work thumbnails, sized image loading and
 * throttled jump clicks. State lives on the adapter: the tag lists, the two fold flags and the
 * scroll-to-top request. needToScrollFirst is set by a remote tag click and consumed the first
 * time the local head is inserted. Every click subscription goes into the CompositeDisposable the
 * caller passes in, so disposing it ends them all.
 */
package xxx.inner.android.explore.newexplore;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.flexbox.FlexLine;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import timber.log.Timber;

import app.inner.android.R;
import xxx.inner.android.common.FlexBoxLayoutMaxLines;
import xxx.inner.android.common.ShadowLayout;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter.ViewHolder.DataViewHolder;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter.ViewHolder.HeadViewHolder;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.AlbumContentType;
import xxx.inner.android.entity.ApiMedia;
import xxx.inner.android.entity.MediaType;
import xxx.inner.android.entity.UiAlbum;
import xxx.inner.android.entity.UiMedia;
import xxx.inner.android.explore.search.SearchActivity;
import xxx.inner.android.media.image.AvatarDraweeView;
import xxx.inner.android.work.article.ArticleIntroTextView;

/**
 * Rows are ExploreRow objects held by LoadMoreAdapter and read through getData(); the overrides
 * below receive indexInHead and indexInData from the base class's split of positions into head and
 * data items.
 */
public class ExploreHotAdapter extends LoadMoreAdapter<ExploreRow> {
  /**
   * Latest non-null tag lists passed to updateRemoteTagList and updateLocalTagList. They are read
   * each time the matching head view is bound, which is why the update methods store them before
   * inserting or updating the head.
   */
  private List<String> remoteTags;
  private List<String> localTags;
  /**
   * Per-head flags kept on the adapter, not on the holder, so they survive rebinding. While a flag
   * is true its tag layout gets a max line value of -1 instead of 2, and the fold label shows the
   * first of its two texts.
   */
  private boolean localFold;
  private boolean remoteFold;
  /**
   * Set when a remote tag is clicked; updateLocalTagList reads it the next time it inserts the
   * local head, scrolls to position 0 and clears it.
   */
  private boolean needToScrollFirst;
  /**
   * Pixel width the constructor uses to derive the work thumbnail sizes; album covers also use it
   * as their query width and one third of it as their query height.
   */
  private final int contentWidth;
  private final FragmentActivity activity;
  /**
   * Supplied by the owner and shared by all holders; each throttled click subscription made in
   * this adapter is added here.
   */
  private final CompositeDisposable compositeDisposable;
  /**
   * Null when the four-argument constructor is used; in that case the scroll-to-top request is
   * dropped.
   */
  private final RecyclerView recyclerView;
  /**
   * Head view type ids returned by registerHeadViewLayout; onCreateHeadViewHolder matches the
   * incoming view type against them by equality.
   */
  private int searchLocalHeadViewTypeId;
  private int searchRemoteHeadViewTypeId;
  /**
   * Data view type ids from nextDataItemViewTypeId. getDataItemViewType returns them and
   * onCreateDataViewHolder compares against them by equality, so each must differ from all the
   * others.
   */
  private final int worksScene1ViewTypeId;
  private final int worksScene2ViewTypeId;
  private final int worksScene3ViewTypeId;
  private final int titlesViewTypeId;
  private final int usersViewTypeId;
  private final int albumCommonViewTypeId;
  /**
   * Compared against getExploreType() of the first object in an album row to choose the article or
   * cartoon layout over the common album layout.
   */
  private final int albumArticleId;
  private final int albumArticleViewTypeId;
  private final int albumCartoonId;
  private final int albumCartoonViewTypeId;
  /**
   * Square image query sizes in pixels for work thumbnails; the scene 2 and scene 3 holders give
   * one slot bigWorkWidth.
   */
  private final int smallWorkWidth;
  private final int bigWorkWidth;
  /**
   * Used by loadMediaImage as the lowest size in its max over the view's sizes.
   */
  private final int IMAGE_QUERY_SIZE_DEFAULT;

  public ExploreHotAdapter(
      List<ExploreRow> explores,
      int contentWidth,
      FragmentActivity activity,
      CompositeDisposable compositeDisposable
  ) {
    // Same as the full constructor but with no RecyclerView, so a pending scroll to the top does
    // nothing.
    this(explores, contentWidth, activity, compositeDisposable, null);
  }

  public ExploreHotAdapter(
      List<ExploreRow> explores,
      int contentWidth,
      FragmentActivity activity,
      CompositeDisposable compositeDisposable, RecyclerView recyclerView
  ) {
    super(explores);
    this.contentWidth = contentWidth;
    this.activity = activity;
    this.compositeDisposable = compositeDisposable;
    this.recyclerView = recyclerView;
    // The head layouts are only registered here; they appear once updateLocalTagList or
    // updateRemoteTagList inserts them.
    searchLocalHeadViewTypeId =
        registerHeadViewLayout(R.layout.explore_item_hot_search_tag_loacl, false);
    searchRemoteHeadViewTypeId =
        registerHeadViewLayout(R.layout.explore_item_hot_search_tag_remote, false);
    // The ids are taken one after another here, before any holder is created, and stay fixed for
    // the adapter's lifetime.
    worksScene1ViewTypeId = nextDataItemViewTypeId();
    worksScene2ViewTypeId = nextDataItemViewTypeId();
    worksScene3ViewTypeId = nextDataItemViewTypeId();
    titlesViewTypeId = nextDataItemViewTypeId();
    usersViewTypeId = nextDataItemViewTypeId();
    albumCommonViewTypeId = nextDataItemViewTypeId();
    // album types that get their own layouts
    albumArticleId = 42;
    albumArticleViewTypeId = nextDataItemViewTypeId();
    albumCartoonId = 43;
    albumCartoonViewTypeId = nextDataItemViewTypeId();
    // Worked example: contentWidth 1080 and density 3 give a 4dp padding of round(12) = 12 px, so
    // smallWorkWidth = (1080 - 12) / 3 = 356, with integer division dropping any remainder.
    float screenPadding = 4;
    Resources system = Resources.getSystem();
    smallWorkWidth =
        (contentWidth - MathKt.roundToInt(system.getDisplayMetrics().density * screenPadding)) / 3;
    Resources system1 = Resources.getSystem();
    // This repeats the smallWorkWidth expression, so restWidth equals contentWidth -
    // smallWorkWidth (1080 - 356 = 724 in the example), and bigWorkWidth takes off another 2dp
    // (round(6) = 6) to give 718.
    int restWidth = contentWidth
        - (contentWidth - MathKt.roundToInt(screenPadding * system1.getDisplayMetrics().density)) / 3;
    Resources system2 = Resources.getSystem();
    bigWorkWidth = restWidth - MathKt.roundToInt(2 * system2.getDisplayMetrics().density);
    // Fallback query size for loadMediaImage when the view reports no positive size.
    IMAGE_QUERY_SIZE_DEFAULT = 120;
  }

  /**
   * A null list is ignored. An empty list is still stored and inserts or updates the remote head,
   * and its bindData then only clears the old tag views.
   */
  public void updateRemoteTagList(List<String> tags) {
    if (tags == null) {
      return;
    }
    this.remoteTags = tags;
    // A second update on an already inserted head binds it again instead of re-inserting it.
    // The new tags are stored first, so that bind reads them.
    if (isHeadViewInserted(searchRemoteHeadViewTypeId)) {
      updateHeadView(searchRemoteHeadViewTypeId);
    } else {
      insertHeadView(searchRemoteHeadViewTypeId);
    }
  }

  /**
   * Unlike the remote update, this also ignores an empty list, so the local head is only inserted
   * once there is at least one tag.
   */
  public void updateLocalTagList(List<String> tags) {
    if (tags == null || tags.isEmpty()) {
      return;
    }
    this.localTags = tags;
    if (isHeadViewInserted(searchLocalHeadViewTypeId)) {
      updateHeadView(searchLocalHeadViewTypeId);
    } else {
      insertHeadView(searchLocalHeadViewTypeId);
      // The scroll runs only on the call that first inserts the local head, and only if a remote
      // tag click set the flag earlier. The flag is cleared even when recyclerView is null, so the
      // request is used up once.
      if (needToScrollFirst) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
          recyclerView.scrollToPosition(0);
        }
        needToScrollFirst = false;
      }
    }
  }

  /**
   * Head types other than the two tag heads go to the base class.
   */
  @Override
  public HeadViewHolder onCreateHeadViewHolder(ViewGroup parent, int viewType) {
    return viewType == searchLocalHeadViewTypeId
        ? (HeadViewHolder) new ExploreSearchLocalViewHolder(onCreateHeadView(parent, viewType))
        : viewType == searchRemoteHeadViewTypeId
            ? (HeadViewHolder) new ExploreSearchRemoteViewHolder(onCreateHeadView(parent, viewType))
            : super.onCreateHeadViewHolder(parent, viewType);
  }

  /**
   * Passes the current adapter-level tag lists. Other head holder types are left unbound here.
   */
  @Override
  public void onBindHeadViewHolder(HeadViewHolder holder, int indexInHead) {
    if (holder instanceof ExploreSearchLocalViewHolder) {
      ((ExploreSearchLocalViewHolder) holder).bindData(localTags);
    } else if (holder instanceof ExploreSearchRemoteViewHolder) {
      ((ExploreSearchRemoteViewHolder) holder).bindData(remoteTags);
    }
  }

  @Override
  public int getDataItemViewType(int indexInData) {
    // getOrNull makes an index outside the data return null, which falls through to the base view
    // type at the end.
    ExploreRow row = CollectionsKt.getOrNull(getData(), indexInData);
    if (row != null) {
      Integer type = row.getType();
      int viewType;
      // The row type is tested in order: TITLE, USERS, ALBUM, WORKS_SCENE_ONE, WORKS_SCENE_TWO,
      // WORKS_SCENE_THREE. A null or unmatched type gets the base view type. For example, a row
      // whose type equals WORKS_SCENE_TWO's value reaches worksScene2ViewTypeId.
      if (type == null || type != HotRowType.TITLE.getValue()) {
        if (type == null || type != HotRowType.USERS.getValue()) {
          if (type == null || type != HotRowType.ALBUM.getValue()) {
            if (type == null || type != HotRowType.WORKS_SCENE_ONE.getValue()) {
              if (type == null || type != HotRowType.WORKS_SCENE_TWO.getValue()) {
                viewType = type == null || type != HotRowType.WORKS_SCENE_THREE.getValue()
                    ? super.getDataItemViewType(indexInData) : worksScene3ViewTypeId;
              } else {
                viewType = worksScene2ViewTypeId;
              }
            } else {
              viewType = worksScene1ViewTypeId;
            }
          } else {
            List<NewExploreObject> objects = row.getObjects();
            NewExploreObject first;
            Integer albumType;
            // Only the first object decides the album layout, so every object in an album row is
            // assumed to share its type. An empty list falls back to the common layout.
            if (objects != null && (first = CollectionsKt.getOrNull(objects, 0)) != null) {
              albumType = first.getExploreType();
            } else {
              albumType = null;
            }
            // If the first object's exploreType equals albumArticleId, the article layout is used;
            // if it equals albumCartoonId, the cartoon layout; a null or any other value gives the
            // common album layout.
            if (albumType == null || albumType != albumArticleId) {
              viewType = albumType == null || albumType != albumCartoonId
                  ? albumCommonViewTypeId : albumCartoonViewTypeId;
            } else {
              viewType = albumArticleViewTypeId;
            }
          }
        } else {
          viewType = usersViewTypeId;
        }
      } else {
        viewType = titlesViewTypeId;
      }
      return viewType;
    }
    return super.getDataItemViewType(indexInData);
  }

  @Override
  public DataViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    // Each branch pairs one view type id with its layout and holder class; a new row kind needs an
    // id in the constructor, a branch in getDataItemViewType and a branch here.
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    DataViewHolder holder;
    if (viewType == usersViewTypeId) {
      View view = inflater.inflate(R.layout.explore_list_item_users, parent, false);
      holder = new ExploreUserViewHolder(view);
    } else if (viewType == titlesViewTypeId) {
      View view = inflater.inflate(R.layout.explore_staggered_grid_title, parent, false);
      holder = new ExploreTitleViewHolder(view);
    } else if (viewType == albumCommonViewTypeId) {
      View view = inflater.inflate(R.layout.explore_staggered_grid_album, parent, false);
      holder = new ExploreAlbumViewHolder(view);
    } else if (viewType == albumArticleViewTypeId) {
      // The article and cartoon holders are inflated from the same data-binding layout. They
      // differ only in the content type each puts into the UiAlbum it binds.
      ViewDataBinding binding = DataBindingUtil.inflate(
          inflater, R.layout.explore_staggered_grid_album_article, parent, false);
      holder = new ExploreAlbumArticleViewHolder(binding);
    } else if (viewType == albumCartoonViewTypeId) {
      ViewDataBinding binding = DataBindingUtil.inflate(
          inflater, R.layout.explore_staggered_grid_album_article, parent, false);
      holder = new ExploreAlbumCartoonViewHolder(binding);
    } else if (viewType == worksScene1ViewTypeId) {
      View view = inflater.inflate(R.layout.explore_list_item_works_type_one, parent, false);
      holder = new ExploreWorksScene1ViewHolder(view);
    } else if (viewType == worksScene2ViewTypeId) {
      View view = inflater.inflate(R.layout.explore_list_item_works_type_two, parent, false);
      holder = new ExploreWorksScene2ViewHolder(view);
    } else if (viewType == worksScene3ViewTypeId) {
      View view = inflater.inflate(R.layout.explore_list_item_works_type_three, parent, false);
      holder = new ExploreWorksScene3ViewHolder(view);
    } else {
      // Unknown view types get an empty View in a plain DataViewHolder. onBindDataViewHolder
      // leaves it unbound because it is not a BaseExploreViewHolder.
      View view = new View(parent.getContext());
      holder = new DataViewHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindDataViewHolder(DataViewHolder holder, int indexInData) {
    ExploreRow row = CollectionsKt.getOrNull(getData(), indexInData);
    if (row != null) {
      // Click handlers are bound before the data. Rows outside the data range and holders that are
      // not BaseExploreViewHolder are skipped.
      BaseExploreViewHolder exploreHolder =
          holder instanceof BaseExploreViewHolder ? (BaseExploreViewHolder) holder : null;
      if (exploreHolder != null) {
        exploreHolder.bindItemClickListener(row);
        exploreHolder.bindItemData(row);
      }
    }
  }

  protected final void onItemClickListener(JumpObject jumpObject) {
    // Hands the clicked object and the adapter's activity to JumpKt.jump.
    JumpKt.jump(jumpObject, activity);
  }

  /**
   * Fills one of the three user card slots. It looks up the name, description and avatar views
   * inside the given card, so each card layout must contain those ids.
   */
  private final void setUpUserCard(View userView, NewExploreObject user) {
    // A missing user keeps its slot's space, so the other cards in the row do not shift.
    userView.setVisibility(user == null ? View.INVISIBLE : View.VISIBLE);
    if (user != null) {
      AppCompatTextView nameTv = (AppCompatTextView) userView.findViewById(R.id.explore_user_name_tv);
      nameTv.setText(user.getExploreTitle());
      AppCompatTextView descTv = (AppCompatTextView) userView.findViewById(R.id.explore_user_desc_tv);
      descTv.setText(user.getExploreDesc());
      AvatarDraweeView avatarView =
          (AvatarDraweeView) userView.findViewById(R.id.explore_user_avatar_sdv);
      ApiMedia media = user.getMedia();
      String url;
      // A missing media object or media URL becomes an empty string before it is passed to the
      // avatar loader.
      if (media == null || (url = media.getUrl()) == null) {
        url = "";
      }
      AvatarLoaderKt.loadAvatarImageAndKindIcon(avatarView, url, user.getExploreIcon());
    }
  }

  /**
   * Fills one work slot. Article works show the title and intro group; every other type, including
   * a null type, shows the media group with a thumbnail and a media state icon. Both groups'
   * visibility is set on each call because the slot view is recycled between rows.
   */
  private final void setUpWorkThumbnail(View workView, NewExploreObject work, int querySize) {
    workView.setVisibility(work == null ? View.INVISIBLE : View.VISIBLE);
    if (work != null) {
      Integer type = work.getExploreType();
      if (type == null || type != WorkType.ARTICLE.getValue()) {
        Group mediaGroup = (Group) workView.findViewById(R.id.media_work_group);
        mediaGroup.setVisibility(View.VISIBLE);
        Group articleGroup = (Group) workView.findViewById(R.id.article_work_group);
        articleGroup.setVisibility(View.GONE);
        SimpleDraweeView thumbnailView =
            (SimpleDraweeView) workView.findViewById(R.id.moment_thumbnail_img_sdv);
        ApiMedia media = work.getMedia();
        // The thumbnail is requested square, querySize by querySize, e.g. 356 x 356 for a small
        // slot in the width example.
        loadExploreImage(thumbnailView, media != null ? media.toUiMedia() : null, querySize, querySize);
        AppCompatImageView stateView =
            (AppCompatImageView) workView.findViewById(R.id.media_moment_state_iv);
        setupWorkMediaState(stateView, work);
      } else {
        Group mediaGroup = (Group) workView.findViewById(R.id.media_work_group);
        mediaGroup.setVisibility(View.GONE);
        Group articleGroup = (Group) workView.findViewById(R.id.article_work_group);
        articleGroup.setVisibility(View.VISIBLE);
        AppCompatTextView titleTv =
            (AppCompatTextView) workView.findViewById(R.id.moment_article_title_tv);
        titleTv.setText(work.getExploreTitle());
        ArticleIntroTextView introTv =
            (ArticleIntroTextView) workView.findViewById(R.id.moment_article_intro_tv);
        introTv.setText(work.getExploreDesc());
        AppCompatImageView stateView =
            (AppCompatImageView) workView.findViewById(R.id.media_moment_state_iv);
        // Article slots never show the media state icon.
        stateView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Only MULTI_IMAGE and VIDEO works show a state icon. NONE, SINGLE_IMAGE, a null type and any
   * other value hide it, and visibility is set on every call so a recycled icon does not stay
   * visible.
   */
  private final void setupWorkMediaState(AppCompatImageView stateView, NewExploreObject work) {
    Integer type = work.getExploreType();
    int visibility = View.VISIBLE;
    if (type == null || type != WorkType.NONE.getValue()) {
      if (type == null || type != WorkType.SINGLE_IMAGE.getValue()) {
        if (type != null && type == WorkType.MULTI_IMAGE.getValue()) {
          stateView.setImageResource(R.drawable.moment_multi_image_ic);
        } else if (type != null && type == WorkType.VIDEO.getValue()) {
          stateView.setImageResource(R.drawable.moment_ic_media_type_video);
        } else {
          visibility = View.GONE;
        }
      } else {
        visibility = View.GONE;
      }
    } else {
      visibility = View.GONE;
    }
    stateView.setVisibility(visibility);
  }

  /**
   * Loads a media image into a drawee view, appending a resize query of the caller's width and
   * height to the URL. It sets the placeholder and focus point at once and defers building the
   * request with view.post. A null media or a null or blank URL only logs an error.
   */
  protected final void loadExploreImage(
      final SimpleDraweeView view, UiMedia uiMedia, final int queryWidth, final int queryHeight) {
    String url = null;
    // IMAGE media use their own URL; any other type uses the cover URL.
    if ((uiMedia != null ? uiMedia.getType() : null) == MediaType.IMAGE) {
      url = uiMedia.getUrl();
    } else if (uiMedia != null) {
      url = uiMedia.getCoverUrl();
    }
    if (uiMedia != null) {
      CharSequence urlText = url;
      if (urlText != null && !StringsKt.isBlank(urlText)) {
        String rgbStr = uiMedia.getRgbStr();
        // The placeholder is set only when the hierarchy has none yet, so a recycled view keeps
        // the colour from its first load.
        if (!view.getHierarchy().hasPlaceholderImage()) {
          // Worked example: rgbStr "0x336699" becomes "FF336699" (the replace ignores case),
          // parses in base 16 to 4281558681, and the int cast keeps the low 32 bits as an opaque
          // ARGB colour. A string that does not parse gives the fixed fallback colour.
          Long color = StringsKt.toLongOrNull(StringsKt.replace(rgbStr, "0x", "FF", true), 16);
          int placeholderColor = color != null ? (int) color.longValue() : -1381654;
          view.getHierarchy().setPlaceholderImage(new ColorDrawable(placeholderColor));
        }
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        // The focus point comes from the media's focus values, so cropping keeps that point in
        // view.
        hierarchy.setActualImageFocusPoint(new PointF(uiMedia.getFocusX(), uiMedia.getFocusY()));
        final String imageUrl = url;
        // The request is built on the view's message queue, after the calls already posted there.
        view.post(new Runnable() {
          @Override
          public void run() {
            // trimIndent strips the surrounding blank lines and indentation. For example, imageUrl
            // "a.jpg" with 356 x 356 yields
            // "a.jpg?x-oss-process=image/resize,m_fill,w_356,h_356,limit_0/format,src".
            String requestUrl = StringsKt.trimIndent(
                "\n        " + imageUrl + "?x-oss-process=image/resize,m_fill,w_" + queryWidth
                    + ",h_" + queryHeight + ",limit_0/format,src\n      ");
            Timber.d(requestUrl);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(requestUrl)).build();
            DraweeController oldController = view.getController();
            // Passing the old controller lets Fresco reuse it for the new request instead of
            // building everything from scratch.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setOldController(oldController)
                .setImageRequest(request)
                .build();
            view.setController(controller);
          }
        });
        // Returning here keeps the error log below for the cases where nothing was posted.
        return;
      }
    }
    Timber.e("Missing 'imageUrl', it is null or blank, No image will be load!");
  }

  /**
   * Same URL choice, placeholder and focus handling as loadExploreImage, but the query size is
   * read from the view itself when the posted task runs, not taken from the caller.
   */
  protected final void loadMediaImage(final SimpleDraweeView view, UiMedia uiMedia) {
    String url = null;
    if ((uiMedia != null ? uiMedia.getType() : null) == MediaType.IMAGE) {
      url = uiMedia.getUrl();
    } else if (uiMedia != null) {
      url = uiMedia.getCoverUrl();
    }
    if (uiMedia != null) {
      CharSequence urlText = url;
      if (urlText != null && !StringsKt.isBlank(urlText)) {
        String rgbStr = uiMedia.getRgbStr();
        if (!view.getHierarchy().hasPlaceholderImage()) {
          Long color = StringsKt.toLongOrNull(StringsKt.replace(rgbStr, "0x", "FF", true), 16);
          int placeholderColor = color != null ? (int) color.longValue() : -1381654;
          view.getHierarchy().setPlaceholderImage(new ColorDrawable(placeholderColor));
        }
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setActualImageFocusPoint(new PointF(uiMedia.getFocusX(), uiMedia.getFocusY()));
        final String imageUrl = url;
        view.post(new Runnable() {
          @Override
          public void run() {
            // query with the largest known size of the view, falling back to the default size
            List<Integer> widths = CollectionsKt.listOf(new Integer[]{view.getLayoutParams().width,
                view.getMeasuredWidth(), view.getWidth(), IMAGE_QUERY_SIZE_DEFAULT});
            List<Integer> heights = CollectionsKt.listOf(new Integer[]{view.getLayoutParams().height,
                view.getMeasuredHeight(), view.getHeight(), IMAGE_QUERY_SIZE_DEFAULT});
            Integer maxWidth = CollectionsKt.maxOrNull(widths);
            int queryWidth = maxWidth != null ? maxWidth : IMAGE_QUERY_SIZE_DEFAULT;
            Integer maxHeight = CollectionsKt.maxOrNull(heights);
            int queryHeight = maxHeight != null ? maxHeight : IMAGE_QUERY_SIZE_DEFAULT;
            String requestUrl = StringsKt.trimIndent(
                "\n        " + imageUrl + "?x-oss-process=image/resize,m_fill,w_" + queryWidth
                    + ",h_" + queryHeight + ",limit_0/format,src\n      ");
            Timber.d(requestUrl);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(requestUrl)).build();
            DraweeController oldController = view.getController();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setOldController(oldController)
                .setImageRequest(request)
                .build();
            view.setController(controller);
          }
        });
        return;
      }
    }
    Timber.e("Missing 'imageUrl', it is null or blank, No image will be load!");
  }

  private void bindJumpClick(View view, final NewExploreObject item) {
    // throttleFirst passes the first click and drops any others within the next 1000 ms, so a
    // double tap jumps only once.
    Observable<Unit> clicks = RxView.clicks(view).throttleFirst(1000L, TimeUnit.MILLISECONDS);
    Disposable disposable = clicks.subscribe(new Consumer<Unit>() {
      @Override
      public void accept(Unit unit) {
        // The assignment compiles, so NewExploreObject is a JumpObject; a null item makes the
        // click do nothing.
        JumpObject jumpObject = item;
        if (jumpObject != null) {
          onItemClickListener(jumpObject);
        }
      }
    });
    // The subscription lives until the shared CompositeDisposable is disposed.
    DisposableKt.addTo(disposable, compositeDisposable);
  }

  /**
   * Base type for all data row holders. onBindDataViewHolder calls bindItemClickListener and then
   * bindItemData with the same row.
   */
  public abstract class BaseExploreViewHolder extends DataViewHolder {
    public BaseExploreViewHolder(View view) {
      super(view);
    }

    public abstract void bindItemClickListener(ExploreRow explore);

    public abstract void bindItemData(ExploreRow explore);
  }

  /**
   * Shows up to three user cards, with slots user1, user2 and user3 taking objects 0, 1 and 2 of
   * the row. Any further objects are ignored.
   */
  public final class ExploreUserViewHolder extends BaseExploreViewHolder {
    public ExploreUserViewHolder(View view) {
      super(view);
    }

    @Override
    public void bindItemClickListener(ExploreRow explore) {
      // A click is bound only for slots that have an object; a null list or a short list leaves
      // the remaining slots without a new subscription.
      List<NewExploreObject> list = explore.getObjects();
      if (list != null) {
        NewExploreObject user = CollectionsKt.getOrNull(list, 0);
        if (user != null) {
          View view = itemView.findViewById(R.id.user1);
          bindJumpClick(view, user);
        }
      }
      List<NewExploreObject> list1 = explore.getObjects();
      if (list1 != null) {
        NewExploreObject user = CollectionsKt.getOrNull(list1, 1);
        if (user != null) {
          View view = itemView.findViewById(R.id.user2);
          bindJumpClick(view, user);
        }
      }
      List<NewExploreObject> list2 = explore.getObjects();
      if (list2 != null) {
        NewExploreObject user = CollectionsKt.getOrNull(list2, 2);
        if (user != null) {
          View view = itemView.findViewById(R.id.user3);
          bindJumpClick(view, user);
        }
      }
    }

    @Override
    public void bindItemData(ExploreRow explore) {
      // Every slot is set up even when the list is null or short, so setUpUserCard hides the empty
      // ones.
      View view = itemView.findViewById(R.id.user1);
      List<NewExploreObject> list = explore.getObjects();
      setUpUserCard(view, list != null ? CollectionsKt.getOrNull(list, 0) : null);
      View view1 = itemView.findViewById(R.id.user2);
      List<NewExploreObject> list1 = explore.getObjects();
      setUpUserCard(view1, list1 != null ? CollectionsKt.getOrNull(list1, 1) : null);
      View view2 = itemView.findViewById(R.id.user3);
      List<NewExploreObject> list2 = explore.getObjects();
      setUpUserCard(view2, list2 != null ? CollectionsKt.getOrNull(list2, 2) : null);
    }
  }

  /**
   * Section title row. Only the first object of the row is used, for the icon, the title, the
   * optional text link and its jump.
   */
  public final class ExploreTitleViewHolder extends BaseExploreViewHolder {
    public ExploreTitleViewHolder(View view) {
      super(view);
    }

    @Override
    public void bindItemClickListener(ExploreRow explore) {
      // The jump is bound to the text link view, even when bindItemData hides it because the
      // description is blank.
      List<NewExploreObject> list = explore.getObjects();
      if (list != null) {
        NewExploreObject item = CollectionsKt.getOrNull(list, 0);
        if (item != null) {
          TextView moreTv = (TextView) itemView.findViewById(R.id.explore_module_more_action_tv);
          bindJumpClick(moreTv, item);
        }
      }
    }

    @Override
    public void bindItemData(ExploreRow explore) {
      List<NewExploreObject> list = explore.getObjects();
      if (list != null) {
        // Starts visible and becomes GONE only for a blank description; both cases are set because
        // the view is recycled.
        int moreVisibility = View.VISIBLE;
        NewExploreObject item = CollectionsKt.getOrNull(list, 0);
        if (item != null) {
          SimpleDraweeView iconView =
              (SimpleDraweeView) itemView.findViewById(R.id.explore_module_title_ic_sdv);
          CharSequence icon = item.getExploreIcon();
          int iconVisibility;
          // A null or blank icon hides the icon view; otherwise the icon is loaded through
          // loadMediaImage, which sizes the request from the view.
          if (icon == null || StringsKt.isBlank(icon)) {
            iconVisibility = View.GONE;
          } else {
            SimpleDraweeView iconView1 =
                (SimpleDraweeView) itemView.findViewById(R.id.explore_module_title_ic_sdv);
            String iconUrl = item.getExploreIcon();
            // The icon URL is wrapped in a UiMedia of type NONE. loadMediaImage takes the cover
            // URL for any non-IMAGE type.
            UiMedia media = new UiMedia(MediaType.NONE, iconUrl == null ? "" : iconUrl, 0, 0, "0xEAEAEA", "", 0.0, "",
                false, null, 0.5F, 0.5F);
            loadMediaImage(iconView1, media);
            iconVisibility = View.VISIBLE;
          }
          iconView.setVisibility(iconVisibility);
          TextView titleTv = (TextView) itemView.findViewById(R.id.explore_module_title_tv);
          titleTv.setText(item.getExploreTitle());
          TextView moreTv = (TextView) itemView.findViewById(R.id.explore_module_more_action_tv);
          CharSequence more = item.getExploreDesc();
          if (more == null || StringsKt.isBlank(more)) {
            moreVisibility = View.GONE;
          } else {
            moreTv.setText(item.getExploreDesc());
          }
          moreTv.setVisibility(moreVisibility);
        }
      }
    }
  }

  /**
   * Common album row. Title, the first description line, the optional second part and a cover are
   * all taken from the row's first object, and the whole item jumps to it.
   */
  public final class ExploreAlbumViewHolder extends BaseExploreViewHolder {
    public ExploreAlbumViewHolder(View view) {
      super(view);
    }

    @Override
    public void bindItemClickListener(ExploreRow explore) {
      List<NewExploreObject> list = explore.getObjects();
      if (list != null) {
        NewExploreObject album = CollectionsKt.getOrNull(list, 0);
        if (album != null) {
          bindJumpClick(itemView, album);
        }
      }
    }

    @Override
    public void bindItemData(ExploreRow explore) {
      List<NewExploreObject> list = explore.getObjects();
      if (list != null) {
        NewExploreObject album = CollectionsKt.getOrNull(list, 0);
        if (album != null) {
          String desc = album.getExploreDesc();
          CharSequence descText = desc == null ? "" : desc;
          Pattern pattern = Pattern.compile("\n");
          // The description is split at the first newline into at most two parts. For example,
          // "12\nfoo\nbar" gives ["12", "foo\nbar"], and an empty or null description gives [""],
          // so index 0 always exists.
          List<String> descLines = StringsKt.split(descText, pattern, 2);
          TextView nameTv = (TextView) itemView.findViewById(R.id.album_name_tv);
          nameTv.setText(album.getExploreTitle());
          TextView favourCountTv = (TextView) itemView.findViewById(R.id.album_favour_count_tv);
          favourCountTv.setText(descLines.get(0));
          // The description view is shown only when a second part exists, and hidden otherwise
          // since the view is recycled.
          if (descLines.size() > 1) {
            TextView descTv = (TextView) itemView.findViewById(R.id.album_desc_tv);
            descTv.setVisibility(View.VISIBLE);
            TextView descTv1 = (TextView) itemView.findViewById(R.id.album_desc_tv);
            descTv1.setText(descLines.get(1));
          } else {
            TextView descTv = (TextView) itemView.findViewById(R.id.album_desc_tv);
            descTv.setVisibility(View.GONE);
          }
          SimpleDraweeView coverView = (SimpleDraweeView) itemView.findViewById(R.id.album_cover_bg_sdv);
          ApiMedia media = album.getMedia();
          // The cover is requested at contentWidth by a third of it, e.g. 1080 x 360, truncated by
          // integer division.
          loadExploreImage(coverView, media != null ? media.toUiMedia() : null, contentWidth, contentWidth / 3);
        }
      }
    }
  }

  /**
   * Album row bound through data binding. A UiAlbum built from the first object is set as a
   * binding variable, and the count text is set directly on its view.
   */
  public final class ExploreAlbumArticleViewHolder extends BaseExploreViewHolder {
    private ViewDataBinding binding;

    public ExploreAlbumArticleViewHolder(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bindItemClickListener(ExploreRow explore) {
      List<NewExploreObject> list = explore.getObjects();
      if (list != null) {
        NewExploreObject album = CollectionsKt.getOrNull(list, 0);
        if (album != null) {
          View view = binding.getRoot();
          bindJumpClick(view, album);
        }
      }
    }

    @Override
    public void bindItemData(ExploreRow explore) {
      List<NewExploreObject> list = explore.getObjects();
      if (list != null) {
        NewExploreObject item = CollectionsKt.getOrNull(list, 0);
        if (item != null) {
          String desc = item.getExploreDesc();
          CharSequence descText = desc == null ? "" : desc;
          Pattern pattern = Pattern.compile("\n");
          // The same two-part split as the common album row: the first part goes to the count view
          // and the second becomes the album description.
          List<String> descLines = StringsKt.split(descText, pattern, 2);
          String jumpId = item.getJumpId();
          String albumId = jumpId != null ? jumpId : "";
          String title = item.getExploreTitle();
          String albumName = title != null ? title : "";
          ApiMedia media = item.getMedia();
          String url;
          if (media == null || (url = media.getUrl()) == null) {
            url = "";
          }
          ApiMedia media1 = item.getMedia();
          String rgbStr;
          if (media1 == null || (rgbStr = media1.getRgbStr()) == null) {
            rgbStr = "";
          }
          String albumDesc = descLines.size() > 1 ? descLines.get(1) : "";
          String icon = item.getExploreIcon();
          String albumIcon = icon == null ? "" : icon;
          // Null fields of the object become empty strings. The content type is ARTICLE, and the
          // remaining numeric and string arguments are fixed.
          UiAlbum album = new UiAlbum(albumId, albumName, url, rgbStr, albumDesc, 0, "", 0, 0,
              AlbumContentType.ARTICLE.getV(), 0);
          View root = this.binding.getRoot();
          TextView countTv = (TextView) root.findViewById(R.id.album_simple_count_tv);
          countTv.setText(descLines.get(0));
          // data-binding variable id of the album
          this.binding.setVariable(1, album);
          // Applies the new variable at once, so the recycled view shows this row's album rather
          // than waiting for the next frame.
          this.binding.executePendingBindings();
        }
      }
    }
  }

  /**
   * Same binding as the article album holder, with CARTOON as the content type of the UiAlbum.
   */
  public final class ExploreAlbumCartoonViewHolder extends BaseExploreViewHolder {
    private ViewDataBinding binding;

    public ExploreAlbumCartoonViewHolder(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bindItemClickListener(ExploreRow explore) {
      List<NewExploreObject> list = explore.getObjects();
      if (list != null) {
        NewExploreObject album = CollectionsKt.getOrNull(list, 0);
        if (album != null) {
          View view = binding.getRoot();
          bindJumpClick(view, album);
        }
      }
    }

    @Override
    public void bindItemData(ExploreRow explore) {
      List<NewExploreObject> list = explore.getObjects();
      if (list != null) {
        NewExploreObject item = CollectionsKt.getOrNull(list, 0);
        if (item != null) {
          String desc = item.getExploreDesc();
          CharSequence descText = desc == null ? "" : desc;
          Pattern pattern = Pattern.compile("\n");
          List<String> descLines = StringsKt.split(descText, pattern, 2);
          String jumpId = item.getJumpId();
          String albumId = jumpId != null ? jumpId : "";
          String title = item.getExploreTitle();
          String albumName = title != null ? title : "";
          ApiMedia media = item.getMedia();
          String url;
          if (media == null || (url = media.getUrl()) == null) {
            url = "";
          }
          ApiMedia media1 = item.getMedia();
          String rgbStr;
          if (media1 == null || (rgbStr = media1.getRgbStr()) == null) {
            rgbStr = "";
          }
          String albumDesc = descLines.size() > 1 ? descLines.get(1) : "";
          String icon = item.getExploreIcon();
          String albumIcon = icon == null ? "" : icon;
          // The content type is the only argument that differs from the article holder's UiAlbum.
          UiAlbum album = new UiAlbum(albumId, albumName, url, rgbStr, albumDesc, 0, "", 0, 0,
              AlbumContentType.CARTOON.getV(), 0);
          View root = this.binding.getRoot();
          TextView countTv = (TextView) root.findViewById(R.id.album_simple_count_tv);
          countTv.setText(descLines.get(0));
          // data-binding variable id of the album
          this.binding.setVariable(1, album);
          this.binding.executePendingBindings();
        }
      }
    }
  }

  /**
   * Three work slots, work1 to work3, take objects 0 to 2. Clicks are bound only for present
   * objects, and every slot gets a thumbnail of smallWorkWidth here; the subclasses override
   * bindItemData to make one slot big.
   */
  public class BaseExploreWorksViewHolder extends BaseExploreViewHolder {
    public BaseExploreWorksViewHolder(View view) {
      super(view);
    }

    @Override
    public void bindItemClickListener(ExploreRow explore) {
      List<NewExploreObject> list = explore.getObjects();
      if (list != null) {
        NewExploreObject work = CollectionsKt.getOrNull(list, 0);
        if (work != null) {
          View view = itemView.findViewById(R.id.work1);
          bindJumpClick(view, work);
        }
      }
      List<NewExploreObject> list1 = explore.getObjects();
      if (list1 != null) {
        NewExploreObject work = CollectionsKt.getOrNull(list1, 1);
        if (work != null) {
          View view = itemView.findViewById(R.id.work2);
          bindJumpClick(view, work);
        }
      }
      List<NewExploreObject> list2 = explore.getObjects();
      if (list2 != null) {
        NewExploreObject work = CollectionsKt.getOrNull(list2, 2);
        if (work != null) {
          View view = itemView.findViewById(R.id.work3);
          bindJumpClick(view, work);
        }
      }
    }

    @Override
    public void bindItemData(ExploreRow explore) {
      View view = itemView.findViewById(R.id.work1);
      List<NewExploreObject> list = explore.getObjects();
      setUpWorkThumbnail(view, list != null ? CollectionsKt.getOrNull(list, 0) : null, smallWorkWidth);
      View view1 = itemView.findViewById(R.id.work2);
      List<NewExploreObject> list1 = explore.getObjects();
      setUpWorkThumbnail(view1, list1 != null ? CollectionsKt.getOrNull(list1, 1) : null, smallWorkWidth);
      View view2 = itemView.findViewById(R.id.work3);
      List<NewExploreObject> list2 = explore.getObjects();
      setUpWorkThumbnail(view2, list2 != null ? CollectionsKt.getOrNull(list2, 2) : null, smallWorkWidth);
    }
  }

  /**
   * Keeps the base binding, so all three slots request smallWorkWidth.
   */
  public final class ExploreWorksScene1ViewHolder extends BaseExploreWorksViewHolder {
    public ExploreWorksScene1ViewHolder(View view) {
      super(view);
    }
  }

  /**
   * Only the middle slot requests bigWorkWidth; the outer two stay small.
   */
  public final class ExploreWorksScene2ViewHolder extends BaseExploreWorksViewHolder {
    public ExploreWorksScene2ViewHolder(View view) {
      super(view);
    }

    @Override
    public void bindItemData(ExploreRow explore) {
      View view = itemView.findViewById(R.id.work1);
      List<NewExploreObject> list = explore.getObjects();
      setUpWorkThumbnail(view, list != null ? CollectionsKt.getOrNull(list, 0) : null, smallWorkWidth);
      View view1 = itemView.findViewById(R.id.work2);
      List<NewExploreObject> list1 = explore.getObjects();
      setUpWorkThumbnail(view1, list1 != null ? CollectionsKt.getOrNull(list1, 1) : null, bigWorkWidth);
      View view2 = itemView.findViewById(R.id.work3);
      List<NewExploreObject> list2 = explore.getObjects();
      setUpWorkThumbnail(view2, list2 != null ? CollectionsKt.getOrNull(list2, 2) : null, smallWorkWidth);
    }
  }

  /**
   * Only the first slot requests bigWorkWidth; the second and third stay small.
   */
  public final class ExploreWorksScene3ViewHolder extends BaseExploreWorksViewHolder {
    public ExploreWorksScene3ViewHolder(View view) {
      super(view);
    }

    @Override
    public void bindItemData(ExploreRow explore) {
      View view = itemView.findViewById(R.id.work1);
      List<NewExploreObject> list = explore.getObjects();
      setUpWorkThumbnail(view, list != null ? CollectionsKt.getOrNull(list, 0) : null, bigWorkWidth);
      View view1 = itemView.findViewById(R.id.work2);
      List<NewExploreObject> list1 = explore.getObjects();
      setUpWorkThumbnail(view1, list1 != null ? CollectionsKt.getOrNull(list1, 1) : null, smallWorkWidth);
      View view2 = itemView.findViewById(R.id.work3);
      List<NewExploreObject> list2 = explore.getObjects();
      setUpWorkThumbnail(view2, list2 != null ? CollectionsKt.getOrNull(list2, 2) : null, smallWorkWidth);
    }
  }

  /**
   * Local tag head. Each bind rebuilds the tag chips, opens a search when a chip is clicked, and
   * shows the fold control when the tags span more than one line.
   */
  public final class ExploreSearchLocalViewHolder extends HeadViewHolder {
    public ExploreSearchLocalViewHolder(View view) {
      super(view);
    }

    public final void bindData(final List<String> tags) {
      ((FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag)).removeAllViews();
      FlexBoxLayoutMaxLines tagsLayout = (FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag);
      // Applied before the chips are added, so the layout measures them under the current fold
      // state.
      tagsLayout.setMaxLine(localFold ? -1 : 2);
      if (tags != null && !tags.isEmpty()) {
        TextView lastTagTv = null;
        int size = tags.size();
        // Chips are inflated with no parent and then added to the flex layout at the end of each
        // pass.
        for (int i = 0; i < size; i++) {
          View view = LayoutInflater.from(itemView.getContext())
              .inflate(R.layout.explore_item_hot_search_tag_itemview, null, false);
          TextView tagTv = (TextView) view.findViewById(R.id.tv_explore_search_tag_d);
          tagTv.setText(tags.get(i));
          TextView tagTv1 = (TextView) view.findViewById(R.id.tv_explore_search_tag_d);
          tagTv1.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.select_sort_color_deep));
          ShadowLayout tagLayout = (ShadowLayout) view.findViewById(R.id.tv_explore_search_tag);
          Observable<Unit> clicks = RxView.clicks(tagLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS);
          final int index = i;
          Disposable disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) {
              // Each subscription captures its own index and the final tags list, so a click opens
              // a search for that chip's text with the flag true.
              SearchActivity.Companion.startActivity(activity, tags.get(index), true);
            }
          });
          DisposableKt.addTo(disposable, compositeDisposable);
          // The last chip is kept so the fold check can wait until it has been laid out.
          lastTagTv = (TextView) view.findViewById(R.id.tv_explore_search_tag_d);
          ((FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag)).addView(view);
        }
        if (lastTagTv != null) {
          final View lastView = lastTagTv;
          // If the chip is already laid out, the line count is read now. Otherwise a one-shot
          // global layout listener, which removes itself on its first call, does the same check
          // after the next layout.
          if (lastView.isLaidOut()) {
            FlexBoxLayoutMaxLines tagsLayout1 =
                (FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag);
            // Worked example: with 10 tags and flex lines holding 4 + 3 = 7, 7 is not 10, so the
            // fold control is shown. With 6 tags fitting as 4 + 2 while not expanded, it is
            // hidden. While expanded with more than one line, it is always shown. A single line
            // always hides it.
            if (tagsLayout1.getFlexLines().size() > 1) {
              FlexBoxLayoutMaxLines tagsLayout2 =
                  (FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag);
              int shownCount = 0;
              for (FlexLine line : tagsLayout2.getFlexLines()) {
                shownCount += line.getItemCount();
              }
              if (shownCount == tags.size() && !localFold) {
                ShadowLayout foldLayout = (ShadowLayout) itemView.findViewById(R.id.tv_explore_search_fold);
                foldLayout.setVisibility(View.INVISIBLE);
              } else {
                ShadowLayout foldLayout = (ShadowLayout) itemView.findViewById(R.id.tv_explore_search_fold);
                foldLayout.setVisibility(View.VISIBLE);
              }
            } else {
              ShadowLayout foldLayout = (ShadowLayout) itemView.findViewById(R.id.tv_explore_search_fold);
              foldLayout.setVisibility(View.INVISIBLE);
            }
          } else {
            lastView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                lastView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FlexBoxLayoutMaxLines flexLayout =
                    (FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag);
                ShadowLayout foldLayout = (ShadowLayout) itemView.findViewById(R.id.tv_explore_search_fold);
                if (flexLayout.getFlexLines().size() > 1) {
                  int shownCount = 0;
                  for (FlexLine line : flexLayout.getFlexLines()) {
                    shownCount += line.getItemCount();
                  }
                  // 4 and 0 are View.INVISIBLE and View.VISIBLE, the same choice as the laid-out
                  // branch above.
                  foldLayout.setVisibility(shownCount == tags.size() && !localFold ? 4 : 0);
                } else {
                  foldLayout.setVisibility(View.INVISIBLE);
                }
              }
            });
          }
        }
        ShadowLayout foldLayout = (ShadowLayout) itemView.findViewById(R.id.tv_explore_search_fold);
        // A new subscription is added on each bind, with the same 1000 ms throttle as the chips.
        Observable<Unit> foldClicks = RxView.clicks(foldLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable foldDisposable = foldClicks.subscribe(new Consumer<Unit>() {
          @Override
          public void accept(Unit unit) {
            // Toggling the flag on the adapter means the next bind of this head starts from the
            // new state.
            localFold = !localFold;
            TextView foldTv = (TextView) itemView.findViewById(R.id.tv_explore_search_fold_d);
            foldTv.setText(localFold ? "收起" : "展开");
            FlexBoxLayoutMaxLines flexLayout =
                (FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag);
            // requestLayout makes the flex layout measure again under the new line limit.
            flexLayout.setMaxLine(localFold ? -1 : 2);
            ((FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag)).requestLayout();
          }
        });
        DisposableKt.addTo(foldDisposable, compositeDisposable);
      }
    }
  }

  /**
   * Remote tag head. It works like the local head, but colours and adds an icon to the first three
   * tags, and a click also requests a scroll to the top.
   */
  public final class ExploreSearchRemoteViewHolder extends HeadViewHolder {
    public ExploreSearchRemoteViewHolder(View view) {
      super(view);
    }

    public final void bindData(final List<String> tags) {
      ((FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag)).removeAllViews();
      FlexBoxLayoutMaxLines tagsLayout = (FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag);
      tagsLayout.setMaxLine(remoteFold ? -1 : 2);
      if (tags != null && !tags.isEmpty()) {
        int size = tags.size();
        for (int i = 0; i < size; i++) {
          View view = LayoutInflater.from(itemView.getContext())
              .inflate(R.layout.explore_item_hot_search_tag_itemview, null, false);
          TextView tagTv = (TextView) view.findViewById(R.id.tv_explore_search_tag_d);
          tagTv.setText(tags.get(i));
          Drawable drawable = null;
          // Tags 0, 1 and 2 each get their own colour and drawable; every later tag uses
          // normal_text_color and no drawable.
          if (i != 0) {
            if (i != 1) {
              if (i != 2) {
                ((TextView) view.findViewById(R.id.tv_explore_search_tag_d))
                    .setTextColor(ContextCompat.getColor(activity, R.color.normal_text_color));
              } else {
                ((TextView) view.findViewById(R.id.tv_explore_search_tag_d))
                    .setTextColor(Color.parseColor("#FFFFBB53"));
                drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_ic_search_hot_3);
              }
            } else {
              ((TextView) view.findViewById(R.id.tv_explore_search_tag_d))
                  .setTextColor(Color.parseColor("#FFFF7748"));
              drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_ic_search_hot_2);
            }
          } else {
            ((TextView) view.findViewById(R.id.tv_explore_search_tag_d))
                .setTextColor(Color.parseColor("#FFFF5A58"));
            drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_ic_search_hot_1);
          }
          if (drawable != null) {
            // Worked example: 14dp at density 3 rounds to 42, so the drawable is bounded to 42 x
            // 42 px. setCompoundDrawables draws a drawable only within bounds set beforehand,
            // which is why setBounds comes first.
            float dpSize = 14;
            Resources system = Resources.getSystem();
            int drawableWidth = MathKt.roundToInt(system.getDisplayMetrics().density * dpSize);
            Resources system1 = Resources.getSystem();
            drawable.setBounds(0, 0, drawableWidth, MathKt.roundToInt(dpSize * system1.getDisplayMetrics().density));
            ((TextView) view.findViewById(R.id.tv_explore_search_tag_d))
                .setCompoundDrawables(drawable, null, null, null);
          }
          ShadowLayout tagLayout = (ShadowLayout) view.findViewById(R.id.tv_explore_search_tag);
          Observable<Unit> clicks = RxView.clicks(tagLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS);
          final int index = i;
          Disposable disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) {
              // The flag is set before the search starts, so the next first insertion of the local
              // head scrolls the list to position 0.
              needToScrollFirst = true;
              SearchActivity.Companion.startActivity(activity, tags.get(index), false);
            }
          });
          DisposableKt.addTo(disposable, compositeDisposable);
          ((FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag)).addView(view);
        }
        // Unlike the local head, this waits on the flex container itself rather than on the last
        // chip.
        final View flexView = (FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag);
        if (flexView.isLaidOut()) {
          FlexBoxLayoutMaxLines tagsLayout1 =
              (FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag);
          if (tagsLayout1.getFlexLines().size() > 1) {
            FlexBoxLayoutMaxLines tagsLayout2 =
                (FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag);
            int shownCount = 0;
            for (FlexLine line : tagsLayout2.getFlexLines()) {
              shownCount += line.getItemCount();
            }
            if (shownCount == tags.size() && !remoteFold) {
              ShadowLayout foldLayout = (ShadowLayout) itemView.findViewById(R.id.tv_explore_search_fold);
              foldLayout.setVisibility(View.INVISIBLE);
            } else {
              ShadowLayout foldLayout = (ShadowLayout) itemView.findViewById(R.id.tv_explore_search_fold);
              foldLayout.setVisibility(View.VISIBLE);
            }
          } else {
            ShadowLayout foldLayout = (ShadowLayout) itemView.findViewById(R.id.tv_explore_search_fold);
            foldLayout.setVisibility(View.INVISIBLE);
          }
        } else {
          flexView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              flexView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              FlexBoxLayoutMaxLines flexLayout =
                  (FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag);
              ShadowLayout foldLayout = (ShadowLayout) itemView.findViewById(R.id.tv_explore_search_fold);
              if (flexLayout.getFlexLines().size() > 1) {
                int shownCount = 0;
                for (FlexLine line : flexLayout.getFlexLines()) {
                  shownCount += line.getItemCount();
                }
                // Same rule as in the laid-out branch above: 4 hides the control and 0 shows it.
                foldLayout.setVisibility(shownCount == tags.size() && !remoteFold ? 4 : 0);
              } else {
                foldLayout.setVisibility(View.INVISIBLE);
              }
            }
          });
        }
        ShadowLayout foldLayout = (ShadowLayout) itemView.findViewById(R.id.tv_explore_search_fold);
        Observable<Unit> foldClicks = RxView.clicks(foldLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable foldDisposable = foldClicks.subscribe(new Consumer<Unit>() {
          @Override
          public void accept(Unit unit) {
            // Flips only remoteFold; the local head's flag is independent.
            remoteFold = !remoteFold;
            TextView foldTv = (TextView) itemView.findViewById(R.id.tv_explore_search_fold_d);
            foldTv.setText(remoteFold ? "收起" : "展开");
            FlexBoxLayoutMaxLines flexLayout =
                (FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag);
            flexLayout.setMaxLine(remoteFold ? -1 : 2);
            ((FlexBoxLayoutMaxLines) itemView.findViewById(R.id.bl_explore_search_tag)).requestLayout();
          }
        });
        DisposableKt.addTo(foldDisposable, compositeDisposable);
      }
    }
  }
}
