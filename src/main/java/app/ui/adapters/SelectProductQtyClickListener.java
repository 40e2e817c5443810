/*
 * Click handler that adds one to the quantity of the product at a fixed position in a
 * SelectProductAdapter's totals list. It then writes the new quantity into the given TextView and
 * closes the given dialog. The position was fixed at construction, so the list must still have an
 * entry at that index.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import com.renlario.store.models.Product;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SelectProductQtyClickListener implements View.OnClickListener {
    @NotNull
    public final SelectProductAdapter adapter;

    public final int position;
    @NotNull
    public final TextView quantityText;
    @NotNull
    public final AlertDialog dialog;

    public SelectProductQtyClickListener(@NotNull final SelectProductAdapter adapter, final int position, @NotNull final TextView quantityText, @NotNull final AlertDialog dialog) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.quantityText = quantityText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final SelectProductAdapter adapter = this.adapter;
        final int position = this.position;
        final TextView quantityText = this.quantityText;
        final AlertDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter((Object)adapter, (String)"this$0");
        Intrinsics.checkNotNullParameter((Object)quantityText, (String)"$tv");
        Intrinsics.checkNotNullParameter((Object)dialog, (String)"$dl");


        final Product product = adapter.totals.get(position);
        // The Product object in the list is changed in place. The new value is written with
        // String.valueOf, so a quantity of 2.0 becomes 3.0 and is shown as "3.0".
        product.setQty(product.getQty()+ 1.0);
        quantityText.setText((CharSequence)String.valueOf(adapter.totals.get(position).getQty()));
        dialog.dismiss();
    }
}
