package xxx.inner.android.work.graphic;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \u000e2\u00020\u0001:\u0001\u000eB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u0006R\u001b\u0010\u0005\u001a\u00020\u00068FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\bR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"Lxxx/inner/android/work/graphic/GWorkTextEditViewModel;",
        "Landroidx/lifecycle/ViewModel;", "savedStateHandle", "Landroidx/lifecycle/SavedStateHandle;",
        "(Landroidx/lifecycle/SavedStateHandle;)V", "initTextContent", "", "getInitTextContent", "()Ljava/lang/String;",
        "initTextContent$delegate", "Lkotlin/Lazy;", "saveUserInputtedText", "", "newTextContent", "Companion",
        "app_qh360Release"})
public final class GWorkTextEditViewModel extends ViewModel {
  public static final GWorkTextEditViewModel.Companion Companion = new GWorkTextEditViewModel.Companion(null);
  
  private final SavedStateHandle savedStateHandle;
  
  private final Lazy initTextContent$delegate;
  
  public final String getInitTextContent() {
    return (String)this.initTextContent$delegate.getValue();
  }
  
  public final void saveUserInputtedText(String newTextContent) {
    Intrinsics.checkParameterIsNotNull(newTextContent, "newTextContent");
    this.savedStateHandle.set("textContent", newTextContent);
  }
  
  public GWorkTextEditViewModel(SavedStateHandle savedStateHandle) {
    Intrinsics.checkParameterIsNotNull(savedStateHandle, "savedStateHandle");
    this.savedStateHandle = savedStateHandle;
    this.initTextContent$delegate = LazyKt.lazy(new TextContentInitializer());
  }
  
  public static final SavedStateHandle getSavedStateHandle(GWorkTextEditViewModel viewModel) {
    return viewModel.savedStateHandle;
  }
  
  @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lxxx/inner/android/work/graphic/GWorkTextEditViewModel$Companion;",
          "", "()V", "SSH_KEY_TEXT_CONTENT", "", "app_qh360Release"})
  public static final class Companion {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
  
  @Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>",
          "", "invoke"})
  final class TextContentInitializer extends Lambda implements Function0 {
    TextContentInitializer() {
      super(0);
    }
    
    @Override
    public Object invoke() {
      return b();
    }
    
    public final String b() {
      String str = (String)GWorkTextEditViewModel.getSavedStateHandle(GWorkTextEditViewModel.this).get("textContent");
      if (str == null)
        str = ""; 
      return str;
    }
  }
}
