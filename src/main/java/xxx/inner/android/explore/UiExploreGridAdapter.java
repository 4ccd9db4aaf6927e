/*
 * Shows a list of explore objects as a grid of square thumbnails, three per row, on top of the
 * inherited load-more adapter. getDataItemViewType sorts each item into a user, moment or article
 * cell. onCreateDataViewHolder inflates the matching layout and sizes it from the parent width,
 * which is measured once and then shared through the itemWidth and itemHeight fields.
 * onBindDataViewHolder hands the item to the holder, which fills its binding and sends clicks to
 * the single callback given to the constructor. Moment holders also load their image through
 * resizeLoadUrlImage, which asks for a server-side resize to the cell width. setNewExploreList
 * replaces the data, either by a diff run in a coroutine scope or by a full refresh.
 */
package xxx.inner.android.explore;

import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import kotlin.Unit;
import timber.log.Timber;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.R;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.ApiMedia;
import xxx.inner.android.entity.Article;
import xxx.inner.android.entity.UiMedia;

public final class UiExploreGridAdapter extends LoadMoreAdapter<ExploreObject> {
   private final int articleWorkViewTypeId;
   private final GridItemOnlyGapDecoration decoration;
   private final int graphicWorkViewTypeId;
   /**
    * Cell size in pixels. It stays -1 until the first holder is created, and after that every cell
    * uses the same value.
    */
   private int itemHeight;
   private int itemWidth;
   /**
    * One callback shared by every holder type. Each click passes the bound ExploreObject to it.
    */
   private final Function1<ExploreObject, Unit> onItemClickListener;
   private final int userViewTypeId;

   /**
    * The three nextDataItemViewTypeId calls run in a fixed order, so each field gets its own id
    * from the base adapter.
    */
   public UiExploreGridAdapter(List<ExploreObject> exploreList, GridItemOnlyGapDecoration decoration, Function1<? super ExploreObject, Unit> onItemClickListener) {
      super(exploreList);
      this.decoration = decoration;
      this.onItemClickListener = (Function1<ExploreObject, Unit>)onItemClickListener;
      this.articleWorkViewTypeId = this.nextDataItemViewTypeId();
      this.userViewTypeId = this.nextDataItemViewTypeId();
      this.graphicWorkViewTypeId = this.nextDataItemViewTypeId();
      this.itemWidth = -1;
      this.itemHeight = -1;
   }

   @Override
   public int getDataItemViewType(int indexInData) {
      ExploreObject exploreObject = (ExploreObject)CollectionsKt.getOrNull(this.getData(), indexInData);
      if (exploreObject != null) {
         Integer category = exploreObject.getCategory();
         int momentValue = ExploreCategory.MOMENT.getValue();
         int viewType;
         if (category == null || category != momentValue) {
            viewType = ExploreViewType.USER.getV();
         } else {
            Integer articleCategory = exploreObject.getArticleCategory();
            int articleValue = ArticleCategory.ARTICLE.getValue();
            if (articleCategory == null || articleCategory != articleValue) {
               viewType = ExploreViewType.MOMENT.getV();
            } else {
               viewType = ExploreViewType.ARTICLE.getV();
            }
         }

         return viewType;
      } else {
         return super.getDataItemViewType(indexInData);
      }
   }

   @Override
   public BaseHeadFootAdapter.ViewHolder.DataViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      ViewDataBinding binding;
      // TAG and USER share the user layout. Any type that is not USER, TAG or ARTICLE falls
      // through to the moment layout.
      if (viewType != ExploreViewType.USER.getV() && viewType != ExploreViewType.TAG.getV()) {
         if (viewType == ExploreViewType.ARTICLE.getV()) {
            binding = DataBindingUtil.inflate(inflater, R.layout.explore_thumbnail_grid_item_article, parent, false);
         } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.explore_thumbnail_grid_item_moment, parent, false);
         }
      } else {
         binding = DataBindingUtil.inflate(inflater, R.layout.explore_thumbnail_grid_item_user, parent, false);
      }

      // Square cells, three per row, measured once from the parent width
      if (this.itemHeight == -1 || this.itemWidth == -1) {
         // The gap from the decoration is subtracted twice, once for each of the two gaps between
         // three columns. For example, a 1080 px parent with no padding and a 15 px space gives
         // (1080 - 30) / 3 = 350 px. This only works once the parent has been measured, because a
         // width of 0 would make the cells negative.
         this.itemHeight = this.itemWidth = (int)((double)(parent.getMeasuredWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - this.decoration.getSpace() * 2) / 3.0D);
      }

      View root = binding.getRoot();
      // The inflated root's layout params are changed in place. They must not be null, which is
      // why inflate is given the parent with attach set to false.
      root.getLayoutParams().width = this.itemWidth;
      root = binding.getRoot();
      root.getLayoutParams().height = this.itemHeight;
      // The holder class must match the layout chosen above, because each holder fills its own
      // binding. Any type not named here gets an article holder.
      return viewType == ExploreViewType.MOMENT.getV() ? (BaseHeadFootAdapter.ViewHolder.DataViewHolder)(new ExploreMomentViewHolder(binding)) : (viewType == ExploreViewType.TAG.getV() || viewType == ExploreViewType.USER.getV() ? (BaseHeadFootAdapter.ViewHolder.DataViewHolder)(new ExploreUserViewHolder(binding)) : (BaseHeadFootAdapter.ViewHolder.DataViewHolder)(new ExploreArticleViewHolder(binding)));
   }

   @Override
   public void onBindDataViewHolder(BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
      // If a stale index finds no item, nothing is bound and the holder keeps whatever it showed
      // before.
      ExploreObject exploreObject = (ExploreObject)CollectionsKt.getOrNull(this.getData(), indexInData);
      if (exploreObject != null) {
         if (holder instanceof ExploreMomentViewHolder) {
            ExploreMomentViewHolder momentHolder = (ExploreMomentViewHolder)holder;
            momentHolder.bindItemData(exploreObject);
            momentHolder.bindItemClickListener(exploreObject);
         } else if (holder instanceof ExploreUserViewHolder) {
            ExploreUserViewHolder userHolder = (ExploreUserViewHolder)holder;
            userHolder.bindItemData(exploreObject);
            userHolder.bindItemClickListener(exploreObject);
         } else if (holder instanceof ExploreArticleViewHolder) {
            ExploreArticleViewHolder articleHolder = (ExploreArticleViewHolder)holder;
            articleHolder.bindItemData(exploreObject);
            articleHolder.bindItemClickListener(exploreObject);
         }
      }

   }

   /**
    * Loads the media image into the view. It does nothing except log an error when the URL is null
    * or blank, so the view keeps its previous image or placeholder.
    */
   private final void resizeLoadUrlImage(SimpleDraweeView view, UiMedia uiMedia) {
      String url = uiMedia.getUrl();
      String rgbStr = uiMedia.getRgbStr();
      CharSequence urlChars = (CharSequence)url;
      if (urlChars == null || StringsKt.isBlank(urlChars)) {
         Timber.e("Missing 'imageUrl', it is null or blank, No image will be load!");
      } else {
         // The focus point decides which part of the image stays visible when it is cropped to the
         // square cell.
         view.getHierarchy().setActualImageFocusPoint(new PointF(uiMedia.getFocusX(), uiMedia.getFocusY()));
         // The placeholder is set only once per view. A recycled view keeps the colour from the
         // first item it showed.
         if (!view.getHierarchy().hasPlaceholderImage()) {
            int placeholderColor;
            Long parsedColor = null;
            if (rgbStr != null) {
               // The "0x" prefix, matched without regard to case, is replaced with "FF" so the
               // colour becomes fully opaque. For example, "0x336699" becomes "FF336699", which
               // parses to 0xFF336699 and is then narrowed to an int ARGB colour.
               String hexColor = StringsKt.replace(rgbStr, "0x", "FF", true);
               if (hexColor != null) {
                  parsedColor = StringsKt.toLongOrNull(hexColor, 16);
               }
            }

            if (parsedColor != null) {
               placeholderColor = (int)parsedColor.longValue();
            } else {
               // This fallback colour is used when rgbStr is missing or is not valid hex.
               placeholderColor = -1381654;
            }

            view.getHierarchy().setPlaceholderImage(new ColorDrawable(placeholderColor));
         }

         // A resize query is added only if the URL does not already have one, so the server
         // returns an image scaled to the cell width. For a 350 px cell the URL gets
         // "?x-oss-process=image/resize,s_350/format,src" appended.
         if (!StringsKt.contains(urlChars, "?x-oss-process=image/resize", false)) {
            url = url + "?x-oss-process=image/resize,s_" + this.itemWidth + "/format,src";
         }

         com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
         com.facebook.drawee.interfaces.DraweeController controller = view.getController();
         // Passing the old controller lets Fresco reuse it for the new request instead of building
         // a fresh one each time the view is bound.
         view.setController(((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder)com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setOldController(controller)).setImageRequest(request).build());
      }

   }

   /**
    * With a scope, the new list is diffed in that scope using UiExploreGridDiffCallback, so only
    * changed rows update. Without one, the adapter reports that the whole data set changed.
    */
   public final void setNewExploreList(List<ExploreObject> exploreList, CoroutineScope coroutineScope) {
      if (coroutineScope != null) {
         this.submitNewDataByDiffCalc(exploreList, new UiExploreGridDiffCallback(), coroutineScope);
      } else {
         this.setNewDataByNotifyWholeChange(exploreList);
      }

   }

   public final void setNewExploreList(List<ExploreObject> exploreList) {
      this.setNewExploreList(exploreList, null);
   }

   /**
    * The v values are the view type numbers that getDataItemViewType returns and that
    * onCreateDataViewHolder compares against.
    */
   public static enum ExploreViewType {
      MOMENT(1),
      USER(2),
      TAG(3),
      ARTICLE(4);

      private int v;

      private ExploreViewType(int v) {
         this.v = v;
      }

      public final int getV() {
         return this.v;
      }
   }

   public final class ExploreArticleViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {
      private ViewDataBinding binding;

      public ExploreArticleViewHolder(ViewDataBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final void bindItemClickListener(final ExploreObject user) {
         this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               UiExploreGridAdapter.this.onItemClickListener.invoke(user);
            }
         });
      }

      /**
       * Binding variable 2 receives the item, and executePendingBindings applies it at once so a
       * recycled row does not briefly show the old item.
       */
      public final void bindItemData(ExploreObject eo) {
         this.binding.setVariable(2, eo);
         this.binding.executePendingBindings();
      }
   }

   public final class ExploreMomentViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {
      private ViewDataBinding binding;

      public ExploreMomentViewHolder(ViewDataBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final void bindItemClickListener(final ExploreObject ob) {
         this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               UiExploreGridAdapter.this.onItemClickListener.invoke(ob);
            }
         });
      }

      /**
       * If the item has no media, an empty UiMedia is used. Its URL then makes resizeLoadUrlImage
       * log an error and skip the load.
       */
      public final void bindItemData(ExploreObject ob) {
         ApiMedia apiMedia = ob.getMedia();
         UiMedia convertedMedia;
         if (apiMedia != null) {
            convertedMedia = apiMedia.toUiMedia();
         } else {
            convertedMedia = null;
         }

         UiMedia uiMedia;
         if (convertedMedia != null) {
            uiMedia = convertedMedia;
         } else {
            uiMedia = new UiMedia();
         }

         View root = this.binding.getRoot();
         // The moment layout must contain this SimpleDraweeView id, otherwise the image load
         // receives null.
         SimpleDraweeView imageView = (SimpleDraweeView)root.findViewById(R.id.moment_thumbnail_img_sdv);
         UiExploreGridAdapter.this.resizeLoadUrlImage(imageView, uiMedia);
         // The item is set on binding variable 26 after the image request, and the pending
         // bindings are applied at once.
         this.binding.setVariable(26, ob);
         this.binding.executePendingBindings();
      }
   }

   public final class ExploreUserViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {
      private ViewDataBinding binding;

      public ExploreUserViewHolder(ViewDataBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final void bindItemClickListener(final ExploreObject user) {
         this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               UiExploreGridAdapter.this.onItemClickListener.invoke(user);
            }
         });
      }

      public final void bindItemData(ExploreObject user) {
         // Binding variable 45 carries the item for both user and tag cells.
         this.binding.setVariable(45, user);
         this.binding.executePendingBindings();
      }
   }

   public final class UiExploreGridDiffCallback extends DiffUtil.ItemCallback<ExploreObject> {
      @Override
      public boolean areContentsTheSame(ExploreObject oldItem, ExploreObject newItem) {
         if (Intrinsics.areEqual(oldItem.getArticleCategory(), newItem.getArticleCategory()) && Intrinsics.areEqual(oldItem.getName(), newItem.getName()) && Intrinsics.areEqual(oldItem.getDescription(), newItem.getDescription())) {
            ApiMedia media = oldItem.getMedia();
            String newDesc = null;
            String oldValue;
            if (media != null) {
               oldValue = media.getUrl();
            } else {
               oldValue = null;
            }

            media = newItem.getMedia();
            String newUrl;
            if (media != null) {
               newUrl = media.getUrl();
            } else {
               newUrl = null;
            }

            if (Intrinsics.areEqual(oldValue, newUrl)) {
               Article article = oldItem.getArticle();
               String oldTitle;
               if (article != null) {
                  oldTitle = article.getTitle();
               } else {
                  oldTitle = null;
               }

               article = newItem.getArticle();
               if (article != null) {
                  oldValue = article.getTitle();
               } else {
                  oldValue = null;
               }

               if (Intrinsics.areEqual(oldTitle, oldValue)) {
                  Article descArticle = oldItem.getArticle();
                  if (descArticle != null) {
                     oldValue = descArticle.getDesc();
                  } else {
                     oldValue = null;
                  }

                  descArticle = newItem.getArticle();
                  if (descArticle != null) {
                     newDesc = descArticle.getDesc();
                  }

                  if (Intrinsics.areEqual(oldValue, newDesc)) {
                     return true;
                  }
               }
            }
         }

         return false;
      }

      @Override
      public boolean areItemsTheSame(ExploreObject oldItem, ExploreObject newItem) {
         boolean same;
         if (Intrinsics.areEqual(oldItem.getId(), newItem.getId()) && Intrinsics.areEqual(oldItem.getCategory(), newItem.getCategory())) {
            same = true;
         } else {
            same = false;
         }

         return same;
      }
   }
}
