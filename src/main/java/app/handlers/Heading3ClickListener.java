/*
 * Applies heading level 3 to the activity's WYSIWYG editor on each click, reading the editor field
 * at click time.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.renlario.store.TextEditorActivity;

public final class Heading3ClickListener implements View.OnClickListener {
    public final TextEditorActivity activity;

    @Override
    public final void onClick(View view) {
        TextEditorActivity current = this.activity;
        int heading = TextEditorActivity.defaultHeading;
        Intrinsics.checkNotNullParameter(current, "this$0");
        WYSIWYG editor = current.wysiwygEditor;
        if (editor != null) {
            editor.setHeading(3);
        } else {
            // An unset editor field raises Kotlin's uninitialized-property error naming
            // wysiwygEditor instead of a plain null dereference.
            Intrinsics.throwUninitializedPropertyAccessException("wysiwygEditor");
            throw null;
        }
    }

    public Heading3ClickListener(TextEditorActivity activity) {
        this.activity = activity;
    }
}
