/*
 * Empties the start button's text and tag on the variant row it was created for, the same way the
 * end button is cleared.
 */
package app.ui.adapters;

import android.view.View;

public final class ClearStartListener implements View.OnClickListener {
    public final VariationEditAdapter.VariantHolder holder;

    @Override
    public final void onClick(View view) {
        VariationEditAdapter.VariantHolder variantHolder2 = holder;
        variantHolder2.startButton.setText("");
        variantHolder2.startButton.setTag("");
    }

    public ClearStartListener(VariationEditAdapter.VariantHolder holder) {
        this.holder = holder;
    }
}
