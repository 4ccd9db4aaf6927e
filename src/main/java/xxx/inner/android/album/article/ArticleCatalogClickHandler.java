package xxx.inner.android.album.article;

import android.content.Context;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   mv = {1, 1, 16},
   d1 = {"\0\u0016\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0005\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0003*\u0004\u0018\u00010\u00010\u0001H\n\u00a2\u0006\u0004\b\u0004\u0010\u0005\u00a8\u0006\u0006"},
   d2 = {"<anonymous>", "", "it", "kotlin.jvm.PlatformType", "accept", "(Lkotlin/Unit;)V", "xxx/inner/android/album/article/AlbumArticleCatalogFragment$initView$1$1"}
)
final class ArticleCatalogClickHandler<T> implements Consumer<Unit> {
   final TextView $receiver;
   final AlbumArticleCatalogFragment this$0;

   @Override
   public final void accept(Unit x) {
      AlbumArticleDetailActivity.Companion companion = AlbumArticleDetailActivity.Companion;
      Context context = this.$receiver.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      String albumId = AlbumArticleCatalogFragment.access$getUiMoment$p(this.this$0).getAlbumInfo().getAlbumId();
      if (albumId == null) {
         albumId = "";
      }

      companion.startActivity(context, albumId);
   }

   ArticleCatalogClickHandler(TextView textView, AlbumArticleCatalogFragment fragment) {
      this.$receiver = textView;
      this.this$0 = fragment;
   }
}
