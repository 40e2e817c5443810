/*
 * Lists ScanStatus entries as rows with a title, a value, an optional key line with an extra view,
 * and an id badge. Each bind sets the text from the entry's getAzP, getBeP and getKey results,
 * then sets visibility in two steps. The key check shows or hides both the key and the extra
 * views. The id check then shows or hides the badge and, for an entry that is not an id, hides the
 * extra view again. Each visibility this bind touches is set in both branches, so a recycled row
 * does not keep the previous entry's state.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.ScanStatus;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ScanDataAdapter extends RecyclerView.Adapter<ScanDataAdapter.ScanDataHolder> {
    @NotNull
    public final Context context;
    @NotNull
    public final ArrayList<ScanStatus> scanData;

    public ScanDataAdapter(@NotNull Context context, @NotNull final ArrayList<ScanStatus> data) {
        super();
        Intrinsics.checkNotNullParameter((Object)context, (String)"context");
        Intrinsics.checkNotNullParameter((Object)data, (String)"data");
        this.context = context;
        this.scanData = data;
    }

    @NotNull
    @Override
    public ScanDataHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, (String)"parent");
        final View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_scan_data, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object)inflate, (String)"from(context).inflate(R.layout.item_scan_data, parent, false)");
        return new ScanDataHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.scanData.size();
    }

    @Override
    public long getItemId(final int n) {
        return n;
    }

    @Override
    public int getItemViewType(final int n) {
        return n;
    }

    @Override
    public void onBindViewHolder(@NotNull final ScanDataHolder scanDataHolder, final int n) {
        Intrinsics.checkNotNullParameter((Object)scanDataHolder, (String)"holder");
        scanDataHolder.titleText.setText((CharSequence) scanData.get(n).getAzP());
        scanDataHolder.valueText.setText((CharSequence) scanData.get(n).getBeP());

        // With an empty key, the key and extra views are hidden. The key text keeps whatever it
        // held before, since it is not visible.
        if (scanData.get(n).getKey().length() == 0) {
            scanDataHolder.keyText.setVisibility(View.GONE);
            scanDataHolder.extraText.setVisibility(View.GONE);
        }
        else {
            scanDataHolder.keyText.setVisibility(View.VISIBLE);
            scanDataHolder.extraText.setVisibility(View.VISIBLE);
            scanDataHolder.keyText.setText((CharSequence) scanData.get(n).getKey());
        }

        // Order matters here: this check runs after the key check, so for a non-id entry the extra
        // view ends up hidden even when the key is non-empty. For example, key "A" with isId()
        // false shows only the key, while key "A" with isId() true shows the key, the extra view
        // and the badge.
        if (scanData.get(n).isId()) {
            scanDataHolder.idBadge.setVisibility(View.VISIBLE);
        }
        else {
            scanDataHolder.idBadge.setVisibility(View.GONE);
            scanDataHolder.extraText.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the five views once per inflated row. It is static, so it holds no reference to the
     * adapter.
     */
    public static final class ScanDataHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final TextView titleText;
        @NotNull
        public final TextView valueText;
        @NotNull
        public final TextView idBadge;
        @NotNull
        public final TextView keyText;
        @NotNull
        public final TextView extraText;

        public ScanDataHolder(@NotNull final View view) {
            super(view);
            Intrinsics.checkNotNullParameter((Object)view, (String)"itemView");
            final View findViewById = view.findViewById(R.id.az);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, (String)"itemView.az");
            this.titleText = (TextView)findViewById;
            final View findViewById2 = view.findViewById(R.id.ta);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById2, (String)"itemView.ta");
            this.valueText = (TextView)findViewById2;
            final View findViewById3 = view.findViewById(R.id.ID);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById3, (String)"itemView.ID");
            this.idBadge = (TextView)findViewById3;
            final View findViewById4 = view.findViewById(R.id.ky);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById4, (String)"itemView.ky");
            this.keyText = (TextView)findViewById4;
            final View findViewById5 = view.findViewById(R.id.ya);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById5, (String)"itemView.ya");
            this.extraText = (TextView)findViewById5;
        }
    }
}
