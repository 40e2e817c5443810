/*
 * Gson type token for ArrayList<PaymentDetails>. It carries the generic list type so a JSON array
 * can be read into that type.
 */
package app.handlers;

import com.google.gson.reflect.TypeToken;
import com.renlario.store.models.PaymentDetails;

import java.util.ArrayList;

public final class PaymentDetailsListType extends TypeToken<ArrayList<PaymentDetails>> {
}
