/*
 * Copies a checkbox's new state into the select flag of the CatModel at the position captured when
 * CategoryTreeAdapter bound the row, so the model follows every toggle, including the one
 * setChecked fires during binding.
 */
package app.ui.adapters;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final CategoryTreeAdapter owner;
    public final int position;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CategoryTreeAdapter owner = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Index into the owner's current-level list, not into allCategories.
        owner.categories.get(position).setSelect(z);
    }

    public CheckChangeListener(CategoryTreeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
