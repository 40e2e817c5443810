/*
 * Binds Product records to rows of item_products. Each row shows the id, a name line extended with
 * the shop name and stock label, the stock state, total sales, prices, a Picasso-loaded image, and
 * two side bars tinted by publish status. Prices pass through formatPrice, which groups thousands
 * for numeric strings longer than three characters. Each holder routes click and long-click to
 * ProductRowClickListener instances.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.renlario.store.R;
import com.renlario.store.models.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class ProductAdapter extends RecyclerView.Adapter {
    public final ArrayList<Product> products;
    public final Context context;
    /**
     * Callback taking an Integer and a Boolean; it stays null unless the owner sets it.
     */
    public Function2<? super Integer, ? super Boolean, Unit> onSelected;
    /**
     * Groups thousands with no fraction digits, using the default locale's symbols; for example,
     * 1500000 becomes "1,500,000" in an English locale.
     */
    public final DecimalFormat formatter = new DecimalFormat("#,###");

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        Product p = this.products.get(position);
        Product product = p;

        holder.productId.setText(String.valueOf(product.getId()));
        holder.name.setText(product.getName());

        // The shop name and stock label must be non-null; each is appended only when non-empty.
        if (product.getShopName().length() > 0) {
            holder.name.append(Intrinsics.stringPlus(" - ", product.getShopName()));
        }

        // Any non-empty stock label other than "vira" goes on a new line after the name.
        if (!Intrinsics.areEqual(product.getStockLabel(), "vira") &&
                product.getStockLabel().length() > 0) {
            holder.name.append(
                    Intrinsics.stringPlus("\nکد انبار: ", product.getStockLabel()));
        }

        holder.name.setSelected(true);
        // Unmanaged stock shows موجود for status "instock" and ناموجود for anything else; managed
        // stock shows the quantity string.
        String sq =
                !product.getManageStock() ? Intrinsics.areEqual(product.getStockStatus(), "instock") ?
                        "موجود" : "ناموجود" : product.getStockQuantity();
        holder.quantity.setText(sq);
        holder.totalSales.setText(String.valueOf(product.getTotalSales()));

        // With both regular and sale prices empty, only the price field is set. Otherwise the
        // regular price goes to price and the sale price to offPrice. For example, "200000" and ""
        // give "200,000" and "", since formatPrice leaves short strings as they are.
        if (product.getRegularPrice().length() == 0 && product.getSalePrice().length() == 0) {
            holder.price.setText(this.formatPrice(product.getPrice()));
        } else {
            holder.price.setText(this.formatPrice(product.getRegularPrice()));
            holder.offPrice.setText(this.formatPrice(product.getSalePrice()));
        }

        if (product.getImage() == null || product.getImage().length() <= 0) {
            // Resource 0 clears the image for products with a null or empty image.
            holder.image.setImageResource(0);
        } else {
            // The image loads asynchronously, with no completion callback.
            Picasso.get().load(product.getImage()).into(holder.image, null);
        }

        // both side bars show the publish state
        int color;
        if (Intrinsics.areEqual(product.getStatus(), "publish")) {
            color = R.color.color_green;
        } else {
            color = R.color.thump_unselect;
        }

        holder.leftBar.setBackgroundTintList(
                ColorStateList.valueOf(this.context.getColor(color)));
        holder.rightBar.setBackgroundTintList(ColorStateList.valueOf
                (this.context.getColor(color)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_products, parent, false);
        return new ProductViewHolder(v);
    }

    public ProductAdapter(Context context, ArrayList<Product> products, boolean setstat) {
        super();

        this.context = context;
        this.products = products;
    }

    /**
     * Only strings longer than three characters are parsed, so "999" stays "999" while "2500"
     * becomes "2,500". Text that is not a number is returned as given, and a null price throws.
     */
    public final String formatPrice(String price) {
        if (price.length() > 3) {
            try {
                price = this.formatter.format(Double.parseDouble(price));
            } catch (Exception e) {
                // not a number: shown as it is
            }
        }
        return price;
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView price;
        public final TextView offPrice;
        public final TextView quantity;
        public final TextView totalSales;
        public final TextView productId;
        public final ImageView image;
        public final View leftBar;
        public final View rightBar;

        public ProductViewHolder(View itemView) {
            super(itemView);

            TextView nameView = itemView.findViewById(R.id.name_pr);
            this.name = nameView;
            TextView textView = itemView.findViewById(R.id.price_pr);
            this.price = textView;
            textView = itemView.findViewById(R.id.off_pr);
            this.offPrice = textView;
            textView = itemView.findViewById(R.id.qty_pr);
            this.quantity = textView;
            textView = itemView.findViewById(R.id.tot_pr);
            this.totalSales = textView;
            textView = itemView.findViewById(R.id.id_pr);
            this.productId = textView;

            ImageView imageView = itemView.findViewById(R.id.img_pr);
            this.image = imageView;

            View barView = itemView.findViewById(R.id.vi_left);
            this.leftBar = barView;
            barView = itemView.findViewById(R.id.vi_right);
            this.rightBar = barView;

            // Separate listener instances handle click and long-click.
            itemView.setOnClickListener(new ProductRowClickListener(ProductAdapter.this, this));
            itemView.setOnLongClickListener(new ProductRowClickListener(ProductAdapter.this, this));

        }
    }
}
