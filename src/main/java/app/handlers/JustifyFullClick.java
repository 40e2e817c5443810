/*
 * Click handler that forwards to the WYSIWYG editor of TextEditorActivity and switches it to full
 * justification; the clicked view itself is ignored.
 */
package app.handlers;

import android.view.View;

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.renlario.store.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class JustifyFullClick implements View.OnClickListener {

    public final TextEditorActivity activity;
    public JustifyFullClick(TextEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TextEditorActivity this$0 = activity;
        int i = TextEditorActivity.defaultHeading;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WYSIWYG sEditor = this$0.wysiwygEditor;
        // The editor must be assigned before a click arrives; otherwise
        // UninitializedPropertyAccessException is thrown, naming the property wysiwygEditor.
        if (sEditor != null) {
            sEditor.setJustifyFull();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("wysiwygEditor");
            throw null;
        }
    }

}
