package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapter for displaying rejected time entries in a RecyclerView.
 */
public final class TimeRejectAdapter extends RecyclerView.Adapter<TimeRejectAdapter.TimeRejectViewHolder> {

    /**
     * Receives the position of the entry whose remove button was pressed. While null, presses do
     * nothing.
     */
    public Function1<? super Integer, Unit> onItemClick;
    public final Context context;
    public final ArrayList<String> d1;

    /**
     * The list is stored, not copied, so changes made to it show after the adapter is notified.
     */
    public TimeRejectAdapter(Context context, ArrayList<String> d1) {
        super();
        this.context = context;
        this.d1 = d1;
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type.
     *
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new TimeRejectViewHolder that holds a View of the given view type.
     */
    @Override
    public TimeRejectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_set_time_reject, parent, false);
        return new TimeRejectViewHolder(v);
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
    public void onBindViewHolder(TimeRejectViewHolder holder, int position) {
        holder.text.setText(d1.get(position));

        // The divider is hidden below the last entry
        if (position == d1.size() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            // Set back explicitly, because a row that was last stops being last once entries are
            // added after it.
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ViewHolder class for displaying individual rejected time entries.
     */
    public final class TimeRejectViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final View divider;

        public TimeRejectViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.txt_remove_time_reject);
            divider = itemView.findViewById(R.id.view_time_rej);
            ((ImageButton) itemView.findViewById(R.id.btn_remove_time_reject)).setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.invoke(getAdapterPosition());
                }
            });
        }
    }
}
