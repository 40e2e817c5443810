/*
 * Resets a variant row's product image to the add-from-gallery placeholder when its control is
 * tapped, storing Uri.EMPTY in the image view's tag and loading the drawable through the owning
 * VariationEditAdapter's context.
 */
package app.ui.adapters;

import android.net.Uri;
import android.view.View;

import com.renlario.store.R;

public final class GalleryClearListener implements View.OnClickListener {
    public final VariationEditAdapter.VariantHolder holder;
    public final VariationEditAdapter adapter;

    public GalleryClearListener(VariationEditAdapter.VariantHolder holder, VariationEditAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        VariationEditAdapter.VariantHolder holder = this.holder;
        VariationEditAdapter adapter = this.adapter;

        holder.productImage.setTag(Uri.EMPTY);
        holder.productImage.
                setImageDrawable(adapter.context.getDrawable(R.drawable.ic_gallery_add));

    }
}
