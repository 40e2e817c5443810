/*
 * Undoes the last change in the WYSIWYG editor on click, forwarding a single call just as the redo
 * listener does.
 */
package app.handlers;

import android.view.View;

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.renlario.store.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UndoClickListener implements View.OnClickListener {
    public final TextEditorActivity activity;

    @Override
    public final void onClick(View view) {
        TextEditorActivity this$0 = activity;
        int defaultHeading = TextEditorActivity.defaultHeading;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WYSIWYG wysiwygEditor = this$0.wysiwygEditor;
        // Until the activity assigns wysiwygEditor, a click throws
        // UninitializedPropertyAccessException instead of undoing.
        if (wysiwygEditor != null) {
            wysiwygEditor.undo();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("wysiwygEditor");
            throw null;
        }
    }

    public UndoClickListener(TextEditorActivity activity) {
        super();
        this.activity = activity;
    }
}
