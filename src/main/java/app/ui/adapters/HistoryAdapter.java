/*
 * Shows HS entries as rows with an order quantity, a name and a date converted to the Persian
 * calendar, and reports the clicked row's name through onItemClick. Each holder installs a
 * HistoryItemClickListener once, when it is created, and that listener reads the holder's position
 * at click time. onBindViewHolder only fills in texts. The items list is read on each call, so the
 * caller changes it and then notifies the adapter.
 */
package app.ui.adapters;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.HS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
  public final ArrayList<HS> items;
  public final Context context;
  /**
   * Null until the caller sets it, and clicks do nothing until then.
   */
  public Function1<? super String, Unit> onItemClick;

  public HistoryAdapter(Context context, ArrayList<HS> items) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(items, "d1");
    this.context = context;
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView qtyView;
    public final TextView dateView;
    public final TextView nameView;

    public HistoryViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(HistoryAdapter.this, "this$0");
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      View dv = itemView.findViewById(R.id.hs_date);
      Intrinsics.checkNotNullExpressionValue(dv, "itemView.hs_date");
      this.dateView = (TextView) dv;
      View nv = itemView.findViewById(R.id.hs_az);
      Intrinsics.checkNotNullExpressionValue(nv, "itemView.hs_az");
      this.nameView = (TextView) nv;
      View qv = itemView.findViewById(R.id.hs_qty);
      Intrinsics.checkNotNullExpressionValue(qv, "itemView.hs_qty");
      this.qtyView = (TextView) qv;
      itemView.setOnClickListener(new HistoryItemClickListener(HistoryAdapter.this, this));
    }
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View v = LayoutInflater.from(context).inflate(R.layout.item_history_status, parent, false);
    Intrinsics.checkNotNullExpressionValue(v, "v");
    return new HistoryViewHolder(v);
  }

  /**
   * Each position is its own view type, so a holder is only reused for the row it was built for.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  @Override
  public void onBindViewHolder(HistoryViewHolder holder, int position) {
    HistoryViewHolder hv = holder;
    Intrinsics.checkNotNullParameter(hv, "holder");
    // Quantity and name are set before the date; if the date cannot be parsed, the stored date
    // text is shown as it is.
    try {
      hv.qtyView.setText("تعداد سفارش: " + items.get(position).getQty());
      hv.nameView.setText(items.get(position).getName());
      String dv = items.get(position).getDate();
      Intrinsics.checkNotNullParameter(dv, "date");
      // SimpleDateFormat is lenient by default, and DateFormat.parse stops once the pattern is
      // matched, so any text after the date part, such as a time, is ignored. A string that does
      // not begin with a date throws ParseException, and a null date fails the check above; both
      // cases go to the catch.
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      Date date = format.parse(dv);
      Intrinsics.checkNotNull(date);
      // The parsed date is passed to pd.setDate, and its Persian year, month and day are joined by
      // hyphens.
      PersianDateImpl pd = new PersianDateImpl();
      pd.setDate(date);
      hv.dateView.setText("تاریخ: " + pd.getPersianYear() + "-" + pd.getPersianMonth() + "-" + pd.getPersianDay());
    } catch (Exception e) {
      // The fallback shows the stored string as it is, so a null date shows the prefix followed by
      // "null". An exception thrown while setting the quantity or name also lands here and skips
      // the lines after it.
      hv.dateView.setText("تاریخ: " + items.get(position).getDate());
    }
  }
}
