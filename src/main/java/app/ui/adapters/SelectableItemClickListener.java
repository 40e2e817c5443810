/*
 * Handles a tap on an order row. The row's tag is the selection flag, shared with
 * ItemLongClickListener: "0" means unselected and "1" means selected. The row's background and the
 * adapter's selectedIds are kept in step with that flag.
 */
package app.ui.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.renlario.store.R;

public final class SelectableItemClickListener implements View.OnClickListener {
    public SelectableItemClickListener(OrderListAdapter adapter, OrderListAdapter.OrderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final OrderListAdapter adapter;
    public final OrderListAdapter.OrderHolder holder;


    // در حالت انتخاب، آیتم را انتخاب یا از انتخاب خارج می‌کند؛ در غیر این صورت کال‌بک را صدا می‌زند
    @Override
    public final void onClick(View v) {
        OrderListAdapter adapter = this.adapter;
        OrderListAdapter.OrderHolder holder = this.holder;
        if (adapter.selectionMode) {
            if (Intrinsics.areEqual(holder.itemLayout.getTag().toString(), "0")) {
                holder.itemLayout.setBackgroundResource(R.drawable.gradient_item_select_order);
                holder.itemLayout.setTag("1");
                // The order id at the holder's current position is added as a Long, the same boxed
                // form removed below, so additions and removals match.
                adapter.selectedIds.add(Long.valueOf(adapter.orders.get(holder.getAdapterPosition()).getId()));
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.gradient_item_order);
                holder.itemLayout.setTag("0");
                adapter.selectedIds.remove(Long.valueOf(adapter.orders.get(holder.getAdapterPosition()).getId()));
            }
        } else {
            Function3<? super Integer, ? super String, ? super String, Unit> selectionCallback = adapter.selectionCallback;
            if (selectionCallback != null) {
                // The callback gets the position plus the status text and its tag. Both the status
                // view and the row layout need a tag set, because toString is called on each.
                selectionCallback.invoke(holder.getAdapterPosition(), holder.statusText.getText().toString(), holder.statusText.getTag().toString());
            }
        }
    }
}
