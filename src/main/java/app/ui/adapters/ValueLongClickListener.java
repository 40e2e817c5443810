package app.ui.adapters;

import android.view.View;

import app.order.ui.CopyClickListener;

/**
 * A long press on a value of the order details copies that value to the clipboard.
 */
public final class ValueLongClickListener implements View.OnLongClickListener {
    public final OrderInfoAdapter adapter;
    public final int position;

    public ValueLongClickListener(OrderInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        CopyClickListener.copy(this.adapter.context, this.adapter.values.get(this.position));
        return true;
    }
}
