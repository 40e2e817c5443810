/*
 * Lists stores and marks as current the one whose URL equals StoreSettings.site's URL.
 * isAccountsMode picks between two layouts: item_acounts, where only the radio button shows
 * selection, and item_acounts_call, which also swaps the name's background and text color. Only
 * rows that are not current get a SiteClickListener, which passes the row position to onItemClick;
 * the current row's listener is cleared. Selection is read from StoreSettings at bind time, so
 * after the current site changes the rows must be rebound for the highlight and listeners to
 * follow.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.SiteHolderData;

import java.util.ArrayList;

import app.order.ui.StoreSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapter shows the list of available stores.
public final class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteHolder> {
    public final Context context;
    public final ArrayList<SiteHolderData> sites;
    /**
     * Chooses both the inflated layout and whether selection also restyles the name text.
     */
    public final boolean isAccountsMode;

    // Click position notifier when an item is tapped
    public Function1<? super Integer, Unit> onItemClick;

    public SiteAdapter(Context context, ArrayList<SiteHolderData> sites, boolean isAccountsMode) {
        this.context = context;
        this.sites = sites;
        this.isAccountsMode = isAccountsMode;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.sites.size();
    }

    @Override
    public void onBindViewHolder(SiteAdapter.SiteHolder holder, final int position) {
        String currentUrl = this.sites.get(position).getUrl();
        // Matching is by URL only, so several entries with the same URL all show as selected;
        // areEqual also treats two null URLs as equal.
        boolean isSelectedSite = Intrinsics.areEqual(currentUrl, StoreSettings.site.getUrl());

        // Apply styling based on selection state
        if (isAccountsMode) {
            if (isSelectedSite) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        } else {
            TextView tvAc = holder.nameView;
            if (isSelectedSite) {
                tvAc.setBackgroundResource(R.drawable.back_select_cat);
                tvAc.setTextColor(context.getColor(R.color.text_color5));
                holder.radioButton.setChecked(true);
            } else {
                tvAc.setBackgroundResource(R.drawable.back_unselect_cat);
                tvAc.setTextColor(context.getColor(R.color.color_stroke3));
                holder.radioButton.setChecked(false);
            }
        }

        // Clearing the listener on the current row matters when a holder is rebound after the
        // selection changes; a listener kept from an earlier bind would still fire for the
        // now-current site.
        if (!isSelectedSite) {
            holder.buttonLayout.setOnClickListener(new SiteClickListener(this, position));
        } else {
            holder.buttonLayout.setOnClickListener(null);
        }

        holder.nameView.setText(this.sites.get(position).getName());
    }

    @Override
    public SiteAdapter.SiteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int layoutRes;
        // The view type is the position, so the layout choice depends only on the mode, never on
        // the row.
        if (this.isAccountsMode) {
            layoutRes = R.layout.item_acounts;
        } else {
            layoutRes = R.layout.item_acounts_call;
        }
        View itemView = LayoutInflater.from(this.context).inflate(layoutRes, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "v");
        return new SiteHolder(itemView);
    }

    public final class SiteHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final RadioButton radioButton;
        public final LinearLayout buttonLayout;

        /**
         * Each lookup throws if the id is absent, and each cast throws ClassCastException if the
         * view has another type, so both layouts must contain all three ids with these widget
         * types.
         */
        public SiteHolder(View itemView) {
            super(itemView);
            View tvAc = itemView.findViewById(R.id.tv_ac);
            Intrinsics.checkNotNullExpressionValue(tvAc, "itemView.findViewById(R.id.tv_ac)");
            this.nameView = (TextView) tvAc;

            View rdAc = itemView.findViewById(R.id.rd_ac);
            Intrinsics.checkNotNullExpressionValue(rdAc, "itemView.findViewById(R.id.rd_ac)");
            this.radioButton = (RadioButton) rdAc;

            View btnAc = itemView.findViewById(R.id.btn_ac);
            Intrinsics.checkNotNullExpressionValue(btnAc, "itemView.findViewById(R.id.btn_ac)");
            this.buttonLayout = (LinearLayout) btnAc;
        }
    }
}
