/*
 * Resets the product image: a click sets imageUri to Uri.EMPTY and puts the add-image icon back
 * into the preview.
 */
package app.handlers;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.renlario.store.EditProductActivity;
import com.renlario.store.R;

import kotlin.jvm.internal.Intrinsics;

public final class ClearImageListener implements View.OnClickListener {
    public final EditProductActivity activity;

    public ClearImageListener(EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditProductActivity activity = this.activity;
        int placeholderCode = EditProductActivity.placeholderCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Uri.EMPTY is used as a non-null marker for "no image chosen", so imageUri is not left
        // null.
        activity.imageUri = Uri.EMPTY;
        ((ImageView) activity.findViewById(R.id.img_pr)).setImageDrawable(activity.getDrawable(R.drawable.ic_gallery_add));
    }
}
