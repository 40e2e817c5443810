/*
 * Binds each Attributes entry to a row that shows its name and its selected term names, and passes
 * clicks to two callbacks the caller sets. onCreateViewHolder inflates the row, and the holder
 * wires the delete button once. onBindViewHolder fills the texts and attaches a new
 * AttributeValueClickListener to the arrow on every bind. The attributes list is read on each
 * call, so the caller changes that list and then notifies the adapter.
 */
package app.ui.adapters;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.Attributes;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists Attributes rows for editing. onValueClick gets the row position and its value TextView.
 * onDeleteClick gets holder.getAdapterPosition() from the clicked row.
 */
public final class AttributeEditAdapter extends RecyclerView.Adapter<AttributeEditAdapter.AttributeViewHolder> {
  /**
   * Kept as the caller passed it, not copied, so getItemCount and every bind see the caller's
   * later edits.
   */
  public final ArrayList<Attributes> attributes;
  public final Context context;
  /**
   * Both callbacks start null and are set by the caller; the listeners skip the call while they
   * are null.
   */
  public Function2<? super Integer, ? super TextView, Unit> onValueClick;
  public Function1<? super Integer, Unit> onDeleteClick;

  public AttributeEditAdapter(Context context, ArrayList<Attributes> data) {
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

  @Override
  public long getItemId(int position) {
    return position;
  }

  public final class AttributeViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView valueView;
    public final ImageButton arrowButton;

    public AttributeViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(AttributeEditAdapter.this, "this$0");
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      View nv = itemView.findViewById(R.id.name_items);
      Intrinsics.checkNotNullExpressionValue(nv, "itemView.findViewById(R.id.name_items)");
      this.nameView = (TextView) nv;
      View bv = itemView.findViewById(R.id.arow_items);
      Intrinsics.checkNotNullExpressionValue(bv, "itemView.findViewById(R.id.arow_items)");
      this.arrowButton = (ImageButton) bv;
      View vv = itemView.findViewById(R.id.val_items);
      Intrinsics.checkNotNullExpressionValue(vv, "itemView.findViewById(R.id.val_items)");
      this.valueView = (TextView) vv;
      ((ImageButton) itemView.findViewById(R.id.delete_items))
              .setOnClickListener(new DeleteClickListener(AttributeEditAdapter.this, this));
    }
  }

  /**
   * Returning the position gives every row its own view type, so RecyclerView only reuses a holder
   * for the same position it was first built for.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  @Override
  public AttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(context)
            .inflate(R.layout.item_items_add_product, parent, false);
    Intrinsics.checkNotNullExpressionValue(view,
            "from(context)\n                .inflate(R.layout.item_items_add_product, parent, false)");
    return new AttributeViewHolder(view);
  }

  @Override
  public void onBindViewHolder(AttributeViewHolder holder, int position) {
    AttributeViewHolder hv = holder;
    Intrinsics.checkNotNullParameter(hv, "holder");
    hv.nameView.setText(((Attributes) attributes.get(position)).getName());
    // With no selected terms the value text is left as it was, from the layout or an earlier bind.
    // The join limit is -1, meaning no limit, so the "..." truncation never applies; terms named A
    // and B give "A, B".
    if (!((Attributes) attributes.get(position)).getSelectTerms2().isEmpty()) {
      // Selected term names joined with the default separator
      hv.valueView.setText(CollectionsKt.joinToString(((Attributes) attributes.get(position)).getSelectTerms2(), ", ", "", "", -1, "...", TermsNameFunction.INSTANCE));
    }
    // A new listener is made on each bind and keeps this bind's position, while the delete button
    // reads the holder's position only when clicked.
    hv.arrowButton.setOnClickListener(new AttributeValueClickListener(this, position, hv));
  }
}
