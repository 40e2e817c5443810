/*
 * Receives a map of changed product fields together with a parent index and forwards them to
 * ProductActivity.updateProduct, or shows a notice when the map is empty.
 */
package app.handlers;

import com.renlario.store.ProductActivity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductSaveCallback extends Lambda<Unit> implements Function2<HashMap<String, String>, Integer, Unit> {


    public final ProductActivity activity;

    public ProductSaveCallback(ProductActivity productActivity){
        super(2);
        activity = productActivity;
    }

    @Override
    public Unit invoke(HashMap<String, String> params, Integer selectedParentIndex) {
        HashMap<String, String> par = (HashMap<String, String>) params;
        int parentIndex = ((Number) selectedParentIndex).intValue();

        Intrinsics.checkNotNullParameter(par, "par");
        // An empty map means nothing differs, so no request is made; otherwise selectedParentIndex
        // is set before updateProduct so it is already in place when the update runs.
        if (par.isEmpty()) {
            ProductActivity productActivity = activity;
            int flag = ProductActivity.NONE;
            productActivity.showToast("\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a\u06cc \u0627\u0639\u0645\u0627\u0644 \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f");
        }
        else {
            ProductActivity productActivity2 = activity;
            productActivity2.selectedParentIndex = parentIndex;
            productActivity2.updateProduct(par);
        }
        return Unit.INSTANCE;
    }
}
