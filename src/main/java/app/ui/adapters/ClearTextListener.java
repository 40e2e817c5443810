package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resets both the text and the tag of startDateButton to empty, so neither keeps the earlier value.
 */
public final class ClearTextListener implements View.OnClickListener {
  public final ProductInfoAdapter.ProductInfoHolder holder;

  public ClearTextListener(ProductInfoAdapter.ProductInfoHolder productInfoHolder) {
    this.holder = productInfoHolder;
  }

  @Override
  public final void onClick(View view) {
    ProductInfoAdapter.ProductInfoHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(holder, "this$0");
    holder.startDateButton.setText("");
    holder.startDateButton.setTag("");
  }
}
