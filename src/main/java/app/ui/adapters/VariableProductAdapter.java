package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;

import java.util.List;

/**
 * Each entry is "first:second" text shown as two labels. The dividers at the two ends of the list
 * are hidden.
 */
public final class VariableProductAdapter extends RecyclerView.Adapter<VariableProductAdapter.VariableProductViewHolder> {

    public final Context context;
    public final List<String> d1;

    public VariableProductAdapter(Context context, List<String> d1) {
        super();
        this.context = context;
        this.d1 = d1;
    }

    /**
     * Inflates the layout for each item in the RecyclerView.
     *
     * @param parent The parent view group.
     * @param viewType The view type of the item.
     * @return The newly created {@link VariableProductViewHolder} instance.
     */
    @Override
    public VariableProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_variable_product, parent, false);
        return new VariableProductViewHolder(v);
    }

    /**
     * Gets the total number of items in the dataset.
     *
     * @return The total count of items.
     */
    @Override
    public int getItemCount() {
        return d1.size();
    }

    /**
     * Gets the stable ID for the item at the specified position.
     *
     * @param position The position of the item.
     * @return The ID of the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gets the view type of the item at the specified position.
     *
     * @param position The position of the item.
     * @return The view type.
     */
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // built for.
        return position;
    }

    /**
     * Binds the data to the ViewHolder.
     *
     * @param holder The ViewHolder instance.
     * @param position The position of the item.
     */
    @Override
    public void onBindViewHolder(VariableProductViewHolder holder, int position) {
        // Limit -1 keeps trailing empty parts
        String[] spl = d1.get(position).split(":", -1);
        // Without ':' only one part exists and both labels keep their layout text. "Color:Red"
        // puts "Color" in t1 and "Red" in t2. "a:b:c" shows a and b and drops c.
        if (spl.length > 1) {
            holder.t2.setText(spl[1]);
            holder.t1.setText(spl[0]);
        }
        // These dividers are hidden and never set visible again. The code relies on per-position
        // view types keeping the holder at this position.
        if (position == d1.size() - 1) {
            holder.view.setVisibility(View.GONE);
        }
        if (position == 0) {
            holder.view2.setVisibility(View.GONE);
        }
    }

    /**
     * ViewHolder class for holding item views.
     */
    public final class VariableProductViewHolder extends RecyclerView.ViewHolder {
        public final TextView t2;
        public final TextView t1;
        public final View view;
        public final View view2;

        public VariableProductViewHolder(View itemView) {
            super(itemView);
            // t2 reads variable1 and t1 reads variable2. Bind puts the part after ':' in t2.
            t2 = (TextView) itemView.findViewById(R.id.variable1);
            t1 = (TextView) itemView.findViewById(R.id.variable2);
            view = itemView.findViewById(R.id.view5);
            view2 = itemView.findViewById(R.id.variable3);
        }
    }
}
