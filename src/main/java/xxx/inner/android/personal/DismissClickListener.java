package xxx.inner.android.personal;

import android.content.DialogInterface;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>", "", "di", "Landroid/content/DialogInterface;", "<anonymous parameter 1>", "", "onClick"})
final class DismissClickListener implements android.content.DialogInterface.OnClickListener {

   public static final DismissClickListener INSTANCE = new DismissClickListener();


   @Override
   public final void onClick(DialogInterface di, int which) {
      Intrinsics.checkNotNullParameter(di, "di");
      di.dismiss();
   }

   DismissClickListener() {}
}
