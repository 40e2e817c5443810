/*
 * When the dialog this listener is attached to is dismissed, also dismisses the dialog kept in
 * MainActivity's dialogHolder field, so both close together.
 */
package app.handlers;

import android.content.DialogInterface;

import com.renlario.store.MainActivity;

public final class BottomSheetDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public BottomSheetDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity activity = this.activity;
        activity.dialogHolder.dismiss();
    }
}
