/*
 * Builds the order list home screen. onCreateView inflates the layout, checks that each required
 * view exists and wraps them in ListBinding, then reads permission flags and status lists from
 * StoreSettings.vira. onViewCreated takes one of two paths: it either redraws orders, reports and
 * filters kept in homeViewModel, or starts a fresh load, which is a sales report request when
 * canViewSalesReport is set and fetchOrders otherwise. With no cellular, Wi-Fi or Ethernet
 * transport, it instead reads up to 50 saved orders from the local orderData table. fetchOrders
 * turns the paging and filter fields into QueryParams, and its callback stores the result locally
 * and in homeViewModel before showOrders rebuilds the adapter and its callbacks.
 */
package com.renlario.store.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.renlario.store.R
import com.renlario.store.models.CuStatus
import com.renlario.store.models.Order
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.network.QueryParams
import app.binding.ListBinding
import app.home.listeners.AddOrderClickListener
import app.home.listeners.AzClickListener
import app.home.listeners.BottomSheetBehaviorObserver
import app.home.listeners.ClearSearchClickListener
import app.home.listeners.CounterDecrementClickListener
import app.home.listeners.CounterIncrementClickListener
import app.home.listeners.DateFilterClickListener
import app.home.listeners.ExportClickListener
import app.home.listeners.FilterSheetClickListener
import app.home.listeners.HomeSearchListener
import app.home.listeners.HomeViewModel
import app.home.listeners.NoOpCallback
import app.home.listeners.OpenHistoryClickListener
import app.home.listeners.OrderCheckedChangeListener
import app.home.listeners.OrderRefreshClickListener
import app.home.listeners.SalesTotalCallback
import app.home.listeners.SearchClickListener
import app.home.listeners.StatusPickerLambda
import app.home.listeners.SwipeRefreshListener
import app.home.listeners.TaClickListener
import app.network.OrderApi
import app.order.ui.OrderDatabaseHelper
import app.order.ui.OrderSheetHelper
import app.order.ui.OrderStore
import app.order.ui.OrderSyncer
import app.order.ui.StoreSettings
import app.order.ui.ViewUtils
import app.order.viewmodel.OrderListViewModel
import app.ui.adapters.OrderListAdapter
import app.ui.adapters.ReportAdapter
import app.ui.adapters.SelectableFilterAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.DecimalFormat

/**
 * Listeners attached in this class are built with a reference to the fragment itself rather than
 * to single views or values, so its public fields and methods are what those listeners receive.
 */
class HomeFragment : Fragment() {

    // ویوبایندینگ
    @JvmField var binding: ListBinding? = null

    // رابط کاربری
    lateinit var mBehavior: BottomSheetBehavior<View>
    @JvmField var sheetDialog: BottomSheetDialog? = null
    @JvmField var sheetView: View? = null

    /**
     * Index into the six report period options built in showReportFilter; 0 is the first option
     * and 5 is the custom range, which toggles row1 instead of sending a report request.
     */
    var selectReport = 0
    /**
     * Passed to OrderListAdapter; true only when StoreSettings.vira.totDate equals "allow".
     */
    var showDates = false
    /**
     * When false, showReports and showReportFilter return at once, and a fresh load goes straight
     * to fetchOrders instead of requesting the sales report.
     */
    @JvmField var canViewSalesReport = false
    /**
     * When true, each entry of statuses adds one change-status item to the spinner menu built in
     * showOrders.
     */
    var canChangeStatus = false

    /**
     * Set from the role string; when false, addOrder is hidden.
     */
    @JvmField var canCreateOrder = false
    /**
     * When true, the tap-in entry is added at the front of the spinner menu, shifting the fixed
     * entries by one position.
     */
    var canTapIn = false

    /**
     * Stays null when stsOrder is empty.
     */
    @JvmField var orderStatusFilter: List<String>? = null
    /**
     * Assigned only in showOrders when orders is non-empty; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderAdapter: OrderListAdapter
    /**
     * Copied from sharedModel.apiResult in onCreateView, which requires that value to be set
     * before the view is created.
     */
    lateinit var storeApi: OrderApi

    // ویومدل‌ها
    val sharedModel: OrderListViewModel by createViewModelLazy(
        OrderListViewModel::class,
        ViewModelStoreProvider(0, this),
        factoryProducer = ViewModelFactoryProvider(0, this)
    )
    /**
     * Both view models use the hosting activity's store and default factory through the index 0
     * and 1 providers, so they live as long as the activity and keep their values when this
     * fragment's view is rebuilt.
     */
    val homeViewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class,
        ViewModelStoreProvider(1, this),
        factoryProducer = ViewModelFactoryProvider(1, this)
    )

    // کوئری و دیتاها برای ارسال به سرور
    var queryParams = QueryParams()
    /**
     * Sent as the search parameter only when non-empty; taken back from homeViewModel when the
     * view is rebuilt.
     */
    @JvmField var searchText = ""

    /**
     * fetchOrders clears and refills this same list, but restoring from homeViewModel or reading
     * local rows replaces the reference, so an adapter holds whichever list was current when
     * showOrders ran.
     */
    @JvmField var orders = arrayListOf<Order>() // لیست سفارشات اصلی
    /**
     * Once non-empty, showReports reads the first four entries as numbers, so it needs at least
     * four numeric strings.
     */
    @JvmField var reports = arrayListOf<String>() // لیست گزارشات
    /**
     * Index 0 holds the all-statuses label, so a position i above 0 maps to
     * StoreSettings.vira.status[i - 1].
     */
    @JvmField var statusNames = arrayListOf<String>() // لیست وضعیت‌ها برای نمایش
    /**
     * Statuses that orders may be switched to; stays empty unless stsChange is non-empty.
     */
    @JvmField var statuses = arrayListOf<CuStatus>()

    /**
     * -1 or 0 means no status filter, since fetchOrders sends a status only when this is above 0.
     */
    @JvmField var selectedStatusIndex = -1
    /**
     * Position in orders of the order last tapped; -1 until one is tapped.
     */
    @JvmField var selectedOrderIndex = -1

    // تنظیمات
    @JvmField var pageSize = 10
    /**
     * 1-based page number sent as the page parameter; an empty result on a page above 1 steps it
     * back by one.
     */
    @JvmField var page = 1

    // فیلتر ها
    @JvmField var shipFilter = ""
    @JvmField var placeholder = ""
    /**
     * Expected in the form start#end when non-empty; fetchOrders splits it on # into start_date
     * and end_date.
     */
    @JvmField var dateFilter = ""
    @JvmField var payFilter = ""

    /**
     * Each findViewById result is checked, and a missing view ends in Nothing, which throws with
     * the resource name; the binding is therefore built only when every looked-up view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        val addOrder = view.findViewById<ImageButton?>(R.id.add_order) ?: return Nothing(
            view,
            R.id.add_order
        )
        val addOrder2 = view.findViewById<ImageButton?>(R.id.add_order2) ?: return Nothing(
            view,
            R.id.add_order2
        )
        val addOrder3 = view.findViewById<ImageButton?>(R.id.add_order3) ?: return Nothing(
            view,
            R.id.add_order3
        )
        val btnAz = view.findViewById<MaterialButton?>(R.id.btn_az) ?: return Nothing(
            view,
            R.id.btn_az
        )
        val btnCloseSearch = view.findViewById<ImageButton?>(R.id.btn_close_search) ?: return Nothing(
            view,
            R.id.btn_close_search
        )
        val btnCustomDate = view.findViewById<ImageButton?>(R.id.btn_custom_date) ?: return Nothing(
            view,
            R.id.btn_custom_date
        )
        val btnOrderSearch = view.findViewById<ImageView?>(R.id.btn_order_search) ?: return Nothing(
            view,
            R.id.btn_order_search
        )
        val btnSellers = view.findViewById<MaterialButton?>(R.id.btn_sellers) ?: return Nothing(
            view,
            R.id.btn_sellers
        )
        val btnSellers2 = view.findViewById<MaterialButton?>(R.id.btn_sellers2) ?: return Nothing(
            view,
            R.id.btn_sellers2
        )
        val btnTa = view.findViewById<MaterialButton?>(R.id.btn_ta) ?: return Nothing(
            view,
            R.id.btn_ta
        )
        val changeStatusSpinner = view.findViewById<Spinner?>(R.id.change_status_spinner) ?: return Nothing(
            view,
            R.id.change_status_spinner
        )
        val linearLayout = view.findViewById<LinearLayout?>(R.id.linearLayout) ?: return Nothing(
            view,
            R.id.linearLayout
        )
        val lyOrderFilter = view.findViewById<LinearLayout?>(R.id.ly_order_filter) ?: return Nothing(
            view,
            R.id.ly_order_filter
        )
        val lyOrderGro = view.findViewById<LinearLayout?>(R.id.ly_order_gro) ?: return Nothing(
            view,
            R.id.ly_order_gro
        )
        val lySeller = view.findViewById<LinearLayout?>(R.id.ly_seller) ?: return Nothing(
            view,
            R.id.ly_seller
        )
        val materialButton = view.findViewById<ImageButton?>(R.id.materialButton) ?: return Nothing(
            view,
            R.id.materialButton
        )
        val nes = view.findViewById<NestedScrollView?>(R.id.nes) ?: return Nothing(
            view,
            R.id.nes
        )
        val nexOrder = view.findViewById<MaterialButton?>(R.id.nex_order) ?: return Nothing(
            view,
            R.id.nex_order
        )
        val orderSearch = view.findViewById<EditText?>(R.id.order_search) ?: return Nothing(
            view,
            R.id.order_search
        )
        val preOrder = view.findViewById<MaterialButton?>(R.id.pre_order) ?: return Nothing(
            view,
            R.id.pre_order
        )
        val recLyFilterReport = view.findViewById<RecyclerView?>(R.id.rec_ly_filter_report) ?: return Nothing(
            view,
            R.id.rec_ly_filter_report
        )
        val recReportHome = view.findViewById<RecyclerView?>(R.id.rec_report_home) ?: return Nothing(
            view,
            R.id.rec_report_home
        )
        val recShowOrder = view.findViewById<RecyclerView?>(R.id.rec_show_order) ?: return Nothing(
            view,
            R.id.rec_show_order
        )
        val selectAll = view.findViewById<CheckBox?>(R.id.select_all) ?: return Nothing(
            view,
            R.id.select_all
        )
        val swRefresh = view.findViewById<SwipeRefreshLayout?>(R.id.sw_refresh) ?: return Nothing(
            view,
            R.id.sw_refresh
        )
        val view2 = view.findViewById<View?>(R.id.view2) ?: return Nothing(
            view,
            R.id.view2
        )
        // The cast requires the layout's top element to be a CoordinatorLayout; later code reaches
        // all of these views only through this binding.
        this.binding = ListBinding(
            (view as CoordinatorLayout),
            addOrder,
            addOrder2,
            addOrder3,
            btnAz,
            btnCloseSearch,
            btnCustomDate,
            btnOrderSearch,
            btnSellers,
            btnSellers2,
            btnTa,
            changeStatusSpinner,
            linearLayout,
            lyOrderFilter,
            lyOrderGro,
            lySeller,
            materialButton,
            nes,
            nexOrder,
            orderSearch,
            preOrder,
            recLyFilterReport,
            recReportHome,
            recShowOrder,
            selectAll,
            swRefresh,
            view2
        )
        // Requires sharedModel.apiResult to hold a value already; the !! throws otherwise.
        storeApi = sharedModel.apiResult.value!!
        // Observing with viewLifecycleOwner stops delivery once this view is destroyed, so a
        // rebuilt view does not receive duplicate events from an old observer.
        sharedModel.bottomSheetLive.observe(
            this.viewLifecycleOwner,
            BottomSheetBehaviorObserver(this)
        )

        // تنظیمات تاریخ
        showDates = StoreSettings.vira.totDate == "allow"

        val isAllowed = StoreSettings.vira.idProduct == "allow"

        val isChange = StoreSettings.vira.w4b == "allow"

        val isShow = StoreSettings.vira.roleRole == "allow"

        // بررسی دسترسی و نقش کاربر
        if (StoreSettings.vira.role.isNotEmpty()) {
            val role = StoreSettings.vira.role
            // A role of "0" leaves the permission flags unchanged, which on a new fragment means
            // all of them stay false.
            if (role != "0") {
                // These are substring checks, so any role text that contains the key grants it;
                // for example, a role holding "sale_report" among other words sets
                // canViewSalesReport.
                canViewSalesReport = role.contains("sale_report")
                canChangeStatus = role.contains("change_order_status")
                canCreateOrder = role.contains("create_order")
                val canEditOrder = role.contains("edit_order")
                val isDokanLite = role.contains("dokan_lite")
                val isAdminDokan = role.contains("admin_dokan")
                // A dokan_lite role without admin_dokan overrides create_order and forces
                // canCreateOrder back to false.
                if (isDokanLite && !isAdminDokan) {
                    canCreateOrder = false
                }
                if (role.contains("tapin")) {
                    canTapIn = true
                }
            }
        }

        // وضعیت‌های تغییر
        if (StoreSettings.vira.stsChange.isNotEmpty()) {
            val changeStatuses = StoreSettings.vira.stsChange
            // Loaded for the current site key StoreSettings.lastValue.
            statuses = OrderStore.getStatuses(requireContext(), changeStatuses,StoreSettings.lastValue,false)
        }

        // وضعیت‌های فیلتر سفارشات
        if (StoreSettings.vira.stsOrder.isNotEmpty()) {
            // Brackets and spaces are stripped before splitting on commas, so a setting of "[a,
            // b]" becomes the list a, b.
            val filterStatuses = StoreSettings.vira.stsOrder
                .replace(" ", "")
                .replace("[", "")
                .replace("]", "")
            orderStatusFilter = filterStatuses.split(",")
        }

        // پنهان کردن دکمه افزودن سفارش بدون دسترسی
        if (!canCreateOrder) {
            // Only the visibility changes; the click listener is still attached below.
            binding!!.addOrder.isVisible = false
        }

        // رویداد برای رفرش SwipeRefreshLayout
        binding!!.refreshLayout.setOnRefreshListener(SwipeRefreshListener(this))

        binding!!.btnSellers.setOnClickListener(OpenHistoryClickListener(this))
        binding!!.addOrder.setOnClickListener(AddOrderClickListener(this))

        // تکمیل لیست وضعیت‌ها برای اسپینر
        statusNames.clear()
        // This leading "همه" entry is why status lookups subtract one from the spinner position.
        statusNames.add("همه")
        for (status in StoreSettings.vira.status) {
            statusNames.add(status.name)
        }

        // غیرفعال کردن دکمه Apply
        binding!!.preOrder.isEnabled = false

        // دکمه‌های مربوط به سفارشات
        binding!!.nexOrder.setOnClickListener(CounterIncrementClickListener(this))
        // nexOrder gets the increment listener and preOrder the decrement one; preOrder starts
        // disabled because the first page has no previous page.
        binding!!.preOrder.setOnClickListener(CounterDecrementClickListener(this))

        // Returns the CoordinatorLayout root held by the binding.
        return this.binding!!.root
    }

    // بازگردانی مقادیر فیلتر ذخیره‌شده
    fun restoreFilters() {
        // Runs before each network fetch in onViewCreated, so the saved status name and page size
        // replace the values held in memory.
        val config = StoreSettings.vira

        if (config.statusOrder.isNotEmpty()) {
            // indexOf gives -1 for a name missing from statusNames, which fetchOrders treats the
            // same as no status filter.
            selectedStatusIndex = statusNames.indexOf(config.statusOrder)
        }

        // "NO" marks no saved size; any other non-empty text must parse as an Int, so "25" gives a
        // pageSize of 25.
        if (config.numberOrder.isNotEmpty() && config.numberOrder != "NO") {
            pageSize = config.numberOrder.toInt()
        }
    }

    // ارسال درخواست برای گرفتن سفارشات
    fun fetchOrders() {
        // Requires a token in sharedModel; a new QueryParams is built on every call so parameters
        // from the previous request are not carried over.
        val token = sharedModel.token.value!!

        queryParams = QueryParams()
        queryParams.put("per_page", pageSize)
        queryParams.put("page", page)

        // اعمال فیلتر ذخیره‌شده
        if (StoreSettings.vira.filterOrder != "false" && StoreSettings.vira.filterOrder.isNotEmpty()) {
            // The saved filter has its spaces removed and is sent under the filter key; the text
            // "false" counts as no saved filter.
            queryParams.url = StoreSettings.vira.filterOrder.replace(" ", "")
            queryParams.put("filter", queryParams.url)
        }

        // اعمال فیلتر وضعیت
        if (selectedStatusIndex > 0) {
            // Subtracts one because index 0 is the all-statuses entry; for example, index 2 sends
            // the nameEn of status[1].
            val statusKey = StoreSettings.vira.status[selectedStatusIndex - 1].nameEn
            queryParams.put("status", statusKey)
        }

        // اعمال فیلتر جستجو
        if (searchText.isNotEmpty()) {
            queryParams.put("search", searchText)
        }
        // اعمال فیلتر ارسال
        if (shipFilter.isNotEmpty()) {
            // queryParams.url is overwritten in order, so the last non-empty of saved filter,
            // shipping, payment and date wins; with payFilter and dateFilter both set, filter
            // holds dateFilter.
            queryParams.url = shipFilter
            queryParams.put("shipping", shipFilter)
        }

        // اعمال فیلتر پرداخت
        if (payFilter.isNotEmpty()) {
            queryParams.url = payFilter
            queryParams.put("payment", payFilter)
        }
        // اعمال فیلتر تاریخ
        if (dateFilter.isNotEmpty()) {
            queryParams.url = dateFilter
            // For example, a dateFilter of "a#b" sends a start_date of a and an end_date of b.
            val dateParts = dateFilter.split("#")
            queryParams.put("start_date", dateParts[0])
            queryParams.put("end_date", dateParts[1])
        }

        // ارسال درخواست به سرور
        storeApi.getOrders(token, "no-cache", queryParams.params)
            .enqueue(object : Callback<ArrayList<Order>> {
                // Retrofit on Android delivers this on the main thread; a non-2xx response skips
                // the body handling and only hides the loading view.
                override fun onResponse(
                    call: Call<ArrayList<Order>>,
                    response: Response<ArrayList<Order>>
                ) {
                    if (response.isSuccessful) {
                        try {
                            // A null body throws through !! and lands in the catch below; an empty
                            // list leaves the previous orders in place and steps back a page.
                            if (response.body()!!.isNotEmpty()) {
                                orders.clear()
                                // After the refill, nexOrder is enabled only for a full page,
                                // since a shorter page means no further results; for example, 7
                                // orders with a pageSize of 10 disables it.
                                orders.addAll(response.body()!!)
                                // مدیریت دکمه افزودن
                                binding?.nexOrder?.isEnabled = orders.size >= pageSize

                                // حذف سفارشات ذخیره‌شده این سایت
                                if (StoreSettings.vira.role.contains("disable_save_orders")) {
                                    // With disable_save_orders in the role, this site's rows are
                                    // deleted from orderData before saveOrders writes the current
                                    // page.
                                    val writableDatabase =
                                        OrderDatabaseHelper(requireContext()).writableDatabase
                                    writableDatabase.delete(
                                        "orderData",
                                        "site=?",
                                        arrayOf(StoreSettings.lastValue)
                                    )
                                    writableDatabase.close()
                                }
                                // ذخیره سفارشات جدید
                                OrderStore.saveOrders(
                                    requireContext(),
                                    orders,
                                    StoreSettings.lastValue
                                )

                                // به‌روزرسانی مدل خانگی
                                homeViewModel.updateOrders(orders, reports)

                                // ریست کردن بازخوانی سفارشات
                                StoreSettings.vira.order = "false"

                                // نمایش سفارشات در UI
                                if (binding != null) {
                                    // order is set to "false" above, so a later view restore does
                                    // not refetch; showOrders runs only while the view still
                                    // exists.
                                    showOrders()
                                }
                            } else {
                                // مدیریت زمانی که سفارشی یافت نشد
                                showMessage(this@HomeFragment,"سفارشی پیدا نشد")
                                // An empty page steps back one page; for example, an empty page 3
                                // becomes page 2, and preOrder is disabled only once page reaches
                                // 1.
                                if (page > 1) {
                                    page--
                                }
                                if (page == 1) {
                                    binding?.preOrder?.isEnabled = false
                                }
                            }
                        } catch (e: Exception) {
                            // مدیریت خطایی که در پاسخ رخ می‌دهد
                            Log.i("amon", e.toString())
                            // context?.let skips the toast when the fragment is no longer
                            // attached.
                            context?.let {
                                Toast.makeText(it, "خطا در دریافت سفارشات", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    // Reached for every response, successful or not, so the loading view is always
                    // hidden.
                    setLoading(false)
                }

                override fun onFailure(call: Call<ArrayList<Order>>, t: Throwable) {
                    // On a network failure, loading is only hidden; no message is shown and orders
                    // stay as they were.
                    setLoading(false)
                }
            })
    }

    // نمایش سفارشات در رابط کاربری
    fun showOrders() {
        // Each call replaces the adapter with a new OrderListAdapter. The sync at the end runs
        // whether or not there were orders.
        setLoading(false)
        if (orders.isNotEmpty()) {
            // This is the only place orderAdapter is assigned.
            orderAdapter = OrderListAdapter(requireContext(), orders, showDates)
            binding!!.recShowOrder.layoutManager = LinearLayoutManager(context)
            binding!!.recShowOrder.adapter = orderAdapter

            // باز کردن BottomSheet با کلیک روی سفارش
            orderAdapter.selectionCallback =
                { orderIndex: Int, currentDate: String, orderId: String ->
                    if (orders.isNotEmpty()) {
                        // orderIndex indexes the same orders list that was given to this adapter.
                        selectedOrderIndex = orderIndex
                        // context and activity are held on OrderSheetHelper's companion object, so
                        // they are set again before every showOrderSheet call.
                        val orderSheet = OrderSheetHelper.Companion
                        orderSheet.context = requireContext()
                        orderSheet.activity = requireActivity()
                        val selectedOrder = orders[orderIndex]
                        orderSheet.showOrderSheet(
                            selectedOrder,
                            currentDate,
                            orderId,
                            mBehavior, true
                        )
                        // The date update hook is replaced after each sheet is shown, and points
                        // back at this fragment.
                        OrderSheetHelper.onDateTextUpdate = StatusPickerLambda(this@HomeFragment)
                    }
                }

            // One list is captured by both clickCallback and ExportClickListener, so the export
            // listener sees the options as rebuilt on the latest item click; it stays empty until
            // the first click.
            val menuOptions = ArrayList<String>()
            // به‌روزرسانی گزینه‌های اسپینر
            orderAdapter.clickCallback = { index: Int ->
                ViewUtils.collapse(binding!!.lyOrderFilter)
                ViewUtils.expand(binding!!.lyOrderGro)
                menuOptions.clear()
                if (canTapIn) {
                    // Option positions depend on the flags: with canTapIn this entry comes first,
                    // and the three fixed entries follow it.
                    menuOptions.add("ثبت در تاپین")
                }
                menuOptions.add("چاپ فاکتور")
                menuOptions.add("لیست محصولات")
                menuOptions.add("خروجی سفارشات")
                if (canChangeStatus) {
                    for (status in statuses) {
                        // One entry per allowed status, in statuses order, appended after the
                        // fixed entries.
                        menuOptions.add("تغییر وضعیت به " + status.name)
                    }
                }
                binding!!.changeStatusSpinner.adapter = ArrayAdapter(
                    requireContext(),
                    R.layout.spinner_custom_txt,
                    menuOptions
                )
            }

            binding!!.selectAll.setOnCheckedChangeListener(OrderCheckedChangeListener(this))
            binding!!.addOrder3.setOnClickListener(OrderRefreshClickListener(this))
            binding!!.addOrder2.setOnClickListener(
                ExportClickListener(
                    this,
                    menuOptions
                )
            )
        } else {
            // اگر سفارشات خالی باشد
            Toast.makeText(
                requireContext(),
                "سفارشی پیدا نشد",
                Toast.LENGTH_SHORT
            ).show()
        }
        // همگام‌سازی سفارشات
        val syncer = OrderSyncer(requireContext(), StoreSettings.lastValue)
        // Syncing runs after every showOrders call, including when orders is empty.
        syncer.syncOrders()
    }


    // نمایش گزارش‌های سفارشات
    fun showReports() {
        // فقط در صورتی که گزارشات باید نمایش داده شوند
        if (!canViewSalesReport) return
        if (reports.isNotEmpty()) {
            // اعمال فرمت برای اعداد
            val numberFormat = DecimalFormat("#,###")

            // لیست آیتم‌های گزارش
            val reportItems = arrayListOf(
                "فروش خالص",
                "مجموع فروش",
                "تعداد سفارشات",
                "کالاهای فروخته شده"
            )

            // فرمت‌بندی چهار مقدار اول گزارشات
            val formattedReports = arrayListOf(
                numberFormat.format(reports[0].toDouble()),
                numberFormat.format(reports[1].toDouble()),
                numberFormat.format(reports[2].toDouble()),
                numberFormat.format(reports[3].toDouble())
            )

            // نصب آداپتور برای RecyclerView
            binding!!.recReportHome.layoutManager = GridLayoutManager(context, 2)
            // Labels and formatted values are paired by position in a two-column grid.
            val adapter = ReportAdapter(requireContext(), reportItems, formattedReports)
            binding!!.recReportHome.adapter = adapter
        }
    }

    /**
     * Stores the current btnAz and btnTa view objects in homeViewModel, so the view model holds
     * references to these views. It is called on a fresh load, and for the custom range when no
     * saved tag exists.
     */
    fun resetFilterButtons() {
        val homeModel = homeViewModel

        // تنظیم AZ فیلتر
        val azButton = binding!!.btnAz
        homeModel.azButtonData.setValue(azButton)

        // تنظیم TA فیلتر
        val taButton = binding!!.btnTa
        homeModel.taButtonData.setValue(taButton)
    }

    // نمایش فیلتر گزارش‌ها
    fun showReportFilter() {
        // بررسی که کاربر دسترسی به گزارشات فروش دارد
        if (!canViewSalesReport) return

        // لیست گزینه‌های فیلتر گزارشات
        val reportOptions = arrayListOf(
            "روزانه",
            "هفتگی",
            "ماهانه",
            "ماه گذشته",
            "سالانه",
            "سفارشی"
        )

        // تنظیم لایه‌بندی افقی برای گزینه‌های فیلتر
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // With reverseLayout, the horizontal list starts from the end edge, so option 0 sits at
        // the right in a left-to-right layout.
        layoutManager.reverseLayout = true
        binding!!.recLyFilterReport.layoutManager = layoutManager

        // نصب آداپتور برای گزینه‌های فیلتر
        val adapter = SelectableFilterAdapter(requireContext(), reportOptions)
        binding!!.recLyFilterReport.adapter = adapter
        // selectReport must be in 0..5, or this index throws.
        adapter.setSelectedFilter(reportOptions[selectReport])

        // در صورتی که فیلتر "سفارشی" انتخاب شده باشد
        if (selectReport == 5) {
            // For the custom range, row1 is shown, and the az and ta buttons get back their saved
            // text and tag when one exists; otherwise the current buttons are stored.
            binding!!.row1.setVisibility(View.VISIBLE)

            // بررسی اینکه آیا داده‌ای از قبل وجود دارد
            val azButtonData = homeViewModel.azButton.value
            // Requires homeViewModel.azButton to be non-null; a non-empty tag on the saved button
            // counts as saved data.
            if (azButtonData!!.tag != null && azButtonData.tag.toString().isNotEmpty()) {
                // بارگذاری داده‌های قبلی
                binding!!.btnAz.setText(homeViewModel.azButton.value!!.text)
                binding!!.btnAz.tag = homeViewModel.azButton.value!!.tag
                binding!!.btnTa.setText(homeViewModel.taButton.value!!.text)
                binding!!.btnTa.tag = homeViewModel.taButton.value!!.tag
            } else {
                resetFilterButtons()
            }
        }

        // تنظیم پدینگ ردیف فیلتر بر اساس ارتفاع لیست
        binding!!.recLyFilterReport.measure(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // row1 gets a top padding of half the option list's measured height; for example, a 96 px
        // list gives 48 px of padding.
        val measuredHeight = binding!!.recLyFilterReport.measuredHeight
        binding!!.row1.setPadding(0, measuredHeight / 2, 0, 0)

        // تنظیم رویداد کلیک برای هر گزینه از فیلتر
        adapter.onItemClick = onItemClick@{ selectedIndex: Int ->
            val shouldProceed: Boolean = if (selectedIndex == 5) {
                true
            } else {
                if (selectedIndex != selectReport) true else false
            }
            // Tapping the already selected option does nothing, except option 5, which always goes
            // on so the custom row can be collapsed again.
            if (shouldProceed) {
                selectReport = selectedIndex
                // The new index is also written to homeViewModel.itemCountData.
                homeViewModel.itemCountData.setValue(selectedIndex)

                val reportParams: MutableMap<String, String> = HashMap()

                // بر اساس گزینه انتخاب شده، فیلتر مناسب تعیین می‌شود
                when (selectedIndex) {
                    // Option 0 sends an empty map, and options 1 to 4 send a period of 7day,
                    // month, last_month and year respectively.
                    0 -> {}
                    1 -> reportParams["period"] = "7day"
                    2 -> reportParams["period"] = "month"
                    3 -> reportParams["period"] = "last_month"
                    4 -> reportParams["period"] = "year"
                    5 -> {
                        // The custom range only collapses row1 and returns before any request is
                        // made.
                        ViewUtils.collapse(binding!!.row1, NoOpCallback.INSTANCE)
                        return@onItemClick
                    }
                    else -> return@onItemClick
                }

                if (!canViewSalesReport) {
                    // در صورتی که کاربر دسترسی به گزارش ندارد، فقط سفارشات بارگذاری می‌شوند
                    fetchOrders()
                } else {
                    // Loading is shown before the request, and SalesTotalCallback gets false as
                    // its second argument, where the fresh load in onViewCreated passes true.
                    setLoading(true)

                    // نمایش سطر فیلتر
                    ViewUtils.expand(binding!!.row1)

                    // فراخوانی سرویس برای گرفتن گزارش فروش
                    storeApi.getSalesReport(sharedModel.token.value!!, reportParams)
                        .enqueue(SalesTotalCallback(this@HomeFragment, false))
                }
            }
        }
    }


    // نمایش لودینگ
    fun setLoading(isLoading: Boolean) {
        // view is null before onCreateView returns and after the view is destroyed, so calls made
        // then do nothing.
        val rootView = view

        if (rootView != null) {
            val loadingView = rootView.findViewById<View>(R.id.loading)
            // Also does nothing when the layout has no loading view; when one exists, the anim
            // view must exist too.
            if (loadingView != null) {
                if (isLoading) {
                    rootView.findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
                    rootView.findViewById<LottieAnimationView>(R.id.anim)!!.playAnimation()
                } else {
                    rootView.findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
                    rootView.findViewById<LottieAnimationView>(R.id.anim)!!.pauseAnimation()
                }
            }
        }
    }


    // خطا برای ویوی الزامی که در لایه پیدا نشد
    fun Nothing(view: View, id: Int): Nothing {
        // Declared to return Kotlin's Nothing type, so each "?: return Nothing(...)" in
        // onCreateView type-checks while always throwing; the message holds the full resource
        // name.
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    /**
     * NewApi is suppressed for connectivityManager.activeNetwork, which needs API level 23.
     */
    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        // When loading is true, lists and filters come from homeViewModel instead of the network; each
        // stored value must be non-null.
        if (homeViewModel.loading.value!!) {
            setLoading(false)

            //فیلترها
            orders = homeViewModel.orders.value!!
            reports = homeViewModel.repNames.value!!
            selectedStatusIndex = homeViewModel.selectedIndex.value!!
            shipFilter = homeViewModel.dateMin.value!!
            payFilter = homeViewModel.dateMax.value!!
            selectReport = homeViewModel.itemCount.value!!
            pageSize = homeViewModel.pageSize.value!!
            searchText = homeViewModel.searchText.value!!
            if (searchText.isNotEmpty()) {
                binding!!.searchInput.setText(searchText)
            }
            // Restored state is redrawn in this order: filter options, then the report grid, then
            // the order list, with no network call.
            showReportFilter()
            showReports()
            showOrders()

            // بارگذاری مجدد سفارشات
            if (StoreSettings.vira.order.isNotEmpty() && StoreSettings.vira.order == "true") {
                // A pending refresh flag of "true" reloads from the network, after restoreFilters
                // reapplies the saved status and page size.
                setLoading(true)
                restoreFilters()
                fetchOrders()
            }
        } else {
            // On a fresh start, filters are read from settings and the current az/ta buttons are
            // stored; then either orders or the sales report is requested, the latter with an
            // empty map.
            restoreFilters()
            resetFilterButtons()
            showReportFilter()
            val reportsMap = HashMap<String, String>()
            if (!canViewSalesReport) {
                fetchOrders()
            } else {
                storeApi.getSalesReport(sharedModel.token.value!!, reportsMap)
                    .enqueue(SalesTotalCallback(this, true))
            }
        }

        // تنظیم رویداد دکمه منو
        binding!!.menuButton.setOnClickListener(FilterSheetClickListener(this))
        binding!!.btnOrderSearch.setOnClickListener(SearchClickListener(this))
        binding!!.searchInput.setOnEditorActionListener(HomeSearchListener(this))
        binding!!.btnCloseSearch.setOnClickListener(ClearSearchClickListener(this))

        // تنظیم رویداد برای دکمه AZ
        binding!!.btnAz.setOnClickListener(AzClickListener(this))
        // تنظیم رویداد برای دکمه TA
        binding!!.btnTa.setOnClickListener(TaClickListener(this))
        // تنظیم رویداد برای دکمه Custom Date
        binding!!.btnCustomDate.setOnClickListener(DateFilterClickListener(this))

        // بررسی اتصال اینترنت
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Counts as connected only when the active network has a cellular, Wi-Fi or Ethernet
        // transport; null capabilities count as offline.
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        val isConnected = capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

        if (isConnected) {
            binding!!.recLyFilterReport.visibility = View.VISIBLE
        } else {
            // When offline, the report options are hidden, and up to the 50 most recent rows for
            // this site (highest ID first) replace orders, even if orders were just restored from
            // homeViewModel.
            setLoading(false)
            binding!!.recLyFilterReport.visibility = View.GONE
            // بارگذاری سفارشات از دیتابیس محلی
            val context = requireContext()
            val localOrders = ArrayList<Order>()
            val gson = Gson()
            val dbHelper = OrderDatabaseHelper(context)
            val cursor: Cursor = dbHelper.readableDatabase.rawQuery(
                "SELECT data FROM orderData WHERE site=? ORDER BY ID DESC LIMIT 50",
                arrayOf(StoreSettings.lastValue)
            )
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Each row holds one Order as JSON; empty strings are skipped.
                        val js = cursor.getString(0)
                        if (js.isNotEmpty()) {
                            localOrders.add(gson.fromJson(js, Order::class.java))
                        }
                    } while (cursor.moveToNext())
                }
            } finally {
                // The finally block closes the cursor and the helper even when a row fails to
                // parse.
                cursor.close()
                dbHelper.close()
            }
            // This replaces the list reference, so the showOrders call below builds its adapter on
            // the local rows.
            orders = localOrders

            // به‌روزرسانی رابط کاربری
            restoreFilters()
            resetFilterButtons()
            showReportFilter()
            showOrders()
        }
    }

    companion object {
        const val REQUEST_CODE = 0
        const val requestCode = 0
        const val DEFAULT_MODE = 0

        /**
         * Uses requireContext, so it must only be called while the fragment is attached; the
         * no-results branch in fetchOrders calls it.
         */
        @JvmStatic fun showMessage (fragment: HomeFragment,s: String) = Toast.makeText(fragment.requireContext(), s, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, late callbacks see a null binding; any code that uses binding!! must not run
        // after this point.
        binding = null
    }
}
