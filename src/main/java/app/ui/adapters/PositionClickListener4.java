package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h.n.a.Function1;
import h.n.b.Intrinsics;

/**
 * Passes holder.e() of the clicked row to the adapter's onItemClick. The field is read at click
 * time, so a callback set later is still used.
 */
public final class PositionClickListener4 implements View.OnClickListener {
    public final TimeRejectAdapter adapter;
    public final TimeRejectAdapter.TimeRejectViewHolder holder;

    public PositionClickListener4(TimeRejectAdapter timeRejectAdapter, TimeRejectAdapter.TimeRejectViewHolder viewHolder) {
        this.adapter = timeRejectAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        TimeRejectAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.e(adapter, "this$0");
        Intrinsics.e(holder, "this$1");
        Function1 listener = adapter.onItemClick;
        // onItemClick may be unset, and clicks are then ignored.
        if (listener != null) {
            listener.invoke(holder.e());
        }
    }
}
