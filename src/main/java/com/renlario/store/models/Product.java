/*
 * Holds one catalog product. Most fields are strings read from JSON keys through Gson's
 * @SerializedName; quantity and id are held locally. Each private string starts with a value and
 * each list starts empty, so a product made by the no-argument constructor, or read from JSON that
 * lacks those keys, returns non-null values. The five public fields (regularPrice, salePrice,
 * status, type, price) start with no value, and their getters throw
 * UninitializedPropertyAccessException until a setter or deserialization fills them. Getters
 * return the stored lists themselves, so changes to a returned list change the product.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Product {
    private double qty = 1.0d;
    /**
     * Public and without an initial value, like salePrice, status, type and price below. It stays
     * null until something assigns it, and its getter throws instead of returning null.
     */
    @SerializedName("regular_price")
    public String regularPrice;
    @SerializedName("sale_price")
    public String salePrice;
    @SerializedName("status")
    public String status;
    @SerializedName("type")
    public String type;
    @SerializedName("price")
    public String price;
    @SerializedName("name")
    private String name;
    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("stock_label")
    private String stockLabel;
    @SerializedName("description")
    private String description;
    @SerializedName("sku")
    private String sku;
    @SerializedName("stock_quantity")
    private String stockQuantity;
    @SerializedName("low_stock")
    private String lowStock;
    @SerializedName("stock_status")
    private String stockStatus;
    @SerializedName("date_on_sale_from")
    private String dateFrom;
    @SerializedName("date_on_sale_to")
    private String dateTo;
    @SerializedName("image")
    private String image;
    @SerializedName("images")
    private ArrayList<String> images;
    /**
     * This list and variations both hold ProductChild objects, filled from the keys childes and
     * variations. Nothing here links the two lists or keeps them in step.
     */
    @SerializedName("childes")
    private ArrayList<ProductChild> childes;
    @SerializedName("weight")
    private String weight;
    @SerializedName("height")
    private String height;
    @SerializedName("width")
    private String width;
    @SerializedName("length")
    private String length;
    @SerializedName("attributes")
    private ArrayList<Attribute> attributes;
    @SerializedName("variations")
    private ArrayList<ProductChild> variations;
    @SerializedName("categories")
    private ArrayList<Integer> categories;
    /**
     * Primitive fields keep their zero or false defaults when their key is missing: totalSales
     * reads 0, and manageStock and inStock read false.
     */
    @SerializedName("total_sales")
    private int totalSales;
    @SerializedName("manage_stock")
    private boolean manageStock;
    @SerializedName("in_stock")
    private boolean inStock;
    private long id;

    /**
     * Gives every private string a non-null value and every list its own empty ArrayList.
     * stockQuantity starts as the text 0 and stockLabel as a fixed label; both are strings, not
     * numbers.
     */
    public Product() {
        this.shopName = "";
        this.name = "";
        this.stockLabel = "vira";
        this.description = "";
        this.sku = "";
        this.stockQuantity = "0";
        this.lowStock = "";
        this.stockStatus = "";
        this.dateFrom = "";
        this.dateTo = "";
        this.image = "";
        this.images = new ArrayList<String>();
        this.childes = new ArrayList<ProductChild>();
        this.weight = "";
        this.height = "";
        this.width = "";
        this.length = "";
        this.attributes = new ArrayList<Attribute>();
        this.variations = new ArrayList<ProductChild>();
        this.categories = new ArrayList<Integer>();
    }

    public final double getQty() {
        return this.qty;
    }

    public final void setQty(double qty) {
        this.qty = qty;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    /**
     * Reads the field once into a local. If it is null, the call throws
     * UninitializedPropertyAccessException naming price, so a caller gets either a non-null string
     * or an exception.
     */
    public final String getPrice() {
        String price = this.price;
        if (price == null) {
            Intrinsics.throwUninitializedPropertyAccessException("price");
            throw null;
        }
        return price;
    }

    /**
     * Accepts null, and after that the next getPrice call throws again.
     */
    public final void setPrice(String price) {
        this.price = price;
    }

    /**
     * Applies the same null check as getPrice and reports regularPrice as the missing property.
     */
    public final String getRegularPrice() {
        String regularPrice = this.regularPrice;
        if (regularPrice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("regularPrice");
            throw null;
        }
        return regularPrice;
    }

    public final void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    /**
     * Throws when salePrice is unset, even though the private price-like fields of ProductChild
     * default to empty text.
     */
    public final String getSalePrice() {
        String salePrice = this.salePrice;
        if (salePrice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("salePrice");
            throw null;
        }
        return salePrice;
    }

    public final void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Applies the same throw-on-null check, naming status.
     */
    public final String getStatus() {
        String status = this.status;
        if (status == null) {
            Intrinsics.throwUninitializedPropertyAccessException("status");
            throw null;
        }
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Applies the same throw-on-null check, naming type.
     */
    public final String getType() {
        String type = this.type;
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getShopName() {
        return this.shopName;
    }

    public final void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public final String getStockLabel() {
        return this.stockLabel;
    }

    public final void setStockLabel(String stockLabel) {
        this.stockLabel = stockLabel;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getSku() {
        return this.sku;
    }

    public final void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * The stock count is held as text, so callers must parse it; an unparsed default reads as the
     * string 0.
     */
    public final String getStockQuantity() {
        return this.stockQuantity;
    }

    public final void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public final String getLowStock() {
        return this.lowStock;
    }

    public final void setLowStock(String lowStock) {
        this.lowStock = lowStock;
    }

    public final String getStockStatus() {
        return this.stockStatus;
    }

    public final void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public final String getDateFrom() {
        return this.dateFrom;
    }

    public final void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public final String getDateTo() {
        return this.dateTo;
    }

    public final void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public final String getImage() {
        return this.image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the stored list, not a copy, so adding to it changes this product directly.
     */
    public final ArrayList<String> getImages() {
        return this.images;
    }

    /**
     * Stores the caller's list reference as given. Passing null replaces the empty default, and
     * later getImages calls then return null.
     */
    public final void setImages(ArrayList<String> images) {
        this.images = images;
    }

    /**
     * Like every list getter here, this hands out the stored list, shared with anyone else holding
     * it.
     */
    public final ArrayList<ProductChild> getChildes() {
        return this.childes;
    }

    public final void setChildes(ArrayList<ProductChild> childes) {
        this.childes = childes;
    }

    public final String getWeight() {
        return this.weight;
    }

    public final void setWeight(String weight) {
        this.weight = weight;
    }

    public final String getHeight() {
        return this.height;
    }

    public final void setHeight(String height) {
        this.height = height;
    }

    public final String getWidth() {
        return this.width;
    }

    public final void setWidth(String width) {
        this.width = width;
    }

    public final String getLength() {
        return this.length;
    }

    public final void setLength(String length) {
        this.length = length;
    }

    public final ArrayList<Attribute> getAttributes() {
        return this.attributes;
    }

    public final void setAttributes(ArrayList<Attribute> attributes) {
        this.attributes = attributes;
    }

    public final ArrayList<ProductChild> getVariations() {
        return this.variations;
    }

    public final void setVariations(ArrayList<ProductChild> variations) {
        this.variations = variations;
    }

    public final ArrayList<Integer> getCategories() {
        return this.categories;
    }

    public final void setCategories(ArrayList<Integer> categories) {
        this.categories = categories;
    }

    public final int getTotalSales() {
        return this.totalSales;
    }

    public final void setTotalSales(int totalSales) {
        this.totalSales = totalSales;
    }

    public final boolean getManageStock() {
        return this.manageStock;
    }

    public final void setManageStock(boolean manageStock) {
        this.manageStock = manageStock;
    }

    /**
     * Is read independently of stockStatus and stockQuantity; nothing in this class keeps the
     * three consistent.
     */
    public final boolean getInStock() {
        return this.inStock;
    }

    public final void setInStock(boolean inStock) {
        this.inStock = inStock;
    }
}
