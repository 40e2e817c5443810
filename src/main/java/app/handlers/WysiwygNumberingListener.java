/*
 * Toolbar click handler in the text editor that turns on numbered-list formatting in the
 * activity's WYSIWYG editor.
 */
package app.handlers;

import android.view.View;

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.renlario.store.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WysiwygNumberingListener implements View.OnClickListener {
    public final TextEditorActivity activity;

    public WysiwygNumberingListener(TextEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextEditorActivity activity = this.activity;
        int defaultHeading = TextEditorActivity.defaultHeading;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        WYSIWYG wysiwygEditor = activity.wysiwygEditor;
        // If the editor has not been assigned yet, the click throws an uninitialized-property
        // exception rather than doing nothing.
        if (wysiwygEditor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wysiwygEditor");
            throw null;
        }
        wysiwygEditor.setNumbers();
    }
}
