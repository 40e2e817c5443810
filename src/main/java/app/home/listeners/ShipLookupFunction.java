/*
 * Maps an index to an entry of a shipping string list and writes the result into a shared
 * ObjectRef, so the caller can read the choice after the call returns.
 */
package app.home.listeners;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/**
 * Stores the shipping entry at the chosen index, or an empty string for index 0.
 */
public final class ShipLookupFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Ref.ObjectRef<String> result;
    public final java.util.ArrayList<String> items;

    public ShipLookupFunction(Ref.ObjectRef<String> objectRef, java.util.ArrayList<String> arrayList) {
        super(1);
        this.result = objectRef;
        this.items = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        Ref.ObjectRef<String> objectRef = this.result;
        String str = "";
        // Example: with items [a, b, c], index 0 gives "" without reading the list, and index 1
        // gives b. An index at or past the list size throws IndexOutOfBoundsException.
        if (intValue != 0) {
            Object obj2 = this.items.get(intValue);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj2, "ships[it]");
            str = (String) obj2;
        }
        objectRef.element = str;
        return Unit.INSTANCE;
    }
}
