/*
 * Shows a list of category names in a RecyclerView, with one TextView per CatModel entry.
 * onCreateViewHolder inflates item_cat_product, and CategoryHolder looks up the name view once.
 * onBindViewHolder then writes the name, styles the view as selected or unselected from the
 * integer stored in its tag, and attaches a TagClickListener that carries the view, this adapter
 * and the position. The constructor stores the list itself rather than a copy, so changes the
 * caller makes to it appear only after the adapter is notified.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.CatModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    /**
     * Nullable callback that takes an Integer. Null means no handler is set, so any caller must
     * check it before invoking.
     */
    @Nullable
    public Function1<? super Integer, Unit> onCategoryClick;

    @Nullable
    public TextView selectedText;

    @NotNull
    public final Context context;
    @NotNull
    public final ArrayList<CatModel> categories;

    public CategoryAdapter(@NotNull Context context, @NotNull final ArrayList<CatModel> arrayList) {
        super();
        Intrinsics.checkNotNullParameter((Object)context, (String)"context");
        Intrinsics.checkNotNullParameter((Object)arrayList, (String)"d1");
        this.context = context;
        this.categories = arrayList;
    }

    @NotNull
    @Override
    public CategoryHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, (String)"parent");
        final View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_cat_product, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object)inflate, (String)"v");
        return new CategoryHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public long getItemId(final int n) {
        return n;
    }

    /**
     * Each position is its own view type, and onCreateViewHolder receives it as n. RecyclerView
     * only reuses a holder for a row of the same type, which here means the same position.
     */
    @Override
    public int getItemViewType(final int n) {
        return n;
    }

    @Override
    public void onBindViewHolder(@NotNull final CategoryHolder categoryHolder, final int n) {
        Intrinsics.checkNotNullParameter((Object)categoryHolder, (String)"holder");
        categoryHolder.nameText.setText((CharSequence)this.categories.get(n).getName());
        // The name view's tag must already hold text that parses as an integer, or parseInt
        // throws. A value of 1 gives the selected background and colour, and any other value gives
        // the unselected pair. Both branches set both properties, so a recycled view never keeps
        // the previous styling.
        if (Integer.parseInt(categoryHolder.nameText.getTag().toString()) == 1) {
            categoryHolder.nameText.setBackgroundResource(R.drawable.back_select_cat);
            categoryHolder.nameText.setTextColor(this.context.getColor(R.color.text_color5));
        }
        else {
            categoryHolder.nameText.setBackgroundResource(R.drawable.back_unselect_cat);
            categoryHolder.nameText.setTextColor(this.context.getColor(R.color.text_color1));
        }
        // A new listener is built on every bind so that it captures the current position n.
        categoryHolder.nameText.setOnClickListener((View.OnClickListener)new TagClickListener(categoryHolder.nameText, this, n));
    }

    public static final class CategoryHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final TextView nameText;

        public CategoryHolder(@NotNull final View view) {
            super(view);
            Intrinsics.checkNotNullParameter((Object)view, (String)"itemView");
            final View findViewById = view.findViewById(R.id.item_cat_product);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, (String)"itemView.item_cat_product");
            this.nameText = (TextView)findViewById;
        }
    }
}
