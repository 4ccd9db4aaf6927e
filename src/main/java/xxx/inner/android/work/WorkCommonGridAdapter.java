/*
 * Shows a list of moments as fixed-size grid cells, with one layout for articles and another for
 * images or video. The item type comes from each moment's media type, and holders are created with
 * the adapter's item width and a square height that is computed once. Each holder binds the title
 * or media, a top-state badge and an audit label, and its click reports the current data index to
 * the listener. New lists are applied either through a background diff when a coroutine scope is
 * given, or as a whole-list change otherwise.
 */
package xxx.inner.android.work;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.R;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.AuditObject;
import xxx.inner.android.entity.AuditType;
import xxx.inner.android.entity.MediaType;
import xxx.inner.android.entity.UiMedia;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.work.article.ArticleIntroTextView;

/**
 * Loading-more grid adapter over UiMoment items; the two data view types are allocated in the
 * constructor and chosen by media type.
 */
public class WorkCommonGridAdapter extends LoadMoreAdapter<UiMoment> {
   private final int articleViewTypeId;
   /**
    * Gets the data index of a clicked cell; it is null-checked on each click before it is invoked.
    */
   private final Function1<Integer, Unit> onItemClickListener;
   private final int graphicViewTypeId;
   /**
    * Cell width in pixels, set on every created holder and used to size the media request.
    */
   private final int itemWidth;
   /**
    * Lazy holder of the square item height, filled by ItemHeightProvider on first use.
    */
   private final Lazy itemHeightDelegate;

   @Override
   public int getDataItemViewType(int indexInData) {
      // An index outside the data gives null here, and that falls through to the graphic type.
      UiMoment moment = (UiMoment)CollectionsKt.getOrNull(this.getData(), indexInData);
      MediaType mediaType;
      if (moment != null) {
         mediaType = moment.getMediaType();
      } else {
         mediaType = null;
      }

      // Only ARTICLE gets the article layout; any other or missing media type uses the graphic
      // layout.
      if (mediaType != null) {
         switch(mediaType) {
         case ARTICLE:
            return this.articleViewTypeId;
         default:
            break;
         }
      }

      return this.graphicViewTypeId;
   }

   @Override
   public BaseHeadFootAdapter.ViewHolder.DataViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      BaseHeadFootAdapter.ViewHolder.DataViewHolder dataViewHolder;
      if (viewType == this.articleViewTypeId) {
         View view = inflater.inflate(R.layout.work_grid_thumbnail_item_article, parent, false);
         dataViewHolder = (BaseHeadFootAdapter.ViewHolder.DataViewHolder)(new WorkCommonGridAdapter.ArticleViewHolder(view));
      } else {
         View view = inflater.inflate(R.layout.work_grid_thumbnail_item_graphic, parent, false);
         dataViewHolder = (BaseHeadFootAdapter.ViewHolder.DataViewHolder)(new WorkCommonGridAdapter.GraphicViewHolder(view));
      }

      // Overrides the inflated layout size so every cell is exactly itemWidth by item height,
      // whatever the XML says; it relies on inflation against the parent having produced layout
      // params.
      View itemView = dataViewHolder.itemView;
      itemView.getLayoutParams().width = this.itemWidth;
      itemView = dataViewHolder.itemView;
      itemView.getLayoutParams().height = this.getItemHeight();
      return dataViewHolder;
   }

   @Override
   public void onBindDataViewHolder(BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
      UiMoment moment = (UiMoment)CollectionsKt.getOrNull(this.getData(), indexInData);
      // A missing moment, or a holder of neither known type, leaves the holder unbound.
      if (moment != null) {
         if (holder instanceof WorkCommonGridAdapter.GraphicViewHolder) {
            ((WorkCommonGridAdapter.GraphicViewHolder)holder).bindGraphicWork(moment, indexInData);
         } else if (holder instanceof WorkCommonGridAdapter.ArticleViewHolder) {
            ((WorkCommonGridAdapter.ArticleViewHolder)holder).bindArticleWork(moment, indexInData);
         }
      }

   }

   /**
    * Shows the audit label only for the in-review and shielding states, each with its own fixed
    * background colour and the state's description text; a null type or any other value hides it.
    */
   private final void setupAuditState(TextView stateView, AuditObject state) {
      Integer type = state.getType();
      int visibility;
      if (type != null) {
         int typeValue = type;
         if (typeValue == AuditType.IN_REVIEW.getV()) {
            stateView.setBackgroundColor(Color.parseColor("#CCE9A650"));
            stateView.setText((CharSequence)state.getSDesc());
            visibility = View.VISIBLE;
            stateView.setVisibility(visibility);
            return;
         }
      }

      if (type != null) {
         visibility = type;
         if (visibility == AuditType.SHIELDING.getV()) {
            stateView.setBackgroundColor(Color.parseColor("#CCE2504F"));
            stateView.setText((CharSequence)state.getSDesc());
            visibility = View.VISIBLE;
            stateView.setVisibility(visibility);
            return;
         }
      }

      visibility = View.GONE;
      stateView.setVisibility(visibility);
   }

   // Default-argument entry point: bit 1 of the mask means the coroutine scope was omitted.
   public static void submitNewWorks(WorkCommonGridAdapter adapter, List newWorks, CoroutineScope coroutineScope, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitNewWorks");
      } else {
         if ((mask & 2) != 0) {
            coroutineScope = (CoroutineScope)null;
         }

         adapter.submitNewWorks(newWorks, coroutineScope);
      }
   }

   /**
    * With a scope, the new list is diffed against the current one using ItemDiffCallback on that
    * scope; without one, the data is replaced and the whole list is reported as changed.
    */
   public final void submitNewWorks(List<UiMoment> newWorks, CoroutineScope coroutineScope) {
      if (coroutineScope != null) {
         this.submitNewDataByDiffCalc(newWorks, (DiffUtil.ItemCallback)(new WorkCommonGridAdapter.ItemDiffCallback()), coroutineScope);
      } else {
         this.setNewDataByNotifyWholeChange(newWorks);
      }

   }

   public WorkCommonGridAdapter(List<UiMoment> works, int itemWidth, Function1<? super Integer, Unit> onItemClickListener) {
      super(works);
      this.itemWidth = itemWidth;
      this.onItemClickListener = (Function1<Integer, Unit>)onItemClickListener;
      this.itemHeightDelegate = LazyKt.lazy((Function0)(new WorkCommonGridAdapter.ItemHeightProvider()));
      // Graphic and article type ids are taken from the base class in this order, and
      // getDataItemViewType and onCreateDataViewHolder compare against them.
      this.graphicViewTypeId = this.nextDataItemViewTypeId();
      this.articleViewTypeId = this.nextDataItemViewTypeId();
   }

   private final int getItemHeight() {
      return ((Number)this.itemHeightDelegate.getValue()).intValue();
   }

   public static final int access$getItemWidth$p(WorkCommonGridAdapter adapter) {
      return adapter.itemWidth;
   }

   public static final void access$setupAuditState(WorkCommonGridAdapter adapter, TextView stateView, AuditObject state) {
      adapter.setupAuditState(stateView, state);
   }

   public static final int access$getItemHeightValue$p(WorkCommonGridAdapter adapter) {
      return adapter.getItemHeight();
   }

   public static final Function1 access$getOnItemClickListener$p(WorkCommonGridAdapter adapter) {
      return adapter.onItemClickListener;
   }

   public final class GraphicViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {
      /**
       * Only the first media item is drawn; the media count decides the type icon.
       */
      public final void bindGraphicWork(UiMoment uiMoment, int indexInData) {
         List uiMedias = uiMoment.getUiMedias();
         UiMedia media = (UiMedia)CollectionsKt.getOrNull(uiMedias, 0);
         AppCompatImageView maskView;
         if (media != null) {
            View mediaParent = this.itemView;
            ((WorkMediaView)mediaParent.findViewById(R.id.graphic_media_view)).bindMedia(media, WorkCommonGridAdapter.access$getItemWidth$p(WorkCommonGridAdapter.this), WorkCommonGridAdapter.access$getItemHeightValue$p(WorkCommonGridAdapter.this));
            View typeParent = this.itemView;
            AppCompatImageView mediaTypeView = (AppCompatImageView)typeParent.findViewById(R.id.graphic_media_type_iv);
            // More than one media shows the multi-image icon; a single video shows the video icon;
            // a single item of any other type hides the icon.
            if (uiMoment.getUiMedias().size() > 1) {
               mediaTypeView.setVisibility(View.VISIBLE);
               mediaTypeView.setImageResource(R.drawable.moment_multi_image_ic);
            } else {
               switch(media.getType()) {
               case VIDEO:
                  mediaTypeView.setVisibility(View.VISIBLE);
                  mediaTypeView.setImageResource(R.drawable.moment_ic_media_type_video);
                  break;
               default:
                  mediaTypeView.setVisibility(View.GONE);
                  break;
               }
            }

            // The blur mask covers video only when the moment is not free and needs payment, for
            // example a paid video shows it while a paid image or a free video does not.
            if (!uiMoment.isFree() && uiMoment.isNeedPay() && media.getType() == MediaType.VIDEO) {
               View maskParent = this.itemView;
               maskView = (AppCompatImageView)maskParent.findViewById(R.id.video_unpaid_fuzzy_mask_iv);
               maskView.setVisibility(View.VISIBLE);
            } else {
               View maskParent = this.itemView;
               maskView = (AppCompatImageView)maskParent.findViewById(R.id.video_unpaid_fuzzy_mask_iv);
               maskView.setVisibility(View.GONE);
            }
         }

         View topStateParent = this.itemView;
         ImageView topStateView = (ImageView)topStateParent.findViewById(R.id.graphic_top_state_iv);
         int visibility;
         // Only a top state of exactly 1 shows the badge.
         if (uiMoment.getTopState() == 1) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         topStateView.setVisibility(visibility);
         WorkCommonGridAdapter adapter = WorkCommonGridAdapter.this;
         View auditParent = this.itemView;
         AppCompatTextView auditStateView = (AppCompatTextView)auditParent.findViewById(R.id.graphic_audit_state_ac_tv);
         WorkCommonGridAdapter.access$setupAuditState(adapter, (TextView)auditStateView, uiMoment.getAudit());
         this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               Function1 listener = WorkCommonGridAdapter.access$getOnItemClickListener$p(WorkCommonGridAdapter.this);
               if (listener != null) {
                  // The position is read when the click happens, not the indexInData given at bind
                  // time, so a cell that moved since binding still reports its current data index.
                  listener.invoke(WorkCommonGridAdapter.this.mapToIndexInData(GraphicViewHolder.this.getAdapterPosition()));
               }

            }
         });
      }

      public GraphicViewHolder(View view) {
         super(view);
      }
   }

   public final class ArticleViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {
      /**
       * Binds title, intro, audit label and top badge; unlike graphic cells it shows no media.
       */
      public final void bindArticleWork(UiMoment uiMoment, int indexInData) {
         View itemView = this.itemView;
         ((AppCompatTextView)itemView.findViewById(R.id.article_title_ac_tv)).setText((CharSequence)uiMoment.getArticleTitle());
         itemView = this.itemView;
         ((ArticleIntroTextView)itemView.findViewById(R.id.article_intro_ai_tv)).setText((CharSequence)uiMoment.getArticleDesc());
         WorkCommonGridAdapter adapter = WorkCommonGridAdapter.this;
         View auditParent = this.itemView;
         WorkCommonGridAdapter.access$setupAuditState(adapter, (TextView)((AppCompatTextView)auditParent.findViewById(R.id.article_audit_state_ac_tv)), uiMoment.getAudit());
         auditParent = this.itemView;
         ImageView topStateView = (ImageView)auditParent.findViewById(R.id.article_top_state_iv);
         int visibility;
         if (uiMoment.getTopState() == 1) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         topStateView.setVisibility(visibility);
         this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               Function1 listener = WorkCommonGridAdapter.access$getOnItemClickListener$p(WorkCommonGridAdapter.this);
               if (listener != null) {
                  // Maps the holder's current adapter position to a data index at click time, as
                  // the graphic holder does.
                  listener.invoke(WorkCommonGridAdapter.this.mapToIndexInData(ArticleViewHolder.this.getAdapterPosition()));
               }

            }
         });
      }

      public ArticleViewHolder(View view) {
         super(view);
      }
   }

   /**
    * Two moments are the same item when their ids are equal; their contents match only when
    * thumbnail, free flag, pay flag, create time, article title, article description and audit are
    * all equal.
    */
   public class ItemDiffCallback extends DiffUtil.ItemCallback<UiMoment> {
      @Override
      public boolean areItemsTheSame(UiMoment oldItem, UiMoment newItem) {
         return Intrinsics.areEqual((Object)oldItem.getId(), (Object)newItem.getId());
      }

      @Override
      public boolean areContentsTheSame(UiMoment oldItem, UiMoment newItem) {
         boolean contentsSame;
         if (Intrinsics.areEqual((Object)oldItem.getThumbnail(), (Object)newItem.getThumbnail()) && oldItem.isFree() == newItem.isFree() && oldItem.isNeedPay() == newItem.isNeedPay() && Intrinsics.areEqual((Object)oldItem.getCreateTime(), (Object)newItem.getCreateTime()) && Intrinsics.areEqual((Object)oldItem.getArticleTitle(), (Object)newItem.getArticleTitle()) && Intrinsics.areEqual((Object)oldItem.getArticleDesc(), (Object)newItem.getArticleDesc()) && Intrinsics.areEqual(oldItem.getAudit(), newItem.getAudit())) {
            contentsSame = true;
         } else {
            contentsSame = false;
         }

         return contentsSame;
      }
   }

   // Items are square: the height follows the item width.
   final class ItemHeightProvider extends Lambda implements Function0 {
      /**
       * With an item width of 300 pixels this gives 300.
       */
      public final int computeItemHeight() {
         return MathKt.roundToInt((float)WorkCommonGridAdapter.access$getItemWidth$p(WorkCommonGridAdapter.this) * 1.0F);
      }

      ItemHeightProvider() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.computeItemHeight();
      }
   }
}
