/*
 * Takes the home fragment's order list out of its selection state on click.
 */
package app.home.listeners;

import android.view.View;

import com.renlario.store.ui.home.HomeFragment;

import app.order.ui.ViewUtils;
import app.ui.adapters.OrderListAdapter;

/**
 * Clears the selection mode of the order list and swaps lyOrderGro out for lyOrderFilter.
 */
public final class OrderRefreshClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public OrderRefreshClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.REQUEST_CODE;
        OrderListAdapter adapter = homeFragment.orderAdapter;
        // Selection mode is switched off before the two layouts are swapped, and
        // setAllSelected(false) runs last to unmark any orders still marked. The adapter is read
        // again from the fragment for that last call.
        adapter.selectionMode = false;
        ViewUtils.collapse(homeFragment.binding.lyOrderGro);
        ViewUtils.expand(homeFragment.binding.lyOrderFilter);
        adapter = homeFragment.orderAdapter;
        adapter.setAllSelected(false);
    }
}
