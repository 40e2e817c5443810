/*
 * Address record filled from JSON by Gson, where @SerializedName links keys such as "first_name"
 * and "address_1" to the Java fields and unannotated fields match by their own names. toString
 * lays the parts out as a four-line block.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

public final class ShippingAddress {

    /**
     * The only private field and the only non-String one; it stays 0 unless the JSON or setId
     * supplies a value.
     */
    private int id;
    /**
     * Fields are public as well as having getters and setters, so code may write them directly and
     * bypass the setters.
     */
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    public String company;
    @SerializedName("address_1")
    public String address1;
    @SerializedName("address_2")
    public String address2;
    public String city;
    public String state;
    public String postcode;
    public String country;

    public final String getAddress1() {
        return this.address1;
    }

    public final String getAddress2() {
        return this.address2;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCompany() {
        return this.company;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getPostcode() {
        return this.postcode;
    }

    public final String getState() {
        return this.state;
    }

    public final void setAddress1(String address1) {
        this.address1 = address1;
    }

    public final void setAddress2(String address2) {
        this.address2 = address2;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public final void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Puts name, street, city line and country on separate lines, e.g. "A B\n1 Main St \nRome,
        // RM 00100\nItaly" when address2 is empty; company and id are left out, and a null field
        // prints as the text "null".
        return getFirstName() + " " + getLastName() + "\n" + getAddress1() + " " + getAddress2() + "\n" + getCity() + ", " + getState() + " " + getPostcode() + "\n" + getCountry();
    }
}
