/*
 * Clears the start time on the start_shp button. Both the label text and the tag become empty
 * strings, so neither the text nor the tag keeps the previously chosen start.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.EditProductActivity;
import com.renlario.store.R;

public final class ClearStartTimeListener implements View.OnClickListener {
    public final EditProductActivity activity;

    public ClearStartTimeListener(EditProductActivity editProductActivity) {
        this.activity = editProductActivity;
    }

    @Override
    public final void onClick(View view) {
        EditProductActivity editProductActivity = this.activity;
        ((MaterialButton) editProductActivity.findViewById(R.id.start_shp)).setText("");
        ((MaterialButton) editProductActivity.findViewById(R.id.start_shp)).setTag("");
    }
}
