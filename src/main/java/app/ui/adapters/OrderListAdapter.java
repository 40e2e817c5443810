/*
 * Binds a list of store orders to rows that show a running number, a date, the customer name, the
 * order id, a formatted total and a colored status label. Dates appear either as a full Persian
 * calendar date with time or as a relative label for recent orders, depending on the flag given at
 * construction. Status text and color are looked up in StoreSettings.vira's status list by the
 * order status with its "wc-" prefix removed. Selected order ids are kept in selectedIds, which
 * drives each row's highlighted background and its "1"/"0" tag; setAllSelected fills or empties
 * that set and redraws.
 */
package app.ui.adapters;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.CuStatus;
import com.renlario.store.models.Order;
import com.renlario.store.models.ShippingAddress;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.order.ui.StoreSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderHolder> {

    public Function1<? super Integer, Unit> clickCallback;
    public final List<Order> orders;
    public final Context context;
    public final boolean showFullDate;
    /**
     * Ids of the orders currently highlighted; rows check this on every bind, so any change only
     * shows after a redraw.
     */
    public final ArrayList<Long> selectedIds = new ArrayList<>();
    public Function3<? super Integer, ? super String, ? super String, Unit> selectionCallback;
    public final DecimalFormat priceFormat;
    public boolean selectionMode;

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public OrderListAdapter(Context context, List<Order> list, boolean z) {
        this.context = context;
        this.orders = list;
        this.showFullDate = z;
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        this.priceFormat = decimalFormat;
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public void onBindViewHolder(OrderHolder orderHolder, int i) {
        String dateLabel;
        String color;
        OrderHolder holder = orderHolder;
        try {
            // The row number is 1-based, so position 0 shows 1.
            holder.numberText.setText(String.valueOf(i + 1));
            String dateCreated = this.orders.get(i).getDateCreated();
            // Only the leading yyyy-MM-dd part is parsed, so the result is local midnight of the
            // order's day and any time part is ignored here.
            Date parse = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateCreated);
            long time = new Date().getTime() - parse.getTime();
            // Either the full Persian date with time, or a relative label for the last week
            if (this.showFullDate) {
                PersianDateImpl persianDate = new PersianDateImpl();
                persianDate.setDate(parse);
                StringBuilder sb = new StringBuilder();
                sb.append(persianDate.getPersianYear());
                sb.append('-');
                sb.append(persianDate.getPersianMonth());
                sb.append('-');
                sb.append(persianDate.getPersianDay());
                sb.append(' ');
                // The time is the second space-separated token of dateCreated; a value with no
                // space throws here, and the catch shows the fallback label instead.
                sb.append(StringsKt.split(this.orders.get(i).getDateCreated(), new String[]{" "}, false, 0).get(1));
                dateLabel = sb.toString();
            } else {
                // Whole days since that midnight, floored: 30 hours (108,000,000 ms) gives 1, and
                // anything under 24 hours gives 0.
                long days = time / 86400000;
                if (days == 0) {
                    dateLabel = "امروز";
                } else if (0 <= days && days < 8) {
                    StringBuilder daysBuilder = new StringBuilder();
                    daysBuilder.append(days);
                    daysBuilder.append(" روز قبل");
                    dateLabel = daysBuilder.toString();
                } else {
                    PersianDateImpl persianDate2 = new PersianDateImpl();
                    persianDate2.setDate(parse);
                    StringBuilder dateBuilder = new StringBuilder();
                    dateBuilder.append(persianDate2.getPersianYear());
                    dateBuilder.append('-');
                    dateBuilder.append(persianDate2.getPersianMonth());
                    dateBuilder.append('-');
                    dateBuilder.append(persianDate2.getPersianDay());
                    dateLabel = dateBuilder.toString();
                }
            }
            TextView textView = holder.dateText;
            textView.setText(dateLabel);
        } catch (Exception ex) {
            TextView textView2 = holder.dateText;
            textView2.setText("نامشخص");
        }
        // The shipping name is preferred; without a shipping address, the billing name is used.
        if (this.orders.get(i).getShippingAddress() != null) {
            ShippingAddress shippingAddress = this.orders.get(i).getShippingAddress();
            TextView textView3 = holder.nameText;
            StringBuilder shippingName = new StringBuilder();
            shippingName.append(shippingAddress.getFirstName());
            shippingName.append(' ');
            shippingName.append(shippingAddress.getLastName());
            textView3.setText(shippingName.toString());
        } else {
            BillingAddress billingAddress = this.orders.get(i).getBillingAddress();
            TextView textView4 = holder.nameText;
            StringBuilder billingName = new StringBuilder();
            billingName.append(billingAddress.getFirstName());
            billingName.append(' ');
            billingName.append(billingAddress.getLastName());
            textView4.setText(billingName.toString());
        }
        // Fall back to the billing name when the shipping name is blank
        if (holder.nameText.getText().length() < 2) {
            BillingAddress billingAddress2 = this.orders.get(i).getBillingAddress();
            TextView textView5 = holder.nameText;
            StringBuilder fallbackName = new StringBuilder();
            fallbackName.append(billingAddress2.getFirstName());
            fallbackName.append(' ');
            fallbackName.append(billingAddress2.getLastName());
            textView5.setText(fallbackName.toString());
        }
        holder.codeText.setText(String.valueOf(this.orders.get(i).getId()));
        // The total is parsed as a double and formatted with grouping and no decimals in the
        // default locale, e.g. "12500.6" shows as 12,501 with a comma separator.
        holder.priceText.setText(this.priceFormat.format(Double.parseDouble(this.orders.get(i).getTotal())));
        String status = this.orders.get(i).getStatus();
        TextView textView6 = holder.statusText;
        // Use the configured label and color of the matching status, if any
        Iterator<CuStatus> it = StoreSettings.vira.getStatus().iterator();
        // With no match, the raw status, prefix included, stays as the label, paired with this
        // gray default color.
        color = "#FFD1D1D1";
        while (it.hasNext()) {
            CuStatus next = it.next();
            // Every "wc-" occurrence is removed before comparing, so "wc-processing" matches an
            // entry whose nameEn is "processing"; the first match wins.
            if (Objects.equals(next.getNameEn(), StringsKt.replace(status, "wc-", "", false))) {
                status = next.getName();
                color = next.getColor();
                break;
            }
        }
        textView6.setText(status);
        textView6.setTag(color);
        // An invalid color string from the settings makes parseColor throw, so the gray default is
        // applied instead.
        try {
            textView6.setTextColor(Color.parseColor(color));
        } catch (Exception ex) {
            textView6.setTextColor(Color.parseColor("#FFD1D1D1"));
        }
        if (this.selectedIds.contains(this.orders.get(i).getId())) {
            holder.itemLayout.setBackgroundResource(R.drawable.gradient_item_select_order);
            LinearLayout linearLayout = holder.itemLayout;
            linearLayout.setTag("1");
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.gradient_item_order);
            LinearLayout linearLayout2 = holder.itemLayout;
            linearLayout2.setTag("0");
        }
        // The selected state is what lets a TextView with marquee ellipsizing scroll its text, if
        // the layout sets that mode.
        holder.nameText.setSelected(true);
        holder.dateText.setSelected(true);
        holder.priceText.setSelected(true);
        holder.statusText.setSelected(true);
        holder.codeText.setSelected(true);
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_order, viewGroup, false);
        return new OrderHolder(v);
    }

    public final void setAllSelected(boolean z) {
        // Clearing first means false leaves nothing selected and true leaves every order's id
        // exactly once, with no duplicates carried over from earlier selections.
        this.selectedIds.clear();
        if (z) {
            for (Order order : this.orders) {
                this.selectedIds.add(Long.valueOf(order.getId()));
            }
        }
        // Rebinding every row is needed because backgrounds are only set in onBindViewHolder.
        notifyDataSetChanged();
    }

    /**
     * Holds a row's views, looked up once per inflated layout, and attaches the row's click and
     * long-click handlers, each given this adapter and holder.
     */
    public final class OrderHolder extends RecyclerView.ViewHolder {
        public final LinearLayout itemLayout;
        public final TextView numberText;
        public final TextView dateText;
        public final TextView codeText;
        public final TextView priceText;
        public final TextView nameText;
        public final TextView statusText;

        public OrderHolder(View view) {
            super(view);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ly_item_order);
            this.itemLayout = linearLayout;
            TextView textView = (TextView) view.findViewById(R.id.name_order);
            this.nameText = textView;
            TextView textView2 = (TextView) view.findViewById(R.id.order_number);
            this.numberText = textView2;
            TextView textView3 = (TextView) view.findViewById(R.id.price_order);
            this.priceText = textView3;
            TextView textView4 = (TextView) view.findViewById(R.id.status_order);
            this.statusText = textView4;
            TextView textView5 = (TextView) view.findViewById(R.id.code_order);
            this.codeText = textView5;
            TextView textView6 = (TextView) view.findViewById(R.id.date_order);
            this.dateText = textView6;
            view.setOnClickListener(new SelectableItemClickListener(OrderListAdapter.this, this));
            view.setOnLongClickListener(new ItemLongClickListener(this, OrderListAdapter.this));
        }
    }
}
