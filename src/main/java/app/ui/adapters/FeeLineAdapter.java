/*
 * Shows a list of fee lines. Each row has a name, an amount and a remove button.
 * onCreateViewHolder inflates the row, and FeeHolder finds its three views. onBindViewHolder fills
 * them from the list and gives the button a RemoveFeeClickListener, which deletes that row from
 * the same list.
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
import com.renlario.store.models.FeeLine;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class FeeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The list is stored by reference, not copied, so removals made from a row's button also
     * change the caller's list.
     */
    public final ArrayList<FeeLine> items;
    public final DecimalFormat formatter;

    public FeeLineAdapter(Context context, ArrayList<FeeLine> d1) {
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
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        FeeHolder holder = (FeeHolder) holder1;
        final FeeLine c = items.get(position);
        holder.nameText.setText(c.getName());
        // This marks the name as selected, which a TextView needs before marquee scrolling can
        // run.
        holder.nameText.setSelected(true);
        String s = c.getAmount();
        // Amounts longer than three characters are grouped, so "25000" becomes "25,000"; shorter
        // ones such as "500" are shown as stored.
        if (s.length() > 3) {
            s = formatter.format(Double.parseDouble(s));
        }
        holder.priceText.setText(s);
        // The listener keeps the position from this bind. After a removal the adapter rebinds
        // every row, so the stored positions are refreshed.
        holder.removeButton.setOnClickListener(new RemoveFeeClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_fee_cart, p, false);
        return new FeeLineAdapter.FeeHolder(v);
    }

    public final class FeeHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView priceText;
        public final ImageView removeButton;

        public FeeHolder(View itemView) {
            super(itemView);
            final TextView name_fee_cart = (TextView) itemView.findViewById(R.id.name_fee_cart);
            this.nameText = name_fee_cart;
            final TextView price_fee_cart = (TextView) itemView.findViewById(R.id.price_fee_cart);
            this.priceText = price_fee_cart;
            final ImageView btn_remove_fee = (ImageView) itemView.findViewById(R.id.btn_remove_fee);
            this.removeButton = btn_remove_fee;
        }
    }
}
