/*
 * Shows key/value pairs as rows of two TextViews, taking the key and the value from two parallel
 * lists at the same index. The row count comes from the keys list alone, so the values list needs
 * at least as many entries or binding throws IndexOutOfBoundsException. Each bind writes the
 * value, gives the value view a ValueLongClickListener bound to this adapter and the row index,
 * and writes the key followed by a colon and a space.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OrderInfoAdapter extends RecyclerView.Adapter<OrderInfoAdapter.OrderInfoHolder> {
    @NotNull
    public final Context context;
    @NotNull
    public final ArrayList<String> keys;
    @NotNull
    public final ArrayList<String> values;

    public OrderInfoAdapter(@NotNull Context context, @NotNull final ArrayList<String> d1, @NotNull final ArrayList<String> d2) {
        super();
        Intrinsics.checkNotNullParameter((Object)context, (String)"context");
        Intrinsics.checkNotNullParameter((Object)d1, (String)"d1");
        Intrinsics.checkNotNullParameter((Object)d2, (String)"d2");
        this.context = context;
        this.keys = d1;
        this.values = d2;
    }

    @NotNull
    @Override
    public OrderInfoHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, (String)"parent");
        final View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_show_info_order, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object)inflate, (String)"v");
        return new OrderInfoHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // Only the keys list sets the count; for example, 3 keys and 3 values give 3 rows.
        return this.keys.size();
    }

    @Override
    public long getItemId(final int n) {
        return n;
    }

    @Override
    public int getItemViewType(final int n) {
        // Every position is its own view type, so a holder is reused only for the same position.
        return n;
    }

    @Override
    public void onBindViewHolder(@NotNull final OrderInfoHolder orderInfoHolder, final int n) {
        Intrinsics.checkNotNullParameter((Object)orderInfoHolder, (String)"holder");
        orderInfoHolder.valueText.setText((CharSequence) values.get(n));
        orderInfoHolder.valueText.setOnLongClickListener((View.OnLongClickListener)new ValueLongClickListener(this, n));
        // For example, a key of "Total" is shown as "Total: ".
        orderInfoHolder.keyText.setText((CharSequence) (this.keys.get(n) + ": "));
    }

    public final class OrderInfoHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final TextView keyText;
        @NotNull
        public final TextView valueText;

        public OrderInfoHolder(@NotNull final View view) {
            super(view);
            Intrinsics.checkNotNullParameter((Object)view, (String)"itemView");
            final View findViewById = view.findViewById(R.id.ky_show);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, (String)"itemView.ky_show");
            this.keyText = (TextView)findViewById;
            final View findViewById2 = view.findViewById(R.id.vl_show);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById2, (String)"itemView.vl_show");
            this.valueText = (TextView)findViewById2;
        }
    }
}
