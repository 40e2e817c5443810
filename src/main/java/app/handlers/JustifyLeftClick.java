/*
 * Click handler that switches the WYSIWYG editor of TextEditorActivity to left justification,
 * reading the editor from the activity on each click rather than holding it.
 */
package app.handlers;

import android.view.View;

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.renlario.store.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

/* Justify Left */
public final class JustifyLeftClick implements View.OnClickListener {

    public final TextEditorActivity activity;

    public JustifyLeftClick(TextEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TextEditorActivity this$0 = activity;
        int i = TextEditorActivity.defaultHeading;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WYSIWYG editor = this$0.wysiwygEditor;
        // An unassigned wysiwygEditor makes the click throw UninitializedPropertyAccessException
        // rather than silently doing nothing.
        if (editor != null) {
            editor.setJustifyLeft();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("wysiwygEditor");
            throw null;
        }
    }
}
