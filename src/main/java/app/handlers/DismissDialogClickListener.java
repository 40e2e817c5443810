package app.handlers;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the attribute selection dialog without applying changes.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only dismisses; terms already picked stay in pendingAttributes until the dialog is next
        // opened.
        dialog.dismiss();
    }
}
