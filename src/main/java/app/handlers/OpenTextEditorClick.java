/*
 * Opens TextEditorActivity to edit the product description, passing the current text of
 * product_dis as the "txt" extra and starting it for a result.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renlario.store.EditProductActivity;
import com.renlario.store.R;
import com.renlario.store.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

// --- Open Text Editor Click ---
public final class OpenTextEditorClick implements View.OnClickListener {
    public final EditProductActivity activity;

    public OpenTextEditorClick(
            EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditProductActivity this$0 = activity;
        int i = EditProductActivity.placeholderCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0, TextEditorActivity.class);
        intent.putExtra("txt",((TextView) this$0.findViewById(R.id.product_dis)).getText().toString());
        // The activity's result handling must match request code 7090 to recognise the reply from
        // this editor.
        this$0.startActivityForResult(intent, 7090);
    }
}
