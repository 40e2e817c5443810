/*
 * Adds a removable chip for a term to the activity's chip group and records the term in the shared
 * selected list. ChipRemoveClickListener later removes from that same list.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.chip.ChipGroup;
import com.renlario.store.EditProductActivity;
import com.renlario.store.models.Terms;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ChipAddClickListener implements View.OnClickListener {
    public final EditProductActivity activity;
    /**
     * Fixed when the listener is built; while it is true, clicks never add the term.
     */
    public final boolean alreadyAdded;
    public final ArrayList selected;
    public final Terms term;

    @Override
    public final void onClick(View view) {
        EditProductActivity this$0 = this.activity;
        boolean $alreadyAdded = this.alreadyAdded;
        ArrayList $selected = this.selected;
        Terms $text = this.term;
        int i = EditProductActivity.placeholderCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($selected, "$selected");
        Intrinsics.checkNotNullParameter($text, "$text");
        // All three conditions must hold: firstLoad is set, the term is not flagged as already
        // added, and no equal term is in selected. Repeated clicks therefore add a term only once.
        if (this$0.firstLoad && !$alreadyAdded && !$selected.contains($text)) {
            ChipGroup group = this$0.chipGroup;
            if (group != null) {
                group.addView(this$0.createTermChip(group, $text, true, $selected));
                $selected.add($text);
            } else {
                // If chipGroup is not yet set, this throws and nothing is added to selected.
                Intrinsics.throwUninitializedPropertyAccessException("chipGroup");
                throw null;
            }
        }
    }

    public ChipAddClickListener(EditProductActivity activity, boolean alreadyAdded, ArrayList selected, Terms term) {
        super();
        this.activity = activity;
        this.alreadyAdded = alreadyAdded;
        this.selected = selected;
        this.term = term;
    }


}
