package app.ui.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports holder.getAdapterPosition() as read at click time, not a position fixed when the listener was made. Does
 * nothing while onItemClick is null.
 */
public final class ItemClickListener implements View.OnClickListener {
  public final FilterRejectAdapter adapter;
  public final FilterRejectAdapter.FilterRejectViewHolder holder;

  public ItemClickListener(FilterRejectAdapter filterRejectAdapter, FilterRejectAdapter.FilterRejectViewHolder filterRejectViewHolder) {
    this.adapter = filterRejectAdapter;
    this.holder = filterRejectViewHolder;
  }

  @Override
  public final void onClick(View view) {
    FilterRejectAdapter adapter = this.adapter;
    FilterRejectAdapter.FilterRejectViewHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(holder, "this$1");
    Function1<? super Integer, Unit> lVar = adapter.onItemClick;
    if (lVar != null) {
      lVar.invoke(Integer.valueOf(holder.getAdapterPosition()));
    }
  }
}
