/*
 * Resets the date range chosen in the bottom sheet. It blanks the visible text and the tag of the
 * start button (btn_az) and the end button (btn_ta) inside sheetView, then empties the fragment's
 * dateFilter and placeholder strings. It changes only views and fragment fields and does not
 * reload any orders.
 */
package app.home.listeners;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;
import com.renlario.store.ui.home.HomeFragment;

/**
 * OnClickListener that clears the date filter.
 */
public final class ClearFiltersClickListener implements android.view.View.OnClickListener {
    public final HomeFragment homeFragment;

    public ClearFiltersClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Empties the text and tags of both date buttons in sheetView, then resets dateFilter. If
     * sheetView is unset, this throws before anything changes.
     */
    @Override
    public final void onClick(android.view.View view) {
        HomeFragment homeFragment = this.homeFragment;
        int i = HomeFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        View view2 = homeFragment.sheetView;
        if (view2 != null) {
            ((MaterialButton) view2.findViewById(R.id.btn_az)).setText("");
            // sheetView is read again before each lookup instead of being reused. Each of the four
            // steps therefore has its own null check, and every failed check throws the same
            // UninitializedPropertyAccessException naming viewBot.
            View view3 = homeFragment.sheetView;
            if (view3 != null) {
                ((MaterialButton) view3.findViewById(R.id.btn_ta)).setText("");
                View view4 = homeFragment.sheetView;
                if (view4 != null) {
                    ((MaterialButton) view4.findViewById(R.id.btn_az)).setTag("");
                    View view5 = homeFragment.sheetView;
                    if (view5 != null) {
                        ((MaterialButton) view5.findViewById(R.id.btn_ta)).setTag("");
                        // dateFilter is reset only after all four views have been cleared.
                        homeFragment.dateFilter = "";
                        // placeholder is blanked together with dateFilter, so both are empty when
                        // the click returns.
                        homeFragment.placeholder = "";
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBot");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBot");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBot");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBot");
        throw null;
    }
}
