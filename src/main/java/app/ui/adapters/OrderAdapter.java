/*
 * Renders each Order as an expandable card with its id, a localized and colored status, a nested
 * price breakdown, a date, a nested product list, the customer note, and payment and shipping rows
 * that appear only when data exists. onBindViewHolder builds two parallel lists, labels and
 * amounts, in a fixed order and hands them to PriceAdapter. Expansion goes through toggleExpand,
 * which treats the arrow's rotation as the open or closed state and records the last expanded
 * layout and arrow in adapter fields. The first row opens itself once per holder; other rows open
 * through the listeners attached on each bind.
 */
package app.ui.adapters;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.CuStatus;
import com.renlario.store.models.FeeLine;
import com.renlario.store.models.LineItem;
import com.renlario.store.models.Order;
import com.renlario.store.models.RefundedItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.order.ui.StoreSettings;
import app.order.ui.ViewUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OrderAdapter
        extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {

    /**
     * Upper bound of the relative label: a created date 1 to 7 days back shows "N days ago" text,
     * and 8 or more shows the Persian date.
     */
    private static final long DAY_AGO = 7L;
    public final Context context;
    public final List<Order> orders;
    /**
     * Matched by nameEn against the order status with its "wc-" prefix removed, so "wc-processing"
     * matches a status whose nameEn is "processing".
     */
    public final ArrayList<CuStatus> statuses;
    /**
     * When true, every date is shown as the full Persian date plus the time part, never as a
     * relative label.
     */
    public final boolean useLocalDateFormat;
    public final boolean showActions;
    /**
     * Written only when toggleExpand expands a row; collapsing leaves both fields pointing at the
     * last expanded row.
     */
    public LinearLayout expandedLayout;
    public View expandedArrow;

    public OrderAdapter(Context context, List<Order> orders, ArrayList<CuStatus> sta, boolean useLocalDateFormat, boolean showActions) {
        super();
        this.context = context;
        this.orders = orders;
        this.statuses = sta;
        this.useLocalDateFormat = useLocalDateFormat;
        this.showActions = showActions;
        new DecimalFormat("#,###");
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        ArrayList labels;

        Intrinsics.checkNotNullParameter(holder, "holder");
        Order order = this.orders.get(position);

        // Set order code
        holder.orderCodeView.setText(String.valueOf(order.getId()));

        // Find status text from statuses list
        String statusName = order.getStatus();
        // Starts as the raw status so an unmatched status still shows something, with a light gray
        // default color.
        String statusText = statusName;
        String statusColor = "#FFD1D1D1";

        Iterator<CuStatus> iter = this.statuses.iterator();
        while (iter.hasNext()) {
            CuStatus cu = iter.next();
            // The first match wins and supplies both the display name and the color; the prefix is
            // stripped from each comparison value, not stored.
            if (Intrinsics.areEqual(cu.getNameEn(), StringsKt.replace(statusText, "wc-", "", false))) {
                statusText = cu.getName();
                statusColor = cu.getColor();
                break;
            }
        }

        holder.orderStatusView.setText(statusText);
        // The color string is kept as a tag so other code can read the status color back from the
        // view.
        holder.orderStatusView.setTag(statusColor);

        // Color.parseColor throws IllegalArgumentException on a malformed string, and catching it
        // leaves the layout's default text color.
        try {
            holder.orderStatusView.setTextColor(Color.parseColor(statusColor));
        } catch (Exception e) {
            // Invalid color format
        }

        // Calculate line item totals and quantity
        double totalFinal2 = 0.0;
        // Quantities are summed as a double; a non-numeric item total makes parseDouble throw, and
        // nothing here catches it, so the bind fails.
        double itemQty = 0.0;
        List<LineItem> lineItems = order.getLineItems();
        for (LineItem item : lineItems) {
            totalFinal2 += Double.parseDouble(item.getTotal());
            itemQty += item.getQuantity();
        }

        // Build price labels list
        labels = CollectionsKt.arrayListOf(new String[]{"محصولات", "حمل و نقل", "تخفیف", "جمع کل"});
        // The four base amounts are item subtotal, shipping, discount and order total, in that
        // order, matching the four labels one for one.
        Double priceArray = Double.parseDouble(order.getTotalShipping());
        Double disc = Double.parseDouble(order.getTotalDiscount());
        Double total = Double.parseDouble(order.getTotal());
        ArrayList prices = CollectionsKt.arrayListOf(new Double[]{totalFinal2, priceArray, disc, total});

        // Add dokan amount if present
        try {
            // A null dokan amount throws here and a non-numeric one throws in parseDouble; both
            // are logged and the row is skipped. Parsing before either add keeps labels and prices
            // aligned.
            boolean hasDokan = order.getDokanAmount().length() > 0;
            if (hasDokan) {
                Double dokan = Double.parseDouble(order.getDokanAmount());
                labels.add("درآمد (دکان)");
                prices.add(dokan);
            }
        } catch (Exception e) {
            Log.i("amon", e.toString());
        }

        // Add refund amounts if present
        boolean hasRefunds = !order.getRefundeds().isEmpty();
        if (hasRefunds) {
            Iterator<RefundedItem> refIter = order.getRefundeds().iterator();
            // The refund total is stored negated: subtotals "10000" and "5000" give -15000.
            double refundSum = 0.0;
            while (refIter.hasNext()) {
                RefundedItem ref = refIter.next();
                refundSum -= Double.parseDouble(ref.getSubtotal());
            }
            labels.add("جمع استرداد");
            prices.add(refundSum);

            // Net amount after refund
            double newTotal = 0.0;
            // Both branches subtract the absolute refund from the order total when all subtotals
            // share a sign: total 100000 with refund -15000 gives 85000 through the else branch,
            // and refund +15000, from negative subtotals, also gives 85000 through the first
            // branch.
            if (refundSum > 0.0) {
                newTotal = Double.parseDouble(order.getTotal()) - refundSum;
            } else {
                newTotal = Double.parseDouble(order.getTotal()) + refundSum;
            }
            labels.add("جمع خالص");
            prices.add(newTotal);
        }

        // Add fee lines
        for (FeeLine fee : order.getFeeLines()) {
            // Each fee goes in at index 3, just before the order total, so fees appear in reverse
            // order: fees A then B give products, shipping, discount, B, A, total. Dokan and
            // refund rows added earlier stay at the end.
            labels.add(3, fee.getName());
            prices.add(3, Double.parseDouble(fee.getTotal()));
        }

        // Set up price list
        holder.priceList.setLayoutManager(new LinearLayoutManager(this.context));
        // A fresh layout manager and adapter are set on every bind, replacing whatever the holder
        // showed before.
        holder.priceList.setAdapter(new PriceAdapter(this.context, labels, prices, itemQty));

        // Format date
        try {
            String dateCreated = order.getDateCreated();
            Intrinsics.checkNotNullParameter(dateCreated, "date");
            // Only the leading yyyy-MM-dd is parsed; SimpleDateFormat.parse stops there, so a
            // trailing " hh:mm:ss" part is accepted and ignored. A ParseException goes to the
            // fallback text in the catch.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date parsedDate = sdf.parse(dateCreated);
            Intrinsics.checkNotNull(parsedDate);

            // The parsed date is midnight of the created day in the default time zone, so the
            // difference counts from that midnight to now.
            long diffMs = new Date().getTime() - parsedDate.getTime();
            String displayDate;
            if (this.useLocalDateFormat) {
                PersianDateImpl pd = new PersianDateImpl();
                pd.setDate(parsedDate);
                // Takes the second space-separated part as the time; a date string without a space
                // makes get(1) throw, and the catch shows the fallback text.
                displayDate = pd.getPersianYear() + "-" + pd.getPersianMonth() + "-" + pd.getPersianDay() + " " +
                        StringsKt.split(order.getDateCreated(), new String[]{" "}, false, 0).get(1);
            } else {
                // toDays truncates toward zero: 30 hours gives 1 and 10 hours gives 0. A future
                // date of -10 hours also gives 0, so it shows as today, while -30 hours gives -1
                // and falls through to the full date.
                long days = TimeUnit.MILLISECONDS.toDays(diffMs);
                boolean isToday = days == 0L;
                // 0 also passes this test, but isToday is checked first, so the relative text only
                // ever shows 1 to 7 days.
                boolean isRecent = days >= 0 && days <= DAY_AGO;

                if (isToday) {
                    displayDate = "امروز";
                } else if (isRecent) {
                    displayDate = days + " روز قبل";
                } else {
                    PersianDateImpl pd = new PersianDateImpl();
                    pd.setDate(parsedDate);
                    // Year, month and day are joined without zero padding.
                    displayDate = pd.getPersianYear() + "-" + pd.getPersianMonth() + "-" + pd.getPersianDay();
                }
            }
            holder.orderDateView.setText(displayDate);
        } catch (Exception e) {
            holder.orderDateView.setText("نامشخص");
        }

        // Set up product list
        holder.productList.setLayoutManager(new LinearLayoutManager(this.context));
        // The store flag is passed as true only when show_store is exactly the string "true".
        holder.productList.setAdapter(new OrderItemAdapter(this.context, order.getLineItems(), this.showActions, Intrinsics.areEqual(StoreSettings.vira.getShow_store(), "true"), order.getRefundeds()));

        // Expand first item by default
        if (position == 0 && !holder.autoExpanded) {
            holder.autoExpanded = true;
            // This toggles rather than sets, once per holder, so it expands only while the arrow
            // is still at rotation 0.
            View arrow = holder.arrowButton;
            LinearLayout infoLayout = holder.infoLayout;
            toggleExpand(arrow, infoLayout);
        }

        // New listeners are created on every bind, each holding this adapter and the current
        // holder.
        holder.arrowLayout.setOnClickListener(new CollapseClickListener(this, holder));
        holder.arrowButton.setOnClickListener(new ToggleClickListener(this, holder));

        // Set order note
        holder.orderNoteView.setText(order.getCustomerNote());

        // Enable marquee animation
        holder.orderStatusView.setSelected(true);
        holder.orderDateView.setSelected(true);

        // Payment method visibility
        String paymentTitle = order.getPaymentTitle();
        // A null or empty title hides the whole row, so a recycled holder never shows a previous
        // order's value.
        boolean noPayment = paymentTitle == null || paymentTitle.length() == 0;
        if (noPayment) {
            holder.payLayout.setVisibility(View.GONE);
        } else {
            holder.payLayout.setVisibility(View.VISIBLE);
            holder.payView.setText(order.getPaymentTitle());
        }

        // Payment code visibility
        String paymentCode = order.getPaymentCode();
        boolean noPaymentCode = paymentCode == null || paymentCode.length() == 0;
        if (noPaymentCode) {
            holder.payCodeLayout.setVisibility(View.GONE);
        } else {
            holder.payCodeLayout.setVisibility(View.VISIBLE);
            holder.payCodeView.setText(order.getPaymentCode());
        }

        // Shipping method visibility
        Collection shippingLines = order.getShippingLines();
        // Only the first shipping line's title is shown; a null title makes checkNotNull throw a
        // NullPointerException.
        boolean noShipping = shippingLines == null || shippingLines.isEmpty();
        if (noShipping) {
            holder.sendLayout.setVisibility(View.GONE);
        } else {
            holder.sendLayout.setVisibility(View.VISIBLE);
            String methodTitle = order.getShippingLines().get(0).getMethodTitle();
            Intrinsics.checkNotNull(methodTitle);
            holder.sendView.setText(methodTitle);
        }
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View root = LayoutInflater.from(this.context).inflate(R.layout.item_phone_orders, parent, false);
        Intrinsics.checkNotNullExpressionValue(root, "v");
        return new OrderHolder(root);
    }

    // Toggles expand/collapse animation for an order item
    public final void toggleExpand(View arrow, LinearLayout layout) {
        // Rotation 0 means collapsed and any other value means expanded. During the 200 ms
        // animation the rotation is in between, so a second tap then reads non-zero and collapses.
        float currentRotation = arrow.getRotation();
        boolean shouldExpand = currentRotation == 0.0f;

        arrow.animate()
                .setDuration(200L)
                .rotation(shouldExpand ? 180.0f : 0.0f);

        if (shouldExpand) {
            this.expandedLayout = layout;
            this.expandedArrow = arrow;
            ViewUtils.expand(layout, EmptyActionListener.INSTANCE);
        } else {
            ViewUtils.collapse(layout);
        }
    }

    public final class OrderHolder extends RecyclerView.ViewHolder {
        public final TextView orderCodeView;
        public final TextView orderStatusView;
        public final TextView orderNoteView;
        public final RecyclerView priceList;
        public final TextView orderDateView;
        public final RecyclerView productList;
        public final LinearLayout infoLayout;
        public final ImageButton arrowButton;
        public final LinearLayout arrowLayout;
        public final LinearLayout payLayout;
        public final LinearLayout payCodeLayout;
        public final LinearLayout sendLayout;
        public final TextView payView;
        public final TextView payCodeView;
        public final TextView sendView;
        /**
         * Private to the holder but set by the enclosing adapter; true once this holder has done
         * its one automatic expand.
         */
        private boolean autoExpanded;

        public OrderHolder(View view) {
            super(view);
            this.orderCodeView = (TextView) view.findViewById(R.id.item_order_code);
            Intrinsics.checkNotNullExpressionValue(this.orderCodeView, "itemView.item_order_code");

            this.orderStatusView = (TextView) view.findViewById(R.id.item_order_status);
            Intrinsics.checkNotNullExpressionValue(this.orderStatusView, "itemView.item_order_status");

            this.orderNoteView = (TextView) view.findViewById(R.id.item_order_not);
            Intrinsics.checkNotNullExpressionValue(this.orderNoteView, "itemView.item_order_not");

            this.priceList = (RecyclerView) view.findViewById(R.id.rec_prices_order);
            Intrinsics.checkNotNullExpressionValue(this.priceList, "itemView.rec_prices_order");

            this.orderDateView = (TextView) view.findViewById(R.id.item_order_date);
            Intrinsics.checkNotNullExpressionValue(this.orderDateView, "itemView.item_order_date");

            this.productList = (RecyclerView) view.findViewById(R.id.item_order_rec_order_prd);
            Intrinsics.checkNotNullExpressionValue(this.productList, "itemView.item_order_rec_order_prd");

            this.infoLayout = (LinearLayout) view.findViewById(R.id.ly_info_phone_order);
            Intrinsics.checkNotNullExpressionValue(this.infoLayout, "itemView.ly_info_phone_order");

            this.arrowButton = (ImageButton) view.findViewById(R.id.arrow_phone_arrow);
            Intrinsics.checkNotNullExpressionValue(this.arrowButton, "itemView.arrow_phone_arrow");

            this.arrowLayout = (LinearLayout) view.findViewById(R.id.ly_arrow);
            Intrinsics.checkNotNullExpressionValue(this.arrowLayout, "itemView.ly_arrow");

            this.payLayout = (LinearLayout) view.findViewById(R.id.ly_order_pay);
            Intrinsics.checkNotNullExpressionValue(this.payLayout, "itemView.ly_order_pay");

            this.payCodeLayout = (LinearLayout) view.findViewById(R.id.ly_order_pay_code);
            Intrinsics.checkNotNullExpressionValue(this.payCodeLayout, "itemView.ly_order_pay_code");

            this.sendLayout = (LinearLayout) view.findViewById(R.id.ly_order_send);
            Intrinsics.checkNotNullExpressionValue(this.sendLayout, "itemView.ly_order_send");

            this.payView = (TextView) view.findViewById(R.id.item_order_pay);
            Intrinsics.checkNotNullExpressionValue(this.payView, "itemView.item_order_pay");

            this.payCodeView = (TextView) view.findViewById(R.id.item_order_pay_code);
            Intrinsics.checkNotNullExpressionValue(this.payCodeView, "itemView.item_order_pay_code");

            this.sendView = (TextView) view.findViewById(R.id.item_order_send);
            Intrinsics.checkNotNullExpressionValue(this.sendView, "itemView.item_order_send");
        }
    }
}
