/*
 * Click handler that dismisses the given platform android.app.AlertDialog, unlike
 * DismissDialogListener, which takes the AndroidX type.
 */
package app.handlers;

import android.app.AlertDialog;
import android.view.View;

public final class DismissAlertDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissAlertDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
