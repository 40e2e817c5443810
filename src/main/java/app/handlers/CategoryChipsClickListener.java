/*
 * Confirms the category dialog by rebuilding the chips_sel_cat group so it shows one label chip
 * per category whose select flag is set, then closes the dialog.
 */
package app.handlers;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.material.chip.ChipGroup;
import com.renlario.store.EditProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.CatModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryChipsClickListener implements View.OnClickListener {
        public final EditProductActivity activity;
        public final AlertDialog dialog;

        @Override
        public final void onClick(View view) {
            EditProductActivity this$0 = activity;
            AlertDialog $dialog = dialog;
            int i = EditProductActivity.placeholderCode;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            ((ChipGroup)this$0.findViewById(R.id.chips_sel_cat)).removeAllViews();
            ArrayList<CatModel> arrayList = this$0.cats;
            if (arrayList != null) {
                for (CatModel cat : arrayList) {
                    // Unselected categories are skipped, so with none selected the group ends
                    // empty and the dialog still closes.
                    if (cat.getSelect()) {
                        ((ChipGroup)this$0.findViewById(R.id.chips_sel_cat)).addView(this$0.createLabelChip(cat.getName()));
                    }
                }
                $dialog.dismiss();
                return;
            }
            // If cats is not yet set, this throws UninitializedPropertyAccessException and the
            // dismiss above is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("cats");
            throw null;
        }

        public CategoryChipsClickListener(EditProductActivity activity, AlertDialog dialog) {
            super();
            this.activity = activity;
            this.dialog = dialog;
        }
    }
