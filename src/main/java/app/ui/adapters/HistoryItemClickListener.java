package app.ui.adapters;

import android.view.View;

import com.renlario.store.models.HS;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Looks up the item at holder.getAdapterPosition() when clicked and passes its name. If that index is outside
 * items, ArrayList.get throws. Nothing happens while onItemClick is null.
 */
public final class HistoryItemClickListener implements View.OnClickListener {
  public final HistoryAdapter adapter;
  public final HistoryAdapter.HistoryViewHolder holder;

  public HistoryItemClickListener(HistoryAdapter historyAdapter, HistoryAdapter.HistoryViewHolder historyViewHolder) {
    this.adapter = historyAdapter;
    this.holder = historyViewHolder;
  }

  @Override
  public final void onClick(View view) {
    HistoryAdapter adapter = this.adapter;
    HistoryAdapter.HistoryViewHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(holder, "this$1");
    Function1<? super String, Unit> lVar = adapter.onItemClick;
    if (lVar != null) {
      lVar.invoke(((HS) adapter.items.get(holder.getAdapterPosition())).getName());
    }
  }
}
