/*
 * Click handler for a product card's cart button. It reads the adapter's onItemClick when clicked
 * and, if one is set, passes it the holder's current adapter position. Reading the position at
 * click time keeps it right after rows move. It can be RecyclerView.NO_POSITION (-1) when the
 * holder is no longer bound to a row.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ProductCartClickListener implements View.OnClickListener {
    @NotNull
    public final ProductCartAdapter adapter;
    @NotNull
    public final ProductCartAdapter.ProductCartHolder holder;

    public ProductCartClickListener(@NotNull final ProductCartAdapter adapter, @NotNull final ProductCartAdapter.ProductCartHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        final ProductCartAdapter adapter = this.adapter;
        final ProductCartAdapter.ProductCartHolder holder = this.holder;
        Intrinsics.checkNotNullParameter((Object)adapter, (String)"this$0");
        Intrinsics.checkNotNullParameter((Object)holder, (String)"this$1");
        final Function1<? super Integer, Unit> onItemClick = adapter.onItemClick;
        if (onItemClick != null && onItemClick != null) {
            onItemClick.invoke(holder.getAdapterPosition());
        }
    }
}
