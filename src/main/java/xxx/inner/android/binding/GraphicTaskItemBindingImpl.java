/*
 * Binds one graphic upload task item. It reads the IssueTask's cover URI and its observable state,
 * puts the state's DES text in followTextView, and loads the cover into avatarView. Setting the
 * task or calling invalidateAll sets dirty bits and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and applies them. The binding also listens to the task's
 * state ObservableField through local field 0, so a change to the state alone reruns the status
 * and text bindings without reloading the cover.
 */
package xxx.inner.android.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.inner.android.BR;
import app.inner.android.R;
import xxx.inner.android.work.graphic.IssueTask;

public class GraphicTaskItemBindingImpl extends MomentFollowBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expressions. Each layout id maps to its slot in the
        // bindings array, here 4 to 6, and the base class receives them as the progress bar and
        // the cancel and retry buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.issue_task_progress_bar, 4);
        sViewsWithIds.put(R.id.failed_task_cancel_btn, 5);
        sViewsWithIds.put(R.id.failed_task_retry_btn, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    // state
    private long mDirtyFlags = -1L;

    public GraphicTaskItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array: index 0 is the root, 1 to 3 are the views with
        // bound expressions, and 4 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GraphicTaskItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable listener slot, which the task state uses at local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags removes the binding markers left on the views once mapping has found
        // them.
        this.statusGroup.setTag(null);
        this.avatarView.setTag(null);
        this.followTextView.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Everything is marked dirty so the first executeBindings sets visibility, text and cover
        // even if no task is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit values are 0x1 for a state observable change, 0x2 for a replaced task and 0x4
            // for full invalidation. executeBindings tests them with the masks 0x7 and 0x6.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is handled, the same id that setGraphicTask passes to
        // notifyPropertyChanged. Any other id returns false, so the caller knows the value was not
        // applied.
        if (22 == variableId) {
            setGraphicTask((IssueTask) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGraphicTask(@Nullable IssueTask GraphicTask) {
        // The task is stored in the base class field mediaModel, which executeBindings reads.
        this.mediaModel = GraphicTask;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the state observable registered in executeBindings. No other
                // slot exists, so any other id is ignored.
                return onChangeTaskState((androidx.databinding.ObservableField<IssueTask.State>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTaskState(ObservableField<IssueTask.State> TaskState, int fieldId) {
        // Only the whole-object notification counts. ObservableField.set sends BR._all, so new
        // state values arrive here and mark bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and reset under the lock. A change that arrives during binding
            // therefore sets fresh bits and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        IssueTask mediaModel = this.mediaModel;
        boolean mediaModelStateFailure = false;
        java.lang.String mediaModelStateDES2 = null;
        ObservableField<IssueTask.State> mediaModelState = null;
        int mediaModelStateFailureVisibility = 0;
        Uri mediaModelGetCoverURI6 = null;
        IssueTask.State mediaModelStateValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // The cover URI is read only when the task was replaced or everything was invalidated.
            // A state-only change (0x1) skips it.
            if ((dirtyFlags & 0x6L) != 0) {
                if (mediaModel != null) {
                    // read mediaModel.coverURI
                    mediaModelGetCoverURI6 = mediaModel.getCoverURI();
                }
            }
            if (mediaModel != null) {
                // read mediaModel.state
                mediaModelState = mediaModel.getState();
            }
            // This re-registers the listener on the current state observable and replaces the one
            // from a previous task. With a null task or a null state the slot is cleared.
            updateRegistration(0, mediaModelState);
            if (mediaModelState != null) {
                // read mediaModel.state.get()
                mediaModelStateValue = mediaModelState.get();
            }

            // read IssueTask.State.FAILURE == mediaModel.state.get()
            mediaModelStateFailure = (IssueTask.State.FAILURE) == (mediaModelStateValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(mediaModelStateFailure) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // A null task or null state leaves the text null and counts as not failed, so the
            // group is hidden.
            if (mediaModelStateValue != null) {
                // read mediaModel.state.get().DES
                mediaModelStateDES2 = mediaModelStateValue.getDES();
            }

            // the status group is only shown for failed tasks
            mediaModelStateFailureVisibility = ((mediaModelStateFailure) ? (0) : (8));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.statusGroup.setVisibility(mediaModelStateFailureVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followTextView, mediaModelStateDES2);
        }
        // Example: setGraphicTask sets 0x2, so both blocks run and the cover loads. A later
        // state.set(FAILURE) sets only 0x1, which shows the group and updates the text while the
        // cover stays as already loaded.
        if ((dirtyFlags & 0x6L) != 0) {
                app.inner.android.ViewUtilsKt.resizeLoadIssueTaskCover(this.avatarView, mediaModelGetCoverURI6, 24);
            }
    }
}
