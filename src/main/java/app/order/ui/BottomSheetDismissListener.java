package app.order.ui;

import android.content.DialogInterface;

public final class BottomSheetDismissListener implements DialogInterface.OnDismissListener {
    /**
     * A shared, stateless instance. Dismissing any dialog it watches also closes
     * OrderSheetHelper.mBottomSheetDialog.
     */
    public static final BottomSheetDismissListener INSTANCE = new BottomSheetDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        OrderSheetHelper.mBottomSheetDialog.dismiss();
    }
}
