/*
 * Shows a list of recommended users and tags under one header row, built on the load-more
 * adapter's head and data split. The header shows the tip text kept in currentDesc, which
 * setupTipHeader changes and which the header holder reads each time it is bound. Each data row
 * binds one UiRecommendUser through data binding and fills up to three production previews,
 * loading their images through Fresco after layout. A row click opens the user or tag browse
 * screen, and a throttled subscribe button calls the user or tag follow request. New lists arrive
 * through setRecommendUserList, which diffs them against the current data in the caller's
 * coroutine scope.
 */
package xxx.inner.android.explore;

import app.inner.android.tag.TagBrowseActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import timber.log.Timber;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import app.inner.android.AppGlobalKt;
import app.inner.android.ErrorConsumer;
import app.inner.android.R;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.ApiMomentMedia;
import xxx.inner.android.entity.Article;
import xxx.inner.android.entity.MediaType;
import xxx.inner.android.entity.OriginType;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;
import xxx.inner.android.user.UserBrowseActivity;
import xxx.inner.android.work.article.ArticleIntroTextView;

public final class ExploreUserAdapter extends LoadMoreAdapter<UiRecommendUser> {

   /**
    * Used as the Context that starts the browse screens and passed to the response processing of
    * the follow requests.
    */
   private final Activity activity;
   /**
    * Final, so either every bound row gets a click listener or none does.
    */
   private final boolean clickEnable;
   /**
    * View type handed back when the header layout is registered; onCreateHeadViewHolder compares
    * against it to choose the holder.
    */
   private final int headViewTypeId;
   /**
    * Null until setupTipHeader is called; the header hides the tip while this is null or blank.
    */
   private String currentDesc;
   /**
    * Lower bound for the size put in image resize queries, because it is one of the values whose
    * maximum is taken: a width of 120 asks for 160 and a width of 300 asks for 300.
    */
   private final int imageQuerySizeDefault;

   public ExploreUserAdapter(List<UiRecommendUser> exploreUserList, Activity activity, boolean clickEnable) {
      super(exploreUserList);
      Intrinsics.checkParameterIsNotNull(exploreUserList, "exploreUserList");
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      this.activity = activity;
      this.clickEnable = clickEnable;
      // mask 2: the flag argument is ignored and its declared default is used
      this.headViewTypeId = this.registerHeadViewLayout(Integer.valueOf(R.layout.explore_user_list_header), true);
      this.imageQuerySizeDefault = 160;
   }

   /**
    * Delegates to onCreateDataViewHolder, so both paths create the same ExploreUserHolder.
    */
   public BaseHeadFootAdapter.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
      return (BaseHeadFootAdapter.ViewHolder)this.onCreateDataViewHolder(parent, viewType);
   }

   @Override
   public BaseHeadFootAdapter.ViewHolder.HeadViewHolder onCreateHeadViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      // Only the registered header type gets a ReasonHeadViewHolder; any other head type is left
      // to the base adapter.
      return viewType == this.headViewTypeId ? (BaseHeadFootAdapter.ViewHolder.HeadViewHolder)(new ExploreUserAdapter.ReasonHeadViewHolder(this.onCreateHeadView(parent, viewType))) : super.onCreateHeadViewHolder(parent, viewType);
   }

   @Override
   public void onBindHeadViewHolder(BaseHeadFootAdapter.ViewHolder.HeadViewHolder holder, int indexInHead) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // Head holders of other types are not bound here.
      if (holder instanceof ExploreUserAdapter.ReasonHeadViewHolder) {
         ((ExploreUserAdapter.ReasonHeadViewHolder)holder).bindHeadContent();
      }

   }

   public BaseHeadFootAdapter.ViewHolder.DataViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // attachToRoot is false because the RecyclerView attaches the row itself.
      ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.explore_item_recommend_list, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(…mend_list, parent, false)");
      return (BaseHeadFootAdapter.ViewHolder.DataViewHolder)(new ExploreUserAdapter.ExploreUserHolder(binding));
   }

   @Override
   public void onBindDataViewHolder(BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // getOrNull gives null for an index outside the data, and then nothing is bound and the
      // holder keeps what it showed before.
      UiRecommendUser recommendUser = (UiRecommendUser)CollectionsKt.getOrNull((List)this.getData(), indexInData);
      if (recommendUser != null && holder instanceof ExploreUserAdapter.ExploreUserHolder) {
         ((ExploreUserAdapter.ExploreUserHolder)holder).bindRecommendUser(recommendUser);
      }

   }

   /**
    * Opens a browse screen for the item: a USER origin starts UserBrowseActivity with a "userId"
    * extra, and a TAG origin starts TagBrowseActivity with a "tagId" extra. A blank id or any
    * other origin type does nothing.
    */
   private final void recommendItemClick(UiRecommendUser uiExploreUser) {
      // an extra of an unsupported type raises a checked Exception, rethrown unchecked below
      try {
         if (!StringsKt.isBlank((CharSequence)uiExploreUser.getId())) {
            int originType = uiExploreUser.getOriginType();
            int userOriginType = OriginType.USER.getV();
            if (originType == userOriginType) {
               Context context = (Context)this.activity;
               // A single key and value pair; the loop below stores it in the Intent by its
               // runtime type.
               Pair[] extras = new Pair[]{TuplesKt.to("userId", uiExploreUser.getId())};
               Intent intent = new Intent(context, UserBrowseActivity.class);

               // The first type test that matches decides the putExtra overload, so order matters:
               // a String id already matches the CharSequence test and is stored through that
               // overload.
               for(int index = 0; index < extras.length; ++index) {
                  Pair extra = extras[index];
                  Object value = extra.getSecond();
                  String key = (String)extra.getFirst();
                  if (value == null) {
                     intent.putExtra(key, (Serializable)null);
                  } else if (value instanceof Integer) {
                     intent.putExtra(key, ((Number)value).intValue());
                  } else if (value instanceof Long) {
                     intent.putExtra(key, ((Number)value).longValue());
                  } else if (value instanceof CharSequence) {
                     intent.putExtra(key, (CharSequence)value);
                  } else if (value instanceof String) {
                     intent.putExtra(key, (String)value);
                  } else if (value instanceof Float) {
                     intent.putExtra(key, ((Number)value).floatValue());
                  } else if (value instanceof Double) {
                     intent.putExtra(key, ((Number)value).doubleValue());
                  } else if (value instanceof Character) {
                     intent.putExtra(key, ((Character)value).charValue());
                  } else if (value instanceof Short) {
                     intent.putExtra(key, ((Number)value).shortValue());
                  } else if (value instanceof Boolean) {
                     intent.putExtra(key, ((Boolean)value).booleanValue());
                  } else if (value instanceof Parcelable) {
                     intent.putExtra(key, (Parcelable)value);
                  } else if (value instanceof Serializable) {
                     intent.putExtra(key, (Serializable)value);
                  } else if (value instanceof Bundle) {
                     intent.putExtra(key, (Bundle)value);
                  } else if (value instanceof Object[]) {
                     // Object arrays are accepted only for CharSequence, String or Parcelable
                     // elements and are stored as Serializable; any other element type reaches the
                     // throw below.
                     Object[] array = (Object[])value;
                     if (array instanceof CharSequence[]) {
                        intent.putExtra(key, (Serializable)value);
                     } else if (array instanceof String[]) {
                        intent.putExtra(key, (Serializable)value);
                     } else {
                        if (!(array instanceof Parcelable[])) {
                           throw (Throwable)(new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName()));
                        }

                        intent.putExtra(key, (Serializable)value);
                     }
                  } else if (value instanceof int[]) {
                     intent.putExtra(key, (int[])value);
                  } else if (value instanceof long[]) {
                     intent.putExtra(key, (long[])value);
                  } else if (value instanceof float[]) {
                     intent.putExtra(key, (float[])value);
                  } else if (value instanceof double[]) {
                     intent.putExtra(key, (double[])value);
                  } else if (value instanceof char[]) {
                     intent.putExtra(key, (char[])value);
                  } else if (value instanceof short[]) {
                     intent.putExtra(key, (short[])value);
                  } else {
                     if (!(value instanceof boolean[])) {
                        throw (Throwable)(new Exception("Intent extra " + key + " has wrong type " + value.getClass().getName()));
                     }

                     intent.putExtra(key, (boolean[])value);
                  }
               }

               // The new screen is started from the adapter's activity.
               context.startActivity(intent);
            } else if (originType == OriginType.TAG.getV()) {
               Context context = (Context)this.activity;
               Pair[] extras = new Pair[]{TuplesKt.to("tagId", uiExploreUser.getId())};
               Intent intent = new Intent(context, TagBrowseActivity.class);

               for(int index = 0; index < extras.length; ++index) {
                  Pair extra = extras[index];
                  Object value = extra.getSecond();
                  String key = (String)extra.getFirst();
                  if (value == null) {
                     intent.putExtra(key, (Serializable)null);
                  } else if (value instanceof Integer) {
                     intent.putExtra(key, ((Number)value).intValue());
                  } else if (value instanceof Long) {
                     intent.putExtra(key, ((Number)value).longValue());
                  } else if (value instanceof CharSequence) {
                     intent.putExtra(key, (CharSequence)value);
                  } else if (value instanceof String) {
                     intent.putExtra(key, (String)value);
                  } else if (value instanceof Float) {
                     intent.putExtra(key, ((Number)value).floatValue());
                  } else if (value instanceof Double) {
                     intent.putExtra(key, ((Number)value).doubleValue());
                  } else if (value instanceof Character) {
                     intent.putExtra(key, ((Character)value).charValue());
                  } else if (value instanceof Short) {
                     intent.putExtra(key, ((Number)value).shortValue());
                  } else if (value instanceof Boolean) {
                     intent.putExtra(key, ((Boolean)value).booleanValue());
                  } else if (value instanceof Parcelable) {
                     intent.putExtra(key, (Parcelable)value);
                  } else if (value instanceof Serializable) {
                     intent.putExtra(key, (Serializable)value);
                  } else if (value instanceof Bundle) {
                     intent.putExtra(key, (Bundle)value);
                  } else if (value instanceof Object[]) {
                     Object[] array = (Object[])value;
                     if (array instanceof CharSequence[]) {
                        intent.putExtra(key, (Serializable)value);
                     } else if (array instanceof String[]) {
                        intent.putExtra(key, (Serializable)value);
                     } else {
                        if (!(array instanceof Parcelable[])) {
                           throw (Throwable)(new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName()));
                        }

                        intent.putExtra(key, (Serializable)value);
                     }
                  } else if (value instanceof int[]) {
                     intent.putExtra(key, (int[])value);
                  } else if (value instanceof long[]) {
                     intent.putExtra(key, (long[])value);
                  } else if (value instanceof float[]) {
                     intent.putExtra(key, (float[])value);
                  } else if (value instanceof double[]) {
                     intent.putExtra(key, (double[])value);
                  } else if (value instanceof char[]) {
                     intent.putExtra(key, (char[])value);
                  } else if (value instanceof short[]) {
                     intent.putExtra(key, (short[])value);
                  } else {
                     if (!(value instanceof boolean[])) {
                        throw (Throwable)(new Exception("Intent extra " + key + " has wrong type " + value.getClass().getName()));
                     }

                     intent.putExtra(key, (boolean[])value);
                  }
               }

               context.startActivity(intent);
            }
         }
      } catch (Throwable thrown) {
         // Rethrows the caught Throwable unchanged instead of wrapping it, so the caller sees the
         // original exception type.
         throw sneakyThrow(thrown);
      }

   }

   /**
    * Sends a follow request for the item unless its state already reads 1. USER origins call
    * subscribeUser with the id and 0; TAG origins call followTag with the id; other origin types
    * send nothing. The response goes through apiResponseCommonProcessing with the activity,
    * success goes to a UserSubscribeConsumer made for this item, and errors go to an
    * ErrorConsumer.
    */
   private final void userSubscribe(UiRecommendUser recommendUser) {
      if (recommendUser.getState().get() != 1) {
         int originType = recommendUser.getOriginType();
         if (originType == OriginType.USER.getV()) {
            Intrinsics.checkExpressionValueIsNotNull(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().subscribeUser(recommendUser.getId(), 0), this.activity).subscribe((Consumer)(new UserSubscribeConsumer(recommendUser)), (Consumer)(new ErrorConsumer())), "this.subscribe({\n       …onError.invoke(it)\n    })");
         } else if (originType == OriginType.TAG.getV()) {
            Intrinsics.checkExpressionValueIsNotNull(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().followTag(recommendUser.getId()), this.activity).subscribe((Consumer)(new UserSubscribeConsumer(recommendUser)), (Consumer)(new ErrorConsumer())), "this.subscribe({\n       …onError.invoke(it)\n    })");
         }
      }

   }

   /**
    * Fills one of the three preview slots. A null production makes the slot INVISIBLE, so it still
    * takes its space. Image, video and audio show a thumbnail and an icon; an article hides both
    * and shows its title and intro text. Any other type only makes the slot visible and leaves its
    * child views as they were.
    */
   private final void setupUserProduction(View view, Production production) {
      if (production == null) {
         view.setVisibility(View.INVISIBLE);
         return;
      }

      int maskVisibility = View.VISIBLE;
      view.setVisibility(View.VISIBLE);
      Integer mediaType = production.getType();
      // True only when the type is null or is none of image, video and audio.
      if ((mediaType == null || mediaType != MediaType.IMAGE.getV())
            && (mediaType == null || mediaType != MediaType.VIDEO.getV())
            && (mediaType == null || mediaType != MediaType.AUDIO.getV())) {
         // Past this test the type is an article.
         if (mediaType == null || mediaType != MediaType.ARTICLE.getV()) {
            return;
         }

         AppCompatImageView mediaStateIcon = (AppCompatImageView)view.findViewById(R.id.moment_media_state_iv);
         Intrinsics.checkExpressionValueIsNotNull(mediaStateIcon, "view.moment_media_state_iv");
         mediaStateIcon.setVisibility(View.GONE);
         SimpleDraweeView thumbnail = (SimpleDraweeView)view.findViewById(R.id.moment_thumbnail_img_sdv);
         Intrinsics.checkExpressionValueIsNotNull(thumbnail, "view.moment_thumbnail_img_sdv");
         thumbnail.setVisibility(View.GONE);
         Group articleGroup = (Group)view.findViewById(R.id.production_article_group);
         Intrinsics.checkExpressionValueIsNotNull(articleGroup, "view.production_article_group");
         articleGroup.setVisibility(View.VISIBLE);
         Article article = production.getArticle();
         ArticleIntroTextView introView = (ArticleIntroTextView)view.findViewById(R.id.moment_article_intro_tv);
         Intrinsics.checkExpressionValueIsNotNull(introView, "view.moment_article_intro_tv");
         // A null article sets null text on both views.
         introView.setText((CharSequence)(article != null ? article.getDesc() : null));
         AppCompatTextView titleView = (AppCompatTextView)view.findViewById(R.id.moment_article_title_tv);
         Intrinsics.checkExpressionValueIsNotNull(titleView, "view.moment_article_title_tv");
         titleView.setText((CharSequence)(article != null ? article.getTitle() : null));
         return;
      }

      // From here the type is image, video or audio: the article group is hidden and the thumbnail
      // shown.
      Group articleGroup = (Group)view.findViewById(R.id.production_article_group);
      Intrinsics.checkExpressionValueIsNotNull(articleGroup, "view.production_article_group");
      articleGroup.setVisibility(View.GONE);
      SimpleDraweeView thumbnail = (SimpleDraweeView)view.findViewById(R.id.moment_thumbnail_img_sdv);
      Intrinsics.checkExpressionValueIsNotNull(thumbnail, "view.moment_thumbnail_img_sdv");
      thumbnail.setVisibility(View.VISIBLE);
      SimpleDraweeView thumbnailToLoad = (SimpleDraweeView)view.findViewById(R.id.moment_thumbnail_img_sdv);
      Intrinsics.checkExpressionValueIsNotNull(thumbnailToLoad, "view.moment_thumbnail_img_sdv");
      this.loadProduction(thumbnailToLoad, production);
      AppCompatImageView mediaStateIcon = (AppCompatImageView)view.findViewById(R.id.moment_media_state_iv);
      Intrinsics.checkExpressionValueIsNotNull(mediaStateIcon, "view.moment_media_state_iv");
      this.showOrHideMultiImgIcon((ImageView)mediaStateIcon, production.getApiMedia());
      AppCompatImageView fuzzyMask = (AppCompatImageView)view.findViewById(R.id.unpaid_video_cover_fuzzy_mask_iv);
      Intrinsics.checkExpressionValueIsNotNull(fuzzyMask, "view.unpaid_video_cover_fuzzy_mask_iv");
      // Image types hide the mask and return here; video and audio go on to the lock check.
      Integer currentType = production.getType();
      if (currentType == null || currentType != MediaType.VIDEO.getV()) {
         Integer typeAgain = production.getType();
         if (typeAgain == null || typeAgain != MediaType.AUDIO.getV()) {
            fuzzyMask.setVisibility(View.GONE);
            return;
         }
      }

      // the mask shows only for video or audio whose lock status is not 1 while the other status is 1
      Integer lockStatus = production.getSubLevel();
      Integer lockStatusAlt;
      // Worked cases: subLevel null and isNeedPayId 1 leave the mask VISIBLE; subLevel 1 hides it
      // whatever isNeedPayId is; isNeedPayId null or 0 hides it.
      if (lockStatus != null && lockStatus == 1 || (lockStatusAlt = production.isNeedPayId()) == null || lockStatusAlt != 1) {
         maskVisibility = View.GONE;
      }

      fuzzyMask.setVisibility(maskVisibility);
   }

   /**
    * Shows the multi-image icon when the list has more than one media, and the video icon when its
    * single media is video or audio. An empty list, or a first media with no type, counts as an
    * image and hides the icon. A null list leaves the icon untouched.
    */
   private final void showOrHideMultiImgIcon(ImageView view, List<ApiMomentMedia> list) {
      if (list != null) {
         if (list.size() > 1) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.moment_multi_image_ic);
         } else {
            ApiMomentMedia firstMedia = (ApiMomentMedia)CollectionsKt.getOrNull((List)list, 0);
            Integer type;
            int mediaType;
            if (firstMedia != null && (type = firstMedia.getType()) != null) {
               mediaType = type;
            } else {
               mediaType = MediaType.IMAGE.getV();
            }

            // For example, a single video media shows the video icon, and a single image media
            // hides the icon.
            if (mediaType == MediaType.VIDEO.getV() || mediaType == MediaType.AUDIO.getV()) {
               view.setVisibility(View.VISIBLE);
               view.setImageResource(R.drawable.moment_ic_media_type_video);
            } else {
               view.setVisibility(View.GONE);
            }
         }
      }

   }

   /**
    * Takes focus, URL and placeholder colour from the first media; with no media the focus is the
    * centre, 0.5 by 0.5, and the URL is null.
    */
   private final void loadProduction(final SimpleDraweeView view, Production production) {
      List<ApiMomentMedia> mediaList = production.getApiMedia();
      ApiMomentMedia firstMedia = mediaList != null ? (ApiMomentMedia)CollectionsKt.getOrNull((List)mediaList, 0) : null;
      GenericDraweeHierarchy hierarchy = view.getHierarchy();
      Float focusX;
      float pointX;
      if (firstMedia != null && (focusX = firstMedia.getFocusX()) != null) {
         pointX = focusX;
      } else {
         pointX = 0.5F;
      }

      float pointY = 0.5F;
      if (firstMedia != null) {
         Float focusY = firstMedia.getFocusY();
         if (focusY != null) {
            pointY = focusY;
         }
      }

      // The focus point is set on the view's hierarchy before any image is requested.
      hierarchy.setActualImageFocusPoint(new PointF(pointX, pointY));
      Integer mediaType = production.getType();
      String url;
      // Image productions load the media URL itself; every other type loads the media's cover URL.
      if (mediaType == null || mediaType != MediaType.IMAGE.getV()) {
         url = firstMedia != null ? firstMedia.getCoverUrl() : null;
      } else {
         url = firstMedia != null ? firstMedia.getUrl() : null;
      }

      String rgbStr = firstMedia != null ? firstMedia.getRgbStr() : null;
      this.resizeLoadUrlImage(view, url, rgbStr);
   }

   /**
    * Loads imageUrl into the view at a size chosen after layout. A null or blank URL makes the
    * view INVISIBLE, logs an error and sets no new controller. A colour placeholder taken from
    * rgbHexStr is set first.
    */
   private final void resizeLoadUrlImage(final SimpleDraweeView view, final String imageUrl, String rgbHexStr) {
      view.setVisibility(View.VISIBLE);
      if (imageUrl == null || StringsKt.isBlank((CharSequence)imageUrl)) {
         view.setVisibility(View.INVISIBLE);
         Timber.e("Missing 'imageUrl', it is null or blank, No image will be load!");
         return;
      }

      // The placeholder is set only while the hierarchy has none, so a reused view keeps the
      // colour from its first load.
      if (!view.getHierarchy().hasPlaceholderImage()) {
         String colorHex;
         Long colorLong;
         int placeholderColor;
         // "0x" is replaced by "FF" ignoring case and the rest is read as hex: "0x336699" becomes
         // FF336699, which casts to the int -13408615, an opaque colour. A string without "0x",
         // such as "336699", parses with a zero alpha byte. A null or unparsable string uses the
         // fixed colour below.
         if (rgbHexStr != null && (colorHex = StringsKt.replace(rgbHexStr, "0x", "FF", true)) != null && (colorLong = StringsKt.toLongOrNull(colorHex, 16)) != null) {
            placeholderColor = (int)colorLong.longValue();
         } else {
            placeholderColor = -1381654;
         }

         ColorDrawable placeholderDrawable = new ColorDrawable(placeholderColor);
         view.getHierarchy().setPlaceholderImage((Drawable)placeholderDrawable);
      }

      // sizes are only known once the view has been laid out
      view.post(new Runnable() {
         @Override
         public final void run() {
            // The largest of the layout width, measured width, current width and the default. The
            // layout width can be negative for match or wrap values, and the default then keeps
            // the size positive: with -1, 240, 240 and 160 the size is 240.
            Integer imageQuerySize = (Integer)CollectionsKt.maxOrNull((Iterable<Integer>)CollectionsKt.listOf(new Integer[]{view.getLayoutParams().width, view.getMeasuredWidth(), view.getWidth(), ExploreUserAdapter.this.imageQuerySizeDefault}));
            int sizeValue = imageQuerySize != null ? imageQuerySize.intValue() : ExploreUserAdapter.this.imageQuerySizeDefault;
            // Appends a resize query with the size unless the URL already has one: "a.jpg" with
            // size 240 becomes "a.jpg?x-oss-process=image/resize,s_240/format,src".
            String requestUrl = !StringsKt.contains((CharSequence)imageUrl, "?x-oss-process=image/resize", false) ? (imageUrl + "?x-oss-process=image/resize,s_" + sizeValue + "/format,src") : imageUrl;
            Uri imageUri = Uri.parse(requestUrl);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri).build();
            DraweeController oldController = view.getController();
            // Passing the old controller lets Fresco reuse it for the new request; animated images
            // play on their own.
            DraweeController newController = (DraweeController)((PipelineDraweeControllerBuilder)Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setOldController(oldController)).setImageRequest(imageRequest).build();
            view.setController(newController);
         }
      });
   }

   /**
    * The base adapter diffs the new list against the current data in the given scope, using
    * ExploreUserDiffCallback to match and compare items.
    */
   public final void setRecommendUserList(List<UiRecommendUser> list, CoroutineScope coroutineScope) {
      Intrinsics.checkParameterIsNotNull(list, "list");
      Intrinsics.checkParameterIsNotNull(coroutineScope, "coroutineScope");
      this.submitNewDataByDiffCalc(list, (DiffUtil.ItemCallback)(new ExploreUserAdapter.ExploreUserDiffCallback()), coroutineScope);
   }

   /**
    * Rebinds every row, the header included, but only when the text actually changes; the same
    * text again causes no refresh.
    */
   public final void setupTipHeader(String desc) {
      if (!Intrinsics.areEqual((Object)this.currentDesc, (Object)desc)) {
         this.currentDesc = desc;
         this.notifyDataSetChanged();
      }

   }

   /**
    * When bit 4 of defaultsMask is set, clickEnable becomes true whatever was passed; other bits
    * are not read. A mask of 4 gives true, and a mask of 0 keeps the value passed in.
    */
   public ExploreUserAdapter(List list, Activity activity, boolean clickEnable, int defaultsMask, DefaultConstructorMarker marker) {
      this(list, activity, (defaultsMask & 4) != 0 ? true : clickEnable);
   }

   // Throws any Throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so the original Throwable is thrown as it is, checked or not.
      throw (T) thrown;
   }

   /**
    * Items are the same when their ids are equal. Their contents are the same when origin name,
    * all three productions, the state value, desc and avatar are all equal, so a change to any of
    * these rebinds the row.
    */
   public final class ExploreUserDiffCallback extends DiffUtil.ItemCallback<UiRecommendUser> {

      @Override
      public boolean areItemsTheSame(UiRecommendUser oldItem, UiRecommendUser newItem) {
         Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
         Intrinsics.checkParameterIsNotNull(newItem, "newItem");
         return Intrinsics.areEqual((Object)oldItem.getId(), (Object)newItem.getId());
      }

      @Override
      public boolean areContentsTheSame(UiRecommendUser oldItem, UiRecommendUser newItem) {
         Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
         Intrinsics.checkParameterIsNotNull(newItem, "newItem");
         return Intrinsics.areEqual((Object)oldItem.getOriginName(), (Object)newItem.getOriginName()) && Intrinsics.areEqual(oldItem.getProduction1(), newItem.getProduction1()) && Intrinsics.areEqual(oldItem.getProduction2(), newItem.getProduction2()) && Intrinsics.areEqual(oldItem.getProduction3(), newItem.getProduction3()) && oldItem.getState().get() == newItem.getState().get() && Intrinsics.areEqual((Object)oldItem.getOriginName(), (Object)newItem.getOriginName()) && Intrinsics.areEqual((Object)oldItem.getDesc(), (Object)newItem.getDesc()) && Intrinsics.areEqual((Object)oldItem.getAvatar(), (Object)newItem.getAvatar());
      }

      public ExploreUserDiffCallback() {}
   }

   /**
    * Holds the header row whose tip text comes from the adapter's currentDesc.
    */
   public final class ReasonHeadViewHolder extends BaseHeadFootAdapter.ViewHolder.HeadViewHolder {

      public final void bindHeadContent() {
         View itemView = this.itemView;
         Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
         TextView tipView = (TextView)itemView.findViewById(R.id.explore_recommend_tip);
         Intrinsics.checkExpressionValueIsNotNull(tipView, "itemView.explore_recommend_tip");
         // Reads the adapter's current value at bind time, so a notifyDataSetChanged after
         // setupTipHeader shows the new text.
         CharSequence desc = (CharSequence)ExploreUserAdapter.this.currentDesc;
         int visibility = View.VISIBLE;
         // A null or blank tip hides the view; any other value is set as its text and shown.
         if (desc == null || StringsKt.isBlank(desc)) {
            visibility = View.GONE;
         } else {
            View currentItemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(currentItemView, "itemView");
            TextView descView = (TextView)currentItemView.findViewById(R.id.explore_recommend_tip);
            Intrinsics.checkExpressionValueIsNotNull(descView, "itemView.explore_recommend_tip");
            descView.setText((CharSequence)ExploreUserAdapter.this.currentDesc);
         }

         tipView.setVisibility(visibility);
      }

      public ReasonHeadViewHolder(View view) {
         super(view);
         Intrinsics.checkParameterIsNotNull(view, "view");
      }
   }

   /**
    * Binds one recommended item and keeps the subscription for its subscribe button.
    */
   public final class ExploreUserHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {

      private final ViewDataBinding binding;
      /**
       * Subscription to the subscribe button's clicks from the last bind; null before the first
       * bind.
       */
      private Disposable clickDisposable;

      /**
       * Binds the item's fields through data binding, adds the row click when enabled, replaces
       * the subscribe-button subscription, and fills the three production slots.
       */
      public final void bindRecommendUser(final UiRecommendUser recommendUser) {
         Intrinsics.checkParameterIsNotNull(recommendUser, "recommendUser");
         // The item is set under binding variable id 10; executePendingBindings applies it at
         // once, before the views are changed by hand below.
         this.binding.setVariable(10, (Object)recommendUser);
         this.binding.executePendingBindings();
         // With clickEnable false no listener is set here.
         if (ExploreUserAdapter.this.clickEnable) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View clickedView) {
                  ExploreUserAdapter.this.recommendItemClick(recommendUser);
               }
            });
         }

         View root = this.binding.getRoot();
         Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
         TextView subscribeAction = (TextView)root.findViewById(R.id.recommend_user_subscribe_action_tv);
         Intrinsics.checkExpressionValueIsNotNull(subscribeAction, "binding.root.recommend_user_subscribe_action_tv");
         // throttleFirst lets the first click through and drops any others within one second:
         // clicks at 0, 400 and 1200 ms send requests at 0 and 1200 only.
         Observable<Unit> clicks = RxView.clicks((View)subscribeAction).throttleFirst(1000L, TimeUnit.MILLISECONDS);
         Intrinsics.checkExpressionValueIsNotNull(clicks, "this.clicks().throttleFi…R, TimeUnit.MILLISECONDS)");
         // Disposing the previous subscription stops a reused holder from still following the item
         // it showed before.
         if (this.clickDisposable != null) {
            this.clickDisposable.dispose();
         }
         Disposable disposable = clicks.subscribe((Consumer)(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
               ExploreUserAdapter.this.userSubscribe(recommendUser);
            }
         }));
         Intrinsics.checkExpressionValueIsNotNull(disposable, "binding.root.recommend_u…ommendUser)\n            }");
         // The subscription is kept by this holder and disposed on the next bind, so each holder
         // keeps at most one subscription.
         this.clickDisposable = disposable;
         root = this.binding.getRoot();
         Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
         // Each slot gets the matching production; a null production makes that slot invisible.
         View productionView = root.findViewById(R.id.recommend_user_newest_production1);
         Intrinsics.checkExpressionValueIsNotNull(productionView, "binding.root.recommend_user_newest_production1");
         ExploreUserAdapter.this.setupUserProduction(productionView, recommendUser.getProduction1());
         root = this.binding.getRoot();
         Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
         productionView = root.findViewById(R.id.recommend_user_newest_production2);
         Intrinsics.checkExpressionValueIsNotNull(productionView, "binding.root.recommend_user_newest_production2");
         ExploreUserAdapter.this.setupUserProduction(productionView, recommendUser.getProduction2());
         root = this.binding.getRoot();
         Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
         productionView = root.findViewById(R.id.recommend_user_newest_production3);
         Intrinsics.checkExpressionValueIsNotNull(productionView, "binding.root.recommend_user_newest_production3");
         ExploreUserAdapter.this.setupUserProduction(productionView, recommendUser.getProduction3());
      }

      /**
       * The binding's root view becomes the holder's itemView, and the binding is kept for later
       * binds.
       */
      public ExploreUserHolder(ViewDataBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkParameterIsNotNull(binding, "binding");
         this.binding = binding;
      }
   }
}
