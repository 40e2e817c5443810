/*
 * Closes the AlertDialog given at construction when the clicked view is pressed;
 * StatusDialogOpener attaches it to the status dialog's close button.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renlario.store.CustomerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {


    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        int flag = CustomerActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(dialog, "$dl");
        dialog.dismiss();
    }
}
