/*
 * Fills a RecyclerView with an order's line items. Each row shows the name, unit price, line total
 * with discount, quantity, meta attributes, an optional store name and SKU, and any refunds
 * recorded for that line. The constructor fixes the data, the two display flags and the number
 * formats; onCreateViewHolder inflates item_order_prd, and OrderItemViewHolder looks its views up
 * once. onBindViewHolder then reads everything from items and refunds by position. A refund is
 * matched to a line by parsing its item_id as an int and comparing it with the line's id.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.LineItem;
import com.renlario.store.models.Metum;
import com.renlario.store.models.RefundedItem;

import app.order.ui.ContextHolder;
import app.order.ui.StoreSettings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class OrderItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final boolean hidePrice;
    public final ContextHolder helper;
    /**
     * Rows in display order; the bind position indexes straight into this list, and its last index
     * decides which row hides its divider.
     */
    public final List<LineItem> items;
    /**
     * Groups thousands and shows no decimals, rounding half-even, e.g. 12345.6 → 12,346.
     */
    public final DecimalFormat priceFormat;
    /**
     * Up to four decimals with trailing zeros dropped, so quantity 2.0 shows as 2 and 1.25 as
     * 1.25.
     */
    public final DecimalFormat quantityFormat;
    /**
     * Refunds for the whole order; every bind scans all of them for entries matching the row's id.
     */
    public final ArrayList<RefundedItem> refunds;
    public final boolean showSku;
    public final boolean showStoreName;

    /**
     * Caches the nine views of item_order_prd so binding needs no lookups; each check throws at
     * creation if the layout lacks that id.
     */
    public final class OrderItemViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final TextView meta;
        public final TextView name;
        public final TextView price;
        public final TextView quantity;
        public final TextView refund;
        public final TextView sku;
        public final TextView store;
        public final TextView total;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(OrderItemAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TextView textView = (TextView) itemView.findViewById(R.id.name_order);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.name_order");
            this.name = textView;
            TextView textView2 = (TextView) itemView.findViewById(R.id.price_order);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.price_order");
            this.price = textView2;
            TextView textView3 = (TextView) itemView.findViewById(R.id.num_order);
            Intrinsics.checkNotNullExpressionValue(textView3, "itemView.num_order");
            this.quantity = textView3;
            TextView textView4 = (TextView) itemView.findViewById(R.id.tot_order);
            Intrinsics.checkNotNullExpressionValue(textView4, "itemView.tot_order");
            this.total = textView4;
            TextView textView5 = (TextView) itemView.findViewById(R.id.name_order2);
            Intrinsics.checkNotNullExpressionValue(textView5, "itemView.name_order2");
            this.meta = textView5;
            TextView textView6 = (TextView) itemView.findViewById(R.id.store_order);
            Intrinsics.checkNotNullExpressionValue(textView6, "itemView.store_order");
            this.store = textView6;
            TextView textView7 = (TextView) itemView.findViewById(R.id.sku_order);
            Intrinsics.checkNotNullExpressionValue(textView7, "itemView.sku_order");
            this.sku = textView7;
            TextView textView8 = (TextView) itemView.findViewById(R.id.ref_order);
            Intrinsics.checkNotNullExpressionValue(textView8, "itemView.ref_order");
            this.refund = textView8;
            View findViewById = itemView.findViewById(R.id.view6);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.view6");
            this.divider = findViewById;
        }
    }

    /**
     * d1 and ref are stored as given, so later changes to those lists show up only after the
     * adapter is notified.
     */
    public OrderItemAdapter(Context context, List<LineItem> d1, boolean showSku, boolean showStoreName, ArrayList<RefundedItem> ref) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(d1, "d1");
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.context = context;
        this.items = d1;
        this.showSku = showSku;
        this.showStoreName = showStoreName;
        this.refunds = ref;
        this.priceFormat = new DecimalFormat("#,###");
        this.quantityFormat = new DecimalFormat("0.####");
        this.helper = new ContextHolder(context);
        StoreSettings.Companion companion = StoreSettings.Companion;
        // Computed once from the current user's role. StoreSettings.vira must be set before
        // construction, and later role changes don't reach an existing adapter.
        this.hidePrice = StringsKt.contains(StoreSettings.vira.getRole(), "hide_price", false);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_order_prd, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new OrderItemViewHolder(v);
    }

    /**
     * The id is the position itself, so ids follow slots, not items.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position has its own view type, so RecyclerView only reuses a holder for the same
     * position it was created for.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        OrderItemViewHolder vh = (OrderItemViewHolder) holder;
        vh.name.setText(this.items.get(position).getName());
        // With prices hidden, both price and total show 0 instead of computed amounts, and no
        // amounts are parsed.
        if (this.hidePrice) {
            vh.price.setText("0");
            vh.total.setText("0");
        } else {
            TextView textView = vh.price;
            DecimalFormat decimalFormat = this.priceFormat;
            // Unit price is subtotal divided by quantity: subtotal "30000" with quantity 3 gives
            // 10,000.
            double parseDouble = Double.parseDouble(this.items.get(position).getSubtotal());
            double quantity = this.items.get(position).getQuantity();
            textView.setText(decimalFormat.format(parseDouble / quantity));
            // Discount is subtotal minus total: subtotal 30000 and total 25000 give 5000, so the
            // total view reads 25,000 and, on a second line, a Persian discount label with 5,000.
            double off = Double.parseDouble(this.items.get(position).getSubtotal()) - Double.parseDouble(this.items.get(position).getTotal());
            TextView textView2 = vh.total;
            StringBuilder sb = new StringBuilder();
            sb.append((Object) this.priceFormat.format(Double.parseDouble(this.items.get(position).getTotal())));
            sb.append("\n تخفیف: ");
            sb.append((Object) this.priceFormat.format(off));
            textView2.setText(sb.toString());
        }
        // Quantity is formatted whether or not prices are hidden.
        vh.quantity.setText(this.quantityFormat.format(this.items.get(position).getQuantity()));
        if (!this.items.get(position).getMeta().isEmpty()) {
            vh.meta.setVisibility(0);
            // append adds to existing text, so the view is cleared first.
            vh.meta.setText("");
            // it is the last meta index; the loop runs i2 from 0 through it and adds a separator
            // after every entry but the last, so two entries Color/Red and Size/L read Color:Red
            // |  Size:L.
            int it = this.items.get(position).getMeta().size() - 1;
            if (it >= 0) {
                int i = 0;
                while (true) {
                    int i2 = i;
                    i++;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(((Metum) this.items.get(position).getMeta().get(i2)).getLabel());
                    sb2.append(':');
                    sb2.append(((Metum) this.items.get(position).getMeta().get(i2)).getValue());
                    String metaP = sb2.toString();
                    if (i2 < this.items.get(position).getMeta().size() - 1) {
                        metaP = Intrinsics.stringPlus(metaP, "  |  ");
                    }
                    vh.meta.append(metaP);
                    // i has already been incremented, so the loop stops once the last index has
                    // been appended.
                    if (i > it) {
                        break;
                    }
                }
            }
        } else {
            vh.meta.setVisibility(8);
        }
        // Only the final row hides its divider, so no line is drawn below the list.
        if (position == this.items.size() - 1) {
            vh.divider.setVisibility(8);
        } else {
            vh.divider.setVisibility(0);
        }
        // str serves as the empty replacement when cleaning the store name and then collects
        // refund text; it is still empty when the refund loop begins.
        String str = "";
        // The name becomes clickable only when the image value is non-null and longer than 10
        // characters; ProductImageClickListener receives this adapter and the position.
        if (this.items.get(position).getImg() != null && this.items.get(position).getImg().length() > 10) {
            vh.name.setOnClickListener(new ProductImageClickListener(this, position));
        }
        if (this.showStoreName) {
            TextView textView3 = vh.store;
            // The name is stripped of commas and spaces only to test it: a name made of nothing
            // but those is hidden, while any other name is shown unchanged. With showStoreName
            // off, the store view keeps its inflated visibility.
            String str2 = StringsKt.replace(StringsKt.replace(this.items.get(position).getStoreName(), ",", str, false), " ", str, false);
            if (str2.length() > 0) {
                vh.store.setText(this.items.get(position).getStoreName());
                textView3.setVisibility(0);
            } else {
                textView3.setVisibility(8);
            }
        }
        TextView textView4 = vh.sku;
        // SKU shows only when the flag is on and the SKU is non-empty.
        if (this.showSku && this.items.get(position).getSku().length() > 0) {
            vh.sku.setText(this.items.get(position).getSku());
            textView4.setVisibility(0);
        } else {
            textView4.setVisibility(8);
        }
        int id = this.items.get(position).getId();
        TextView textView5 = vh.refund;
        // A line can match several refunds; each adds its own Persian sentence with the refunded
        // amount, ending in " | ".
        for (RefundedItem r : this.refunds) {
            if (Integer.parseInt(r.getItem_id()) == id) {
                String refundText;
                try {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("مبلغ ");
                    sb3.append((Object) this.priceFormat.format(Double.parseDouble(r.getSubtotal())));
                    sb3.append(" بازپرداخت شده. | ");
                    refundText = sb3.toString();
                } catch (Exception e) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("مبلغ ");
                    sb4.append(r.getSubtotal());
                    sb4.append(" بازپرداخت شده. | ");
                    refundText = sb4.toString();
                }
                str = Intrinsics.stringPlus(str, refundText);
            }
        }
        // Any match makes str longer than 5 characters; cutting the last three removes the
        // trailing " | " separator from the final entry.
        if (str.length() > 5) {
            String substring = str.substring(0, str.length() - 3);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            textView5.setVisibility(0);
            textView5.setText(substring);
            return;
        }
        // No matching refund leaves str empty, so the refund view is hidden.
        textView5.setVisibility(8);
    }
}
