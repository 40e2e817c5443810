/*
 * Renders parallel lists of labels and amounts as "label: amount" rows, with amounts formatted
 * with grouping separators. The row whose label equals the refund label that OrderAdapter adds is
 * shown in red with its divider line visible; every other row is green with the line hidden. Both
 * colors and visibilities are set on every bind, so a recycled holder never keeps the previous
 * row's style.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceHolder> {
    public final Context context;
    /**
     * Parallel to totals; the row count comes from names, so totals must be at least as long.
     */
    public final ArrayList<String> names;
    public final ArrayList<Double> totals;
    /**
     * The "#,###" pattern has no fraction part: 1234567.0 gives "1,234,567", 1234.5 rounds
     * half-even to "1,234", and -15000.0 gives "-15,000"; the separator follows the default
     * locale.
     */
    public final DecimalFormat formatter;

    public PriceAdapter(Context context, ArrayList<String> name, ArrayList<Double> total, double qty) {
        super();
        this.context = context;
        this.names = name;
        this.totals = total;
        this.formatter = new DecimalFormat("#,###");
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
        return this.names.size();
    }

    @Override
    public void onBindViewHolder(PriceHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        String currentName = this.names.get(position);
        // Refund detection is an exact text match, so the label here and the one added by
        // OrderAdapter must stay identical or the red styling stops.
        boolean isRefund = Intrinsics.areEqual(currentName, "جمع استرداد");

        if (isRefund) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.totalView.setTextColor(this.context.getColor(R.color.color_red));
        } else {
            holder.totalView.setTextColor(this.context.getColor(R.color.color_green));
            holder.lineView.setVisibility(View.GONE);
        }

        holder.totalView.setText("");
        // The label is written from names and the amount from totals at the same index, with ": "
        // appended to the label.
        holder.nameView.setText(this.names.get(position) + ": ");

        try {
            holder.totalView.setText(this.formatter.format(this.totals.get(position).doubleValue()));
        } catch (Exception e) {
            // If formatting fails, the raw double text, such as "1234567.0", is shown instead.
            holder.totalView.setText(String.valueOf(this.totals.get(position).doubleValue()));
        }
    }

    @Override
    public PriceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View root = LayoutInflater.from(this.context).inflate(R.layout.item_items_prices_order, parent, false);
        Intrinsics.checkNotNullExpressionValue(root, "v");
        return new PriceHolder(root);
    }

    public static final class PriceHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView totalView;
        public final View lineView;

        public PriceHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name_prices);
            Intrinsics.checkNotNullExpressionValue(this.nameView, "itemView.name_prices");

            this.totalView = (TextView) view.findViewById(R.id.total_prices);
            Intrinsics.checkNotNullExpressionValue(this.totalView, "itemView.total_prices");

            this.lineView = view.findViewById(R.id.line_prices);
            Intrinsics.checkNotNullExpressionValue(this.lineView, "itemView.line_prices");
        }
    }
}
