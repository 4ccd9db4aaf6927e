package xxx.inner.android.work.graphic;

import android.content.DialogInterface;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0 \n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\u0010\0\u001a\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u0003\"\b\b\u0001\u0010\u0004*\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH\n\u00a2\u0006\u0002\b\n", d2 = {"<anonymous>",
        "", "T", "Lxxx/inner/android/work/graphic/GraphicEditDraft;", "D",
        "Lxxx/inner/android/work/graphic/GraphicEditDiff;", "di", "Landroid/content/DialogInterface;",
        "<anonymous parameter 1>", "", "onClick"})
final class DismissOnClickListener implements DialogInterface.OnClickListener {
  public static final DismissOnClickListener instance = new DismissOnClickListener();
  
  @Override
  public final void onClick(DialogInterface di, int which) {
    Intrinsics.checkNotNullParameter(di, "di");
    di.dismiss();
  }
}
