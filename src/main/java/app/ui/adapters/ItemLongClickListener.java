package app.ui.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public ItemLongClickListener(OrderAdapter2.OrderHolder holder, OrderAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public final OrderAdapter2.OrderHolder holder;
    public final OrderAdapter2 adapter;

    //زمان طولانی زدن
    @Override
    public final boolean onLongClick(View v) {
        OrderAdapter2.OrderHolder holder = this.holder;
        OrderAdapter2 adapter = this.adapter;

        // A long press starts selection mode only when the row's tag is "0" and selection mode is
        // not already on. It also drops any earlier selected ids.
        if (Intrinsics.areEqual(holder.itemLayout.getTag().toString(), "0") && adapter.selectionMode == false) {
            adapter.selectionMode = true;
            adapter.selectedIds.clear();
            Function1<? super Integer, Unit> listener = adapter.clickCallback;
            if (listener != null) {
                listener.invoke(holder.getAdapterPosition());
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
