/*
 * Click handler that applies heading level 1 through the WYSIWYG editor held by
 * TextEditorActivity, reading the editor from the activity at click time.
 */
package app.handlers;

import android.view.View;

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.renlario.store.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HeadingClick implements View.OnClickListener {

    public final TextEditorActivity activity;

    public HeadingClick(TextEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TextEditorActivity this$0 = activity;
        int i = TextEditorActivity.defaultHeading;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WYSIWYG editor = this$0.wysiwygEditor;
        // If wysiwygEditor has not been assigned yet, a click throws
        // UninitializedPropertyAccessException instead of doing nothing.
        if (editor != null) {
            editor.setHeading(1);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("wysiwygEditor");
            throw null;
        }
    }
}
