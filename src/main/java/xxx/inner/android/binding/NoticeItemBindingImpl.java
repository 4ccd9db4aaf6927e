package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.inner.android.BR;
import app.inner.android.R;
import xxx.inner.android.message.MessageViewModel;

public class NoticeItemBindingImpl extends NoticeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notice_setting_open_tip_cl, 6);
        sViewsWithIds.put(R.id.notice_tip_close_ac_iv, 7);
        sViewsWithIds.put(R.id.notice_subscribe_cl, 8);
        sViewsWithIds.put(R.id.icon_subscribe, 9);
        sViewsWithIds.put(R.id.desc_subscribe, 10);
        sViewsWithIds.put(R.id.notice_comment_cl, 11);
        sViewsWithIds.put(R.id.icon_moment_comment, 12);
        sViewsWithIds.put(R.id.desc_moment_comment, 13);
        sViewsWithIds.put(R.id.notice_like_cl, 14);
        sViewsWithIds.put(R.id.msg_like_sdv, 15);
        sViewsWithIds.put(R.id.desc_msg_like, 16);
        sViewsWithIds.put(R.id.notice_recommend_cl, 17);
        sViewsWithIds.put(R.id.msg_recommend_sdv, 18);
        sViewsWithIds.put(R.id.desc_msg_recommend, 19);
        sViewsWithIds.put(R.id.notice_mention_cl, 20);
        sViewsWithIds.put(R.id.msg_mention_iv, 21);
        sViewsWithIds.put(R.id.desc_msg_mention, 22);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;

    // state
    private long mDirtyFlags = -1L;

    public NoticeItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private NoticeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.commentCount.setTag(null);
        this.subscribeCount.setTag(null);
        this.likeCount.setTag(null);
        this.recommendCount.setTag(null);
        this.mentionCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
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
        if (24 == variableId) {
            setViewModel((MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLike((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelComment((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelRecommend((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelMention((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelSubscribe((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLike(ObservableInt ViewModelLike, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelComment(ObservableInt ViewModelComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRecommend(ObservableInt ViewModelRecommend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMention(ObservableInt ViewModelMention, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubscribe(ObservableInt ViewModelSubscribe, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            mDirtyFlags = 0;
        }
        int ViewModelLikeTotalIntValue1 = 0;
        int ViewModelRecommendIntValue0 = 0;
        int ViewModelSubscribeIntValue0 = 0;
        int ViewModelLikeIntValue0 = 0;
        ObservableInt ViewModelLike = null;
        int ViewModelMentionIntValue9 = 0;
        ObservableInt ViewModelMention = null;
        ObservableInt ViewModelSubscribe = null;
        ObservableInt ViewModelRecommend = null;
        MessageViewModel ViewModel = this.mViewModel;
        ObservableInt ViewModelLikeTotal = null;

            if ((dirtyFlags & 0x7fL) != 0) {
                if ((dirtyFlags & 0x61L) != 0) {
                                if (ViewModel != null) {
                                    ViewModelLikeTotal = ViewModel.getTotalUnreadNum();
                                }
                        updateRegistration(0, ViewModelLikeTotal);
                                if (ViewModelLikeTotal != null) {
                                    ViewModelLikeTotalIntValue1 = ViewModelLikeTotal.get();
                                }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                                if (ViewModel != null) {
                                    ViewModelLike = ViewModel.getLikeUnreadNum();
                                }
                        updateRegistration(1, ViewModelLike);
                                if (ViewModelLike != null) {
                                    ViewModelLikeIntValue0 = ViewModelLike.get();
                                }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                                if (ViewModel != null) {
                                    ViewModelSubscribe = ViewModel.getSubscribeUnreadNum();
                                }
                        updateRegistration(2, ViewModelSubscribe);
                                if (ViewModelSubscribe != null) {
                                    ViewModelSubscribeIntValue0 = ViewModelSubscribe.get();
                                }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                                if (ViewModel != null) {
                                    ViewModelMention = ViewModel.getRecommendUnreadNum();
                                }
                        updateRegistration(3, ViewModelMention);
                                if (ViewModelMention != null) {
                                    ViewModelMentionIntValue9 = ViewModelMention.get();
                                }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                                if (ViewModel != null) {
                                    ViewModelRecommend = ViewModel.getCommentUnreadNum();
                                }
                        updateRegistration(4, ViewModelRecommend);
                                if (ViewModelRecommend != null) {
                                    ViewModelRecommendIntValue0 = ViewModelRecommend.get();
                                }
                }
            }
        if ((dirtyFlags & 0x62L) != 0) {
            xxx.inner.android.message.MessageViewsKt.setToShowOrHideMessageUnreadNum(this.commentCount, ViewModelLikeIntValue0);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            xxx.inner.android.message.MessageViewsKt.setToShowOrHideMessageUnreadNum(this.subscribeCount, ViewModelRecommendIntValue0);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            xxx.inner.android.message.MessageViewsKt.setToShowOrHideMessageUnreadNum(this.likeCount, ViewModelLikeTotalIntValue1);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            xxx.inner.android.message.MessageViewsKt.setToShowOrHideMessageUnreadNum(this.recommendCount, ViewModelSubscribeIntValue0);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            xxx.inner.android.message.MessageViewsKt.setToShowOrHideMessageUnreadNum(this.mentionCount, ViewModelMentionIntValue9);
        }
    }
}
