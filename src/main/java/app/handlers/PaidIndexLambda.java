/*
 * Maps a position chosen from a list of limits to a fetch size for LoginActivity, stores it in
 * fetchLimit, shows loading and fetches an orders page.
 */
package app.handlers;

import com.renlario.store.LoginActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaidIndexLambda extends Lambda implements Function1 {
    public final LoginActivity activity;
    public final ArrayList<String> numbers;

    @Override
    public Object invoke(Object input) {
        int page = ((Number) input).intValue();
        int value = 0;
        // Position 0 means 0, and the last position means the activity's orderCount. Any other
        // position is parsed from numbers: with four entries, position 2 uses
        // Integer.parseInt(numbers.get(2)).
        if (page == 0)
            value = 0;
        else if (page == this.numbers.size() - 1)
            value = this.activity.orderCount;
        else {
            Object entry = this.numbers.get(page);
            value = Integer.parseInt((String) entry);
        }
        this.activity.fetchLimit = value;
        this.activity.showLoading(true);
        this.activity.fetchOrdersPage();
        return Unit.INSTANCE;
    }

    public PaidIndexLambda(LoginActivity loginActivity, ArrayList<String> arrayList) {
        super(1);
        this.activity = loginActivity;
        this.numbers = arrayList;
    }
}
