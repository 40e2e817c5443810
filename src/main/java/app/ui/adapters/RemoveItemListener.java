/*
 * Click handler for a FilterOrderAdapter row's remove icon: passes the row's adapter position to
 * onItemClick if set; it removes nothing itself.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class RemoveItemListener implements View.OnClickListener {
    public final FilterOrderAdapter owner;
    public final FilterOrderAdapter.FilterOrderViewHolder holder;

    public RemoveItemListener(FilterOrderAdapter owner, FilterOrderAdapter.FilterOrderViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Function1 listener = owner.onItemClick;
        if (listener != null) {
            // Read at click time, not when the row was bound.
            listener.invoke(holder.getAdapterPosition());
        }
    }
}
