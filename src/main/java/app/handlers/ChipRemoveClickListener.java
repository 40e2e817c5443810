/*
 * Undoes a chip selection by removing the given chip from its group and dropping the matching term
 * from the shared selected list. This keeps the visible chips and the list in step.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.renlario.store.EditProductActivity;
import com.renlario.store.models.Terms;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ChipRemoveClickListener implements View.OnClickListener {
    public final ChipGroup chipGroup;
    public final Chip chip;
    public final ArrayList selected;
    public final Terms term;

    @Override
    public final void onClick(View view) {
        ChipGroup $chipsi = this.chipGroup;
        Chip $chip = this.chip;
        ArrayList $selected = this.selected;
        Terms $text = this.term;
        int i = EditProductActivity.placeholderCode;
        Intrinsics.checkNotNullParameter($chipsi, "$chipsi");
        Intrinsics.checkNotNullParameter($chip, "$chip");
        Intrinsics.checkNotNullParameter($selected, "$selected");
        Intrinsics.checkNotNullParameter($text, "$text");
        $chipsi.removeView($chip);
        // ArrayList.remove(Object) drops only the first equal element, and leaves the list
        // unchanged if the term is absent.
        $selected.remove($text);
    }

    public ChipRemoveClickListener(ChipGroup chipGroup, Chip chip, ArrayList selected, Terms term) {
        super();
        this.chipGroup = chipGroup;
        this.chip = chip;
        this.selected = selected;
        this.term = term;
    }
}
