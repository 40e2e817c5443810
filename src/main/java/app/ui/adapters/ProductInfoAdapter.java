/*
 * Builds the edit rows for product variations. Each row shows the variation's attributes in a
 * nested list, stock fields, regular and sale prices, start and end date buttons, a
 * stock-management switch and a square image. onBindViewHolder copies one ProductChild into a
 * ProductInfoHolder, formatting prices with the shared formatter and dates through bindDate. It
 * also installs a ThousandSeparatorWatcher on each price field so typed prices are regrouped.
 * ProductInfoHolder looks up its views once and attaches the handlers for the expand area, the two
 * clear buttons, the two date buttons and the save button, passing the holder to each.
 */
package app.ui.adapters;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;
import com.renlario.store.R;
import com.renlario.store.models.ProductChild;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class ProductInfoAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<ProductChild> items;
    public Function2<? super HashMap<String, String>, ? super Integer, Unit> onStockChangeListener;
    /**
     * The formatter is supplied by the caller and shared with every ThousandSeparatorWatcher this
     * adapter creates, so bound prices and typed prices use the same pattern.
     */
    public final DecimalFormat formatter;
    public final int itemWidth;

    public ProductInfoAdapter(Context context, ArrayList<ProductChild> d1, DecimalFormat formatter) {
        this.context = context;
        this.items = d1;
        this.formatter = formatter;
        // One fifth of the screen width in pixels, used for both sides of the row image; on a
        // screen 1080 pixels wide that is 216.
        this.itemWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 5;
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
        // Each position is its own view type, so a holder is never shared between positions.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final ProductInfoAdapter.ProductInfoHolder holder = (ProductInfoAdapter.ProductInfoHolder) holder1;
        final ProductChild child = items.get(position);
        List var;
        // Turns the variation string into attribute entries. "pa_" prefixes are dropped, "::"
        // becomes ":", and the result is split on commas, so "pa_color::red,pa_size::l" gives
        // "color:red" and "size:l".
        var = StringsKt.split(StringsKt.replace(StringsKt.replace(child.getVariable(), "pa_", "", false), "::", ":", false), new String[]{","}, false, 0);
        if (var.isEmpty() == false) {
            holder.variantList.setVisibility(View.VISIBLE);
            // A new layout manager and a new VariableProductAdapter are created on every bind for
            // this row's entries.
            holder.variantList.setLayoutManager(new LinearLayoutManager(context));
            holder.variantList.setAdapter((RecyclerView.Adapter) new VariableProductAdapter(context, var));
        }
        holder.stockInput.setText(child.getStockQuantity());
        holder.lowStockInput.setText(child.getLowStock());
        // The stock label is copied only when it is not the literal "vira"; otherwise the field
        // keeps its current text.
        if (Intrinsics.areEqual(child.getStockLabel(), "vira") == false) {
            holder.stockLabelInput.setText(child.getStockLabel());
        }
        // The old watchers are detached before the prices are set, so filling the fields from the
        // model does not run a watcher on that text. New watchers are attached further down, after
        // the dates and the switch are set.
        holder.regularPriceInput.removeTextChangedListener(holder.regularPriceWatcher);
        holder.salePriceInput.removeTextChangedListener(holder.salePriceWatcher);
        holder.regularPriceInput.setText(this.formatPrice(child.getRegularPrice()));
        holder.salePriceInput.setText(this.formatPrice(child.getSalePrice()));
        this.bindDate(child.getDateFrom(), holder.startDateButton);
        this.bindDate(child.getDateTo(), holder.endDateButton);
        // The listener is installed before setChecked, so if binding changes the switch's state,
        // the new listener reacts to that change.
        holder.manageStockSwitch.setOnCheckedChangeListener(new VisibilityToggleListener(holder));
        holder.manageStockSwitch.setChecked(child.getManageStock());
        // The fresh watchers are kept on the holder so the next bind of this holder can detach
        // exactly these.
        holder.regularPriceWatcher = new ThousandSeparatorWatcher(holder.regularPriceInput, this);
        holder.salePriceWatcher = new ThousandSeparatorWatcher(holder.salePriceInput, this);
        holder.regularPriceInput.addTextChangedListener(holder.regularPriceWatcher);
        holder.salePriceInput.addTextChangedListener(holder.salePriceWatcher);
        ViewGroup.LayoutParams params;
        params = holder.productImage.getLayoutParams();
        // Forces a square image of itemWidth by itemWidth.
        params.width = params.height = itemWidth;
        holder.productImage.setLayoutParams(params);

        // Images load only for a non-empty URL; with an empty one the view keeps whatever it
        // showed before.
        if (child.getImage().length() > 0) {
            Picasso.get().load(child.getImage()).into(holder.productImage, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_product_info, p, false);
        return new ProductInfoAdapter.ProductInfoHolder(v);
    }

    /**
     * Groups prices longer than three characters with the formatter. Shorter prices, and any that
     * fail to parse as a number, come back unchanged, so "abcd" returns "abcd" and "750" returns
     * "750".
     */
    public final String formatPrice(final String price) {
        if (price.length() > 3) {
            String result = price;
            try {
                result = formatter.format(Double.parseDouble(price));
            } catch (Exception ignored) {
                return price;
            }
            return result;
        }
        return price;
    }

    /**
     * Shows a "yyyy-MM-dd" date on the button in the Persian calendar as year-month-day, with
     * unpadded numbers, and keeps the original string in the button's tag. A null value, a value
     * of six characters or fewer, or one that fails to parse clears both the text and the tag to
     * empty strings.
     */
    public final void bindDate(final String date, final Button button) {
        if (date != null && date.length() > 6) {
            try {
                final Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
                // A null parse result throws here and is caught below, so the button is cleared
                // instead of being filled.
                Intrinsics.checkNotNull(d);
                final PersianDateImpl currentDate = new PersianDateImpl();
                currentDate.setDate(d);
                button.setTag(date);
                button.setText(currentDate.getPersianYear() + "-" + currentDate.getPersianMonth() + "-" + currentDate.getPersianDay());
                return;
            } catch (Exception ignored) {
            }
        }
        button.setTag("");
        button.setText("");
    }

    /**
     * Holds one row's views. The two watcher fields are its only mutable members and are replaced
     * on each bind.
     */
    public final class ProductInfoHolder extends RecyclerView.ViewHolder {
        public final RecyclerView variantList;
        public final EditText regularPriceInput;
        public final EditText salePriceInput;
        public final EditText stockInput;
        public final EditText lowStockInput;
        public final EditText stockLabelInput;
        public final MaterialButton startDateButton;
        public final MaterialButton endDateButton;
        public final LinearLayout stockLayout;
        public final Switch manageStockSwitch;
        public final ImageView moreImage;
        public final ImageView productImage;
        public TextWatcher regularPriceWatcher;
        public TextWatcher salePriceWatcher;

        public ProductInfoHolder(View itemView) {
            super(itemView);
            final RecyclerView variable_shp = (RecyclerView) itemView.findViewById(R.id.variable_shp);
            this.variantList = variable_shp;
            final EditText price_shp = (EditText) itemView.findViewById(R.id.price_shp);
            this.regularPriceInput = price_shp;
            final EditText off_shp = (EditText) itemView.findViewById(R.id.off_shp);
            this.salePriceInput = off_shp;
            final EditText stock_shp = (EditText) itemView.findViewById(R.id.stock_shp);
            this.stockInput = stock_shp;
            final EditText ast_shp = (EditText) itemView.findViewById(R.id.ast_shp);
            this.lowStockInput = ast_shp;
            final EditText stock_lable = (EditText) itemView.findViewById(R.id.stock_lable);
            this.stockLabelInput = stock_lable;
            final MaterialButton start_shp = (MaterialButton) itemView.findViewById(R.id.start_shp);
            this.startDateButton = start_shp;
            final MaterialButton end_shp = (MaterialButton) itemView.findViewById(R.id.end_shp);
            this.endDateButton = end_shp;
            final TextView tot_shp2 = (TextView) itemView.findViewById(R.id.tot_shp2);
            final LinearLayout ly_stock_shp = (LinearLayout) itemView.findViewById(R.id.ly_stock_shp);
            this.stockLayout = ly_stock_shp;
            final Switch is_stock_shp = (Switch) itemView.findViewById(R.id.is_stock_shp);
            this.manageStockSwitch = is_stock_shp;
            final ImageView img_more = (ImageView) itemView.findViewById(R.id.img_more);
            this.moreImage = img_more;
            final ImageView img_shp2 = (ImageView) itemView.findViewById(R.id.img_shp2);
            this.productImage = img_shp2;
            ((LinearLayout) itemView.findViewById(R.id.ly_more)).setOnClickListener(new ExpandToggleListener(ProductInfoAdapter.this, itemView, this));
            ((ImageButton) itemView.findViewById(R.id.close_end)).setOnClickListener(new ClearFieldListener(this));
            ((ImageButton) itemView.findViewById(R.id.close_start)).setOnClickListener(new ClearTextListener(this));
            // The date buttons, like the expand, clear and save controls around them, get their
            // handlers once, when the holder is created. Each handler receives this holder, so it
            // acts on whichever row the holder is bound to.
            startDateButton.setOnClickListener(new ProductNavigationListener(ProductInfoAdapter.this, this));
            endDateButton.setOnClickListener(new ActionClickListener(ProductInfoAdapter.this, this));
            ((MaterialButton) itemView.findViewById(R.id.btn_shp)).setOnClickListener(new SaveProductClickListener(ProductInfoAdapter.this, this, itemView));
        }
    }
}
