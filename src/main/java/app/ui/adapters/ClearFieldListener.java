/*
 * Click handler that empties the end-date button of a ProductInfoAdapter row.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resets both the text and the tag of endDateButton to empty.
 */
public final class ClearFieldListener implements View.OnClickListener {
  public final ProductInfoAdapter.ProductInfoHolder holder;

  public ClearFieldListener(ProductInfoAdapter.ProductInfoHolder productInfoHolder) {
    this.holder = productInfoHolder;
  }

  @Override
  public final void onClick(View unused) {
    ProductInfoAdapter.ProductInfoHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(holder, "this$0");
    // Text and tag are cleared separately, because setting only the text would leave the tag
    // holding its earlier value.
    holder.endDateButton.setText("");
    holder.endDateButton.setTag("");
  }
}
