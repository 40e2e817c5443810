/*
 * Starts selection mode on a long press. When the pressed row's tag is "0" and the adapter is not
 * already selecting, it switches the adapter into selection mode, empties its selected ids and
 * reports the row's position through the adapter's click callback.
 */
package app.ui.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public ItemLongClickListener(OrderListAdapter.OrderHolder holder, OrderListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public final OrderListAdapter.OrderHolder holder;
    public final OrderListAdapter adapter;

    //زمان طولانی زدن
    @Override
    public final boolean onLongClick(View v) {
        OrderListAdapter.OrderHolder holder = this.holder;
        OrderListAdapter adapter = this.adapter;

        if (Intrinsics.areEqual(holder.itemLayout.getTag().toString(), "0") && adapter.selectionMode == false) {
            adapter.selectionMode = true;
            adapter.selectedIds.clear();
            Function1<? super Integer, Unit> listener = adapter.clickCallback;
            if (listener != null) {
                listener.invoke(holder.getAdapterPosition());
            }
        }
        // Returning false leaves the long press unconsumed, so the view's ordinary click handling
        // can still run when the press ends.
        return false;
    }
}
