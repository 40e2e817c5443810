/*
 * Serializable, Gson-mapped billing address. The ten public String fields have getters that wrap
 * Objects.requireNonNull. email and id are private, default to an empty string and 0, and are
 * returned without a check.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class BillingAddress implements Serializable {

    /**
     * Public String fields start as null, and Gson leaves a field null when its key is missing.
     * For JSON without company, getCompany then throws NullPointerException.
     */
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("company")
    public String company;
    @SerializedName("address_1")
    public String address1;
    @SerializedName("address_2")
    public String address2;
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("postcode")
    public String postcode;
    @SerializedName("state")
    public String state;
    /**
     * Defaults to an empty string, so getEmail returns non-null even when the key is missing.
     */
    @SerializedName("email")
    private String email = "";
    /**
     * Unannotated, so Gson maps it from the key id; it stays 0 when that key is absent.
     */
    private int id;

    /**
     * Reading the public field directly gives null where this getter would throw.
     */
    public final String getAddress1() {
        return Objects.requireNonNull(this.address1);
    }

    public final void setAddress1(final String address1) {
        this.address1 = address1;
    }

    public final String getAddress2() {
        return Objects.requireNonNull(this.address2);
    }

    public final void setAddress2(final String address2) {
        this.address2 = address2;
    }

    public final String getCity() {
        return Objects.requireNonNull(this.city);
    }

    public final void setCity(final String city) {
        this.city = city;
    }

    public final String getCompany() {
        return Objects.requireNonNull(this.company);
    }

    public final void setCompany(final String company) {
        this.company = company;
    }

    public final String getCountry() {
        return Objects.requireNonNull(this.country);
    }

    public final void setCountry(final String country) {
        this.country = country;
    }

    public final String getEmail() {
        return (this.email);
    }

    public final void setEmail(final String email) {
        this.email = email;
    }

    public final String getFirstName() {
        return Objects.requireNonNull(this.firstName);
    }

    public final void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public final int getId() {
        return (this.id);
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final String getLastName() {
        return Objects.requireNonNull(this.lastName);
    }

    public final void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public final String getPhone() {
        return Objects.requireNonNull(this.phone);
    }

    public final void setPhone(final String phone) {
        this.phone = phone;
    }

    public final String getPostcode() {
        return Objects.requireNonNull(this.postcode);
    }

    public final void setPostcode(final String postcode) {
        this.postcode = postcode;
    }

    public final String getState() {
        return Objects.requireNonNull(this.state);
    }

    public final void setState(final String state) {
        this.state = state;
    }
}
