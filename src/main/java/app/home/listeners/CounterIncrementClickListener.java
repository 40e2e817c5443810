/*
 * Moves the fragment's page number forward by one and reloads the orders behind the loading
 * indicator. It shares page and the preOrder view's enabled state with the decrement listener,
 * which disables that view on reaching page 1.
 */
package app.home.listeners;

import com.renlario.store.ui.home.HomeFragment;

import app.binding.ListBinding;

/**
 * OnClickListener that increments the counter and reloads the orders.
 */
public final class CounterIncrementClickListener implements android.view.View.OnClickListener {
    public final HomeFragment homeFragment;

    public CounterIncrementClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        HomeFragment homeFragment = this.homeFragment;
        int i = HomeFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        int i2 = homeFragment.page + 1;
        homeFragment.page = i2;
        // Example: page 1 becomes 2 and enables preOrder. Page 2 becomes 3 and leaves it
        // unchanged.
        if (i2 == 2) {
            ListBinding listBinding = homeFragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(listBinding);
            listBinding.preOrder.setEnabled(true);
        }
        homeFragment.setLoading(true);
        homeFragment.fetchOrders();
    }
}
