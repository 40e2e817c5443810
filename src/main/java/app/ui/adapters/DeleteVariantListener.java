/*
 * Deletes one variant row from the edit list, then redraws the whole list.
 */
package app.ui.adapters;

import android.view.View;

public final class DeleteVariantListener implements View.OnClickListener {
    public final VariationEditAdapter adapter;

    public final VariationEditAdapter.VariantHolder holder;

    @Override
    public final void onClick(View view) {
        VariationEditAdapter adapter2 = adapter;
        VariationEditAdapter.VariantHolder variantHolder2 = holder;
        // Both position reads return the same index because the adapter learns of the change only
        // at notifyDataSetChanged, so the attribute list and the product-child list stay aligned.
        adapter2.data.remove(variantHolder2.getAdapterPosition());
        adapter2.child.remove(variantHolder2.getAdapterPosition());
        adapter2.notifyDataSetChanged();
    }

    public DeleteVariantListener(VariationEditAdapter adapter, VariationEditAdapter.VariantHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
