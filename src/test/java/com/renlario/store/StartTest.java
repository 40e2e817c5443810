package com.renlario.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.order.ui.OrderDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStore();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopStore();
    }

    @Test
    public void mainScreenShowsTheStoreAndItsOrders() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("فروشگاه نمونه", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals(5, nav.getMenu().size());
        RecyclerView list = activity.findViewById(R.id.rec_show_order);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aServerErrorOnTheRoleRequestStillOpensTheMainScreen() {
        // every path under v9/ answers 404 with a JSON message other than the token's
        new OrderDatabaseHelper(RuntimeEnvironment.getApplication()).updateSiteField("api",
                AppTestSupport.server.baseUrl() + "v9/", AppTestSupport.SITE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(5, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu().size());
    }
}
