/*
 * Long-click handler for a CommentAdapter row that stores its adapter and holder but returns
 * false, so the long click is never consumed.
 */
package app.ui.adapters;

import android.view.View;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final CommentAdapter owner;
    public final CommentAdapter.CommentViewHolder holder;

    public CommentLongClickListener(CommentAdapter owner, CommentAdapter.CommentViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }
}
