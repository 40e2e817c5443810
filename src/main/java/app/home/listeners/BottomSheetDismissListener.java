/*
 * Closes the fragment's sheetDialog whenever a dialog reports that it was dismissed. The field is
 * read when the dismissal happens, not when the listener is built, so sheetDialog only has to be
 * assigned before the first dismissal arrives.
 */
package app.home.listeners;

import androidx.appcompat.app.AppCompatDialog;

import com.renlario.store.ui.home.HomeFragment;

/**
 * OnDismissListener for Bottom Sheet.
 */
public final class BottomSheetDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final HomeFragment homeFragment;

    public BottomSheetDismissListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        HomeFragment homeFragment = this.homeFragment;
        int i = HomeFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        AppCompatDialog bottomSheetDialog = homeFragment.sheetDialog;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(
                    "mBottomSheetDialog");
            // The exception call above always throws, so this line is never reached; it only marks
            // the end of the branch.
            throw null;
        }
    }
}
