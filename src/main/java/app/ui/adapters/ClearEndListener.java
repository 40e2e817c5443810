/*
 * Clears a variant row's end button by emptying both its text and its tag, so neither the shown
 * date nor the stored value remains.
 */
package app.ui.adapters;

import android.view.View;

public final class ClearEndListener implements View.OnClickListener {
    public final VariationEditAdapter.VariantHolder variantHolder;

    @Override
    public final void onClick(View view) {
        VariationEditAdapter.VariantHolder variantHolder2 = this.variantHolder;
        variantHolder2.endButton.setText("");
        variantHolder2.endButton.setTag("");
    }

    public ClearEndListener(VariationEditAdapter.VariantHolder variantHolder2) {
        this.variantHolder = variantHolder2;
    }
}
