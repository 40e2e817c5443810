/*
 * Gson type token that keeps the generic type ArrayList<ShippingLine> for deserialising.
 */
package app.order.ui;

import com.renlario.store.models.ShippingLine;

import java.util.ArrayList;

public final class ShippingLineListToken extends com.google.gson.reflect.TypeToken<ArrayList<ShippingLine>> {
}
