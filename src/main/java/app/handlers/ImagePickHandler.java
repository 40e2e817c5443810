/*
 * Takes an ImageView and, only when the activity reports storage permission, stores it in
 * pendingImageView and opens the system image picker with request code 200. The activity can then
 * match the picked image to the view that asked for it.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.renlario.store.EditProductActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImagePickHandler extends Lambda implements Function1 {
    public final EditProductActivity activity;

    public ImagePickHandler(EditProductActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        ImageView it = (ImageView) value;
        Intrinsics.checkNotNullParameter(it, "it");
        EditProductActivity current = this.activity;
        int code = EditProductActivity.placeholderCode;
        // Without permission nothing is stored or launched.
        if (current.checkStoragePermission()) {
            this.activity.pendingImageView = it;
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this.activity.startActivityForResult(intent, 200);
        }

        // Returns Unit because callers use this object as a Kotlin function with no result.
        return Unit.INSTANCE;
    }
}
