/*
 * Passes a tap on a variation row to the adapter's onItemClickListener. The holder's adapter
 * position is read at the moment of the click, not at bind time.
 */
package app.ui.adapters;

import android.view.View;

// زمانی که مشتری یک واریانت را انتخاب می کند
public final class SelectVariantClickListener implements View.OnClickListener {
    public SelectVariantClickListener(ProductSelectAdapter adapter, ProductSelectAdapter.SelectVariantHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final ProductSelectAdapter adapter;
    public final ProductSelectAdapter.SelectVariantHolder holder;

    @Override
    public final void onClick(View v) {
        ProductSelectAdapter adapter = this.adapter;
        ProductSelectAdapter.SelectVariantHolder holder = this.holder;
        kotlin.jvm.functions.Function1 listener = adapter.onItemClickListener;
        // With no callback set, the tap does nothing. The position can be NO_POSITION (-1) if the
        // holder is no longer bound.
        if (listener != null) {
            listener.invoke(holder.getAdapterPosition());
        }
    }
}
