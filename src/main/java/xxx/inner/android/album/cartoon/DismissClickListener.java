/*
 * Dialog button listener that only dismisses its dialog; one shared instance is the delete
 * dialog's negative button.
 */
package xxx.inner.android.album.cartoon;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
