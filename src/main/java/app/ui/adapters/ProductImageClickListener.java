/*
 * Opens a dialog that shows the image of one OrderItemAdapter item, chosen by the position
 * captured when the listener was created. The image URL comes from the adapter's items list, and
 * the dialog's context comes from the adapter's helper. The helper must be non-null or
 * requireNonNull throws. The dialog view is inflated from item_dialog_product_image and Picasso
 * loads the image into it. After show(), the window gets a transparent background and a square
 * size of screen width divided by 1.4.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.order.ui.ContextHolder;

import com.renlario.store.R;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ProductImageClickListener implements View.OnClickListener {
    @NotNull
    public final OrderItemAdapter adapter;

    public final int position;

    public ProductImageClickListener(@NotNull final OrderItemAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        final OrderItemAdapter adapter = this.adapter;
        final int position = this.position;
        Intrinsics.checkNotNullParameter((Object)adapter, (String)"this$0");

        final ContextHolder contextHolder = adapter.helper;
        // The position is fixed when the listener is created, so the items list must still hold an
        // entry at that index when the click happens.
        final String img = adapter.items.get(position).getImg();
        Objects.requireNonNull(contextHolder);
        Intrinsics.checkNotNullParameter((Object)img, (String)"img");
        final AlertDialog.Builder builder = new AlertDialog.Builder(contextHolder.context);
        final View dialogView = LayoutInflater.from(contextHolder.context).inflate(R.layout.item_dialog_product_image, null);
        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue((Object)dialog, (String)"db.create()");
        Picasso.get().load(img).into((ImageView)dialogView.findViewById(R.id.img_dl), null);
        dialog.show();
        // Transparent background behind the image
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        final Window window2 = dialog.getWindow();
        if (window2 != null) {
            // For example, a screen 1080 pixels wide gives 1080 / 1.4 = 771.4, truncated to 771
            // pixels on each side.
            window2.setLayout((int)(Resources.getSystem().getDisplayMetrics().widthPixels / 1.4),
                    (int)(Resources.getSystem().getDisplayMetrics().widthPixels / 1.4));
        }
    }
}
