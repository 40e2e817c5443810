/*
 * Binds a click to the owning EditProductActivity's saveProduct; all checking and saving happen
 * there, so this listener only forwards the call.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.renlario.store.EditProductActivity;

public final class EditProductClickListener implements View.OnClickListener {
    public final EditProductActivity activity;

    @Override
    public final void onClick(View view) {
        EditProductActivity current = this.activity;
        int code = EditProductActivity.placeholderCode;
        Intrinsics.checkNotNullParameter(current, "this$0");
        current.saveProduct();
    }

    public EditProductClickListener(EditProductActivity activity) {
        this.activity = activity;
    }
}
