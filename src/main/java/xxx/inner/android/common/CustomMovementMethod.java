package xxx.inner.android.common;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u000b2\u00020\u0001:\u0001\u000bB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J \u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016\u00a8\u0006\f"}, d2 = {"Lxxx/inner/android/common/CustomMovementMethod;", "Landroid/text/method/BaseMovementMethod;", "()V", "onTouchEvent", "", "widget", "Landroid/widget/TextView;", "buffer", "Landroid/text/Spannable;", "event", "Landroid/view/MotionEvent;", "Companion", "app_qh360Release"})
public final class CustomMovementMethod extends BaseMovementMethod {
    private static CustomMovementMethod instance;
    public static final Companion Companion = new Companion(null);

    private CustomMovementMethod() {
    }

    public /* synthetic */ CustomMovementMethod(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    /** The shared instance, as Kotlin callers reach the companion's getInstance(). */
    public static CustomMovementMethod getInstance() {
        return Companion.getInstance();
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(widget, "widget");
        Intrinsics.checkParameterIsNotNull(buffer, "buffer");
        Intrinsics.checkParameterIsNotNull(event, "event");
        int action = event.getAction();
        if (action == 1 || action == 0) {
            int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
            int y = ((int) event.getY()) - widget.getTotalPaddingTop();
            int x2 = x + widget.getScrollX();
            int y2 = y + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y2);
            int off = layout.getOffsetForHorizontal(line, (float) x2);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            Intrinsics.checkExpressionValueIsNotNull(link, "link");
            // Only a release (ACTION_UP) over a span triggers its click
            if (link.length != 0 && action == 1) {
                link[0].onClick(widget);
            }
            return true;
        }
        return true;
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\u0005\u001a\u00020\u00048F\u00a2\u0006\u0006\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\b"}, d2 = {"Lxxx/inner/android/common/CustomMovementMethod$Companion;", "", "()V", "customMovementMethod", "Lxxx/inner/android/common/CustomMovementMethod;", "instance", "getInstance", "()Lxxx/inner/android/common/CustomMovementMethod;", "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final CustomMovementMethod getInstance() {
            if (CustomMovementMethod.instance == null) {
                synchronized (CustomMovementMethod.class) {
                    if (CustomMovementMethod.instance == null) {
                        CustomMovementMethod.instance = new CustomMovementMethod((DefaultConstructorMarker) null);
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            CustomMovementMethod instance = CustomMovementMethod.instance;
            if (instance == null) {
                return new CustomMovementMethod((DefaultConstructorMarker) null);
            }
            return instance;
        }
    }
}
