package app.ui.adapters;

import android.view.View;

import kotlin.jvm.functions.Function1;

// Passes the holder's image view to the adapter callback
public final class HolderTextClickListener implements View.OnClickListener {
    public final VariationEditAdapter owner;
    public final VariationEditAdapter.VariantHolder holder;

    public HolderTextClickListener(VariationEditAdapter owner, VariationEditAdapter.VariantHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The callback is raw, so it receives the image view itself, not a position; with none set,
        // the tap is ignored.
        Function1 onItemClick = this.owner.imageCallback;
        if (onItemClick != null) {
            onItemClick.invoke(this.holder.productImage);
        }
    }
}
