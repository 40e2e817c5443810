/*
 * Describes how an order was paid: a method id, its display title and an optional paid flag. The
 * SerializedName annotations let Gson map the JSON keys method_id and method_title onto the
 * camel-case fields. The two String getters throw while their field is null, but getPaid may
 * return null.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentDetails {
    @SerializedName("method_id")
    public String methodId;
    @SerializedName("method_title")
    public String methodTitle;
    /**
     * paid is a boxed Boolean with no null check on either get or set, so callers must handle null
     * before they unbox it.
     */
    private Boolean paid;

    public final String getMethodId() {
        String methodId = this.methodId;
        if (methodId != null) {
            return methodId;
        }
        // Gson writes fields directly and does not call the setters, so JSON without a method_id
        // key leaves this field null and a later read throws here.
        Intrinsics.throwUninitializedPropertyAccessException("methodId");
        throw null;
    }

    public final String getMethodTitle() {
        String methodTitle = this.methodTitle;
        if (methodTitle != null) {
            return methodTitle;
        }
        Intrinsics.throwUninitializedPropertyAccessException("methodTitle");
        throw null;
    }

    public final Boolean getPaid() {
        return this.paid;
    }

    public final void setMethodId(String methodId) {
        Intrinsics.checkNotNullParameter(methodId, "<set-?>");
        this.methodId = methodId;
    }

    public final void setMethodTitle(String methodTitle) {
        Intrinsics.checkNotNullParameter(methodTitle, "<set-?>");
        this.methodTitle = methodTitle;
    }

    public final void setPaid(Boolean paid) {
        this.paid = paid;
    }
}
