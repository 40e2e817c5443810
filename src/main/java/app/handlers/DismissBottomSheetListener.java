/*
 * Click handler that dismisses the Material BottomSheetDialog given to its constructor. The
 * listener holds that one dialog for its whole life.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissBottomSheetListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public DismissBottomSheetListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.bottomSheetDialog;
        dialog.dismiss();
    }
}
