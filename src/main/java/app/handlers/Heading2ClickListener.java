/*
 * Applies a level-2 heading in the WYSIWYG editor when its button is clicked.
 */
package app.handlers;

import android.view.View;

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.renlario.store.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class Heading2ClickListener implements View.OnClickListener {
    public final TextEditorActivity activity;

    @Override
    public final void onClick(View view) {
        TextEditorActivity this$0 = activity;
        int defaultHeading = TextEditorActivity.defaultHeading;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WYSIWYG wysiwygEditor = this$0.wysiwygEditor;
        // wysiwygEditor is a field of the activity. While it is still null, a click throws
        // UninitializedPropertyAccessException instead of editing, so the listener must only fire
        // after the editor is assigned.
        if (wysiwygEditor != null) {
            wysiwygEditor.setHeading(2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("wysiwygEditor");
            throw null;
        }
    }

    public Heading2ClickListener(TextEditorActivity activity) {
        super();
        this.activity = activity;
    }
}
