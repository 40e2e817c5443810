package app.ui.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports holder.getAdapterPosition() as read at click time. The value arrow instead reports the position captured
 * at bind time. Does nothing while onDeleteClick is null.
 */
public final class DeleteClickListener implements View.OnClickListener {
  public final AttributeEditAdapter adapter;
  public final AttributeEditAdapter.AttributeViewHolder holder;

  public DeleteClickListener(AttributeEditAdapter attributeEditAdapter, AttributeEditAdapter.AttributeViewHolder attributeViewHolder) {
    this.adapter = attributeEditAdapter;
    this.holder = attributeViewHolder;
  }

  @Override
  public final void onClick(View view) {
    AttributeEditAdapter adapter = this.adapter;
    AttributeEditAdapter.AttributeViewHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(holder, "this$1");
    Function1<? super Integer, Unit> lVar = adapter.onDeleteClick;
    if (lVar != null) {
      lVar.invoke(Integer.valueOf(holder.getAdapterPosition()));
    }
  }
}
