/*
 * Binds two parallel string lists, titles and values, into item_fee_cart rows, one row per title,
 * and reports remove-button taps as the tapped row's position. Each bind attaches a new
 * MetaKeyRemoveClickListener that holds the adapter and that position. The listener reads
 * onItemClick only when the tap happens, so the callback can be set or replaced after the rows are
 * bound.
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

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Shows cart fee lines.
public final class MetaKeyAdapter extends RecyclerView.Adapter<MetaKeyAdapter.FeeHolder> {
    public final Context context;
    /**
     * titles and values are read at the same index, but only titles sets the row count, so values
     * must be at least as long as titles or binding throws IndexOutOfBoundsException.
     */
    public final ArrayList<String> titles;
    public final ArrayList<String> values;

    // Callback invoked when remove button is tapped
    public Function1<? super Integer, Unit> onItemClick;

    public MetaKeyAdapter(Context context, ArrayList<String> titleList, ArrayList<String> valueList) {
        super();
        this.context = context;
        this.titles = titleList;
        this.values = valueList;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever a row above is removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.titles.size();
    }

    @Override
    public void onBindViewHolder(FeeHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.nameView.setText(this.titles.get(position));
        // Selected state is what lets a marquee-ellipsized TextView scroll its text.
        holder.nameView.setSelected(true);
        holder.priceView.setText(this.values.get(position));

        // The position is fixed at bind time, so after the lists change the rows must be rebound
        // for taps to report current indices.
        holder.removeButton.setOnClickListener(new MetaKeyRemoveClickListener(this, position));
    }

    @Override
    public FeeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View root = LayoutInflater.from(this.context).inflate(R.layout.item_fee_cart, parent, false);
        Intrinsics.checkNotNullExpressionValue(root, "v");
        return new FeeHolder(root);
    }

    public final class FeeHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView priceView;
        public final ImageView removeButton;

        public FeeHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name_fee_cart);
            Intrinsics.checkNotNullExpressionValue(this.nameView, "itemView.name_fee_cart");

            this.priceView = (TextView) view.findViewById(R.id.price_fee_cart);
            Intrinsics.checkNotNullExpressionValue(this.priceView, "itemView.price_fee_cart");

            this.removeButton = (ImageView) view.findViewById(R.id.btn_remove_fee);
            Intrinsics.checkNotNullExpressionValue(this.removeButton, "itemView.btn_remove_fee");
        }
    }
}
