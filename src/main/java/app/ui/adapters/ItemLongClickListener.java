package app.ui.adapters;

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
        if (Intrinsics.areEqual(holder.rowLayout.getTag().toString(), "0") && adapter.allSelected == false) {
            adapter.allSelected = true;
            adapter.selectedIds.clear();
            h.n.a.l_2 listener = adapter.clickCallback;
            if (listener != null) {
                listener.invoke(holder.e());
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
