/*
 * Passes a click on a row's arrow to AttributeEditAdapter.onValueClick, with the row position and
 * that row's value TextView, so the callback can write the chosen value straight into the view.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AttributeValueClickListener implements View.OnClickListener {
  public final AttributeEditAdapter adapter;
  public final int position;
  public final AttributeEditAdapter.AttributeViewHolder holder;

  public AttributeValueClickListener(AttributeEditAdapter attributeEditAdapter, int i, AttributeEditAdapter.AttributeViewHolder attributeViewHolder) {
    this.adapter = attributeEditAdapter;
    this.position = i;
    this.holder = attributeViewHolder;
  }

  @Override
  public final void onClick(View view) {
    AttributeEditAdapter adapter = this.adapter;
    // This is the position captured when the row was bound, not one read from the holder again;
    // nothing is called while onValueClick is null.
    int position = this.position;
    AttributeEditAdapter.AttributeViewHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(holder, "$holder");
    Function2<? super Integer, ? super TextView, Unit> pVar = adapter.onValueClick;
    if (pVar != null) {
      pVar.invoke(Integer.valueOf(position), holder.valueView);
    }
  }
}
