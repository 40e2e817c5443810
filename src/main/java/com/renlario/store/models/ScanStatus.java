/*
 * Mutable bean holding five strings and a flag, each read and written only through its own getter
 * and setter; implementing Serializable lets instances go through Java object serialization with
 * all six fields.
 */
package com.renlario.store.models;

import java.io.Serializable;

public final class ScanStatus implements Serializable {

    private String key,az,azP,beP,be;
    /**
     * Not set by the constructor, so it starts false; its accessors are named isId and setId.
     */
    private boolean isId;

    public ScanStatus() {
        this.key = "";
        this.az = "";
        this.azP ="";
        this.beP="";
        this.be="";
    }

    public final String getAz() {
        return az;
    }

    public final String getAzP() {
        return azP;
    }

    public final String getBe() {
        return be;
    }

    public final String getBeP() {
        return beP;
    }

    public final String getKey() {
        return key;
    }

    public final boolean isId() {
        return isId;
    }

    public final void setAz(String az) {
        this.az = az;
    }

    public final void setAzP(String azP) {
        this.azP = azP;
    }

    public final void setBe(String be) {
        this.be = be;
    }

    public final void setBeP(String beP) {
        this.beP = beP;
    }

    public final void setId(boolean isId) {
        this.isId = isId;
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
