package app.ui.adapters;

import android.view.View;

import h.n.b.Intrinsics;

/**
 * Resets both the text and the tag of dateButton to empty.
 */
public final class ClearFieldListener implements View.OnClickListener {
  public final ProductInfoAdapter.ProductInfoHolder holder;

  public ClearFieldListener(ProductInfoAdapter.ProductInfoHolder productInfoHolder) {
    this.holder = productInfoHolder;
  }

  @Override
  public final void onClick(View unused) {
    ProductInfoAdapter.ProductInfoHolder holder = this.holder;
    Intrinsics.e(holder, "this$0");
    holder.dateButton.setText("");
    holder.dateButton.setTag("");
  }
}
