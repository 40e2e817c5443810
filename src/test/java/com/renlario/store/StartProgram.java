package com.renlario.store;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import stubs.store.StoreServer;

/**
 * The program started as its host would (not part of the test suite; the README names the command):
 * the store stand-in on a loopback port, its store added by a login and marked as activated before,
 * then MainActivity. Prints the title, the tabs and the orders of the home tab, and draws the screen to
 * target/start-screen.png when Robolectric runs with native graphics (-Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartProgram {
    @Test
    public void start() throws Exception {
        StoreServer server = AppTestSupport.startHost();
        try {
            AppTestSupport.login(4); // "all" orders
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppTestSupport.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
            RecyclerView orders = main.findViewById(R.id.rec_show_order);
            AppTestSupport.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
            System.out.println("store stand-in: " + server.baseUrl());
            System.out.println("title: " + ((TextView) main.findViewById(R.id.textView)).getText());
            Menu tabs = ((BottomNavigationView) main.findViewById(R.id.nav_view)).getMenu();
            for (int i = 0; i < tabs.size(); i++) {
                System.out.println("tab: " + tabs.getItem(i).getTitle() + (tabs.getItem(i).isChecked() ? "  (shown)" : ""));
            }
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) orders.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(orders, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                List<String> texts = new ArrayList<>();
                collect(row.itemView, texts);
                System.out.println("order: " + String.join(" | ", texts));
            }
            if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
                View screen = main.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                File png = new File("target/start-screen.png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
            } else {
                System.out.println("screen: no PNG (legacy graphics; add -Drobolectric.graphicsMode=NATIVE where Robolectric has native graphics)");
            }
        } finally {
            AppTestSupport.stopStore();
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
