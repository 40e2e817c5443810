package app.home.listeners;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;
import com.renlario.store.ui.home.HomeFragment;

import app.order.ui.PersianDatePickerDialog;

/**
 * OnClickListener that opens the date picker for the end date button.
 */
public final class TaButtonClickListener implements android.view.View.OnClickListener {
    /**
     * Fragment that supplies the context and the sheetView layout.
     */
    public final HomeFragment homeFragment;

    public TaButtonClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Opens the date picker on the btn_ta button found in sheetView, not in the fragment binding.
     */
    @Override
    public final void onClick(android.view.View view) {
        HomeFragment homeFragment = this.homeFragment;
        int i = HomeFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        android.content.Context requireContext = homeFragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        View view2 = this.homeFragment.sheetView;
        // If sheetView is unset, this throws UninitializedPropertyAccessException and no picker
        // opens.
        if (view2 != null) {
            MaterialButton button = (MaterialButton) view2.findViewById(R.id.btn_ta);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "viewBot.btn_ta");
            PersianDatePickerDialog.showPersianDatePicker(requireContext, button);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBot");
        throw null;
    }
}
