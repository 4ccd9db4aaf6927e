/*
 * One shared dialog click listener, reached through INSTANCE, that dismisses the dialog whichever
 * button was pressed.
 */
package xxx.inner.android.explore.newexplore.draft.detail;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE;

    DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        d.dismiss();
    }

    static {
        DismissClickListener listener = new DismissClickListener();
        INSTANCE = listener;
    }
}
