package app.handlers;

import android.app.AlertDialog;
import android.view.View;

import com.renlario.store.EditProductActivity;

/**
 * Closes the dialog it was created with. The clicked view is not used.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
   public final AlertDialog dialog;

   @Override
   public final void onClick(View view) {
      AlertDialog dialog = this.dialog;
      int placeholderCode = EditProductActivity.placeholderCode;
      dialog.dismiss();
   }

   public DialogDismissClickListener(AlertDialog dialog) {
      this.dialog = dialog;
   }
}
