/*
 * Both constructors end in the two-argument one, which sets circular rounding on the drawee
 * hierarchy once, so images loaded later through loadAvatarAndKindIcon or setImageURI are drawn
 * clipped to a circle.
 */
package xxx.inner.android.media.image;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/** Round avatar image loaded by URL. */
public class AvatarDraweeView extends SimpleDraweeView {
    public AvatarDraweeView(Context context) {
        this(context, null);
    }

    public AvatarDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    public void loadAvatarAndKindIcon(String avatarUrl, String kindIconUrl) {
        setImageURI(avatarUrl);
    }
}
