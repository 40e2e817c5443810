/*
 * Captures the generic type ArrayList of ShippingLine so that Gson can read a JSON array into that
 * list type.
 */
package app.home.listeners;

import com.google.gson.reflect.TypeToken;
import com.renlario.store.models.ShippingLine;

import java.util.ArrayList;

public final class ShippingLineListToken extends TypeToken<ArrayList<ShippingLine>> {
    public ShippingLineListToken() {
    }
}
