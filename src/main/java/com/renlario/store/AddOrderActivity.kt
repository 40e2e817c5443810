/*
 * Runs the screen for building a new order or editing a saved one: a product grid filtered by a
 * category tree or a search, a cart, fee lines, address spinners, and shipping and payment
 * choices. onCreate wires the views to handler classes, reads the province and city list from an
 * asset, and reads shipping and payment methods and any earlier order from the local database.
 * When an order id arrives in the intent, that order is restored into the cart and the form.
 * loadProducts adds pages from the store API into products, and setupCategories and the category
 * clicks reset that list before asking again.
 */
package com.renlario.store

import android.content.res.Resources
import android.database.Cursor
import android.database.DatabaseUtils
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.renlario.store.models.CatModel
import com.renlario.store.models.FeeLine
import com.renlario.store.models.Order
import com.renlario.store.models.PaymentDetails
import com.renlario.store.models.Product
import com.renlario.store.models.ShippingLine

import app.handlers.AddFeeClickListener
import app.handlers.AddProductQtyClickListener
import app.handlers.CategoriesCallback
import app.handlers.CategoryListAction
import app.handlers.ClearSearchListener
import app.handlers.CloseSearchTextWatcher
import app.handlers.DismissDialogListener
import app.handlers.OrderScrollListener
import app.handlers.OrderSubmitListener
import app.handlers.PaymentDetailsListType
import app.handlers.ProductClickHandler
import app.handlers.ProductSearchListener
import app.handlers.SearchActionListener
import app.handlers.ShipLayoutCheckListener
import app.handlers.StatSelectListener
import app.ui.adapters.CategoryAdapter
import app.ui.adapters.FeeLineAdapter
import app.ui.adapters.ProductCartAdapter
import app.ui.adapters.SelectProductAdapter
import app.order.ui.ActivityHelper
import app.order.ui.OrderDatabaseHelper
import app.home.listeners.ShippingLineListToken
import app.order.ui.StateNames
import app.order.ui.StoreSettings

import java.io.IOException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddOrderActivity : AppCompatActivity() {
    /**
     * Id of the stored order to prefill from; zero means no earlier order, and the form fill at
     * the end of onCreate checks for exactly that.
     */
    @JvmField var orderId: Long = 0
    /**
     * Filled only when the orderData row for orderId exists, so code that reads it checks
     * isInitialized first or sits inside a try.
     */
    lateinit var oldOrder: Order
    lateinit var bottomSheet: BottomSheetBehavior<View>
    /**
     * True when the intent asks to edit the order; then its items, fees, coupons, note, shipping
     * and payment are restored, not just the billing fields.
     */
    @JvmField var updating = false
    /**
     * Query parameters for the product request: "cat", "search" and "page". Keys persist between
     * calls until they are removed or overwritten.
     */
    lateinit var dataMap: HashMap<String, String>
    /**
     * Size of the last page received, set to 0 after an error response or a failure.
     */
    @JvmField var lastResultCount = 0
    @JvmField var page = 0
    lateinit var cats: ArrayList<CatModel>
    lateinit var formatter: DecimalFormat
    lateinit var productsAdapter: ProductCartAdapter
    /**
     * Number of cart entries shown on the badge; it is kept in step by hand with cartItems in
     * onCreate, showCart and resetForm.
     */
    @JvmField var cartCount = 0
    /**
     * Array of province objects, each with a "pName" and a "city" array of objects that also carry
     * "pName"; both stateNames and loadCities read it.
     */
    private lateinit var cityStat: JSONArray

    val visibleCategories: ArrayList<CatModel> = ArrayList()
    @JvmField val products: ArrayList<Product> = ArrayList()
    @JvmField val cartItems: ArrayList<Product> = ArrayList()
    @JvmField val stateNames = ArrayList<String>()
    private val cityNames = ArrayList<String>()
    @JvmField val shippingLines = ArrayList<ShippingLine>()
    @JvmField val paymentMethods = ArrayList<PaymentDetails>()
    @JvmField var customerId = ""
    private var phone = ""
    @JvmField val feeLines = ArrayList<FeeLine>()

    /**
     * Sends the current page request and appends the results to products, so a caller who wants a
     * fresh list must clear products and reset page first, as the category clicks do.
     */
    fun loadProducts() {
        // A category filter takes priority: if both keys are present the search term is dropped
        // before the request is sent.
        if (dataMap.containsKey("cat")) {
            dataMap.remove("search")
        }
        // A search with no category returns the category bars to the top level, so no stale
        // subcategory row stays on screen above the search results.
        if (dataMap.containsKey("search")) {
            setupCategories()
        }
        setLoading(true)
        try {
            // page goes out as a string parameter with the other filters on every call.
            dataMap["page"] = page.toString()
            StoreSettings.companion.getStoreApi().getProducts(StoreSettings.lastKey, dataMap)
                .enqueue(object : Callback<ArrayList<Product>> {
                    override fun onResponse(
                        call: Call<ArrayList<Product>>,
                        response: Response<ArrayList<Product>>
                    ) {
                        if (response.isSuccessful) {
                            // Results are appended rather than replacing the list, so repeated
                            // calls with a rising page build one long grid.
                            products.addAll(response.body()!!)
                            lastResultCount = response.body()!!.size
                            productsAdapter.notifyDataSetChanged()
                        } else {
                            lastResultCount = 0
                        }
                        // The loading overlay is hidden on both outcomes, and also in onFailure
                        // below, so it never stays up after a reply.
                        setLoading(false)
                    }

                    override fun onFailure(call: Call<ArrayList<Product>>, t: Throwable) {
                        lastResultCount = 0
                        setLoading(false)
                    }
                })
        } catch (ex: Exception) {
            // Only an exception thrown while the request is built or enqueued lands here; network
            // errors arrive in onFailure instead.
            showToast("مشکل در متغییر های محصول")
        }
    }

    /**
     * Rebuilds three horizontal category rows. Row one holds only the top-level categories, row
     * two holds the children of the clicked one, and row three is left to CategoryListAction.
     */
    fun setupCategories() {
        visibleCategories.clear()
        // The two lower rows are hidden first, so a rebuild always starts from the top level
        // alone.
        findViewById<RecyclerView>(R.id.rec_cat3).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rec_cat2).visibility = View.GONE
        for (model in cats) {
            // A parent of 0 marks a top-level category.
            if (model.parent == 0) {
                visibleCategories.add(model)
            }
        }
        val categoryAdapter =
            CategoryAdapter(this, visibleCategories)
        // The third constructor argument turns on reverse layout, so each row fills from the
        // opposite end.
        findViewById<RecyclerView>(R.id.rec_cat1).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        findViewById<RecyclerView>(R.id.rec_cat2).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        findViewById<RecyclerView>(R.id.rec_cat3).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        findViewById<RecyclerView>(R.id.rec_cat1).adapter = categoryAdapter
        categoryAdapter.onCategoryClick = { id: Int ->
            findViewById<RecyclerView>(R.id.rec_cat3).visibility = View.GONE
            if (id == -1) {
                // The id -1 stands for all products: the list and page are reset and "cat" is set
                // to "allPr" before loading.
                products.clear()
                page = 0
                dataMap["cat"] = "allPr"
                loadProducts()
            } else {
                //if cat has child category then show last category child
                val thisCategories = ArrayList<CatModel>()
                // Collects the direct children of the clicked id by scanning every category, so
                // the cost is one pass over cats per click.
                for (model in cats) {
                    if (model.parent == id) {
                        thisCategories.add(model)
                    }
                }
                val sub2Adapter =
                    CategoryAdapter(this, thisCategories)
                // The new adapter is attached even when it is empty, so an old child list never
                // stays bound to row two.
                findViewById<RecyclerView>(R.id.rec_cat2).adapter = sub2Adapter
                if (thisCategories.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.rec_cat2).visibility = View.VISIBLE
                    // Clicks deeper in the tree go to CategoryListAction rather than to this
                    // lambda.
                    sub2Adapter.onCategoryClick = CategoryListAction(this)
                } else {
                    //if cat dont have child category then show products
                    findViewById<RecyclerView>(R.id.rec_cat2).visibility = View.GONE
                    // A leaf category loads its own products, starting again from page 0 with an
                    // empty list.
                    products.clear()
                    page = 0
                    dataMap["cat"] = id.toString()
                    loadProducts()
                }
            }
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun resetForm(activity: AddOrderActivity) {
            activity.findViewById<EditText>(R.id.name).setText("")
            activity.findViewById<EditText>(R.id.name2).setText("")
            activity.findViewById<EditText>(R.id.lastname).setText("")
            activity.findViewById<EditText>(R.id.lastname2).setText("")
            activity.findViewById<EditText>(R.id.company).setText("")
            activity.findViewById<EditText>(R.id.company2).setText("")
            activity.findViewById<EditText>(R.id.address1).setText("")
            activity.findViewById<EditText>(R.id.address12).setText("")
            activity.findViewById<EditText>(R.id.address2).setText("")
            activity.findViewById<EditText>(R.id.postcode).setText("")
            activity.findViewById<EditText>(R.id.postcode2).setText("")
            activity.findViewById<EditText>(R.id.phone).setText("")
            activity.findViewById<EditText>(R.id.email).setText("")
            activity.findViewById<EditText>(R.id.note).setText("")
            activity.findViewById<EditText>(R.id.ship_price).setText("")
            activity.findViewById<EditText>(R.id.pay_id).setText("")

            activity.findViewById<Spinner>(R.id.state).setSelection(0)
            activity.findViewById<Spinner>(R.id.state2).setSelection(0)
            activity.findViewById<Spinner>(R.id.city).setSelection(0)
            activity.findViewById<Spinner>(R.id.city2).setSelection(0)
            activity.findViewById<Spinner>(R.id.ship_type).setSelection(0)
            activity.findViewById<Spinner>(R.id.pay_type).setSelection(0)

            // Quantities are reset on the Product objects themselves, so any other list holding
            // the same instances also sees 1.0.
            for (p in activity.cartItems) p.qty = 1.0
            activity.cartItems.clear()

            activity.findViewById<TextView>(R.id.badge).text = ""
            activity.cartCount = 0
            activity.findViewById<TextView>(R.id.badge).visibility = View.INVISIBLE

            // showPrevious assumes the cart panel is showing, as it is after showCart called
            // showNext.
            activity.findViewById<ViewFlipper>(R.id.flip_cart).showPrevious()
        }

        @JvmStatic
        fun isNotInCart(activity: AddOrderActivity, id: Long): Boolean {
            for (currentProduct in activity.cartItems) {
                if (currentProduct.id == id) {
                    activity.showToast("محصول قبلا انتخاب شده است.")
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun showOutOfStockDialog(activity: AddOrderActivity, product: Product) {
            val dialogBuilder = AlertDialog.Builder(activity)
            val layoutView = activity.layoutInflater.inflate(R.layout.dialog_alert, null)
            dialogBuilder.setView(layoutView)
            val alertDialog = dialogBuilder.create()
            layoutView.findViewById<TextView>(R.id.alt_msg)!!.text =
                "محصول انتخاب شده در انبار موجود نیست\nآیا میخواهید اضافه شود"
            layoutView.findViewById<TextView>(R.id.alt_yes)!!
                .setOnClickListener(AddProductQtyClickListener(activity, product, alertDialog))
            layoutView.findViewById<TextView>(R.id.alt_no)!!
                .setOnClickListener(DismissDialogListener(alertDialog))
            alertDialog.show()

            //Remove background view
            val wm = alertDialog.window
            // A ColorDrawable of 0 is fully transparent, so only the inflated layout shows and the
            // default dialog frame does not.
            wm?.setBackgroundDrawable(ColorDrawable(0))
            // Width is the screen width divided by 1.2, for example 1080 px gives 900 px, and the
            // height wraps its content.
            alertDialog.window?.setLayout((Resources.getSystem().displayMetrics.widthPixels / 1.2).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme and locale are applied before super.onCreate and setContentView so the
        // inflated views use them.
        ActivityHelper.applyTheme(this)
        ActivityHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_order)
        bottomSheet =
            BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.bottom_sheet_add_order))
        updating = intent.getBooleanExtra("isUpdate", false)
        intent.getBooleanExtra("isCallPage", false)
        //Number formatter with thousands separators
        formatter = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        formatter.applyPattern("#,###")
        dataMap = HashMap()
        //Read city-state array
        try {
            val jsonString = assets.open("statandcity.json").bufferedReader().use { it.readText() }
            cityStat = JSONArray(jsonString)
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
        // Entry 0 is a fixed prompt, so real provinces start at index 1 and a selection of 0 means
        // none was chosen.
        stateNames.add("انتخاب استان")
        for (i in 0 until cityStat.length()) {
            val stateCityJsonObject = cityStat.getJSONObject(i)
            stateNames.add(stateCityJsonObject.getString("pName"))
        }
        //Setup categories
        StoreSettings.companion.getStoreApi().getCategoryProducts(StoreSettings.lastKey)
            .enqueue(CategoriesCallback(this))
        //Setup toolbar
        findViewById<ImageView>(R.id.btn_product_search).setOnClickListener(ProductSearchListener(this))
        findViewById<EditText>(R.id.product_search).setOnEditorActionListener(SearchActionListener(this))
        findViewById<EditText>(R.id.product_search).addTextChangedListener(CloseSearchTextWatcher(this))
        //Setup close button
        findViewById<ImageButton>(R.id.btn_close_search).setOnClickListener(ClearSearchListener(this))

        //Setup products
        productsAdapter = ProductCartAdapter(this, products)
        findViewById<RecyclerView>(R.id.rec_product).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rec_product).adapter = productsAdapter
        productsAdapter.onItemClick = ProductClickHandler(this)
        //scroll listener for load more.
        findViewById<RecyclerView>(R.id.rec_product).addOnScrollListener(
            OrderScrollListener(this)
        )

        //==Setup order update
        if (intent.hasExtra("oid")) {
            // The id is read from the intent and used as-is in the database query below.
            orderId = intent.getLongExtra("oid", 0)

            /**GET ORDER DETAILS FROM DATABASE**/
            val gson = Gson()
            val db = OrderDatabaseHelper(this)
            // Order JSON is stored per site, so the row must match both the current site value and
            // the order id.
            val cursor = db.rawQuery("SELECT data FROM orderData WHERE site=" + DatabaseUtils.sqlEscapeString(StoreSettings.lastValue.toString()) + " AND ID = " + orderId + " ")!!
            if (cursor.moveToFirst()) { //khoondene khoruji
                oldOrder = gson.fromJson(cursor.getString(0), Order::class.java) //Order model
                if (updating) {
                    //Add order products to cart
                    for (l in oldOrder.lineItems) {
                        val p = Product()
                        // A variation id of 0 means the line has no variation, so the parent
                        // product id is used; otherwise the variation id becomes the cart id.
                        p.id = if (l.variationId == 0L) l.productId else l.variationId
                        p.name = l.name
                        // The unit price is recovered from the line subtotal, for example a
                        // subtotal of 300000 for quantity 3 gives "100000.0"; sale and regular
                        // display prices are left blank.
                        p.regularPrice =
                            (l.subtotal.toDouble() / l.quantity).toString()
                        p.qty = l.quantity
                        p.salePrice = ""
                        p.price = ""
                        cartItems.add(p) //Add to actual cart
                        cartCount++ //Increment cart items count
                    }
                    //Add old fee to widget
                    feeLines.addAll(oldOrder.feeLines)
                    //Add coupon widget
                    var offCodes = ""
                    // Coupon codes are joined with commas without a leading comma, for example "a"
                    // and "b" become "a,b"; the spaces are then removed from the whole string.
                    for (cp in oldOrder.couponLines) {
                        if (offCodes.isNotEmpty()) {
                            offCodes += ","
                        }
                        offCodes += cp.code
                    }
                    findViewById<EditText>(R.id.off_code).setText(offCodes.replace(" ", ""))
                }
            }
            // The badge is shown only when restored items exist; a new order keeps its default
            // badge state.
            if (cartCount != 0) {
                findViewById<TextView>(R.id.badge).text = cartCount.toString()
                findViewById<TextView>(R.id.badge).visibility = View.VISIBLE
            }
            cursor.close()
            db.close()
        }

        //From call page
        if (intent.hasExtra("phone")) {
            // A phone passed in the intent is shown in the phone field later in onCreate, and a
            // stored order's billing phone then overwrites it.
            phone = intent.getStringExtra("phone").toString()
        }


        //Setup fee recycler
        val feeAdapter =
            FeeLineAdapter(this, feeLines)
        findViewById<RecyclerView>(R.id.rec_fee_cart).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rec_fee_cart).adapter = feeAdapter
        findViewById<ImageView>(R.id.btn_add_fee).setOnClickListener(AddFeeClickListener(this, feeAdapter))

        //Get data from database
        val gson = Gson()
        val db = OrderDatabaseHelper(this)
        // Shipping methods are stored as a JSON list under the key 'Ship' for the current site;
        // with no row, the list stays empty.
        val shipCursor: Cursor = db.rawQuery("SELECT data FROM dataStore WHERE site=" + DatabaseUtils.sqlEscapeString(StoreSettings.lastValue.toString()) + " AND ky='Ship' ")!!
        shippingLines.addAll(
            if (shipCursor.moveToNext()) //khoondene khoruji
                gson.fromJson(
                    shipCursor.getString(
                        0
                    ), ShippingLineListToken().type
                ) else //Shipping method
                ArrayList())
        // Payment methods are read the same way under the key 'Pay'.
        val read: Cursor = db.rawQuery("SELECT data FROM dataStore WHERE site=" + DatabaseUtils.sqlEscapeString(StoreSettings.lastValue.toString()) + " AND ky='Pay' ")!!
        if (read.moveToNext()) { //khoondene khoruji
            //Payment method
            paymentMethods.addAll(
                gson.fromJson(
                    read.getString(0),
                    PaymentDetailsListType().type
                ))
        }
        // Both cursors are closed before the helper, after all reads are done.
        shipCursor.close()
        read.close()
        db.close()

        //Setup State-City-Ship-Payments
        //State spinners
        findViewById<Spinner>(R.id.state).adapter = ArrayAdapter(this@AddOrderActivity, R.layout.spinner_custom_txt, stateNames)
        findViewById<Spinner>(R.id.state2).adapter = ArrayAdapter(this@AddOrderActivity, R.layout.spinner_custom_txt, stateNames)
        //Add first default option to city in persian
        cityNames.add("انتخاب شهر")
        findViewById<Spinner>(R.id.city).adapter = ArrayAdapter(this@AddOrderActivity, R.layout.spinner_custom_txt, cityNames)
        findViewById<Spinner>(R.id.city2).adapter = ArrayAdapter(this@AddOrderActivity, R.layout.spinner_custom_txt, cityNames)

        //Listener for load cities from state
        findViewById<Spinner>(R.id.state).onItemSelectedListener = StatSelectListener(this)
        findViewById<Spinner>(R.id.state2).onItemSelectedListener = StatSelectListener(this)
        // Without shipping methods the shipping section is hidden rather than showing an empty
        // spinner.
        if (shippingLines.isNotEmpty()) { //Shipping methods?
            val titles = ArrayList<String>()
            for (s in shippingLines) {
                titles.add(s.methodTitle.toString())
            }
            findViewById<Spinner>(R.id.ship_type).adapter = ArrayAdapter(this@AddOrderActivity, R.layout.spinner_custom_txt, titles)
            if (updating && ::oldOrder.isInitialized) {
                if (oldOrder.shippingLines != null && oldOrder.shippingLines!!.isNotEmpty()) { //load current ship line data
                    //Get shipping methods name
                    val methodTitle = oldOrder.shippingLines!![0].methodTitle!!
                    // The old method is matched by title text; if the title is no longer offered,
                    // the spinner stays on entry 0 and the old price is not copied.
                    val index = titles.indexOf(methodTitle)
                    if (index >= 0) {
                        findViewById<Spinner>(R.id.ship_type).setSelection(index)
                        findViewById<EditText>(R.id.ship_price).setText(oldOrder.shippingLines!![0].total)
                    }
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.ly_ship).visibility = View.GONE
        }

        // Payment follows the same pattern: match the old title, then restore the payment code
        // only when it is non-empty.
        if (paymentMethods.isNotEmpty()) {
            val methodTitles = ArrayList<String>()
            for (s in paymentMethods) {
                methodTitles.add(s.methodTitle)
            }
            findViewById<Spinner>(R.id.pay_type).adapter = ArrayAdapter(this@AddOrderActivity, R.layout.spinner_custom_txt, methodTitles)
            if (updating && ::oldOrder.isInitialized) {
                if (oldOrder.paymentTitle != null && oldOrder.paymentTitle!!.isNotEmpty()) {
                    val index = methodTitles.indexOf(oldOrder.paymentTitle)
                    if (index >= 0) {
                        findViewById<Spinner>(R.id.pay_type).setSelection(index)
                        if (oldOrder.paymentCode != null && oldOrder.paymentCode!!.isNotEmpty()) {
                            findViewById<EditText>(R.id.pay_id).setText(oldOrder.paymentCode)
                        }
                    }
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.ly_pay).visibility = View.GONE
        }

        //Listener for saving the order
        findViewById<MaterialButton>(R.id.save_order).setOnClickListener(OrderSubmitListener(this))
        //Listener for open/close ship layout
        findViewById<Switch>(R.id.ship_switch).setOnCheckedChangeListener(ShipLayoutCheckListener(this))
        //Set customer phone from intent
        findViewById<EditText>(R.id.phone).setText(phone)

        //Update
        try {
            //Check from last order page then fill form
            if (orderId != 0L) {
                // The billing block runs for any order id, so a copied order gets its customer
                // details even when updating is false.
                val billing = oldOrder.billingAddress
                if (billing != null) {
                    findViewById<EditText>(R.id.name).setText(billing.firstName)
                    findViewById<EditText>(R.id.lastname).setText(billing.lastName)
                    findViewById<EditText>(R.id.address1).setText(billing.address1)
                    findViewById<EditText>(R.id.address2).setText(billing.address2)
                    findViewById<EditText>(R.id.phone).setText(billing.phone)
                    findViewById<EditText>(R.id.postcode).setText(billing.postcode)
                    findViewById<EditText>(R.id.email).setText(billing.email)
                    //Convert state to the name used in the state list
                    val persianState = StateNames.getStateName(billing.state)
                    //Get index of state and set value for spinner
                    if (stateNames.indexOf(persianState) >= 0) { //load current state data
                        findViewById<Spinner>(R.id.state).setSelection(stateNames.indexOf(persianState))
                        // Cities are loaded before the city lookup below, or cityNames would hold
                        // only the prompt and no match would be found.
                        loadCities(persianState)
                    }
                    if (cityNames.indexOf(billing.city) >= 0) { //load current city data
                        findViewById<Spinner>(R.id.city).setSelection(cityNames.indexOf(billing.city))
                    }
                    // The customer id is copied so a saved order is tied to the same customer.
                    customerId = oldOrder.customerId.toString()
                    if (updating) {
                        findViewById<EditText>(R.id.note).setText(oldOrder.customerNote)
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }


    /**
     * Opens the cart panel; with an empty cart it only shows a toast and stays where it is.
     */
    fun showCart(view: View) {
        if (cartItems.isEmpty()) {
            showToast("محصولی برای ثبت انتخاب نشده است")
            return
        }
        //Setup current cart
        findViewById<RecyclerView>(R.id.rec_sheet_cart).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val currentCartAdapter =
            SelectProductAdapter(this, cartItems)
        findViewById<RecyclerView>(R.id.rec_sheet_cart).adapter = currentCartAdapter
        // The adapter reports a removal through this callback, and the badge count follows it and
        // hides itself at zero.
        currentCartAdapter.onSelectChange = { deleted: Boolean ->
            if (deleted) {
                cartCount--
                findViewById<TextView>(R.id.badge).text = cartCount.toString()
                if (cartCount == 0) {
                    findViewById<TextView>(R.id.badge).visibility = View.INVISIBLE
                }
            }
        }
        // showNext moves the cart panel to child 1, which onBackPressed and resetForm expect.
        findViewById<ViewFlipper>(R.id.flip_cart).showNext()
    }

    /**
     * Returns false with a toast built from the hint when the field is empty; whitespace alone
     * counts as filled.
     */
    fun validateRequired(origin: EditText, hint: String): Boolean {
        if (origin.text.isEmpty()) {
            showToast("$hint وارد نشده است")
            return false
        }
        return true
    }

    fun showToast(msg: String) {
        Toast.makeText(this@AddOrderActivity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Rebuilds cityNames as the prompt plus every city of the province whose name matches; an
     * unknown name leaves only the prompt.
     */
    fun loadCities(state: String) {
        cityNames.clear()
        cityNames.add("انتخاب شهر")
        for (i in 0 until cityStat.length()) {
            val j = cityStat.getJSONObject(i)
            if (j.getString("pName") == state) {
                val cities = j.getJSONArray("city")
                for (k in 0 until cities.length()) {
                    val c = cities.getJSONObject(k)
                    cityNames.add(c.getString("pName"))
                }
            }
        }
    }


    /**
     * Shows the full-screen loading overlay and plays the animation when status is true; otherwise
     * hides it and pauses the animation.
     */
    fun setLoading(status: Boolean) {
        if (status) {
            findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.anim).playAnimation()
        } else {
            findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
            findViewById<LottieAnimationView>(R.id.anim).pauseAnimation()
        }
    }

    // The framework's findViewById reads as nullable in Kotlin; this screen's lookups are written
    // with the view type itself. Same call, same result (a view this layout lacks is still null).
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /**
     * While the cart panel is showing, Back returns to the product view; only from the product
     * view does it close the screen.
     */
    override fun onBackPressed() {
        if (findViewById<ViewFlipper>(R.id.flip_cart).displayedChild == 1) {
            findViewById<ViewFlipper>(R.id.flip_cart).showPrevious()
        } else {
            finish()
        }
    }
}
