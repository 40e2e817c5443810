/*
 * Toolbar click handler in the text editor that sets heading level 6 in the activity's WYSIWYG
 * editor.
 */
package app.handlers;

import android.view.View;

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.renlario.store.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WysiwygHeadingListener implements View.OnClickListener {
    public final TextEditorActivity activity;

    public WysiwygHeadingListener(TextEditorActivity activity) {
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
        wysiwygEditor.setHeading(6);
    }
}
