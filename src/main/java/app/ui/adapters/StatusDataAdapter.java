/*
 * Edits a list of CuStatus entries in item_status_data rows: the label shows nameEn with a colon,
 * the EditText shows the name and writes edits back through a StatusTextWatcher, and the color
 * view is tinted from the status color string, with clicks going to a StatusColorClickListener.
 * Each holder keeps its current watcher so the next bind can detach it before filling the field.
 * getItemViewType returns the position, so holders stay with one row.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.CuStatus;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StatusDataAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Nullable callback taking a position and a view, set from outside the adapter.
     */
    public Function2<? super Integer, ? super View, Unit> onValueChanged;
    public final ArrayList<CuStatus> statuses;

    public StatusDataAdapter(Context context, ArrayList<CuStatus> d1) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(d1, "d1");
        this.context = context;
        this.statuses = d1;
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
        return this.statuses.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_status_data, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new StatusDataHolder(v);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        StatusDataHolder vh = (StatusDataHolder) holder;
        vh.label.setText(Intrinsics.stringPlus(this.statuses.get(position).getNameEn(), ":"));
        // Removing the old watcher before setText keeps the programmatic fill from being written
        // back into the model and keeps watchers from piling up on the same field.
        if (vh.watcher != null) {
            vh.valueField.removeTextChangedListener(vh.watcher);
        }
        vh.valueField.setText(this.statuses.get(position).getName());
        // Color.parseColor throws IllegalArgumentException for a color string it cannot read; the
        // exception is ignored and the view keeps its current tint.
        try {
            vh.colorView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.statuses.get(position).getColor())));
        } catch (Exception e) {
        }
        // A new click listener is made on every bind with this position and holder.
        vh.colorView.setOnClickListener(new StatusColorClickListener(this, position, vh));
        // Added after setText, so the initial fill is not seen by this watcher. Each bind replaces
        // the previous watcher, so the field only writes to this position.
        vh.watcher = new StatusTextWatcher(this, position);
        vh.valueField.addTextChangedListener(vh.watcher);
    }

    /**
     * Holds the label, the editable name field and the color swatch from item_status_data; each
     * lookup throws when its id is missing.
     */
    public static final class StatusDataHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final View colorView;

        public StatusDataHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TextView textView = itemView.findViewById(R.id.tv_en_status);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tv_en_status");
            this.label = textView;
            View findViewById = itemView.findViewById(R.id.tv_fa_status);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.tv_fa_status");
            this.valueField = (EditText) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_cl_status);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.tv_cl_status");
            this.colorView = findViewById2;
        }

        public final EditText valueField;
        /**
         * The watcher currently attached to valueField; null until the first bind.
         */
        private TextWatcher watcher;
    }
}
