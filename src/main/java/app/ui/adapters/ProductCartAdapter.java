/*
 * Binds a list of Product entries to product cards inflated from item_products_cart, each showing
 * id, name, price, sale price, stock line and image. Each card's cart button gets a
 * ProductCartClickListener, which forwards the row's current adapter position to onItemClick.
 * Binding uses the product's price fields to choose which prices to show and whether to strike the
 * regular price through. It loads the image with Picasso and sizes it square from a width computed
 * once in the constructor. Binding also writes back to the product's stock quantity, so displaying
 * the list changes the shared Product objects.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class ProductCartAdapter extends RecyclerView.Adapter<ProductCartAdapter.ProductCartHolder> {

    @Nullable
    public Function1<? super Integer, Unit> onItemClick;

    @NotNull
    public final Context context;
    @NotNull
    public final ArrayList<Product> d1;
    /**
     * Groups thousands and drops the fractional part; used only by formatPrice.
     */
    @NotNull
    public final DecimalFormat formatter;

    /**
     * Side length of the image in pixels: screen width divided by 3.7 and truncated. For example,
     * 1080 / 3.7 = 291.9 gives 291.
     */
    public final int size;

    public ProductCartAdapter(@NotNull final Context context, @NotNull final ArrayList<Product> arrayList) {
        super();

        Intrinsics.checkNotNullParameter((Object)context, (String)"context");
        Intrinsics.checkNotNullParameter((Object)arrayList, (String)"d1");
        this.context = context;
        this.d1 = arrayList;
        this.formatter = new DecimalFormat("#,###");
        this.size = (int)(Resources.getSystem().getDisplayMetrics().widthPixels / 3.7);
    }

    public final class ProductCartHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final TextView nameText;
        @NotNull
        public final TextView priceText;
        @NotNull
        public final TextView salePriceText;
        @NotNull
        public final TextView stockText;
        @NotNull
        public final TextView idText;
        @NotNull
        public final ImageView imageView;

        public ProductCartHolder(@NotNull final View view) {
            super(view);
            Intrinsics.checkNotNullParameter((Object)view, (String)"itemView");
            final View findViewById = view.findViewById(R.id.name_pr);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, (String)"itemView.name_pr");
            this.nameText = (TextView)findViewById;
            final View findViewById2 = view.findViewById(R.id.price_pr);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById2, (String)"itemView.price_pr");
            this.priceText = (TextView)findViewById2;
            final View findViewById3 = view.findViewById(R.id.price_pr3);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById3, (String)"itemView.price_pr3");
            this.salePriceText = (TextView)findViewById3;
            final View findViewById4 = view.findViewById(R.id.qty_pr);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById4, (String)"itemView.qty_pr");
            this.stockText = (TextView)findViewById4;
            final View findViewById5 = view.findViewById(R.id.id_pr);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById5, (String)"itemView.id_pr");
            this.idText = (TextView)findViewById5;
            final View findViewById6 = view.findViewById(R.id.img_pr);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById6, (String)"itemView.img_pr");
            this.imageView = (ImageView)findViewById6;
            // The cart button gets its listener once per holder, because that listener reads the
            // position at click time instead of capturing it.
            final View findViewById7 = view.findViewById(R.id.cart_pr);
            ((ImageButton)findViewById7).setOnClickListener((View.OnClickListener)new ProductCartClickListener(ProductCartAdapter.this, this));
        }
    }

    @NotNull
    @Override
    public ProductCartHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, (String)"parent");
        final View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_products_cart, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object)inflate, (String)"v");
        return new ProductCartHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.d1.size();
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
    public void onBindViewHolder(@NotNull final ProductCartHolder productCartHolder, int n) {
        Intrinsics.checkNotNullParameter((Object)productCartHolder, (String)"holder");
        final Product product = this.d1.get(n);
        Intrinsics.checkNotNullExpressionValue((Object)product, (String)"d1[position]");
        final Product product2 = product;
        productCartHolder.idText.setText((CharSequence)String.valueOf(product2.getId()));
        productCartHolder.nameText.setText((CharSequence)product2.getName());
        // Selecting the name view is what lets a TextView run marquee scrolling for long names.
        productCartHolder.nameText.setSelected(true);
        // Strike-through is cleared first because a recycled view may still carry it from an
        // earlier bind.
        productCartHolder.priceText.setPaintFlags(productCartHolder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // If both the regular and the sale price are empty, the plain price is shown and the sale
        // line is cleared. Otherwise the regular and sale prices fill the two lines. For example,
        // regular "120000" and sale "99000" show 120,000 struck through and 99,000.
        if (product2.getRegularPrice().length() == 0 && product2.getSalePrice().length() == 0) {
            productCartHolder.priceText.setText((CharSequence)this.formatPrice(product2.getPrice()));
            productCartHolder.salePriceText.setText("");
        }
        else {
            // An empty regular or sale price passes through formatPrice unchanged as "", because
            // its length is not above 3.
            productCartHolder.priceText.setText((CharSequence)this.formatPrice(product2.getRegularPrice()));
            productCartHolder.salePriceText.setText((CharSequence)this.formatPrice(product2.getSalePrice()));
            if (product2.getSalePrice().length() > 0) {
                // 0x10 is the strike-through flag that was cleared above; it is set again only
                // when a sale price exists.
                productCartHolder.priceText.setPaintFlags(productCartHolder.priceText.getPaintFlags() | 0x10);
            }
        }
        // With no image, resource 0 clears the view so that a recycled holder does not show the
        // previous product's picture.
        if (product2.getImage() != null && product2.getImage().length() > 0) {
            com.squareup.picasso.Picasso.get().load(product2.getImage()).into(productCartHolder.imageView, null);
        }
        else {
            productCartHolder.imageView.setImageResource(0);
        }
        // When stock is managed, an empty quantity is first written back as "0" so that parseInt
        // receives a number. The count follows a fixed label and uses text_color1 when above zero
        // and color_red at zero or below.
        if (product2.getManageStock()) {
            if (product2.getStockQuantity().length() == 0) {
                product2.setStockQuantity("0");
            }
            productCartHolder.stockText.setText((CharSequence) ("موجودی: " + product2.getStockQuantity()));
            if (Integer.parseInt(product2.getStockQuantity()) > 0) {
                productCartHolder.stockText.setTextColor(this.context.getColor(R.color.text_color1));
            }
            else {
                productCartHolder.stockText.setTextColor(this.context.getColor(R.color.color_red));
            }
        }
        else {
            // Without stock management the label shows fixed text instead of a number, and the
            // product's stock quantity in the shared list is overwritten with "99".
            productCartHolder.stockText.setText((CharSequence)"موجودی: موجود");
            productCartHolder.stockText.setTextColor(this.context.getColor(R.color.text_color1));
            product2.setStockQuantity("99");
        }
        final ViewGroup.LayoutParams layoutParams = productCartHolder.imageView.getLayoutParams();
        // The chained assignment gives both width and height the value of size, which makes the
        // image square.
        n = (layoutParams.width = this.size);
        layoutParams.height = n;
        productCartHolder.imageView.setLayoutParams(layoutParams);
    }

    @NotNull
    public final String formatPrice(@NotNull final String s) {
        Intrinsics.checkNotNullParameter((Object)s, (String)"<this>");
        String format = s;
        if (s.length() > 3) {
            format = this.formatter.format(Double.parseDouble(s));
            Intrinsics.checkNotNullExpressionValue((Object)format, (String)"formatter.format(this.toDouble())");
        }
        return format;
    }
}
