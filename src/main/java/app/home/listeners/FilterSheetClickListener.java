/*
 * Builds and shows the bottom sheet used to filter the order list. A click creates four Ref
 * holders with defaults, inflates a new sheetView into the fragment, and fills lists for status,
 * page size, payment and shipping with SelectableFilterAdapter. Each list is preselected from the
 * fragment's current filter, and its item clicks go to a callback that writes into one of the
 * holders. The saved date range is restored onto the two date buttons, the date, clear and submit
 * listeners are attached, and sheetView is shown in a new BottomSheetDialog stored on the
 * fragment. The submit listener gets the same holders, so picks reach the fragment only when
 * submit is pressed.
 */
package app.home.listeners;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;
import com.renlario.store.models.CuStatus;
import com.renlario.store.models.PaymentDetails;
import com.renlario.store.models.ShippingLine;
import com.renlario.store.ui.home.HomeFragment;

import app.order.ui.StoreSettings;
import app.util.TextFormatter;
import app.ui.adapters.SelectableFilterAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterSheetClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public FilterSheetClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        int i = HomeFragment.REQUEST_CODE;
        // These defaults are what ApplyFilterClickListener reads for any list the user does not
        // touch: -1 for status, 10 for page size and an empty string for each method.
        IntRef select = new IntRef();
        select.element = -1;
        IntRef numPage = new IntRef();
        numPage.element = 10;
        ObjectRef shipSelect = new ObjectRef<>();
        shipSelect.element = "";
        ObjectRef paySelect = new ObjectRef<>();
        paySelect.element = "";
        BottomSheetBehavior<View> bottomSheetBehavior = fragment.mBehavior;
        if (bottomSheetBehavior.getState() == 3) {
            bottomSheetBehavior.setState(4);
        }
        // A fresh view is inflated on every click and replaces the fragment's previous sheetView,
        // which the date and submit listeners read through the fragment.
        fragment.sheetView = fragment.getLayoutInflater().inflate(R.layout.sheet_filter_orders, null);
        // The status list is filled only when there are more than two status names. Otherwise its
        // RecyclerView gets visibility 8 and select stays at -1.
        if (fragment.statusNames.size() > 2) {
            fragment.getContext();
            LinearLayoutManager statusLayoutManager = new LinearLayoutManager(fragment.getContext(), 0, false);
            // Reverse layout is set here through a setter, while the pay and ship lists below pass
            // true to the constructor instead.
            statusLayoutManager.setReverseLayout(true);
            ((RecyclerView) fragment.sheetView.findViewById(R.id.rec_filter_sheet)).setLayoutManager(statusLayoutManager);
            Context statusContext = fragment.requireContext();
            ArrayList<String> statusNames = fragment.statusNames;
            SelectableFilterAdapter statusAdapter = new SelectableFilterAdapter(statusContext, statusNames);
            ((RecyclerView) fragment.sheetView.findViewById(R.id.rec_filter_sheet)).setAdapter(statusAdapter);
            // selectedStatusIndex counts from 1 into the stored status list, and 0 or less means the
            // "همه" entry. For example, 3 selects the status at position 2.
            if (fragment.selectedStatusIndex > 0) {
                StoreSettings.Companion companion = StoreSettings.Companion;
                // The preselected name comes from StoreSettings.vira's status list, not from
                // statusNames, so selectedStatusIndex - 1 must be a valid position in that list.
                statusAdapter.setSelectedFilter(((CuStatus) StoreSettings.vira.getStatus().get(fragment.selectedStatusIndex - 1)).getName());
            } else {
                statusAdapter.setSelectedFilter("همه");
            }
            // PositionSetter gets the select holder, which ApplyFilterClickListener reads as the
            // picked status.
            statusAdapter.onItemClick = new PositionSetter(select);
        } else {
            ((RecyclerView) fragment.sheetView.findViewById(R.id.rec_filter_sheet)).setVisibility(8);
        }
        fragment.getContext();
        LinearLayoutManager pageSizeLayoutManager = new LinearLayoutManager(fragment.getContext(), 0, false);
        pageSizeLayoutManager.setReverseLayout(true);
        ((RecyclerView) fragment.sheetView.findViewById(R.id.rec_filter_sheet2)).setLayoutManager(pageSizeLayoutManager);
        // The default label is "10". Any other pageSize is shown as its decimal string, so 50
        // preselects "50".
        String str = "10";
        ArrayList pageSizes = CollectionsKt.arrayListOf(new String[]{"5", "10", "20", "50", "100"});
        Context pageSizeContext = fragment.requireContext();
        SelectableFilterAdapter pageSizeAdapter = new SelectableFilterAdapter(pageSizeContext, pageSizes);
        ((RecyclerView) fragment.sheetView.findViewById(R.id.rec_filter_sheet2)).setAdapter(pageSizeAdapter);
        if (fragment.pageSize != 10) {
            str = String.valueOf(fragment.pageSize);
        }
        pageSizeAdapter.setSelectedFilter(str);
        // SpinnerValueSetter gets numPage together with the same pageSizes list that the adapter
        // shows.
        pageSizeAdapter.onItemClick = new SpinnerValueSetter(numPage, pageSizes);
        // The shipping and payment settings are stored as JSON strings and parsed with Gson
        // through the two token types, giving lists of ShippingLine and PaymentDetails. A null
        // result is handled by the checks below.
        Gson gson = new Gson();
        Type shipType = new ShippingLineListToken().getType();
        StoreSettings.Companion companion = StoreSettings.Companion;
        ArrayList shippingLines = (ArrayList) gson.fromJson(StoreSettings.vira.getShip(), shipType);
        Type payType = new PaymentDetailsListToken().getType();
        ArrayList paymentDetails = (ArrayList) gson.fromJson(StoreSettings.vira.getPay(), payType);
        // With no parsed payment list or fewer than two methods there is no choice to offer. The
        // pay section then gets visibility 8 and paySelect stays as an empty string.
        if (paymentDetails == null || paymentDetails.size() < 2) {
            ((LinearLayout) fragment.sheetView.findViewById(R.id.ly_filter_pay)).setVisibility(8);
        } else {
            // The "همه" entry sits at position 0, so each method title comes one place after its
            // index in paymentDetails. For example, two methods give three entries.
            ArrayList payTitles = CollectionsKt.arrayListOf(new String[]{"همه"});
            Iterator iterator = paymentDetails.iterator();
            while (iterator.hasNext()) {
                payTitles.add(((PaymentDetails) iterator.next()).getMethodTitle());
            }
            Context payContext = fragment.requireContext();
            SelectableFilterAdapter payAdapter = new SelectableFilterAdapter(payContext, payTitles);
            RecyclerView payRecycler = (RecyclerView) fragment.sheetView.findViewById(R.id.rec_pay_sheet);
            fragment.requireContext();
            payRecycler.setLayoutManager(new LinearLayoutManager(fragment.getContext(), 0, true));
            ((RecyclerView) fragment.sheetView.findViewById(R.id.rec_pay_sheet)).setAdapter(payAdapter);
            // An empty payFilter preselects "همه"; otherwise the stored title itself is
            // preselected.
            if (fragment.payFilter.length() == 0) {
                payAdapter.setSelectedFilter("همه");
            } else {
                payAdapter.setSelectedFilter(fragment.payFilter);
            }
            // PaymentLookupFunction gets paySelect and the same titles list that the adapter
            // shows.
            payAdapter.onItemClick = new PaymentLookupFunction(paySelect, payTitles);
        }
        // Shipping follows the same rule as payment: with no parsed list or fewer than two lines
        // its section gets visibility 8 and shipSelect stays as an empty string.
        if (shippingLines == null || shippingLines.size() < 2) {
            ((LinearLayout) fragment.sheetView.findViewById(R.id.ly_filter_ship)).setVisibility(8);
        } else {
            ArrayList shipTitles = CollectionsKt.arrayListOf(new String[]{"همه"});
            Iterator iterator = shippingLines.iterator();
            while (iterator.hasNext()) {
                shipTitles.add(((ShippingLine) iterator.next()).getMethodTitle());
            }
            Context shipContext = fragment.requireContext();
            SelectableFilterAdapter shipAdapter = new SelectableFilterAdapter(shipContext, shipTitles);
            RecyclerView shipRecycler = (RecyclerView) fragment.sheetView.findViewById(R.id.rec_ship_sheet);
            fragment.requireContext();
            shipRecycler.setLayoutManager(new LinearLayoutManager(fragment.getContext(), 0, true));
            ((RecyclerView) fragment.sheetView.findViewById(R.id.rec_ship_sheet)).setAdapter(shipAdapter);
            if (fragment.shipFilter.length() == 0) {
                shipAdapter.setSelectedFilter("همه");
            } else {
                shipAdapter.setSelectedFilter(fragment.shipFilter);
            }
            shipAdapter.onItemClick = new ShipLookupFunction(shipSelect, shipTitles);
        }
        ((MaterialButton) fragment.sheetView.findViewById(R.id.btn_az)).setOnClickListener(new ButtonHintClickListener(fragment));
        ((MaterialButton) fragment.sheetView.findViewById(R.id.btn_ta)).setOnClickListener(new TaButtonClickListener(fragment));
        // Restore the saved date range, stored as "from#to" labels and tags.
        if (StringsKt.contains(fragment.placeholder, "#", false)) {
            // dateFilter must then also hold a "#", because its second part is read without a check.
            List labels = StringsKt.split(fragment.placeholder, new String[]{"#"}, false, 0);
            ((MaterialButton) fragment.sheetView.findViewById(R.id.btn_az)).setText((CharSequence) labels.get(0));
            ((MaterialButton) fragment.sheetView.findViewById(R.id.btn_ta)).setText((CharSequence) labels.get(1));
            // After this split the tags are the String parts of dateFilter, whatever type the
            // buttons' tags had when they were first set.
            List tags = StringsKt.split(fragment.dateFilter, new String[]{"#"}, false, 0);
            ((MaterialButton) fragment.sheetView.findViewById(R.id.btn_az)).setTag(tags.get(0));
            ((MaterialButton) fragment.sheetView.findViewById(R.id.btn_ta)).setTag(tags.get(1));
        }
        ((ImageView) fragment.sheetView.findViewById(R.id.btn_remove_date)).setOnClickListener(new ClearFiltersClickListener(fragment));
        ((MaterialButton) fragment.sheetView.findViewById(R.id.btn_submit_filter)).setOnClickListener(new ApplyFilterClickListener(select, fragment, numPage, shipSelect, paySelect));
        // A new dialog is created on every click and stored in sheetDialog, which
        // ApplyFilterClickListener dismisses on submit.
        fragment.sheetDialog = new BottomSheetDialog(fragment.requireContext());
        BottomSheetDialog bottomSheetDialog = fragment.sheetDialog;
        bottomSheetDialog.setContentView(fragment.sheetView);
        Window window = fragment.sheetDialog.getWindow();
        if (window != null) {
            window.addFlags(67108864);
        }
        BottomSheetDialog dialog = fragment.sheetDialog;
        dialog.setDismissWithAnimation(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            TextFormatter.setWindowFlags(0, dialogWindow);
        }
        fragment.sheetDialog.show();
        // The dismiss listener is attached only after show() and receives the fragment itself.
        fragment.sheetDialog.setOnDismissListener(new BottomSheetDismissListener(fragment));
    }
}
