/*
 * Holds one named total entry as three Strings: name, slug and total. The fields are public and
 * start as null. Each getter returns its field once it is set and otherwise throws an
 * uninitialized-property exception that names the field, so all three must be set before they are
 * read.
 */
package com.renlario.store.models;

import kotlin.jvm.internal.Intrinsics;

public final class OrdersTotal {
    public String name;
    public String slug;
    /**
     * total is stored as text; nothing here parses it or checks it as a number.
     */
    public String total;

    public final String getName() {
        String name = this.name;
        if (name != null) {
            return name;
        }
        // This line is reached only while the field is null, for example when the setter was never
        // called or null was written straight to the public field, which skips the setter's check.
        // The call always throws, and the throw null after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("name");
        throw null;
    }

    public final String getSlug() {
        String slug = this.slug;
        if (slug != null) {
            return slug;
        }
        Intrinsics.throwUninitializedPropertyAccessException("slug");
        throw null;
    }

    public final String getTotal() {
        String total = this.total;
        if (total != null) {
            return total;
        }
        Intrinsics.throwUninitializedPropertyAccessException("total");
        throw null;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSlug(String slug) {
        Intrinsics.checkNotNullParameter(slug, "<set-?>");
        this.slug = slug;
    }

    public final void setTotal(String total) {
        Intrinsics.checkNotNullParameter(total, "<set-?>");
        this.total = total;
    }
}
