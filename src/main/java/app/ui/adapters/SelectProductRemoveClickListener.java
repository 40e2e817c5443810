/*
 * Handles the minus button of a selected-product row. A quantity above 1 goes down by one in
 * place, and a quantity of 1 or below removes the product from the list. After a removal, it calls
 * onSelectChange with true if one is set, then notifyDataSetChanged so every row is rebound with
 * its new position.
 */
package app.ui.adapters;

import android.view.View;

import com.renlario.store.models.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SelectProductRemoveClickListener implements View.OnClickListener {
    @NotNull
    public final SelectProductAdapter adapter;
    public final int position;
    @NotNull
    public final SelectProductAdapter.SelectProductHolder holder;

    public SelectProductRemoveClickListener(@NotNull final SelectProductAdapter adapter, final int position, @NotNull final SelectProductAdapter.SelectProductHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        final SelectProductAdapter adapter = this.adapter;
        final int position = this.position;
        final SelectProductAdapter.SelectProductHolder holder = this.holder;
        Intrinsics.checkNotNullParameter((Object)adapter, (String)"this$0");
        Intrinsics.checkNotNullParameter((Object)holder, (String)"$holder");
        // For example, 2.5 becomes 1.5 and is shown as "1.5", and 1.5 becomes 0.5 on the next
        // click. A quantity of 0.5 or 1.0 removes the row.
        if (adapter.totals.get(position).getQty() > 1.0) {
            final Product product = adapter.totals.get(position);
            product.setQty(product.getQty()+ (-1.0));
            holder.qtyText.setText((CharSequence)adapter.qtyFormatter.format(adapter.totals.get(position).getQty()));
        }
        else {
            // The position was captured at bind time. The full refresh below rebinds the rows so
            // that later clicks use the current positions.
            adapter.totals.remove(position);

            final Function1<? super Boolean, Unit> onSelectChange = adapter.onSelectChange;
            if (onSelectChange != null && onSelectChange != null) {
                onSelectChange.invoke(true);
            }

            adapter.notifyDataSetChanged();
        }
    }
}
