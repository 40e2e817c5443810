/*
 * Opens a chooser of map apps for a geo URI built from the first two items of locArray.
 */
package app.order.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;

public final class ShowLocationListener implements View.OnClickListener {
    public final Context context;
    public final List locArray;

    public ShowLocationListener(List locArray, Context context) {
        this.locArray = locArray;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // locArray needs at least two elements, or get throws. For example, [35.7, 51.4] gives
        // "geo:0,0?q=35.7,51.4".
        String uri = "geo:0,0?q=" + this.locArray.get(0) + "," + this.locArray.get(1);
        this.context.startActivity(Intent
                .createChooser(new Intent("android.intent.action.VIEW", Uri.parse(uri)),
                        "انتخاب اپلیکیشن برای نمایش لوکیشن"));

    }
}
