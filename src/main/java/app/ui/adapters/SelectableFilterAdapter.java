package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows filter names and highlights the row whose text equals selectedFilter. Row clicks go
 * through FilterClickListener.
 */
public final class SelectableFilterAdapter extends RecyclerView.Adapter<SelectableFilterAdapter.FilterViewHolder> {

    public Function1<? super Integer, Unit> onItemClick;
    public final Context context;
    public final ArrayList<String> d1;

    public String selectedFilter;

    public SelectableFilterAdapter(Context context, ArrayList<String> d1) {
        super();
        this.context = context;
        this.d1 = d1;
        this.selectedFilter = "";
    }

    /**
     * Sets the selected filter in the adapter.
     *
     * @param s The filter string to be set as selected.
     */
    public final void setSelectedFilter(String s) {
        selectedFilter = s;
        // Rebinds every row, because both the old and the new selected row must change style and
        // their positions are not tracked.
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout for each item in the RecyclerView.
     *
     * @param parent The parent view group.
     * @param viewType The view type of the item.
     * @return The newly created {@link FilterViewHolder} instance.
     */
    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_set_filters, parent, false);
        return new FilterViewHolder(v);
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
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        holder.text.setText(d1.get(position));
        // Matching is by text, so duplicate names in d1 all highlight together. Objects.equals
        // also accepts null on either side.
        if (Objects.equals(d1.get(position), selectedFilter)) {
            holder.text.setBackgroundResource(R.drawable.back_item_filters);
            holder.text.setTextColor(context.getColor(R.color.color_item_report));
        } else {
            // Both branches set background and color, so a rebound row keeps no style from an
            // earlier bind.
            holder.text.setBackgroundResource(0);
            holder.text.setTextColor(context.getColor(R.color.color_yellow2));
        }
    }

    /**
     * ViewHolder class for holding item views.
     */
    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public FilterViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.txt_filters);
            itemView.setOnClickListener(new FilterClickListener(SelectableFilterAdapter.this, this));
        }
    }
}
