/*
 * Click handler that applies bullet-list formatting in the text editor screen. It calls setBullets
 * on the activity's WYSIWYG editor field, read afresh at each click.
 */
package app.handlers;

import android.view.View;

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.renlario.store.TextEditorActivity;

public final class BulletsClickListener implements View.OnClickListener {
    public final TextEditorActivity activity;

    public BulletsClickListener(TextEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextEditorActivity activity = this.activity;
        WYSIWYG editor = activity.wysiwygEditor;
        editor.setBullets();
    }
}
