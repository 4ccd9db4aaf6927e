package xxx.inner.android.work.graphic;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.work.Publishable;
import xxx.inner.android.work.WorkModifyActivity;

/**
 * 用于修改图文作品的Activity
 */
@Metadata(mv = {1, 1, 16}, d1 = "\0:\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0002\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u0002*\b\b\u0001\u0010\u0003*\u00020\u00042\u00020\u00052\b\u0012\u0004\u0012\u0002H\u00010\u0006B\u0005\u00a2\u0006\u0002\u0010\u0007J\u0015\u0010\b\u001a\u00028\u00012\u0006\u0010\t\u001a\u00028\0H$\u00a2\u0006\u0002\u0010\nJ\u0015\u0010\u000b\u001a\u00020\f2\u0006\u0010\t\u001a\u00028\0H$\u00a2\u0006\u0002\u0010\rJ\u0012\u0010\u000e\u001a\u00020\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0014J\u0015\u0010\u0012\u001a\u00020\u000f2\u0006\u0010\t\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u0013J\u0015\u0010\u0014\u001a\u00020\u000f2\u0006\u0010\t\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u0013J\u0015\u0010\u0015\u001a\u00020\u000f2\u0006\u0010\u0016\u001a\u00028\0H$\u00a2\u0006\u0002\u0010\u0013J\u0015\u0010\u0017\u001a\u00028\u00002\u0006\u0010\u0018\u001a\u00020\u0019H$\u00a2\u0006\u0002\u0010\u001a\u00a8\u0006\u001b", d2 = {"Lxxx/inner/android/work/graphic/GWorkModifyActivity;",
        "T", "Lxxx/inner/android/work/graphic/GraphicEditDraft;", "D",
        "Lxxx/inner/android/work/graphic/GraphicEditDiff;", "Lxxx/inner/android/work/WorkModifyActivity;",
        "Lxxx/inner/android/work/graphic/GWorkCommonEditorFragment$Listener;", "()V", "getDraftDiffCompareToOrigin",
        "finalEditDraft",
        "(Lxxx/inner/android/work/graphic/GraphicEditDraft;)Lxxx/inner/android/work/graphic/GraphicEditDiff;",
        "hasAnyFieldBeenModified", "", "(Lxxx/inner/android/work/graphic/GraphicEditDraft;)Z", "onCreate", "",
        "savedInstanceState", "Landroid/os/Bundle;", "onEditorTopBarOrDeviceBackClicked",
        "(Lxxx/inner/android/work/graphic/GraphicEditDraft;)V", "onEditorTopBarRightTextBtnClicked",
        "onShowingWorkEditorFragment", "originEditDraft", "transformWorkToOriginDraft", "work",
        "Lxxx/inner/android/entity/UiMoment;",
        "(Lxxx/inner/android/entity/UiMoment;)Lxxx/inner/android/work/graphic/GraphicEditDraft;", "app_qh360Release"})
public abstract class GWorkModifyActivity<T extends GraphicEditDraft, D extends GraphicEditDiff> extends WorkModifyActivity implements CommonEditorFragment.Listener<T> {
  private HashMap _$_findViewCache2;
  
  protected abstract T transformWorkToOriginDraft(UiMoment work);
  
  protected abstract void onShowingWorkEditorFragment(T originEditDraft);
  
  public void onEditorTopBarOrDeviceBackClicked(T finalEditDraft) {
    Intrinsics.checkNotNullParameter(finalEditDraft, "finalEditDraft");
    if (hasAnyFieldBeenModified(finalEditDraft)) {
      (new AlertDialog.Builder((Context)this, app.inner.android.R.style.AppCompatAlertDialogStyle)).setMessage("确定放弃本次编辑的内容？")
        .setNegativeButton("取消", DismissOnClickListener.instance)
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface di, int which) {
              Intrinsics.checkNotNullParameter(di, "di");
              di.dismiss();
              GWorkModifyActivity.this.setResult(0);
              GWorkModifyActivity.this.finish();
            }
          }).show();
      return;
    } 
    setResult(0);
    finish();
  }
  
  protected abstract boolean hasAnyFieldBeenModified(T finalEditDraft);
  
  public void onEditorTopBarRightTextBtnClicked(T finalEditDraft) {
    Intrinsics.checkNotNullParameter(finalEditDraft, "finalEditDraft");
    if (hasAnyFieldBeenModified(finalEditDraft)) {
      D diff = getDraftDiffCompareToOrigin(finalEditDraft);
      GraphicPublisher.INSTANCE.scheduleNewIssueTask(new ModifyTask((Publishable)diff));
      Toast.makeText((Context)getApplication(), "编辑已提交，请稍后刷新查看", Toast.LENGTH_SHORT).show();
      setResult(-1);
      finish();
      return;
    } 
    setResult(1);
    finish();
  }
  
  protected abstract D getDraftDiffCompareToOrigin(T finalEditDraft);
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null)
      return; 
    UiMoment uiMoment = (UiMoment)getIntent().getParcelableExtra("work");
    if (uiMoment == null) {
      finish(); 
      return;
    }
    Intrinsics.checkNotNullExpressionValue(uiMoment, "work");
    onShowingWorkEditorFragment(transformWorkToOriginDraft(uiMoment));
  }
  
  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap hashMap = this._$_findViewCache2;
    if (hashMap != null)
      hashMap.clear(); 
  }
  
  @Override
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache2 == null)
      this._$_findViewCache2 = new HashMap<Object, Object>(); 
    View cachedView = (View)this._$_findViewCache2.get(Integer.valueOf(id));
    View view = cachedView;
    if (cachedView == null) {
      view = findViewById(id);
      this._$_findViewCache2.put(Integer.valueOf(id), view);
    } 
    return view;
  }
}
