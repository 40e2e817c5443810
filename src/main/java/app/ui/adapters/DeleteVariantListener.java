package app.ui.adapters;

import android.view.View;

public final class DeleteVariantListener implements View.OnClickListener {
    public final VariantAdapter2 adapter;

    public final VariantAdapter2.VariantHolder holder;

    @Override
    public final void onClick(View view) {
        VariantAdapter2 adapter2 = adapter;
        VariantAdapter2.VariantHolder variantHolder2 = holder;
        // Removes the same index from data and child so both lists stay aligned;
        // notifyDataSetChanged then rebinds every row.
        adapter2.data.remove(variantHolder2.getAdapterPosition());
        adapter2.child.remove(variantHolder2.getAdapterPosition());
        adapter2.notifyDataSetChanged();
    }

    public DeleteVariantListener(VariantAdapter2 adapter, VariantAdapter2.VariantHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
