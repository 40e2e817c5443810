/*
 * Click handler for a SelectableFilterAdapter row: passes its current adapter position to the
 * optional onItemClick callback, then selects the row's displayed text.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class FilterClickListener implements View.OnClickListener {
    public final SelectableFilterAdapter owner;
    public final SelectableFilterAdapter.FilterViewHolder holder;

    public FilterClickListener(SelectableFilterAdapter owner, SelectableFilterAdapter.FilterViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Function1 listener = owner.onItemClick;
        if (listener != null) {
            listener.invoke(holder.getAdapterPosition());
        }
        // Selection is by text, so equal entries in d1 are all highlighted.
        owner.setSelectedFilter(holder.text.getText().toString());
    }
}
