/*
 * Shows one row per Attributes entry, with its name and a nested horizontal list of its selected
 * term names. Chosen terms are reported through onTermSelected as the attribute plus the term's
 * index. Each bind builds a new SelectableFilterAdapter for the row. A lone term is selected and
 * reported at once, and a VariantSelectionCallback is hooked up to handle later picks.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.Attributes;
import com.renlario.store.models.Terms;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class VariantAdapter extends RecyclerView.Adapter<VariantAdapter.VariantViewHolder> {
  public final ArrayList<Attributes> attributes;
  public final Context context;
  /**
   * Null until the caller sets it. While it is null, neither the automatic single-term report nor
   * later picks reach anyone.
   */
  public Function2<? super Attributes, ? super Integer, Unit> onTermSelected;

  public VariantAdapter(Context context, ArrayList<Attributes> data) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(data, "data");
    this.context = context;
    this.attributes = data;
  }

  @Override
  public int getItemCount() {
    return attributes.size();
  }

  public final class VariantViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final RecyclerView termsList;

    public VariantViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(VariantAdapter.this, "this$0");
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      View nv = itemView.findViewById(R.id.name_item_vl);
      Intrinsics.checkNotNullExpressionValue(nv, "itemView.findViewById(R.id.name_item_vl)");
      this.nameView = (TextView) nv;
      View tv = itemView.findViewById(R.id.rec_item_vl);
      Intrinsics.checkNotNullExpressionValue(tv, "itemView.findViewById(R.id.rec_item_vl)");
      this.termsList = (RecyclerView) tv;
    }
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public VariantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(context).inflate(R.layout.item_select_var, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "from(context)\n                .inflate(R.layout.item_select_var, parent, false)");
    return new VariantViewHolder(view);
  }

  /**
   * Using the position as the view type keeps each holder tied to one row.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  @Override
  public void onBindViewHolder(VariantViewHolder holder, int position) {
    VariantViewHolder hv = holder;
    Intrinsics.checkNotNullParameter(hv, "holder");
    hv.nameView.setText(((Attributes) attributes.get(position)).getName());
    // Names are copied in the order of getSelectTerms2, so an index reported by the inner adapter
    // is also an index into that list.
    ArrayList<String> list = new ArrayList();
    for (Terms f : ((Attributes) attributes.get(position)).getSelectTerms2()) {
      list.add(f.getName());
    }
    SelectableFilterAdapter adapter2 = new SelectableFilterAdapter(context, list);
    // 0 is the horizontal orientation and true reverses the layout, so the first term sits at the
    // far end of the row.
    LinearLayoutManager layout = new LinearLayoutManager(context, 0, true);
    hv.termsList.setLayoutManager(layout);
    hv.termsList.setAdapter(adapter2);
    // A single term is selected right away and reported as chosen
    if (list.size() == 1) {
      String s_k = (String) list.get(0);
      Intrinsics.checkNotNullExpressionValue(s_k, "temp[0]");
      adapter2.setSelectedFilter(s_k);
      Function2<? super Attributes, ? super Integer, Unit> termSelected = onTermSelected;
      if (termSelected != null) {
        Attributes attribute = attributes.get(position);
        Intrinsics.checkNotNullExpressionValue(attribute, "data[position]");
        termSelected.invoke(attribute, 0);
      }
    }
    // Assigned after the automatic selection and given the bind-time position, which the callback
    // uses to look up the attribute when a term is picked.
    adapter2.onItemClick = new VariantSelectionCallback(this, position);
  }
}
