/*
 * Opens ProductActivity, passing whether the product may be edited and whether one may be added.
 */
package app.product.ui;

import android.content.Intent;
import android.view.View;

import com.renlario.store.ProductActivity;
import com.renlario.store.ui.product.ProductFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OpenProductClickListener implements View.OnClickListener {
    public final ProductFragment fragment;
    public final String roles;
    public OpenProductClickListener( ProductFragment productFragment, String roles) {
        this.fragment = productFragment;
        this.roles = roles;
    }

    @Override
    public final void onClick(View view) {
        ProductFragment productFragment = this.fragment;
        String roles = this.roles;
        int mode = ProductFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(productFragment, "this$0");
        // A null roles string fails this check with an exception.
        Intrinsics.checkNotNullParameter(roles, "$rol");
        // isEdit copies fragment.canEditProduct; isAdd is true when roles contains
        // "create_product" with case kept, e.g. "admin,create_product" gives true and
        // "Create_Product" false.
        productFragment.startActivity(new Intent(productFragment.requireContext(), ProductActivity.class).putExtra("isEdit", productFragment.canEditProduct).putExtra("isAdd", StringsKt.contains(roles, "create_product", false)));
    }
}
