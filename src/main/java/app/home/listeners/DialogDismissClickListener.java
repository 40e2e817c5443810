package app.home.listeners;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

/**
 * OnClickListener for button to dismiss dialog.
 */
public final class DialogDismissClickListener implements android.view.View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dl) {
        this.dialog = dl;
    }

    /**
     * Dismisses the dialog given at construction. A null dialog throws in checkNotNullParameter.
     */
    @Override
    public final void onClick(android.view.View view) {
        AppCompatDialog dialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dl");
        dialog.dismiss();
    }
}
