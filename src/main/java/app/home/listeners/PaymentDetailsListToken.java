package app.home.listeners;

import com.google.gson.reflect.TypeToken;
import com.renlario.store.models.PaymentDetails;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList of PaymentDetails so that Gson can read a JSON array into
 * that list type.
 */
public final class PaymentDetailsListToken extends TypeToken<ArrayList<PaymentDetails>> {
    public PaymentDetailsListToken() {
    }
}
