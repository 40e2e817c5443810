/*
 * Collects the stock values edited in ProductActivity's stock_shp2, ast_shp2 and is_stock_shp2
 * views. Only values that differ from the product are kept. They are sent through updateProduct
 * with the product id, and with no differences only a notice is shown.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import app.util.TextFormatter;

import com.renlario.store.ProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.Product;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SaveProductClickListener implements View.OnClickListener {


    public final Product product;


    public final ProductActivity activity;

    public SaveProductClickListener(Product product, ProductActivity productActivity) {
        this.product = product;
        this.activity = productActivity;
    }

    @Override
    public final void onClick(View view) {
        Product product = this.product;
        ProductActivity productActivity = this.activity;
        int flag = ProductActivity.NONE;
        Intrinsics.checkNotNullParameter(product, "$this_showBottomSheetDialog");
        Intrinsics.checkNotNullParameter(productActivity, "this$0");
        HashMap<String, String> map = new HashMap<>();
        String stockQuantity = product.getStockQuantity();
        // Each field is added only when its text differs from the stored value, e.g. stock 10
        // edited to 12 sends stockQuantity "12", while an unchanged 10 sends nothing.
        if (!TextFormatter.textEquals((EditText) productActivity.findViewById(R.id.stock_shp2), stockQuantity)) {
            map.put("stockQuantity", ((EditText) productActivity.findViewById(R.id.stock_shp2)).getText().toString());
        }
        String lowStock = product.getLowStock();
        if (!TextFormatter.textEquals((EditText) productActivity.findViewById(R.id.ast_shp2), lowStock)) {
            map.put("lowStock", ((EditText) productActivity.findViewById(R.id.ast_shp2)).getText().toString());
        }
        if (product.getManageStock() != ((Switch) productActivity.findViewById(R.id.is_stock_shp2)).isChecked()) {
            // manageStock is sent as "true" or "false" when the switch no longer matches the
            // product.
            map.put("manageStock", String.valueOf(((Switch) productActivity.findViewById(R.id.is_stock_shp2)).isChecked()));
        }
        if (map.isEmpty()) {
            productActivity.showToast("\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a\u06cc \u0627\u0639\u0645\u0627\u0644 \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f");
        }
        else {
            // pid is added only after the emptiness check, so it never counts as a change by
            // itself.
            map.put("pid", String.valueOf(product.getId()));
            // The parent itself, not the variation saved last, takes the answer.
            productActivity.selectedParentIndex = -1;
            productActivity.updateProduct(map);
        }
    }
}
