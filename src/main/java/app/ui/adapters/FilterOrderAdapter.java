package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapter for displaying a list of filter orders in a RecyclerView.
 */
public final class FilterOrderAdapter extends RecyclerView.Adapter<FilterOrderAdapter.FilterOrderViewHolder> {

    /**
     * Receives the position of the item whose remove icon was clicked, through RemoveItemListener.
     * While null, clicks do nothing.
     */
    public Function1<? super Integer, Unit> onItemClick;
    public final Context context;
    /**
     * Stored as given. The adapter never changes it, so removing an item and notifying is up to
     * the owner.
     */
    public final ArrayList<String> d1;

    public FilterOrderAdapter(Context context, ArrayList<String> d1) {
        super();
        this.context = context;
        this.d1 = d1;
    }

    /**
     * Inflates the item view and returns a new instance of FilterOrderViewHolder.
     *
     * @param parent The parent view group.
     * @param viewType The view type of the new view.
     * @return The new instance of FilterOrderViewHolder.
     */
    @Override
    public FilterOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_fillters_order, parent, false);
        return new FilterOrderViewHolder(v);
    }

    /**
     * Returns the total number of items in the data set.
     *
     * @return The total number of items in the data set.
     */
    @Override
    public int getItemCount() {
        return d1.size();
    }

    /**
     * Returns the item ID of the specified item position.
     *
     * @param position The position of the item to return the ID of.
     * @return The item ID of the specified item position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the view type of the item at the specified position.
     *
     * @param position The position to return the view type for.
     * @return The view type of the item at the specified position.
     */
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // built for.
        return position;
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the item
     * at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(FilterOrderViewHolder holder, int position) {
        // Only the label is bound. Row state lives in the list text alone.
        holder.text.setText(d1.get(position));
    }

    /**
     * The ViewHolder for the filter orders.
     */
    public final class FilterOrderViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        /**
         * The remove listener is attached once per holder and reads the holder's position only
         * when clicked.
         */
        public FilterOrderViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text_item_fillter);
            ((ImageView) itemView.findViewById(R.id.rem_item_fillter))
                    .setOnClickListener(new RemoveItemListener(FilterOrderAdapter.this, this));
        }
    }
}
