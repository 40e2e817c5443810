/*
 * Builds and shows the account-picker bottom sheet on MainActivity. Saved sites are read through
 * OrderDatabaseHelper into a SiteAdapter, row clicks go to SiteSelectAction, and the add button
 * uses OpenLoginClickListener. The new dialog is kept in dialogHolder, replacing any earlier one,
 * and gets a BottomSheetDismissListener.
 */
package app.handlers;

import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.SiteAdapter;
import app.order.ui.OrderDatabaseHelper;
import app.util.TextFormatter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlario.store.MainActivity;
import com.renlario.store.R;
import com.renlario.store.models.SiteHolderData;

import java.util.ArrayList;

public final class ShowAccountSheetListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;

        // Move the main sheet from state 3 to state 4 before showing the accounts sheet
        if (mainActivity.bottomSheetBehavior.getState() == 3) {
            mainActivity.bottomSheetBehavior.setState(4);
        }

        // Inflate sheet layout
        View view2 = mainActivity.getLayoutInflater().inflate(R.layout.sheet_select_acounts, null);

        // Fetch sites data
        OrderDatabaseHelper dbHelper = new OrderDatabaseHelper(activity);
        // Sites are read from the database again on every click, so a site added since the sheet
        // was last opened appears.
        ArrayList<SiteHolderData> sites = dbHelper.getSites();

        SiteAdapter siteAdapter = new SiteAdapter(mainActivity, sites, true);
        RecyclerView recyclerView = (RecyclerView) view2.findViewById(R.id.rec_ac);
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity, 1, false));
        ((RecyclerView) view2.findViewById(R.id.rec_ac)).setAdapter(siteAdapter);
        // SiteSelectAction receives the same list object that the adapter displays.
        siteAdapter.onItemClick = new SiteSelectAction(mainActivity, sites);

        // For add new site
        ((LinearLayout) view2.findViewById(R.id.btn_add_account)).setOnClickListener(new OpenLoginClickListener(mainActivity));

        MainActivity mainActivity2 = this.activity;
        mainActivity2.dialogHolder = new BottomSheetDialog(mainActivity2);
        mainActivity2.dialogHolder.setContentView(view2);
        Window window = mainActivity2.dialogHolder.getWindow();
        // getWindow() may return null, hence the checks before either window is touched.
        if (window != null) {
            window.addFlags(67108864);
        }

        BottomSheetDialog dialog = mainActivity2.dialogHolder;
        dialog.setDismissWithAnimation(true);
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            TextFormatter.setWindowFlags(0, window2);
        }

        mainActivity2.dialogHolder.show();
        // The dismiss listener is attached right after show(), before the user can dismiss the
        // sheet.
        mainActivity2.dialogHolder.setOnDismissListener(new BottomSheetDismissListener(mainActivity2));
    }

    public ShowAccountSheetListener(MainActivity activity) {
        this.activity = activity;
    }
}
