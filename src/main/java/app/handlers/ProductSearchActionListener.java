package app.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renlario.store.ProductActivity;
import com.renlario.store.R;

import java.util.HashMap;

import app.order.ui.ActivityHelper;

/**
 * Runs a new product search on the keyboard's done action or an Enter press:
 * clears the previous results, resets the page and reloads the products.
 */
public final class ProductSearchActionListener implements TextView.OnEditorActionListener {
    public final ProductActivity activity;
    public ProductSearchActionListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // && binds tighter than ||, so this reads as (non-null Enter key-down event) or the DONE
        // action. The key-up of the same press is not a second search.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.products.clear();
            activity.page = 0;
            // A fresh map drops every earlier filter, including "cat", so the search runs without
            // a category.
            activity.dataMap = new HashMap<>();
            activity.dataMap.put("search", ActivityHelper.Companion.normalize(
                    ((EditText) activity.findViewById(R.id.product_search)).getText().toString()));
            activity.loadProducts();
        }
        // Returning false leaves the event unconsumed, so the editor's default action still runs.
        return false;
    }
}
