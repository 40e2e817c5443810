/*
 * Lists each CuStatus as a MaterialButton in item_dialog_status, labeled with the status name and
 * outlined in its color, or white when the color string cannot be parsed. Each holder attaches one
 * IdSelectListener at creation that receives the adapter and the holder. getItemViewType returns
 * the position, so holders are only reused for the same row.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;
import com.renlario.store.models.CuStatus;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StatusDialogAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Nullable callback taking an Integer, set from outside the adapter.
     */
    public Function1<? super Integer, Unit> onStatusClick;
    public final ArrayList<CuStatus> statuses;

    public StatusDialogAdapter(Context context, ArrayList<CuStatus> d1) {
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
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_dialog_status, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new StatusButtonHolder(v);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        StatusButtonHolder vh = (StatusButtonHolder) holder;
        vh.button.setText(this.statuses.get(position).getName());
        // A color such as #ff0000 sets the stroke; a malformed string throws, and the catch falls
        // back to a white stroke so a rebound button never keeps an old color.
        try {
            vh.button.setStrokeColor(ColorStateList.valueOf(Color.parseColor(this.statuses.get(position).getColor())));
        } catch (Exception e) {
            vh.button.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#ffffff")));
        }
    }

    public final class StatusButtonHolder extends RecyclerView.ViewHolder {
        public final MaterialButton button;

        public StatusButtonHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.btn_dl_st);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.btn_dl_st");
            this.button = (MaterialButton) findViewById;
            // Attached once per holder instead of on every bind; the listener gets the holder
            // rather than a fixed position.
            this.button.setOnClickListener(new IdSelectListener(StatusDialogAdapter.this, this));
        }
    }
}
