package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Long-press handler for comment rows that takes no action.
 */
public final class ItemLongClickListener2 implements View.OnLongClickListener {
    @NotNull
    public final CommentAdapter2 owner;
    @NotNull
    public final CommentAdapter2.CommentViewHolder holder;

    public ItemLongClickListener2(@NotNull final CommentAdapter2 owner, @NotNull final CommentAdapter2.CommentViewHolder holder) {
        super();
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(final View view) {
        final CommentAdapter2 owner = this.owner;
        final CommentAdapter2.CommentViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter((Object)owner, (String)"this$0");
        Intrinsics.checkNotNullParameter((Object)holder, (String)"this$1");
        // Returning false leaves the long press unconsumed, so the view's default long-click
        // handling still runs.
        return false;
    }
}
