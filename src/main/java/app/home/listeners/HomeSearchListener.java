/*
 * Handles the search field's submit action: it normalizes the typed text into the fragment's
 * searchText, shows loading, restarts paging at page one and fetches orders, then gives the same
 * text to the view model.
 */
package app.home.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.binding.ListBinding;
import app.order.ui.ActivityHelper;

import com.renlario.store.ui.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

/** Runs a search when the user submits the keyboard action. */
public final class HomeSearchListener implements TextView.OnEditorActionListener {

    public final HomeFragment fragment;

    public HomeSearchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Key code 66 is the Enter key; checking ACTION_DOWN makes one press search once rather
        // than again on release, and the Done action covers keyboards that send no key event.
        if ((event != null && event.getKeyCode() == 66 && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
            ListBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            // searchText and page are set before fetchOrders and setSearchText run.
            fragment.searchText = ActivityHelper.Companion.normalize(binding.searchInput.getText().toString());
            fragment.setLoading(true);
            // A new query always starts from the first page.
            fragment.page = 1;
            fragment.fetchOrders();
            fragment.getHomeViewModel().setSearchText(fragment.searchText);
        }
        // Returning false leaves the event unconsumed, so default editor handling still runs.
        return false;
    }
}
