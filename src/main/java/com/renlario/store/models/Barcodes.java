/*
 * Gson wrapper for the scan_data array of Barcode records. The list starts empty, so getScanData
 * returns non-null unless null is set.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Barcodes {

    public final ArrayList<Barcode> getScanData() {
        return (this.scanData);
    }

    public final void setScanData(final ArrayList<Barcode> scanData) {
        this.scanData = scanData;
    }

    @SerializedName("scan_data")
    private ArrayList<Barcode> scanData = new ArrayList<>();
}
