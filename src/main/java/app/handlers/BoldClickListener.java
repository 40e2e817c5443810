/*
 * Holds the owning text editor activity and reads its wysiwygEditor field on each click rather
 * than caching it, so an editor assigned after this listener is created is still used.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.renlario.store.TextEditorActivity;

/**
 * Makes the editor's text bold (or plain again). A null wysiwygEditor raises
 * NullPointerException.
 */
public final class BoldClickListener implements View.OnClickListener {
    public final TextEditorActivity activity;

    @Override
    public final void onClick(View view) {
        TextEditorActivity current = this.activity;
        int heading = TextEditorActivity.defaultHeading;
        Intrinsics.checkNotNullParameter(current, "this$0");
        WYSIWYG editor = current.wysiwygEditor;
        if (editor != null) {
            editor.setBold();
        } else {
            // An unset field raises Kotlin's uninitialized-property error naming wysiwygEditor;
            // the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("wysiwygEditor");
            throw null;
        }
    }

    public BoldClickListener(TextEditorActivity activity) {
        this.activity = activity;
    }
}
