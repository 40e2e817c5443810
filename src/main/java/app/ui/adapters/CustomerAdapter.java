/*
 * Binds Customer rows into item_customers, showing name, phone, a grouped purchase total and the
 * order count, each with a Persian label. Each bind also gives the row a new PositionClickListener
 * built from this adapter and the row's position. getItemViewType returns the position, so holders
 * are only reused for the same row.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.Customer;

import java.text.DecimalFormat;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<Customer> customers;
    /**
     * Pattern #,### groups thousands and drops decimals using the default locale's symbols, e.g.
     * 1234567.8 becomes 1,234,568 where the locale uses commas.
     */
    public final DecimalFormat priceFormat;
    /**
     * Nullable callback taking an Integer, set from outside the adapter.
     */
    public Function1<? super Integer, Unit> onCustomerClick;

    public CustomerAdapter(Context context, ArrayList<Customer> data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        this.context = context;
        this.customers = data;
        this.priceFormat = new DecimalFormat("#,###");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.customers.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_customers, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(context).inflate(R.layout.item_customers, parent, false)");
        return new CustomerViewHolder(itemView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CustomerViewHolder vh = (CustomerViewHolder) holder;
        vh.name.setText(this.customers.get(position).getName());
        vh.phone.setText(this.customers.get(position).getPhone());
        TextView textView = vh.total;
        // getTot is a string parsed as a double before formatting; an empty or non-numeric total
        // throws NumberFormatException and stops the bind.
        textView.setText(Intrinsics.stringPlus("جمع خرید: ", this.priceFormat.format(Double.parseDouble(this.customers.get(position).getTot()))));
        TextView textView2 = vh.quantity;
        // stringPlus appends the quantity's text form to the label.
        textView2.setText(Intrinsics.stringPlus("تعداد سفارش: ", Integer.valueOf(this.customers.get(position).getQty())));
        // A new listener is made on every bind so it carries this row's position.
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    /**
     * Looks up the customer's text views in item_customers; each lookup throws when its id is
     * missing from the layout.
     */
    public final class CustomerViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView total;
        public final TextView phone;
        public final TextView quantity;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TextView textView = itemView.findViewById(R.id.customer_name);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.customer_name");
            this.name = textView;
            View findViewById = itemView.findViewById(R.id.customer_total);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.customer_total");
            this.total = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.customer_phone);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.customer_phone");
            this.phone = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.customer_qty);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.customer_qty");
            this.quantity = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.customer_date);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.customer_date");
        }
    }
}
