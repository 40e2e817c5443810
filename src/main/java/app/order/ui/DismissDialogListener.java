package app.order.ui;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    /**
     * One shared stateless instance.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(View v) {
        // Dismisses whatever dialog OrderSheetHelper.mBottomSheetDialog holds at click time.
        OrderSheetHelper.mBottomSheetDialog.dismiss();
    }
}
