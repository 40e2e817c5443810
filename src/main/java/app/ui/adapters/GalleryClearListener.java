package app.ui.adapters;

import android.net.Uri;
import android.view.View;

import com.renlario.store.R;

/**
 * Click handler that empties a variant's image slot: the tag gets Uri.EMPTY instead of a picture
 * and the add-from-gallery icon is shown again.
 */
public final class GalleryClearListener implements View.OnClickListener {
    public final VariantAdapter2.VariantHolder holder;
    public final VariantAdapter2 adapter;

    public GalleryClearListener(VariantAdapter2.VariantHolder holder, VariantAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        VariantAdapter2.VariantHolder holder = this.holder;
        VariantAdapter2 adapter = this.adapter;

        holder.productImage.setTag(Uri.EMPTY);
        holder.productImage.
                setImageDrawable(adapter.context.getDrawable(R.drawable.ic_gallery_add));

    }
}
