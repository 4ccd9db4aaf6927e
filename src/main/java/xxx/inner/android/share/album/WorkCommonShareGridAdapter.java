package xxx.inner.android.share.album;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import java.util.List;

import app.inner.android.R;
import app.inner.android.ViewIds;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter.ViewHolder;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.AuditObject;
import xxx.inner.android.entity.AuditType;
import xxx.inner.android.entity.MediaType;
import xxx.inner.android.entity.UiMedia;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.work.WorkMediaView;
import xxx.inner.android.work.article.ArticleIntroTextView;

@Metadata(mv = {1, 1, 16},
    d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\f\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0016\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0003$%&B1\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0014\u0010\u0007\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\t\u0018\u00010\b\u00a2\u0006\u0002\u0010\nJ\u0010\u0010\u0012\u001a\u00020\u00062\u0006\u0010\u0013\u001a\u00020\u0006H\u0016J\u0018\u0010\u0014\u001a\u00020\t2\u0006\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0013\u001a\u00020\u0006H\u0016J\u0018\u0010\u0017\u001a\u00020\u00162\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u0006H\u0016J\u0018\u0010\u001b\u001a\u00020\t2\u0006\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u001fH\u0002J \u0010 \u001a\u00020\t2\f\u0010!\u001a\b\u0012\u0004\u0012\u00020\u00020\u00042\n\b\u0002\u0010\"\u001a\u0004\u0018\u00010#R\u000e\u0010\u000b\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001b\u0010\r\u001a\u00020\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0010\u0010\u0011\u001a\u0004\b\u000e\u0010\u000fR\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\u0007\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\t\u0018\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006'",
    d2 = {"Lxxx/inner/android/share/album/WorkCommonShareGridAdapter;",
            "Lxxx/inner/android/common/recycler/LoadMoreAdapter;", "Lxxx/inner/android/entity/UiMoment;",
            "works", "", "itemWidth", "",
            "onItemClickListener", "Lkotlin/Function1;", "",
            "(Ljava/util/List;ILkotlin/jvm/functions/Function1;)V", "articleViewTypeId", "graphicViewTypeId",
            "itemHeight", "getItemHeight", "()I", "itemHeight$delegate", "Lkotlin/Lazy;",
            "getDataItemViewType", "indexInData", "onBindDataViewHolder", "holder", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$DataViewHolder;", "onCreateDataViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "setupAuditState", "stateView", "Landroid/widget/TextView;", "state", "Lxxx/inner/android/entity/AuditObject;", "submitNewWorks", "newWorks", "coroutineScope",
            "Lkotlinx/coroutines/CoroutineScope;", "ArticleViewHolder", "GraphicViewHolder", "ItemDiffCallback",
            "app_qh360Release"})
public class WorkCommonShareGridAdapter extends LoadMoreAdapter<UiMoment> {
    private final int itemWidth;
    private final Function1<Integer, Unit> onItemClickListener;
    private final Lazy itemHeight;
    private final int graphicViewTypeId;
    private final int articleViewTypeId;

    public WorkCommonShareGridAdapter(List<UiMoment> works, int itemWidth, Function1<? super Integer, Unit> onItemClickListener) {
        super(works);
        Intrinsics.c(works, "works");
        this.itemWidth = itemWidth;
        this.onItemClickListener = (Function1) onItemClickListener;
        // Items are square: the height follows the item width.
        this.itemHeight = LazyKt.lazy((Function0) (new Function0() {
            public Object invoke() {
                return Integer.valueOf(this.computeItemHeight());
            }

            public final int computeItemHeight() {
                return MathKt.a(WorkCommonShareGridAdapter.this.itemWidth * (float) 1);
            }
        }));
        this.graphicViewTypeId = this.nextDataItemViewTypeId();
        this.articleViewTypeId = this.nextDataItemViewTypeId();
    }

    @Override
    public int getDataItemViewType(int indexInData) {
        MediaType mediaType = null;
        UiMoment moment = (UiMoment) CollectionsKt.c(this.getData(), indexInData);
        if (moment != null) {
            mediaType = moment.getMediaType();
        }

        if (mediaType != null) {
            switch(mediaType) {
                case ARTICLE:
                    return this.articleViewTypeId;
            }
        }

        return this.graphicViewTypeId;
    }

    @Override
    public ViewHolder.DataViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.c(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewHolder.DataViewHolder dataViewHolder;
        View view;
        if (viewType == this.articleViewTypeId) {
            view = inflater.inflate(R.layout.work_grid_thumbnail_item_article_share, parent, false);
            Intrinsics.a(view, "view");
            dataViewHolder = (ViewHolder.DataViewHolder) new ArticleViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.work_grid_thumbnail_item_graphic, parent, false);
            Intrinsics.a(view, "view");
            dataViewHolder = (ViewHolder.DataViewHolder) new GraphicViewHolder(view);
        }

        view = dataViewHolder.itemView;
        Intrinsics.a(view, "dataViewHolder.itemView");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        layoutParams.width = this.itemWidth;
        View itemView = dataViewHolder.itemView;
        Intrinsics.a(itemView, "dataViewHolder.itemView");
        layoutParams = itemView.getLayoutParams();

        layoutParams.height = this.getItemHeight();
        return dataViewHolder;
    }

    @Override
    public void onBindDataViewHolder(ViewHolder.DataViewHolder holder, int indexInData) {
        Intrinsics.c(holder, "holder");
        UiMoment moment = (UiMoment) CollectionsKt.c(this.getData(), indexInData);
        if (moment != null) {
            UiMoment uiMoment = moment;
            if (holder instanceof GraphicViewHolder) {
                ((GraphicViewHolder) holder).bindGraphicWork(uiMoment, indexInData);
            } else if (holder instanceof ArticleViewHolder) {
                ((ArticleViewHolder) holder).bindArticleWork(uiMoment, indexInData);
            }
        }

    }

    private final void setupAuditState(TextView stateView, AuditObject state) {
        int visibility = View.VISIBLE;
        Integer type = state.getType();
        if (type == null || type != AuditType.IN_REVIEW.getV()) {
            if (type == null || type != AuditType.SHIELDING.getV()) {
                visibility = View.GONE;
            } else {
                stateView.setBackgroundColor(Color.parseColor("#CCE2504F"));
                stateView.setText(state.getSDesc());
            }
        } else {
            stateView.setBackgroundColor(Color.parseColor("#CCE9A650"));
            stateView.setText(state.getSDesc());
        }

        stateView.setVisibility(visibility);
    }

    private final int getItemHeight() {
        Lazy itemHeightLazy = this.itemHeight;
        return ((Number) itemHeightLazy.getValue()).intValue();
    }

    @Metadata(mv = {1, 1, 16},
            d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n\u00a8\u0006\u000b",
            d2 = {"Lxxx/inner/android/share/album/WorkCommonShareGridAdapter$GraphicViewHolder;",
                    "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$DataViewHolder;", "view",
                    "Landroid/view/View;", "(Lxxx/inner/android/share/album/WorkCommonShareGridAdapter;Landroid/view/View;)V",
                    "bindGraphicWork", "", "uiMoment", "Lxxx/inner/android/entity/UiMoment;", "indexInData", "",
                    "app_qh360Release"})
    public final class GraphicViewHolder extends ViewHolder.DataViewHolder {
        public GraphicViewHolder(View view) {
            super(view);
            Intrinsics.c(view, "view");
        }

        public final void bindGraphicWork(UiMoment uiMoment, int indexInData) {
            Intrinsics.c(uiMoment, "uiMoment");
            UiMedia firstMedia = (UiMedia) CollectionsKt.c(uiMoment.getUiMedias(), 0);
            UiMedia media;
            AppCompatImageView mediaTypeView;
            if (firstMedia != null) {
                media = firstMedia;
                View itemView = this.itemView;
                Intrinsics.a(itemView, "itemView");
                ((WorkMediaView) itemView.findViewById(ViewIds.id.work_media_view)).bindMedia(media, WorkCommonShareGridAdapter.this.itemWidth, WorkCommonShareGridAdapter.this.getItemHeight());
                itemView = this.itemView;
                Intrinsics.a(itemView, "itemView");
                mediaTypeView = (AppCompatImageView) itemView.findViewById(ViewIds.id.media_type_iv);
                if (uiMoment.getUiMedias().size() > 1) {
                    mediaTypeView.setVisibility(View.VISIBLE);
                    mediaTypeView.setImageResource(R.drawable.moment_multi_image_ic);
                } else {
                    MediaType type = media.getType();
                    switch (type) {
                        case VIDEO:
                            mediaTypeView.setVisibility(View.VISIBLE);
                            mediaTypeView.setImageResource(R.drawable.moment_ic_media_type_video);
                            break;
                        default:
                            mediaTypeView.setVisibility(View.GONE);
                    }
                }

                if (!uiMoment.isFree() && uiMoment.isNeedPay() && media.getType() == MediaType.VIDEO) {
                    itemView = this.itemView;
                    Intrinsics.a(itemView, "itemView");
                    AppCompatImageView videoUnpaidFuzzyMaskIv = (AppCompatImageView) itemView
                            .findViewById(ViewIds.id.video_unpaid_fuzzy_mask_iv);
                    Intrinsics.a(videoUnpaidFuzzyMaskIv, "itemView.video_unpaid_fuzzy_mask_iv");
                    videoUnpaidFuzzyMaskIv.setVisibility(View.VISIBLE);
                } else {
                    itemView = this.itemView;
                    Intrinsics.a(itemView, "itemView");
                    AppCompatImageView videoUnpaidFuzzyMaskIv = (AppCompatImageView) itemView
                            .findViewById(ViewIds.id.video_unpaid_fuzzy_mask_iv);
                    Intrinsics.a(videoUnpaidFuzzyMaskIv, "itemView.video_unpaid_fuzzy_mask_iv");
                    videoUnpaidFuzzyMaskIv.setVisibility(View.GONE);
                }
            }

            int TOP_STATE = 1;
            View itemView = this.itemView;
            Intrinsics.a(itemView, "itemView");
            ImageView graphicTopStateIv = (ImageView) itemView.findViewById(ViewIds.id.graphic_top_state_iv);
            Intrinsics.a(graphicTopStateIv, "itemView.graphic_top_state_iv");
            byte topStateVisibility;
            if (uiMoment.getTopState() == TOP_STATE) {
                topStateVisibility = 0;
            } else {
                topStateVisibility = 8;
            }

            graphicTopStateIv.setVisibility(topStateVisibility);
            AppCompatTextView auditStateView = (AppCompatTextView) itemView.findViewById(ViewIds.id.graphic_audit_state_ac_tv);
            Intrinsics.a(auditStateView, "itemView.graphic_audit_state_ac_tv");
            WorkCommonShareGridAdapter.this.setupAuditState((TextView) auditStateView, uiMoment.getAudit());
            this.itemView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function1 onItemClickListener = WorkCommonShareGridAdapter.this.onItemClickListener;
                    if (onItemClickListener != null) {
                        onItemClickListener.invoke(GraphicViewHolder.this.getDataPosition());
                    }
                }
            }));
        }
    }

    @Metadata(mv = {1, 1, 16},
            d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n\u00a8\u0006\u000b",
            d2 = {"Lxxx/inner/android/share/album/WorkCommonShareGridAdapter$ArticleViewHolder;",
                    "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$DataViewHolder;",
                    "view", "Landroid/view/View;",
                    "(Lxxx/inner/android/share/album/WorkCommonShareGridAdapter;Landroid/view/View;)V",
                    "bindArticleWork", "", "uiMoment", "Lxxx/inner/android/entity/UiMoment;",
                    "indexInData", "", "app_qh360Release"})
    public final class ArticleViewHolder extends ViewHolder.DataViewHolder {
        public ArticleViewHolder(View view) {
            super(view);
            Intrinsics.c(view, "view");
        }

        public final void bindArticleWork(UiMoment uiMoment, int indexInData) {
            Intrinsics.c(uiMoment, "uiMoment");
            View itemView = this.itemView;
            Intrinsics.a(itemView, "itemView");
            AppCompatTextView articleTitleAcTv = (AppCompatTextView) itemView.findViewById(ViewIds.id.article_title_ac_tv);
            Intrinsics.a(articleTitleAcTv, "itemView.article_title_ac_tv");
            articleTitleAcTv.setText(uiMoment.getArticleTitle());
            ArticleIntroTextView articleIntroAiTv = (ArticleIntroTextView) itemView.findViewById(ViewIds.id.article_intro_ai_tv);
            Intrinsics.a(articleIntroAiTv, "itemView.article_intro_ai_tv");
            articleIntroAiTv.setText(uiMoment.getArticleDesc());
            AppCompatTextView articleAuditStateAcTv = (AppCompatTextView) itemView.findViewById(ViewIds.id.article_audit_state_ac_tv);
            Intrinsics.a(articleAuditStateAcTv, "itemView.article_audit_state_ac_tv");
            WorkCommonShareGridAdapter.this.setupAuditState((TextView) articleAuditStateAcTv, uiMoment.getAudit());
            ImageView articleTopStateIv = (ImageView) itemView.findViewById(ViewIds.id.article_top_state_iv);
            Intrinsics.a(articleTopStateIv, "itemView.article_top_state_iv");
            byte topStateVisibility;
            if (uiMoment.getTopState() == 1) {
                topStateVisibility = 0;
            } else {
                topStateVisibility = 8;
            }
            articleTopStateIv.setVisibility(topStateVisibility);
            this.itemView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function1 onItemClickListener = WorkCommonShareGridAdapter.this.onItemClickListener;
                    if (onItemClickListener != null) {
                        onItemClickListener.invoke(ArticleViewHolder.this.getDataPosition());
                    }
                }
            }));
        }
    }
}
