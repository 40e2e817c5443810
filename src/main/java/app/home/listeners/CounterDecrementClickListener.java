/*
 * Moves the fragment's page number back by one and reloads the orders for that page behind the
 * loading indicator. When the new page is 1, it disables the binding's preOrder view. The
 * increment listener enables that view again.
 */
package app.home.listeners;

import com.renlario.store.ui.home.HomeFragment;

import app.binding.ListBinding;

/**
 * OnClickListener that decrements the counter and reloads the orders.
 */
public final class CounterDecrementClickListener implements android.view.View.OnClickListener {
    public final HomeFragment homeFragment;

    public CounterDecrementClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        HomeFragment homeFragment = this.homeFragment;
        int i = HomeFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Example: page 2 becomes 1 and disables preOrder. Page 3 becomes 2 and leaves preOrder as
        // it was.
        int i2 = homeFragment.page - 1;
        homeFragment.page = i2;
        if (i2 == 1) {
            ListBinding listBinding = homeFragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(listBinding);
            listBinding.preOrder.setEnabled(false);
        }
        // The loading state is set before fetchOrders starts the reload.
        homeFragment.setLoading(true);
        homeFragment.fetchOrders();
    }
}
