/*
 * Binds a selectable, nested category list: each row shows a CatModel's name and a checkbox, and
 * its inner RecyclerView gets a fresh CategoryTreeAdapter built from the entries of allCategories
 * whose parent matches the row's id. The flat allCategories list is passed unchanged to every
 * level, while categories holds only the current level's rows. Checkbox changes go through
 * CheckChangeListener, which writes the selection back into the row's CatModel.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.CatModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one level of categories. Each row nests another CategoryTreeAdapter over the children of
 * that row's category, so the tree is drawn by recursion down the parent links.
 */
public final class CategoryTreeAdapter extends RecyclerView.Adapter {
    /**
     * Full flat list handed down to every nested adapter; the child rows at each nested level are
     * the same CatModel objects taken from it, so selections set on nested rows land in these
     * objects.
     */
    public final ArrayList<CatModel> allCategories;
    /**
     * Rows of this level only; getItemCount and every bind index into it, and CheckChangeListener
     * writes select flags into its elements.
     */
    public final List<CatModel> categories;
    public final Context context;

    public CategoryTreeAdapter(Context context, List<CatModel> d1, ArrayList<CatModel> d) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(d1, "d1");
        Intrinsics.checkNotNullParameter(d, "d");
        this.context = context;
        this.categories = d1;
        this.allCategories = d;
    }

    /**
     * Returning the position makes each row its own view type, so a holder is only reused for the
     * same position and onCreateViewHolder runs once per position.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids are positions, so they follow list order rather than category identity.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.categories.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_select_cat, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new CategoryViewHolder(v);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        vh.name.setText(this.categories.get(position).getName());
        Context context = this.context;
        ArrayList<CatModel> arrayList = this.allCategories;
        // A new child list and a new nested adapter are built on every bind, at the cost of one
        // pass over allCategories per bound row. A category with no children gets an empty list,
        // and that nested adapter shows zero rows, which ends the recursion.
        ArrayList<CatModel> destination = new ArrayList<>();
        // Children of this category, shown in the nested list
        for (CatModel t : arrayList) {
            // For example, with a row whose id is 4, every entry whose getParent() matches 4
            // becomes one of its children.
            if (t.getParent() == this.categories.get(position).getId()) {
                destination.add(t);
            }
        }
        CategoryTreeAdapter categoryAdapter = new CategoryTreeAdapter(context, destination, this.allCategories);
        vh.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        vh.recyclerView.setAdapter(categoryAdapter);
        // The listener is set before setChecked, so setChecked fires this new listener, which
        // stores the model's own value back and leaves the selection unchanged.
        vh.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
        vh.checkBox.setChecked(this.categories.get(position).getSelect());
    }

    /**
     * Holds the name text, checkbox and nested RecyclerView from item_select_cat; each lookup
     * throws when its id is missing from the inflated layout.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final RecyclerView recyclerView;
        public final CheckBox checkBox;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TextView textView = itemView.findViewById(R.id.cat_name);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.cat_name");
            this.name = textView;
            View findViewById = itemView.findViewById(R.id.cat_check);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.cat_check");
            this.checkBox = (CheckBox) findViewById;
            View findViewById2 = itemView.findViewById(R.id.cat_rec);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.cat_rec");
            this.recyclerView = (RecyclerView) findViewById2;
        }
    }
}
