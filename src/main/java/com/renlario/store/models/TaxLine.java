/*
 * Tax entry holding two int ids, a compound flag, a double total and two strings. The empty
 * constructor sets nothing, so the ints start at 0, the flag false, total 0.0, and title and code
 * null.
 */
package com.renlario.store.models;

public final class TaxLine {

    private int id,rate_id;
    private boolean isCompound;
    /**
     * A double, so adding 0.1 and 0.2 gives 0.30000000000000004; rounding is left to callers.
     */
    private double total;
    private String title,code;

    public TaxLine() {

    }

    public final String getCode() {
        return code;
    }

    public final int getId() {
        return id;
    }

    public final int getRate_id() {
        return rate_id;
    }

    public final String getTitle() {
        return title;
    }

    public final double getTotal() {
        return total;
    }

    public final boolean isCompound() {
        return isCompound;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCompound(boolean isCompound) {
        this.isCompound = isCompound;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setRate_id(int rate_id) {
        this.rate_id = rate_id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTotal(double total) {
        this.total = total;
    }

}
