package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports the row as selected through onSelected: a tap with TRUE (the full editor), a long press
 * with FALSE (the quick-edit panel, which nothing else opens). Does nothing while onSelected
 * is null.
 */
public final class ProductRowClickListener implements View.OnClickListener, View.OnLongClickListener {

    public final ProductAdapter owner;
    public final ProductAdapter.ProductViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProductAdapter owner = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        Function2<? super Integer, ? super Boolean, Unit> function2 = owner.onSelected;
        if (function2 != null) {
            // The position is read at click time, so it follows moves. It is
            // RecyclerView.NO_POSITION (-1) when the holder has no position, and that value is
            // passed on unchanged.
            function2.invoke(Integer.valueOf(holder.getAdapterPosition()), Boolean.TRUE);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        Function2<? super Integer, ? super Boolean, Unit> function2 = this.owner.onSelected;
        if (function2 != null) {
            function2.invoke(Integer.valueOf(this.holder.getAdapterPosition()), Boolean.FALSE);
        }
        return true;
    }

    public ProductRowClickListener(ProductAdapter owner, ProductAdapter.ProductViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
