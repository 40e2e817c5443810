/*
 * Shows product reports in a list, one row each with the report's name and its count followed by a
 * fixed unit suffix. Unless the full list is requested, only the first five reports are shown.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.ProductReport;

import java.util.ArrayList;

public final class ProductReportAdapter extends RecyclerView.Adapter<ProductReportAdapter.ReportHolder> {

    public final ArrayList<ProductReport> reports;

    public final Context context;

    public final boolean showAll;

    public final class ReportHolder
            extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView valueText;

        public ReportHolder(View view) {
            super(view);
            TextView textView = (TextView) view.findViewById(R.id.name_mvd_home);
            this.nameText = textView;
            TextView textView2 = (TextView) view.findViewById(R.id.value_mvd_home);
            this.valueText = textView2;
        }
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public ProductReportAdapter(Context context, ArrayList<ProductReport> arrayList, boolean z) {
        this.context = context;
        this.reports = arrayList;
        this.showAll = z;
    }

    // Shows at most five reports unless all are requested
    @Override
    public int getItemCount() {
        // For example, 12 reports give 5 rows when showAll is false and 12 when it is true, while
        // 3 reports give 3 either way.
        return this.showAll || this.reports.size() < 5 ? this.reports.size() : 5;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public void onBindViewHolder(ReportHolder reportHolder, int i) {
        ReportHolder holder = reportHolder;
        // Only indexes below getItemCount are bound, so reports past the fifth are never read when
        // the list is cut.
        ProductReport order = this.reports.get(i);
        ProductReport productReport = order;
        holder.nameText.setText(productReport.getName());
        TextView textView = holder.valueText;
        textView.setText(productReport.getNumber() + " عدد");
        // Selecting the name view lets a marquee-ellipsized TextView scroll long names, if the
        // layout sets that mode.
        holder.nameText.setSelected(true);
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_mvd_main, viewGroup, false);
        return new ReportHolder(v);
    }
}
