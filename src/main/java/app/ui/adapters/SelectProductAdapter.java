/*
 * Shows the products chosen for a cart, each with id, name, one price, a quantity, and add and
 * minus buttons. Binding picks the price to show by priority (sale, then regular, then plain
 * price), passes it through formatPrice, and formats the quantity with up to four decimals. The
 * buttons get new listeners on every bind, each carrying this adapter, the bound position and the
 * holder. The minus listener lowers the quantity or removes the product and reports through
 * onSelectChange. The list is kept by reference, so these listeners change the caller's list
 * directly.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.Product;

import java.text.DecimalFormat;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectProductAdapter extends RecyclerView.Adapter<SelectProductAdapter.SelectProductHolder> {

    @Nullable
    public Function1<? super Boolean, Unit> onSelectChange;

    @NotNull
    public final Context context;

    @NotNull
    public final ArrayList<Product> totals;
    @NotNull
    public final DecimalFormat pFormatter;
    /**
     * The pattern keeps at least one integer digit and up to four decimals, with no trailing
     * zeros. For example, 2.0 becomes "2" and 1.25 stays "1.25".
     */
    @NotNull
    public final DecimalFormat qtyFormatter;

    public SelectProductAdapter(@NotNull final Context context, @NotNull final ArrayList<Product> totals) {
        super();
        Intrinsics.checkNotNullParameter((Object)context, (String)"context");
        Intrinsics.checkNotNullParameter((Object)totals, (String)"d1");
        this.context = context;
        this.totals = totals;
        this.pFormatter = new DecimalFormat("#,###");
        this.qtyFormatter = new DecimalFormat("0.####");
    }

    @NotNull
    @Override
    public SelectProductHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, (String)"parent");
        final View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_select_product_cart, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object)inflate, (String)"v");
        return new SelectProductHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.totals.size();
    }

    @Override
    public long getItemId(final int n) {
        return n;
    }

    @Override
    public int getItemViewType(final int n) {
        return n;
    }

    @Override
    public void onBindViewHolder(@NotNull final SelectProductHolder selectProductHolder, final int n) {
        Intrinsics.checkNotNullParameter((Object)selectProductHolder, (String)"holder");
        final Product product = this.totals.get(n);
        Intrinsics.checkNotNullExpressionValue((Object)product, (String)"d1[position]");
        final Product product2 = product;
        selectProductHolder.idText.setText((CharSequence)String.valueOf(product2.getId()));
        selectProductHolder.nameText.setText((CharSequence)product2.getName());
        selectProductHolder.nameText.setSelected(true);
        String salePrice;
        // A non-empty sale price wins, then a non-empty regular price, then the plain price. For
        // example, sale "" with regular "50000" shows 50,000.
        if (product2.getSalePrice().length() > 0) {
            salePrice = product2.getSalePrice();
        }
        else if (product2.getRegularPrice().length() > 0) {
            salePrice = product2.getRegularPrice();
        }
        else {
            salePrice = product2.getPrice();
        }
        selectProductHolder.priceText.setText((CharSequence)this.formatPrice(salePrice));
        selectProductHolder.qtyText.setText((CharSequence)this.qtyFormatter.format(product2.getQty()));
        // The listeners are rebuilt on every bind so they hold the current position. After a
        // removal, the minus listener calls notifyDataSetChanged so that every row is rebound with
        // its new index.
        selectProductHolder.addButton.setOnClickListener((View.OnClickListener)new QuantityClickListener(this, n, selectProductHolder));
        selectProductHolder.minusButton.setOnClickListener((View.OnClickListener)new SelectProductRemoveClickListener(this, n, selectProductHolder));
    }

    @NotNull
    public final String formatPrice(@NotNull final String s) {
        Intrinsics.checkNotNullParameter((Object)s, (String)"<this>");
        String format = s;
        if (s.length() > 3) {
            format = this.pFormatter.format(Double.parseDouble(s));
            Intrinsics.checkNotNullExpressionValue((Object)format, (String)"formatter.format(this.toDouble())");
        }
        return format;
    }

    /**
     * Inner class, so each holder is tied to the adapter that created it.
     */
    public final class SelectProductHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final TextView nameText;
        @NotNull
        public final TextView priceText;
        @NotNull
        public final TextView idText;
        @NotNull
        public final TextView qtyText;
        @NotNull
        public final ImageView addButton;
        @NotNull
        public final ImageView minusButton;

        public SelectProductHolder(@NotNull final View view) {
            super(view);
            Intrinsics.checkNotNullParameter((Object)view, (String)"itemView");
            final View findViewById = view.findViewById(R.id.name_pr_cart);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, (String)"itemView.name_pr_cart");
            this.nameText = (TextView)findViewById;
            final View findViewById2 = view.findViewById(R.id.price_pr_cart);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById2, (String)"itemView.price_pr_cart");
            this.priceText = (TextView)findViewById2;
            final View findViewById3 = view.findViewById(R.id.id_pr_cart);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById3, (String)"itemView.id_pr_cart");
            this.idText = (TextView)findViewById3;
            final View findViewById4 = view.findViewById(R.id.qty_pr_cart);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById4, (String)"itemView.qty_pr_cart");
            this.qtyText = (TextView)findViewById4;
            final View findViewById5 = view.findViewById(R.id.add_pr_cart);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById5, (String)"itemView.add_pr_cart");
            this.addButton = (ImageView)findViewById5;
            final View findViewById6 = view.findViewById(R.id.min_pr_cart);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById6, (String)"itemView.min_pr_cart");
            this.minusButton = (ImageView)findViewById6;
        }
    }
}
