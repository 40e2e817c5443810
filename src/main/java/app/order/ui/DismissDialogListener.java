package app.order.ui;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    /**
     * One shared stateless instance.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(View v) {
        // Dismisses whatever dialog OrderSheet.bottomSheetDialog holds at click time.
        OrderSheet.bottomSheetDialog.dismiss();
    }
}
