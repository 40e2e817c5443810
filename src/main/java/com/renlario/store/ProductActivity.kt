/*
 * Lists store products in a paged vertical RecyclerView, filters them through a category tree and
 * a search box, and in edit mode lets the user change a product's prices, stock and sale dates.
 * Products are fetched through the StoreSettings store API with dataMap as the query; each page is
 * appended to products, and lastPageSize decides whether scrolling to the end asks for another
 * page. A tapped product either opens EditProductActivity, whose result replaces the list entry,
 * or fills the second child of the ViewFlipper for inline editing. updateProduct sends a field map
 * and, on success, copies the sent fields into products[selectedIndex] or into its variation at
 * selectedParentIndex.
 */
package com.renlario.store

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.renlario.store.models.CatModel
import com.renlario.store.models.Product
import com.renlario.store.models.Responses

import app.order.ui.ActivityHelper
import app.order.ui.StoreSettings
import app.handlers.AddProductClickListener
import app.handlers.CategoryCallback
import app.handlers.CategoryFilterListener
import app.handlers.EndShopPickerClickListener
import app.handlers.EndShopClearClickListener
import app.handlers.PriceFormatTextWatcher
import app.handlers.ProductSaveCallback
import app.handlers.ProductSearchActionListener
import app.handlers.ProductSearchClearListener
import app.handlers.ProductSearchClickListener
import app.handlers.SaveProductClickListener
import app.handlers.SearchTextWatcher
import app.handlers.StartShopClearClickListener
import app.handlers.StartShopPickerClickListener
import app.handlers.StockToggleListener
import app.handlers.SimpleStockToggleListener
import app.handlers.UpdateProductClickListener
import app.ui.adapters.CategoryAdapter
import app.ui.adapters.ProductAdapter
import app.ui.adapters.ProductInfoAdapter
import com.squareup.picasso.Picasso
import ir.hamsaa.persiandatepicker.date.PersianDateImpl

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProductActivity : AppCompatActivity() {

    companion object {
        const val NONE = 0
    }

    lateinit var categories: ArrayList<CatModel>
    /**
     * Rebuilt on each setupCategories call from the categories whose parent is 0, which makes up
     * the first category row.
     */
    val topCategories = ArrayList<CatModel>()
    /**
     * Position in products of the item last tapped in edit mode; updateProduct and
     * onActivityResult both write into this slot.
     */
    var selectedIndex = 0
    /**
     * US symbols with the pattern "#,###" group thousands with commas and drop fractions, so
     * 1500000 is shown as "1,500,000".
     */
    lateinit var formatter: DecimalFormat
    lateinit var products: ArrayList<Product>
    /**
     * Zero-based page number sent under the "page" key; every new filter resets it to 0 along with
     * clearing products.
     */
    @JvmField var page = 0
    lateinit var productsAdapter: ProductAdapter
    /**
     * Item count of the last page received. The scroll listener asks for more only when this is at
     * least 20, and a failed or unsuccessful request sets it to 0, which ends paging.
     */
    @JvmField var lastPageSize = 0
    /**
     * Kept true only when the intent asks for it and the current role allows it; it decides
     * whether tapping a row opens any editor.
     */
    var isEdit = false
    var isAdd = false
    /**
     * Query parameters for getProducts: "cat", "search" and "page" are the keys this class reads
     * or writes.
     */
    lateinit var dataMap: HashMap<String, String>
    /**
     * True while updateProduct is waiting, so setLoading keeps the overlay text blank rather than
     * showing the more-products message.
     */
    var isSaving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHelper.applyTheme(this)
        ActivityHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product)
        isEdit = intent.getBooleanExtra("isEdit", false)
        isAdd = intent.getBooleanExtra("isAdd", false)
        // With an empty pr_role the edit flag is dropped, so the adapter gets false and no
        // onSelected handler is attached below.
        if (isEdit) isEdit = StoreSettings.vira.pr_role.isNotEmpty()

        formatter = (NumberFormat.getNumberInstance(Locale.US) as DecimalFormat).apply {
            applyPattern("#,###")
        }

        products = ArrayList()
        productsAdapter = ProductAdapter(this, products, isEdit)
        findViewById<RecyclerView>(R.id.rec_product).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rec_product).adapter = productsAdapter
        // Runs on every scroll event, not only when scrolling stops.
        findViewById<RecyclerView>(R.id.rec_product).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager!! as LinearLayoutManager
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // Check if the last item is visible
                if (lastVisiblePosition == products.size - 1) {
                    // Zeroing lastPageSize before the request means further scroll events cannot
                    // request the same page again while it loads; the response sets it back. A
                    // page of 20 loads the next page, a page of 13 stops paging.
                    if (lastPageSize >= 20) {
                        lastPageSize = 0
                        page++
                        loadProducts()
                    }
                }
            }
        })

        dataMap = HashMap()

        if (isEdit)
            // i is the tapped row; isUpdate chooses between the full edit screen and the inline
            // editor on the flipper's second child.
            productsAdapter.onSelected = { i, isUpdate ->
                selectedIndex = i
                if (isUpdate) {
                    // The product is handed over through StoreSettings, and the edited copy is
                    // read back in onActivityResult under request code 1901.
                    StoreSettings.companion.setProduct(products[i])
                    startActivityForResult(Intent(this, EditProductActivity::class.java), 1901)
                } else {
                    val product = products[i]
                    try {
                        findViewById<TextView>(R.id.name_shp2).text = product.name
                        findViewById<TextView>(R.id.tot_shp).text = product.totalSales.toString()
                        findViewById<TextView>(R.id.idi_shp).text = product.id.toString()
                        val url = product.image
                        // Cleared first so a sale price left from a previous product does not stay
                        // when this product sets no sale price.
                        findViewById<EditText>(R.id.off_shp).setText("")
                        if (!url.isNullOrEmpty())
                            Picasso.get().load(url).into(findViewById<ImageView>(R.id.img_shp), null)
                        else
                            findViewById<ImageView>(R.id.img_shp).setImageResource(0)
                        // A product without childes uses the simple price and stock editor; one
                        // with childes gets a list of its variations.
                        if (product.childes.isEmpty()) {
                            findViewById<LinearLayout>(R.id.ly_asl_product).visibility = View.GONE
                            // -1 makes updateProduct write the returned fields into the product
                            // itself rather than into one of its childes.
                            this.selectedParentIndex = -1
                            // Only when both regular and sale price are empty is the plain price
                            // shown; otherwise the regular price fills the price field and the
                            // sale price the discount field.
                            if (product.regularPrice.isEmpty() && product.salePrice.isEmpty()) {
                                findViewById<EditText>(R.id.price_shp).setText(formatPrice(product.price))
                            } else {
                                findViewById<EditText>(R.id.price_shp).setText(formatPrice(product.regularPrice))
                                findViewById<EditText>(R.id.off_shp).setText(formatPrice(product.salePrice))
                            }

                            findViewById<EditText>(R.id.stock_shp).setText(formatPrice(product.stockQuantity))
                            findViewById<EditText>(R.id.ast_shp).setText(formatPrice(product.lowStock))
                            // Any stock label other than the literal "vira" is shown in an
                            // editable field; "vira" hides that row.
                            if (product.stockLabel != "vira") {
                                findViewById<EditText>(R.id.stock_lable).setText(product.stockLabel)
                                findViewById<LinearLayout>(R.id.ly_stock).visibility = View.VISIBLE
                            } else
                                findViewById<LinearLayout>(R.id.ly_stock).visibility = View.GONE

                            // bindDate keeps the raw date string in each button's tag and shows
                            // the converted date as its text.
                            bindDate(product.dateFrom, findViewById<MaterialButton>(R.id.start_shp))
                            bindDate(product.dateTo, findViewById<MaterialButton>(R.id.end_shp))

                            // The listener is attached before isChecked is set, so setting
                            // isChecked fires SimpleStockToggleListener whenever the product's value
                            // differs from the switch's current state. The variation branch does
                            // the reverse and sets the state without a callback.
                            findViewById<Switch>(R.id.is_stock_shp)
                                .setOnCheckedChangeListener(SimpleStockToggleListener(this))
                            findViewById<Switch>(R.id.is_stock_shp).isChecked = product.manageStock
                            findViewById<View>(R.id.view3).visibility = View.GONE
                            findViewById<View>(R.id.view4).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ly_more).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.rec_shp).visibility = View.GONE
                            // INVISIBLE keeps the totals row's space in the layout, unlike the
                            // GONE views around it.
                            findViewById<LinearLayout>(R.id.ly_tot_shp).visibility = View.INVISIBLE
                            findViewById<View>(R.id.info_shp).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ly_variable).visibility = View.VISIBLE
                            findViewById<MaterialButton>(R.id.btn_shp).visibility = View.VISIBLE
                            findViewById<MaterialButton>(R.id.btn_shp)
                                .setOnClickListener(UpdateProductClickListener(this, product))
                        } else {
                            findViewById<LinearLayout>(R.id.ly_asl_product).visibility = View.VISIBLE
                            findViewById<View>(R.id.view3).visibility = View.VISIBLE
                            findViewById<View>(R.id.view4).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_more).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.rec_shp).visibility = View.VISIBLE
                            findViewById<View>(R.id.info_shp).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.rec_shp).layoutManager =
                                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                            // The adapter is given the product's own childes list, and its stock
                            // changes are routed to ProductSaveCallback with this activity.
                            val productReviewAdapter =
                                ProductInfoAdapter(this, product.childes, formatter)

                            findViewById<RecyclerView>(R.id.rec_shp).adapter = productReviewAdapter
                            productReviewAdapter.onStockChangeListener =
                                ProductSaveCallback(this)

                            findViewById<EditText>(R.id.stock_shp2)
                                .setText(formatPrice(product.stockQuantity))
                            findViewById<EditText>(R.id.ast_shp2).setText(formatPrice(product.lowStock))
                            findViewById<Switch>(R.id.is_stock_shp2).isChecked = product.manageStock
                            findViewById<Switch>(R.id.is_stock_shp2)
                                .setOnCheckedChangeListener(StockToggleListener(this))
                            findViewById<EditText>(R.id.product_dis2).setText(product.description)
                            findViewById<MaterialButton>(R.id.btn_shp3)
                                .setOnClickListener(SaveProductClickListener(product, this))
                        }
                        // The list is child 0 and the editor child 1; onBackPressed relies on this
                        // to return to the list.
                        findViewById<ViewFlipper>(R.id.flip_pr).showNext()
                    } catch (e: Exception) {
                        showToast("مشکلی جهت ویرایش محصول پیش آمده است\n با پشتیبانی تماس بگیرید")
                    }
                }
            }

        // Asynchronous; categories is lateinit and setupCategories reads it, so setupCategories
        // throws if it runs before categories is assigned.
        StoreSettings.companion.getStoreApi().getCategoryProducts(StoreSettings.lastKey)
            .enqueue(CategoryCallback(this))
        findViewById<ImageView>(R.id.btn_product_search).setOnClickListener(ProductSearchClickListener(this))
        findViewById<EditText>(R.id.product_search).setOnEditorActionListener(ProductSearchActionListener(this))
        findViewById<ImageButton>(R.id.btn_close_search).setOnClickListener(ProductSearchClearListener(this))
        findViewById<EditText>(R.id.product_search).addTextChangedListener(SearchTextWatcher(this))
        // Both price fields get a PriceFormatTextWatcher, which is given the field and this
        // activity.
        findViewById<EditText>(R.id.price_shp).apply {
            addTextChangedListener(PriceFormatTextWatcher(this, this@ProductActivity))
        }
        findViewById<EditText>(R.id.off_shp).apply {
            addTextChangedListener(PriceFormatTextWatcher(this, this@ProductActivity))
        }
        findViewById<MaterialButton>(R.id.start_shp).setOnClickListener(StartShopPickerClickListener(this))
        findViewById<ImageButton>(R.id.close_start).setOnClickListener(StartShopClearClickListener(this))
        findViewById<MaterialButton>(R.id.end_shp).setOnClickListener(EndShopPickerClickListener(this))
        findViewById<ImageButton>(R.id.close_end).setOnClickListener(EndShopClearClickListener(this))
        // The add button stays hidden unless the intent sets isAdd.
        if (isAdd) {
            findViewById<ImageButton>(R.id.add_product).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.add_product).setOnClickListener(AddProductClickListener(this))
        }
    }

    // Index of the edited variation, -1 for a product without variations
    @JvmField var selectedParentIndex = -1

    /**
     * Strings of three characters or fewer, including the empty string, are returned unchanged.
     * Longer ones are parsed as a number and grouped, so "250000" becomes "250,000". Text that
     * does not parse, such as the already grouped "1,500", is returned as it came.
     */
    fun formatPrice(price: String): String {
        return if (price.length > 3) {
            try {
                val formattedString: String =
                    formatter.format(
                        java.lang.String.valueOf(price)
                            .toDouble()
                    )
                formattedString
            } catch (e: Exception) {
                price
            }
        } else price
    }

    fun showToast(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * Showing only acts when the overlay is GONE, so a second show request does not reset the text
     * or restart the animation. A hide request always hides it and pauses the animation.
     */
    fun setLoading(s: Boolean) {
        if (s && findViewById<ConstraintLayout>(R.id.loading).visibility == View.GONE) {
            // First pages and saves show a blank text; later pages show the fixed more-products
            // message unless a save is running.
            findViewById<TextView>(R.id.txt_loading).text = ""
            if (page != 0 && !isSaving) {
                isSaving=false
                findViewById<TextView>(R.id.txt_loading).text = "درحال دریافت محصولات بیشتر"
            }
            findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.anim).playAnimation()
        } else if (!s) {
            findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
            findViewById<LottieAnimationView>(R.id.anim).pauseAnimation()
        }

    }

    /**
     * Appends to products and never clears them, so a caller starting a new filter must clear
     * products and reset page first, as the category clicks do.
     */
    fun loadProducts() {
        // A category filter wins over a search: when "cat" is set, the search key is dropped
        // before the request.
        if (dataMap.containsKey("cat"))
            dataMap.remove("search")
        // A search that remains resets the category rows to the top level, hiding any open
        // subcategory rows.
        if (dataMap.containsKey("search"))
            setupCategories()
        setLoading(true)
        try {
            dataMap["page"] = page.toString()
            StoreSettings.companion.getStoreApi().getProducts(
                StoreSettings.lastKey,
                dataMap
            ).enqueue(object : Callback<ArrayList<Product>> {
                override fun onResponse(
                    call: Call<ArrayList<Product>>,
                    response: Response<ArrayList<Product>>
                ) {
                    // A successful page is appended and its size kept for the scroll listener; any
                    // other status sets lastPageSize to 0, which stops paging.
                    if (response.isSuccessful) {
                        products.addAll(response.body()!!)
                        lastPageSize = response.body()!!.size
                        productsAdapter.notifyDataSetChanged()

                    } else lastPageSize = 0
                    setLoading(false)
                }

                override fun onFailure(call: Call<ArrayList<Product>>, t: Throwable) {
                    lastPageSize = 0
                    setLoading(false)
                }
            })

        } catch (_: Exception) {
            showToast("مشکل در متغییر های محصول")
        }
    }

    /**
     * Hides the second and third category rows, refills the top row from categories with parent 0,
     * and sets all three rows to horizontal reversed layouts.
     */
    fun setupCategories() {
        topCategories.clear()
        findViewById<RecyclerView>(R.id.rec_cat3).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rec_cat2).visibility = View.GONE

        categories.forEach { if (it.parent == 0) topCategories.add(it) }
        val topAdapter = CategoryAdapter(this, topCategories)
        findViewById<RecyclerView>(R.id.rec_cat1).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        findViewById<RecyclerView>(R.id.rec_cat2).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        findViewById<RecyclerView>(R.id.rec_cat3).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        findViewById<RecyclerView>(R.id.rec_cat1).adapter = topAdapter
        // Tapping a top category always hides the third row; the id passed decides between all
        // products, showing subcategories, and filtering by a leaf category.
        topAdapter.onCategoryClick = { id ->
            findViewById<RecyclerView>(R.id.rec_cat3).visibility = View.GONE
            // -1 selects all products
            if (id == -1) {
                // -1 reloads from page 0 with "cat" set to "allPr".
                products.clear()
                page = 0
                dataMap["cat"] = "allPr"
                loadProducts()
            } else {
                val subCategories = ArrayList<CatModel>()

                // Collects the direct children of the tapped category by matching parent against
                // its id.
                categories.forEach { if (it.parent == id) subCategories.add(it) }
                val subAdapter = CategoryAdapter(this, subCategories)
                findViewById<RecyclerView>(R.id.rec_cat2).adapter = subAdapter
                // With children, the second row is shown and its clicks go to
                // CategoryFilterListener; without any, the tapped category is used as the filter
                // itself.
                if (subCategories.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.rec_cat2).visibility = View.VISIBLE
                    subAdapter.onCategoryClick = CategoryFilterListener(this)
                } else {
                    findViewById<RecyclerView>(R.id.rec_cat2).visibility = View.GONE
                    products.clear()
                    page = 0
                    dataMap["cat"] = id.toString()
                    loadProducts()
                }
            }
        }
        // Hides the overlay even when a search left loading shown just before this call.
        setLoading(false)
    }

    fun updateProduct(model: HashMap<String, String>) {
        // Set before setLoading so the overlay shows no paging message during the save.
        isSaving = true
        setLoading(true)
        StoreSettings.companion.getStoreApi().updateProduct(
            StoreSettings.lastKey,
            model
        ).enqueue(object : Callback<Responses?> {
            override fun onResponse(
                call: Call<Responses?>,
                response: Response<Responses?>
            ) {
                // Success needs an HTTP success code and a t value other than 0; on failure of
                // either the list is left as it was, with no toast.
                if (response.isSuccessful && response.body()?.t != 0) {
                    showToast("با موفقیت ثبت شد.")
                    // Only keys present in model are copied, so fields the request did not send
                    // keep their current values.
                    if (selectedParentIndex == -1) {
                        model.apply {
                            if (containsKey("regularPrice"))
                                products[selectedIndex].regularPrice =
                                    get("regularPrice")!!
                            if (containsKey("salePrice")) products[selectedIndex].salePrice =
                                get("salePrice")!!
                            if (containsKey("dateFrom")) products[selectedIndex].dateFrom =
                                get("dateFrom")!!
                            if (containsKey("dateTo")) products[selectedIndex].dateTo =
                                get("dateTo")!!
                            if (containsKey("stockQuantity")) products[selectedIndex].stockQuantity =
                                get("stockQuantity")!!
                            if (containsKey("lowStock")) products[selectedIndex].lowStock =
                                get("lowStock")!!
                            // manageStock is parsed with toBoolean, where only "true" in any
                            // letter case gives true; turning stock management off also empties
                            // stockQuantity.
                            if (containsKey("manageStock")) {
                                products[selectedIndex].manageStock =
                                    get("manageStock")!!.toBoolean()
                                if (!products[selectedIndex].manageStock)
                                    products[selectedIndex].stockQuantity = ""
                            }
                        }
                        productsAdapter.notifyDataSetChanged()
                    } else {
                        // The variation is chosen with selectedIndex and selectedParentIndex as
                        // they stand when the response arrives.
                        val c = products[selectedIndex].childes[selectedParentIndex]
                        model.apply {
                            if (containsKey("regularPrice"))
                                c.regularPrice = get("regularPrice")!!
                            if (containsKey("salePrice")) c.salePrice = get("salePrice")!!
                            if (containsKey("dateFrom")) c.dateFrom = get("dateFrom")!!
                            if (containsKey("dateTo")) c.dateTo = get("dateTo")!!
                            if (containsKey("stockQuantity")) c.stockQuantity = get("stockQuantity")!!
                            if (containsKey("lowStock")) c.lowStock = get("lowStock")!!
                            if (containsKey("manageStock")) {
                                c.manageStock = get("manageStock")!!.toBoolean()
                                if (!c.manageStock) c.stockQuantity =
                                    ""
                            }
                        }
                        products[selectedIndex].childes[selectedParentIndex] = c
                        productsAdapter.notifyDataSetChanged()
                    }
                }
                // Reset before setLoading(false) and in onFailure, so the next paging load can
                // show its message.
                isSaving = false
                setLoading(false)
            }

            override fun onFailure(
                call: Call<Responses?>,
                t: Throwable
            ) {
                setLoading(false)
                isSaving = false
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun bindDate(s: String?, button: Button) {
        if (s != null && s.length > 6)
            try {
                // Reads a yyyy-MM-dd prefix and converts it to the Persian calendar; the button
                // shows year-month-day without zero padding, while the tag keeps the original
                // string. Any parse error falls through to the clearing below.
                val sfd = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date: Date = sfd.parse(s)!!
                val persianDate = PersianDateImpl()
                persianDate.setDate(date)
                button.tag = s
                button.text = "${persianDate.getPersianYear()}-${persianDate.getPersianMonth()}-${persianDate.getPersianDay()}"
                return
            } catch (_: Exception) {
            }
        button.tag = ""
        button.text = ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This matches the code passed to startActivityForResult. The edited product from
        // StoreSettings replaces the entry at selectedIndex.
        if (requestCode == 1901) if (resultCode == RESULT_OK) {
            products[selectedIndex] = StoreSettings.companion.getProduct()
            productsAdapter.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        // From the inline editor, back returns to the product list instead of closing the
        // activity.
        if(findViewById<ViewFlipper>(R.id.flip_pr).displayedChild==1)
            findViewById<ViewFlipper>(R.id.flip_pr).showPrevious()
        else
            finish()
    }

}
