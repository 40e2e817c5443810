/*
 * Holds one child or variation entry of a product. Its fields are mostly Gson-mapped strings, plus
 * an Android Uri and a list of AttributeVariation. The constructor fills every string, including
 * the three price fields, with empty text, so unlike Product its price getters never throw and
 * return blank text until set. name and id have no @SerializedName and map by field name under
 * Gson's default naming.
 */
package com.renlario.store.models;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ProductChild {
    @SerializedName("regular_price")
    private String regularPrice;
    @SerializedName("sale_price")
    private String salePrice;
    @SerializedName("price")
    private String price;
    private String name;
    @SerializedName("stock_label")
    private String stockLabel;
    @SerializedName("sku")
    private String sku;
    @SerializedName("stock_quantity")
    private String stockQuantity;
    @SerializedName("low_stock")
    private String lowStock;
    @SerializedName("stock_status")
    private String stockStatus;
    @SerializedName("image")
    private String image;
    @SerializedName("date_on_sale_from")
    private String dateFrom;
    @SerializedName("date_on_sale_to")
    private String dateTo;
    @SerializedName("variable")
    private String variable;
    @SerializedName("weight")
    private String weight;
    @SerializedName("height")
    private String height;
    @SerializedName("width")
    private String width;
    @SerializedName("length")
    private String length;
    /**
     * Defaults to Uri.EMPTY instead of null, so callers can read it without a null check unless a
     * setter stores null.
     */
    @SerializedName("uri")
    private Uri uri;
    @SerializedName("attributes")
    private ArrayList<AttributeVariation> attributes;
    /**
     * A missing key leaves this at 0, and leaves manageStock and inStock at false.
     */
    @SerializedName("total_sales")
    private int totalSales;
    @SerializedName("manage_stock")
    private boolean manageStock;
    @SerializedName("in_stock")
    private boolean inStock;
    private long id;

    /**
     * Prices default to empty strings here, so code that reads them as numbers must handle blank
     * text. stockQuantity starts as the text 0, and stockLabel uses the same fixed label that
     * Product uses.
     */
    public ProductChild() {
        this.name = "";
        this.regularPrice = "";
        this.sku = "";
        this.stockLabel = "vira";
        this.salePrice = "";
        this.price = "";
        this.stockQuantity = "0";
        this.lowStock = "";
        this.stockStatus = "";
        this.image = "";
        this.dateFrom = "";
        this.dateTo = "";
        this.variable = "";
        this.weight = "";
        this.height = "";
        this.width = "";
        this.length = "";
        this.uri = Uri.EMPTY;
        this.attributes = new ArrayList<AttributeVariation>();
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getRegularPrice() {
        return this.regularPrice;
    }

    public final void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public final String getStockLabel() {
        return this.stockLabel;
    }

    public final void setStockLabel(String stockLabel) {
        this.stockLabel = stockLabel;
    }

    public final String getSalePrice() {
        return this.salePrice;
    }

    public final void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * A plain read with no null check. It returns whatever was last stored, and blank text if
     * nothing was.
     */
    public final String getPrice() {
        return this.price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getSku() {
        return this.sku;
    }

    public final void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Holds the count as text, like the one in Product, so callers convert it before doing
     * arithmetic.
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

    public final String getImage() {
        return this.image;
    }

    public final void setImage(String image) {
        this.image = image;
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

    public final String getVariable() {
        return this.variable;
    }

    public final void setVariable(String variable) {
        this.variable = variable;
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

    public final boolean getInStock() {
        return this.inStock;
    }

    public final void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    /**
     * Returns Uri.EMPTY until setUri replaces it.
     */
    public final Uri getUri() {
        return this.uri;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Returns the stored list, so changes made through it alter this child.
     */
    public final ArrayList<AttributeVariation> getAttributes() {
        return this.attributes;
    }

    public final void setAttributes(ArrayList<AttributeVariation> attributes) {
        this.attributes = attributes;
    }
}
