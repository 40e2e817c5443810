/*
 * Long-click handler tied to one OrderNoteAdapter and one of its CommentViewHolders. It checks
 * that both references are non-null and then returns false, so the long click is not consumed and
 * the view's normal long-press handling still runs.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OrderNoteLongClickListener implements View.OnLongClickListener {
    @NotNull
    public final OrderNoteAdapter owner;
    @NotNull
    public final OrderNoteAdapter.CommentViewHolder holder;

    public OrderNoteLongClickListener(@NotNull final OrderNoteAdapter owner, @NotNull final OrderNoteAdapter.CommentViewHolder holder) {
        super();
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(final View view) {
        final OrderNoteAdapter owner = this.owner;
        final OrderNoteAdapter.CommentViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter((Object)owner, (String)"this$0");
        Intrinsics.checkNotNullParameter((Object)holder, (String)"this$1");
        return false;
    }
}
