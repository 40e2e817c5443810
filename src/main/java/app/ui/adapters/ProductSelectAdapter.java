/*
 * Lists a product's variations so one can be picked. Each row shows the variation string, its
 * price (or its regular and sale prices) and a stock line. Binding also writes back to the
 * ProductChild: an empty managed stock becomes "0", and an unmanaged one becomes "99". A row tap
 * goes through SelectVariantClickListener to the onItemClickListener callback, with the row's
 * current position.
 */
package app.ui.adapters;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.ProductChild;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class ProductSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<ProductChild> items;
    /**
     * Set from outside. It stays null until then, and taps are ignored while it is null.
     */
    public kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onItemClickListener;
    public final DecimalFormat formatter;

    public ProductSelectAdapter(Context context, ArrayList<ProductChild> d1) {
        this.context = context;
        this.items = d1;
        this.formatter = new DecimalFormat("#,###");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final SelectVariantHolder holder = (SelectVariantHolder) holder1;
        final ProductChild child = items.get(position);
        holder.nameText.setText(child.getVariable());
        holder.nameText.setSelected(true);
        // With no regular and no sale price, the general price is shown alone. Otherwise the
        // regular price goes in priceText and the sale price goes beside it.
        if (child.getRegularPrice().length() == 0 && child.getSalePrice().length() == 0) {
            holder.priceText.setText(this.formatPrice(child.getPrice()));
        } else {
            holder.priceText.setText(this.formatPrice(child.getRegularPrice()));
            holder.salePriceText.setText(this.formatPrice(child.getSalePrice()));
            // A sale price strikes through the regular one, so regular "2000" and sale "1500" show
            // a struck "2,000" next to "1,500".
            if (child.getSalePrice().length() > 0) {
                holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        if (child.getManageStock()) {
            if (child.getStockQuantity().length() == 0) {
                // An empty managed stock is written back to the model as "0", so the parse below
                // has a number to read.
                child.setStockQuantity("0");
            }
            holder.quantityText.setText(Intrinsics.stringPlus("موجودی: ", child.getStockQuantity()));
            // Positive stock is coloured text_color5; zero or negative stock is red.
            if (Integer.parseInt(child.getStockQuantity()) > 0)
                holder.quantityText.setTextColor(context.getColor(R.color.text_color5));
            else
                holder.quantityText.setTextColor(context.getColor(R.color.color_red));
        } else {
            holder.quantityText.setText("موجودی: موجود");
            holder.quantityText.setTextColor(context.getColor(R.color.text_color5));
            // Unmanaged items get "99" written into the model's stock quantity, replacing whatever
            // it held.
            child.setStockQuantity("99");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_select_variable, p, false);
        return new ProductSelectAdapter.SelectVariantHolder(v);
    }

    /**
     * Uses the same three-character threshold as the other adapters: "12000" becomes "12,000", and
     * "900" is returned unchanged.
     */
    public final String formatPrice(final String price) {
        return price.length() > 3 ? formatter.format(Double.parseDouble(price)) : price;
    }

    public final class SelectVariantHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView priceText;
        public final TextView salePriceText;
        public final TextView quantityText;

        public SelectVariantHolder(View itemView) {
            super(itemView);
            final TextView name_pr2 = (TextView) itemView.findViewById(R.id.name_pr2);
            this.nameText = name_pr2;
            final TextView price_pr2 = (TextView) itemView.findViewById(R.id.price_pr2);
            this.priceText = price_pr2;
            final TextView price_pr4 = (TextView) itemView.findViewById(R.id.price_pr4);
            this.salePriceText = price_pr4;
            final TextView qty_pr2 = (TextView) itemView.findViewById(R.id.qty_pr2);
            this.quantityText = qty_pr2;
            // The tap handler is set once per holder and reads the position at click time.
            itemView.setOnClickListener(new SelectVariantClickListener(ProductSelectAdapter.this, this));
        }
    }
}
