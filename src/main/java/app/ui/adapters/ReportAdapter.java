/*
 * Shows report rows as name and value pairs taken from two parallel lists, with row i's value at
 * the same index as its name. The row count follows the names list, so the values list must be at
 * least as long. The first two rows show their value in green, and every later row uses the normal
 * text colour.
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

public final class ReportAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<String> names;
    public final ArrayList<String> values;

    public ReportAdapter(Context context, ArrayList<String> d1, ArrayList<String> d2) {
        this.context = context;
        this.names = d1;
        this.values = d2;
    }

    @Override
    public int getItemCount() {
        // An empty names list shows no rows, whatever the values list holds.
        return names.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row is its own view type, so holders are never shared between positions.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        ReportAdapter.ReportHolder holder = (ReportAdapter.ReportHolder) holder1;
        holder.nameText.setText(names.get(position));
        holder.valueText.setText(values.get(position));
        // The colour is set in both branches, so a row never keeps a colour from an earlier bind.
        if (position < 2) {
            holder.valueText.setTextColor(this.context.getColor(R.color.color_green));
        } else {
            holder.valueText.setTextColor(this.context.getColor(R.color.text_color1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_report_home, p, false);
        return new ReportAdapter.ReportHolder(v);
    }

    public final class ReportHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView valueText;

        public ReportHolder(View itemView) {
            super(itemView);
            final TextView report_name = (TextView) itemView.findViewById(R.id.report_name);
            this.nameText = report_name;
            final TextView report_value = (TextView) itemView.findViewById(R.id.report_value);
            this.valueText = report_value;
        }
    }
}
