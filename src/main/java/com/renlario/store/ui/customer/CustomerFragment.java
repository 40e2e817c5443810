/*
 * Shows a list of store customers fetched from a remote API, with a filter panel, when the user's
 * role allows it. onCreateView inflates the layout and builds the binding only if every required
 * child view is found. onViewCreated checks the role, then sets up the list, spinners and filter
 * buttons and starts an unfiltered load. loadCustomers shows the loading overlay, sends the
 * request and, on reply, replaces the customer list and refreshes the adapter. onDestroyView nulls
 * the binding and cancels the pending call, and both callbacks return early on a null binding, so
 * a late reply never touches a destroyed view.
 */
package com.renlario.store.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.renlario.store.CustomerActivity;
import com.renlario.store.R;
import com.renlario.store.models.Customer;

import app.order.ui.StoreSettings;
import app.order.ui.ViewUtils;
import app.ui.adapters.CustomerAdapter;
import app.binding.CustomerBinding;
import app.customer.listeners.ClearClickListener;
import app.customer.listeners.ResetClickListener;
import app.customer.listeners.EndDateClickListener;
import app.customer.listeners.SearchClickListener;
import app.customer.listeners.StartDateClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the binding, adapter, customer list and in-flight call as state shared by the lifecycle
 * callbacks; binding and customersAdapter are public and reachable from the click listeners, which
 * are built with this fragment.
 */
public final class CustomerFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public CustomerBinding binding;
    public CustomerAdapter customersAdapter;
    /**
     * Final list changed in place by loadCustomers; it is handed to the adapter and indexed by
     * onCustomerClick, so a click index refers to its current contents.
     */
    public final ArrayList<Customer> customers = new ArrayList<>();
    /**
     * Only the latest request from loadCustomers is kept, so onDestroyView can cancel just that
     * one.
     */
    private Call<ArrayList<Customer>> customersCall;

    // Rotates the arrow and expands or collapses the filter panel.
    public final void toggleArrow() {
        // Exact float comparison: only a resting rotation of 0 expands the panel, and any other
        // angle, including one partway through the 200 ms animation, takes the collapse branch and
        // turns the arrow back to 0.
        if (binding.arrowCu.getRotation() == 0.0f) {
            binding.arrowCu.animate().setDuration(200).rotation(180.0f);
            ViewUtils.expand(binding.lyFilterCu);
            return;
        }
        binding.arrowCu.animate().setDuration(200).rotation(0.0f);
        ViewUtils.collapse(binding.lyFilterCu);
    }

    /**
     * An empty filter map requests the unfiltered list, as onViewCreated does. The adapter must
     * already exist, and onViewCreated creates it only when the role check passes.
     */
    public final void loadCustomers(HashMap<String, String> filters) {
        setLoading(true);
        // The request uses StoreSettings.lastKey as it stands at call time; the Call is stored
        // before enqueue so onDestroyView can cancel it.
        Call<ArrayList<Customer>> call = StoreSettings.Companion.getStoreApi().getCustomers(StoreSettings.lastKey, filters);
        customersCall = call;
        call.enqueue(new Callback<ArrayList<Customer>>() {
            @Override
            public void onFailure(Call<ArrayList<Customer>> call, Throwable t) {
                // After onDestroyView the binding is null; returning here avoids requireContext
                // and view lookups on a fragment whose view is gone.
                if (binding == null) {
                    return;
                }
                Toast.makeText(requireContext(),
                        "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                        Toast.LENGTH_SHORT).show();
                setLoading(false);
            }

            @Override
            public void onResponse(Call<ArrayList<Customer>> call, Response<ArrayList<Customer>> response) {
                if (binding == null) {
                    return;
                }
                // Only a successful reply replaces the list; on any other status the old rows stay
                // and a toast is shown.
                if (response.isSuccessful()) {
                    // Clearing before addAll replaces rather than appends, so repeated searches do
                    // not pile up rows; notifyDataSetChanged then redraws every row.
                    customers.clear();
                    customers.addAll(response.body());
                    customersAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(requireContext(),
                            "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                            Toast.LENGTH_SHORT).show();
                }
                // Hides the overlay after either branch, so a failed status does not leave the
                // spinner running.
                setLoading(false);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated without attaching to the container; the root is later cast to ConstraintLayout
        // for the binding.
        View shadow_cu =inflater.inflate(com.renlario.store.R.layout.fragment_customer, container, false);

        // i always holds the id being looked up, so when a lookup returns null the nesting falls
        // through to the throw with i naming that view; for example, if btn_ta is absent, i is
        // R.id.btn_ta and the message gives its resource name.
        int i = R.id.arrow_cu;
        ImageButton arrow_cu = (ImageButton) shadow_cu.findViewById(i);
        if (arrow_cu != null) {
            i = R.id.btn_az;
            MaterialButton btn_az = (MaterialButton) shadow_cu.findViewById(i);
            if (btn_az != null) {
                i = R.id.btn_ta;

                MaterialButton btn_ta = (MaterialButton) shadow_cu.findViewById(i);
                if (btn_ta != null) {
                    i = R.id.customer_order;
                    Spinner customer_order = (Spinner) shadow_cu.findViewById(i);
                    if (customer_order != null) {
                        i = R.id.customer_order2;
                        Spinner customer_order2 = (Spinner) shadow_cu.findViewById(i);
                        if (customer_order2 != null) {
                            i = R.id.linearLayout5;
                            LinearLayout linearLayout5 = (LinearLayout) shadow_cu.findViewById(i);
                            if (linearLayout5 != null) {
                                i = R.id.ly_customer;
                                ConstraintLayout ly_customer = (ConstraintLayout) shadow_cu.findViewById(i);
                                if (ly_customer != null) {
                                    i = R.id.ly_filter_cu;
                                    LinearLayout ly_filter_cu = (LinearLayout) shadow_cu.findViewById(i);
                                    if (ly_filter_cu != null) {
                                        i = R.id.rec_customer;
                                        RecyclerView rec_customer = (RecyclerView) shadow_cu.findViewById(i);
                                        if (rec_customer != null) {
                                            i = R.id.submit_cu;
                                            MaterialButton submit_cu = (MaterialButton) shadow_cu.findViewById(i);
                                            if (submit_cu != null) {
                                                i = R.id.tv_note_customer;

                                                TextView tv_note_customer = (TextView) shadow_cu.findViewById(i);
                                                if (tv_note_customer != null) {
                                                    i = R.id.txt_cus;
                                                    TextView txt_cus = (TextView) shadow_cu.findViewById(i);
                                                    if (txt_cus != null) {
                                                        // Reached only when all twelve child views were
                                                        // found; the binding is stored on the fragment for
                                                        // later callbacks.
                                                        CustomerBinding binding = new CustomerBinding(
                                                                (ConstraintLayout) shadow_cu
                                                                , arrow_cu,btn_az, btn_ta,customer_order, customer_order2,linearLayout5,
                                                                ly_customer,ly_filter_cu, rec_customer,submit_cu, tv_note_customer,txt_cus);
                                                        this.binding = binding;
                                                        return shadow_cu;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message names the first missing view in
        // lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(shadow_cu.getResources().getResourceName(i)));

    }


    @Override
    public void onViewCreated( View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without the show_customer role, no adapter, spinner items or listeners are set up, the
        // overlay is hidden and the lyCustomer view is hidden.
        boolean shouldShowCustomerList = StoreSettings.vira.getRole().contains("show_customer");
        if (shouldShowCustomerList) {
            binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
            customersAdapter = new CustomerAdapter(requireContext(), customers);
            binding.list.setAdapter(customersAdapter);
            // The callback receives an adapter position, reads name and phone from customers at
            // that index, and passes them to CustomerActivity as the extras "name" and "phone".
            customersAdapter.onCustomerClick= new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer num) {
                    int index = num.intValue();
                    Intent intent = new Intent(requireContext(), CustomerActivity.class);
                    intent.putExtra("name", customers.get(index).getName());
                    intent.putExtra("phone", customers.get(index).getPhone());
                    startActivity(intent);
                    return Unit.INSTANCE;
                }
            };

            binding.emptyText.setVisibility(View.GONE);
            // Both spinners use the same item layout and take their entries from string-array
            // resources.
            binding.orderSpinner.setAdapter(new ArrayAdapter(requireContext(),
                    com.renlario.store.R.layout.spinner_custom_txt,getResources().getStringArray(com.renlario.store.R. array.items_order_customer)) );
            binding.orderTypeSpinner.setAdapter(new ArrayAdapter(requireContext(),
                    com.renlario.store.R.layout.spinner_custom_txt,getResources().getStringArray(com.renlario.store.R. array.items_order_customer2)) );

            // Each listener is given this fragment; what a click does is defined in the listener
            // classes.
            binding.startDateButton.setOnClickListener(new StartDateClickListener(this));
            binding.endDateButton.setOnClickListener(new EndDateClickListener(this));
            binding.searchButton.setOnClickListener(new SearchClickListener(this));
            binding.arrowCu.setOnClickListener(new ClearClickListener(this));
            binding.hintText.setOnClickListener(new ResetClickListener(this));
            // First load with an empty map, so the list starts unfiltered.
            loadCustomers(new HashMap<>());
            return;
        }
        setLoading(false);
        binding.lyCustomer.setVisibility(View.GONE);
    }

    // Shows or hides the loading overlay and starts or stops its animation.
    public final void setLoading(boolean isLoading) {
        // Does nothing while the binding is null, that is before onCreateView returns or after
        // onDestroyView. The overlay and its animation are found by id through getView on each
        // call, not through the binding.
        if (binding != null) {
            if (isLoading) {
                View rootView = getView();
                ((ConstraintLayout) (rootView == null ? null : rootView.findViewById(R.id.loading))).setVisibility(View.VISIBLE);
                View rootView2 = getView();
                ((LottieAnimationView) (rootView2 == null ? null : rootView2.findViewById(R.id.anim))).playAnimation();
                return;
            }
            // pauseAnimation stops the animation on its current frame while the overlay is hidden;
            // the next playAnimation starts it again.
            View rootView3 = getView();
            ((ConstraintLayout) (rootView3 == null ? null : rootView3.findViewById(R.id.loading))).setVisibility(View.GONE);
            View rootView4 = getView();
            ((LottieAnimationView) (rootView4 == null ? null : rootView4.findViewById(R.id.anim))).pauseAnimation();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding before cancel means the failure callback of a cancelled Retrofit
        // call stops at its null check and shows no toast.
        binding = null;
        if (customersCall != null) {
            customersCall.cancel();
        }
    }


}
