package app.ui.adapters;

import android.view.View;

import app.order.ui.PersianDatePickerDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the Persian date picker with the adapter's context and this holder's endDateButton. The
 * button is passed as the picker's view argument.
 */
public final class ActionClickListener implements View.OnClickListener {
  public final ProductInfoAdapter adapter;
  public final ProductInfoAdapter.ProductInfoHolder holder;

  public ActionClickListener(ProductInfoAdapter productInfoAdapter, ProductInfoAdapter.ProductInfoHolder productInfoHolder) {
    this.adapter = productInfoAdapter;
    this.holder = productInfoHolder;
  }

  @Override
  public final void onClick(View view) {
    ProductInfoAdapter adapter = this.adapter;
    ProductInfoAdapter.ProductInfoHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(holder, "this$1");
    PersianDatePickerDialog.showPersianDatePicker(adapter.context, holder.endDateButton);
  }
}
