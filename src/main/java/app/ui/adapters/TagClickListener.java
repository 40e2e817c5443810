/*
 * Single selection for CategoryAdapter, kept through view tags: a click on a view tagged "0"
 * reports that category's id to onCategoryClick, tags the clicked view 1, resets the previously
 * selected view to 0, stores the clicked view as selectedText and rebinds the list. Clicking the
 * view already tagged 1 does nothing, and a view with no tag makes toString throw.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TagClickListener implements View.OnClickListener {

    public final TextView tagView;
    public final CategoryAdapter owner;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextView tagView = this.tagView;
        CategoryAdapter owner = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(tagView, "$i");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Tag "0" marks an unselected item
        if (Intrinsics.areEqual(tagView.getTag().toString(), "0")) {
            Function1 function1 = owner.onCategoryClick;
            if (function1 != null) {
                function1.invoke(owner.categories.get(position).getId());
            }
            // Tags are stored as Integers; toString turns Integer 0 into "0", so the string check
            // above still matches views reset here.
            tagView.setTag(1);
            TextView textView = owner.selectedText;
            if (textView != null) {
                Intrinsics.checkNotNull(textView);
                textView.setTag(0);
            }
            owner.selectedText = tagView;
            // A full rebind lets every row redraw from the updated tags.
            owner.notifyDataSetChanged();
        }
    }

    public TagClickListener(TextView tagView, CategoryAdapter owner, int position) {
        this.tagView = tagView;
        this.owner = owner;
        this.position = position;
    }
}
