/*
 * Holds the five views of a subscription notice row (name, count, time, avatar and origin) plus
 * the SubscribeNotice they show. A subclass passes the views in that order. No setter is declared
 * here, so OriginMessageBinding writes the protected message field in its own setMessage and reads
 * it in executeBindings.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.media.image.AvatarDraweeView;
import xxx.inner.android.message.SubscribeNotice;

public abstract class OriginMessageBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final AvatarDraweeView avatarView;
    @NonNull
    public final TextView originView;
    protected SubscribeNotice message;

    protected OriginMessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameView
        , TextView countView
        , TextView timeView
        , AvatarDraweeView avatarView
        , TextView originView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.countView = countView;
        this.timeView = timeView;
        this.avatarView = avatarView;
        this.originView = originView;
    }

}
