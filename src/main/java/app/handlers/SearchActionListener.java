/*
 * Starts a new product search in AddOrderActivity when the keyboard sends Enter or Done. It clears
 * the list, restarts paging at 0, replaces dataMap with one holding only the normalized keyword,
 * and calls loadProducts.
 */
package app.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.order.ui.ActivityHelper;
import com.renlario.store.AddOrderActivity;
import com.renlario.store.R;

import java.util.HashMap;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final AddOrderActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        AddOrderActivity mainActivity = this.activity;
        boolean handled = false;

        // Check for the ENTER key or the DONE action
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) ||
                actionId == EditorInfo.IME_ACTION_DONE) {

            // Reset state for new search
            mainActivity.products.clear();
            mainActivity.page = 0;
            // The new map drops every other key from earlier requests, whereas ClearSearchListener
            // removes only "search".
            mainActivity.dataMap = new HashMap<>();

            // Get search keyword
            String keyword = ((EditText) mainActivity.findViewById(R.id.product_search)).getText().toString();

            // Add processed keyword
            mainActivity.dataMap.put("search", ActivityHelper.Companion.normalize(keyword));

            mainActivity.loadProducts();
        }
        // Always returns false, so the action is not reported as consumed.
        return handled;
    }

    public SearchActionListener(AddOrderActivity activity) {
        this.activity = activity;
    }
}
