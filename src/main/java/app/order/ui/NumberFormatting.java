package app.order.ui;

import java.text.DecimalFormat;

public final class NumberFormatting {
    // Groups thousands, so 1234567 prints as 1,234,567.
    public static String format(long number) {
        return new DecimalFormat("#,###").format(number);
    }
}
