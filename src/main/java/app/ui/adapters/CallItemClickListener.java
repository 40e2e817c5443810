/*
 * Forwards a tap on a call row to the owning FragmentCallAdapter's onItemClick callback, passing
 * the row's adapter position as read at tap time; FragmentCallViewHolder attaches one instance to
 * each row it creates.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallItemClickListener implements View.OnClickListener {
    public final FragmentCallAdapter.FragmentCallViewHolder holder;
    public final FragmentCallAdapter adapter;

    public CallItemClickListener(FragmentCallAdapter adapter, FragmentCallAdapter.FragmentCallViewHolder holder) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        FragmentCallAdapter adapter = this.adapter;
        FragmentCallAdapter.FragmentCallViewHolder holder = this.holder;

        Function1<? super Integer, Unit> itemClick = adapter.onItemClick;
        // The callback is optional: while it is null, taps do nothing.
        if (itemClick != null) {
            itemClick.invoke(holder.getAdapterPosition());
        }
    }
}
