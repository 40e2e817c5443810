package app.handlers;

import android.view.View;

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.renlario.store.TextEditorActivity;

/**
 * Loads the javascript:editor.setBold() URL into the editor. A null wysiwygEditor raises
 * NullPointerException.
 */
public final class BoldClickListener implements View.OnClickListener {
    public final TextEditorActivity activity;

    @Override
    public final void onClick(View view) {
        TextEditorActivity current = this.activity;
        int heading = TextEditorActivity.defaultHeading;
        h.n.b.f_2.e(current, "this$0");
        WYSIWYG editor = current.wysiwygEditor;
        if (editor != null) {
            editor.b("javascript:editor.setBold();");
        } else {
            h.n.b.f_2.l("wysiwygEditor");
            throw null;
        }
    }

    public BoldClickListener(TextEditorActivity activity) {
        this.activity = activity;
    }
}
