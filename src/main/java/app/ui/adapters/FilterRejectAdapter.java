package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapter for displaying a list of rejected filters in a RecyclerView.
 */
public final class FilterRejectAdapter extends RecyclerView.Adapter<FilterRejectAdapter.FilterRejectViewHolder> {

    /**
     * Receives the clicked row's position. While null, clicks do nothing.
     */
    public Function1<? super Integer, Unit> onItemClick;
    public final Context context;
    public final ArrayList<String> d1;

    /**
     * The list is stored, not copied, so changes made to it show after the adapter is notified.
     */
    public FilterRejectAdapter(Context context, ArrayList<String> d1) {
        super();
        this.context = context;
        this.d1 = d1;
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type.
     *
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new FilterRejectViewHolder that holds a View of the given view type.
     */
    @Override
    public FilterRejectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_set_filters_reject, parent, false);
        return new FilterRejectViewHolder(v);
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return d1.size();
    }

    /**
     * Returns the item ID of the item at the specified position.
     *
     * @param position The position of the item within the adapter's data set.
     * @return The item ID.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the view type of the item at the specified position.
     *
     * @param position The position of the item within the adapter's data set.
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
     * @param holder The ViewHolder which should be updated to represent the contents of the item at the given position.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(FilterRejectViewHolder holder, int position) {
        // Only the label is bound. There is no selection state in this adapter.
        holder.text.setText(d1.get(position));
    }

    /**
     * ViewHolder class for displaying individual rejected filter entries.
     */
    public final class FilterRejectViewHolder extends RecyclerView.ViewHolder {

        public final TextView text;

        public FilterRejectViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.txt_filters);
            // The listener is attached once per holder. The position is read at click time and can
            // be -1 (NO_POSITION) during an update.
            itemView.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.invoke(getAdapterPosition());
                }
            });
        }

    }
}
