/*
 * Holds the home screen's state as pairs of fields. Each MutableLiveData ending in Data is the
 * writable side, and its read-only LiveData twin points at the same object, so observers of either
 * see the same value. The constructor gives every pair its start value. updateOrders and
 * setSearchText write through the Data fields, and DateFilterClickListener sets the two button
 * holders directly.
 */
package app.home.listeners;

import android.widget.Button;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renlario.store.models.Order;

/**
 * ViewModel for Home Fragment
 */
public final class HomeViewModel extends androidx.lifecycle.ViewModel {
    /**
     * The Data fields are not final, and each read-only twin is bound once in the constructor.
     * Assigning a new object to a Data field later would not reach observers of its twin.
     */
    public MutableLiveData<java.util.ArrayList<Order>> ordersData;
    public final LiveData<Button> azButton;
    public final LiveData<Button> taButton;
    public MutableLiveData<Button> azButtonData;
    public final LiveData<java.util.ArrayList<Order>> orders;
    public final LiveData<java.util.ArrayList<java.lang.String>> repNames;
    public final LiveData<java.lang.Boolean> loading;
    public final LiveData<java.lang.String> dateMin;
    public final LiveData<java.lang.String> dateMax;
    public final LiveData<Integer> selectedIndex;
    public final LiveData<java.lang.String> searchText;
    public final LiveData<Integer> itemCount;
    public final LiveData<Integer> pageSize;

    public MutableLiveData<Boolean> loadingData;
    public MutableLiveData<java.util.ArrayList<java.lang.String>> repNamesData;
    public MutableLiveData<Integer> selectedIndexData;
    public MutableLiveData<java.lang.String> dateMinData;
    public MutableLiveData<java.lang.String> dateMaxData;
    public MutableLiveData<Integer> itemCountData;
    public MutableLiveData<Integer> pageSizeData;
    public MutableLiveData<java.lang.String> searchTextData;
    public MutableLiveData<Button> taButtonData;

    public HomeViewModel() {
        ordersData = new MutableLiveData<java.util.ArrayList<Order>>(new java.util.ArrayList());
        repNamesData = new MutableLiveData<java.util.ArrayList<java.lang.String>>(new java.util.ArrayList());
        loadingData = new MutableLiveData<java.lang.Boolean>(false);
        // selectedIndex starts at -1, itemCount at 0 and pageSize at 10. The two button holders
        // start with no value, so their observers receive nothing until something sets them.
        selectedIndexData = new MutableLiveData<>(-1);
        dateMinData = new MutableLiveData<>("");
        dateMaxData = new MutableLiveData<>("");
        searchTextData = new MutableLiveData<>("");
        itemCountData = new MutableLiveData<>(0);
        pageSizeData = new MutableLiveData<>(10);
        azButtonData = new MutableLiveData<>();
        taButtonData = new MutableLiveData<>();

        // These bindings must follow the Data initialisations above. If they came first, every
        // read-only field would be bound to null.
        orders = ordersData;
        repNames = repNamesData;
        loading = loadingData;
        selectedIndex = selectedIndexData;
        dateMin = dateMinData;
        dateMax = dateMaxData;
        searchText = searchTextData;
        itemCount = itemCountData;
        pageSize = pageSizeData;
        azButton = azButtonData;
        taButton = taButtonData;
    }

    /**
     * Publishes new orders with their name list and sets the flag to true.
     *
     * @param or the new orders
     * @param rep the new name list
     */
    public final void updateOrders(java.util.ArrayList<Order> or, java.util.ArrayList<
            java.lang.String> rep) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(or, "or");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rep, "rep");
        // LiveData.setValue must run on the main thread and notifies active observers at once.
        // Observers therefore see the new orders before the new rep names and the loading value.
        ordersData.setValue(or);
        repNamesData.setValue(rep);
        loadingData.setValue(true);
    }

    /**
     * Update search text.
     *
     * @param s the new search string
     */
    public final void setSearchText(String s) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
        // The same main-thread rule applies. The string is stored exactly as given.
        searchTextData.setValue(s);
    }
}
