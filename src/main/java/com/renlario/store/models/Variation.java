/*
 * Holds one product variation as Gson maps it to and from JSON: each annotated field binds to the
 * snake_case key in its @SerializedName, and the setters and getters read and write those fields
 * with no checks or conversion. Prices, stock quantity and dimensions are kept as strings, so any
 * numeric parsing is left to callers. The implicit no-argument constructor runs before Gson fills
 * fields, so a field with an initializer keeps that value when its key is missing.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Variation {
    /**
     * The six public string fields have no initializer and stay null when their key is absent;
     * every private field has a default instead.
     */
    @SerializedName("name")
    public String name;
    @SerializedName("sku")
    public String sku;
    @SerializedName("type")
    public String type;
    @SerializedName("price")
    public String price;

    /**
     * Defaults to the text "0", so a variation whose JSON lacks stock_quantity reports zero stock
     * rather than null.
     */
    @SerializedName("stock_quantity")
    private String stockQuantity = "0";

    private long id = 0;
    @SerializedName("sale_price")
    public String salePrice;
    @SerializedName("regular_price")
    public String regularPrice;

    @SerializedName("in_stock")
    private boolean inStock = false;
    @SerializedName("manage_stock")
    private boolean manageStock = false;
    @SerializedName("low_stock")
    private String lowStock = "";
    @SerializedName("date_on_sale_from")
    private String dateFrom = "";
    @SerializedName("date_on_sale_to")
    private String dateTo = "";
    @SerializedName("image")
    private String image = "";

    //    ابعاد
    @SerializedName("weight")
    private String weight = "";
    @SerializedName("height")
    private String height = "";
    @SerializedName("width")
    private String width = "";
    @SerializedName("length")
    private String length = "";

    @SerializedName("attributes")
    private ArrayList<AttributeVariation> attributes = new ArrayList<>();

    public final void setName(String name){this.name=name;}
    public final void setPrice(String price){this.price=price;}
    public final void setSku(String sku){this.sku=sku;}
    public final void setType(String type){this.type=type;}

    public final void setStockQuantity(String stockQuantity){this.stockQuantity=stockQuantity;}

    public final void setId(long id){this.id=id;}
    public final void setSalePrice(String price){this.salePrice=price;}
    public final void setRegularPrice(String price){this.regularPrice=price;}

    public final void setInStock(boolean stock){this.inStock=stock;}
    public final void setManageStock(boolean manageStock){this.manageStock=manageStock;}
    public final void setLowStock(String low){this.lowStock=low;}
    public final void setDateFrom(String date){this.dateFrom=date;}
    public final void setDateTo(String date){this.dateTo=date;}
    public final void setImage(String image){this.image=image;}

    public final void setWeight(String weight){this.weight=weight;}
    public final void setHeight(String height){this.height=height;}
    public final void setWidth(String width){this.width=width;}
    public final void setLength(String length){this.length=length;}

    /**
     * Stores the given list itself rather than a copy and accepts null, after which getAttributes
     * returns null.
     */
    public final void setAttributes(ArrayList<AttributeVariation> attr){this.attributes=attr;}


    public final String getName(){return this.name;}
    public final String getPrice(){return this.price;}
    public final String getSku(){return this.sku;}
    public final String getType(){return this.type;}
    public final String getStockQuantity(){return this.stockQuantity;}
    public final long getId(){return this.id;}
    public final String getSalePrice(){return this.salePrice;}
    public final String getRegularPrice(){return this.regularPrice;}

    public final boolean getInStock(){return this.inStock;}
    public final boolean getManageStock(){return this.manageStock;}
    public final String getLowStock(){return this.lowStock;}
    public final String getDateFrom(){return this.dateFrom;}
    public final String getDateTo(){return this.dateTo;}
    public final String getImage(){return this.image;}

    public final String getWeight(){return this.weight;}
    public final String getHeight(){return this.height;}
    public final String getWidth(){return this.width;}
    public final String getLength(){return this.length;}

    /**
     * Returns the live list, so adding to or removing from the result changes this variation's
     * attributes directly.
     */
    public final ArrayList<AttributeVariation> getAttributes(){return this.attributes;}
}
