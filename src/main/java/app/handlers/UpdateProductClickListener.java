/*
 * Builds a partial update for a product from ProductActivity's edit sheet: prices, sale dates,
 * stock quantity, low-stock threshold, stock management and stock label. Each field is compared
 * with the product's current value, and only those that differ go into the map. The map then goes
 * to updateProduct with the product id. Prices have their comma separators stripped before being
 * compared and sent.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import app.util.TextFormatter;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.ProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.Product;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UpdateProductClickListener implements View.OnClickListener {


    public final ProductActivity activity;


    public final Product product;

    public UpdateProductClickListener(ProductActivity productActivity, Product product) {
        this.activity = productActivity;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ProductActivity productActivity = this.activity;
        Product product = this.product;
        int flag = ProductActivity.NONE;
        Intrinsics.checkNotNullParameter(productActivity, "this$0");
        Intrinsics.checkNotNullParameter(product, "$this_showBottomSheetDialog");
        // Null dates on the product itself become empty strings, so a product without dates
        // matches a button tag of "" instead of counting as changed.
        if(product.getDateTo() == null){
            product.setDateTo("");
        }
        if(product.getDateFrom() == null){
            product.setDateFrom("");
        }
        HashMap<String, String> map = new HashMap<>();
        Product updateProduct = new Product();
        // Example: regular "" and sale "" compare price_shp with getPrice(); a regular price of
        // "50000" makes the else branch compare it with that instead.
        boolean noRegularPrice = product.getRegularPrice().length() == 0;
        // without regular and sale price the edited price is compared with the plain price
        if (noRegularPrice && product.getSalePrice().length() == 0) {
            String price = product.getPrice();
            if(!TextFormatter.replacedTextEquals((EditText) productActivity.findViewById(R.id.price_shp),",","",false,4,price)){
                // Commas are removed, so "1,250,000" typed in price_shp is sent as "1250000".
                map.put("regularPrice", StringsKt.replace(((EditText) productActivity.findViewById(R.id.price_shp)).getText().toString(),",","",false));
                updateProduct.setRegularPrice(StringsKt.replace(((EditText) productActivity.findViewById(R.id.price_shp)).getText().toString(),",","",false));
            }
            String salePrice = product.getSalePrice();
            if(!TextFormatter.replacedTextEquals((EditText) productActivity.findViewById(R.id.off_shp),",","",false,4,salePrice)){
                map.put("salePrice", StringsKt.replace(((EditText) productActivity.findViewById(R.id.off_shp)).getText().toString(),",","",false));
                updateProduct.setSalePrice(StringsKt.replace(((EditText) productActivity.findViewById(R.id.off_shp)).getText().toString(),",","",false));
            }

        }
        else {

            String regularPrice = product.getRegularPrice();
            if(!TextFormatter.replacedTextEquals((EditText) productActivity.findViewById(R.id.price_shp),",","",false,4,regularPrice)){
                map.put("regularPrice", StringsKt.replace(((EditText) productActivity.findViewById(R.id.price_shp)).getText().toString(),",","",false));
            }
            String salePrice2 = product.getSalePrice();
            if(!TextFormatter.replacedTextEquals((EditText) productActivity.findViewById(R.id.off_shp),",","",false,4,salePrice2)){
                map.put("salePrice", StringsKt.replace(((EditText) productActivity.findViewById(R.id.off_shp)).getText().toString(),",","",false));
            }
        }
        // The start and end buttons hold their dates in the view tag; a tag that differs from the
        // product's date is sent as dateFrom or dateTo.
        if(!Intrinsics.areEqual(product.getDateFrom(),((MaterialButton) productActivity.findViewById(R.id.start_shp)).getTag().toString())){
            map.put("dateFrom", ((MaterialButton) productActivity.findViewById(R.id.start_shp)).getTag().toString());
        }
        if(!Intrinsics.areEqual(product.getDateTo(),((MaterialButton) productActivity.findViewById(R.id.end_shp)).getTag().toString())){
            map.put("dateTo", ((MaterialButton) productActivity.findViewById(R.id.end_shp)).getTag().toString());
        }

        String stockQuantity = product.getStockQuantity();
        if (!TextFormatter.textEquals((EditText) productActivity.findViewById(R.id.stock_shp), stockQuantity)) {
            map.put("stockQuantity", ((EditText) productActivity.findViewById(R.id.stock_shp)).getText().toString());
        }
        String lowStock = product.getLowStock();
        if (!TextFormatter.textEquals((EditText) productActivity.findViewById(R.id.ast_shp), lowStock)) {
            map.put("lowStock", ((EditText) productActivity.findViewById(R.id.ast_shp)).getText().toString());
        }
        if (product.getManageStock() != ((Switch) productActivity.findViewById(R.id.is_stock_shp)).isChecked()) {
            map.put("manageStock", String.valueOf(((Switch) productActivity.findViewById(R.id.is_stock_shp)).isChecked()));
        }
        // stockLabel is put whether or not it changed, so every click carries it, and with it pid.
        map.put("stockLabel", ((EditText)productActivity.findViewById(R.id.stock_lable)).getText().toString());
        if(!map.isEmpty()){
            // pid tells updateProduct which product the changed fields belong to.
            map.put("pid", String.valueOf(product.getId()));
        }
        if (map.isEmpty()) {
            productActivity.showToast("\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a\u06cc \u0627\u0639\u0645\u0627\u0644 \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f");
        }
        else {
            productActivity.updateProduct(map);
        }
    }
}
