package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes holder.getAdapterPosition() of the clicked row to the adapter's onItemClick. The field is read at click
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
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        Function1 listener = adapter.onItemClick;
        // onItemClick may be unset, and clicks are then ignored.
        if (listener != null) {
            listener.invoke(holder.getAdapterPosition());
        }
    }
}
