/*
 * Starts HistoryStatusActivity from the fragment's context when the attached view is clicked. The
 * fragment must be attached, because requireContext throws IllegalStateException otherwise. The
 * Intent carries no extras.
 */
package app.home.listeners;

import com.renlario.store.HistoryStatusActivity;
import com.renlario.store.ui.home.HomeFragment;

/**
 * OnClickListener for opening history page.
 */
public final class OpenHistoryClickListener implements android.view.View.OnClickListener {
    public final HomeFragment homeFragment;

    public OpenHistoryClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        HomeFragment homeFragment = this.homeFragment;
        int i = HomeFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        homeFragment.startActivity(new android.content.Intent(homeFragment.requireContext(),
                HistoryStatusActivity.class));
    }
}
