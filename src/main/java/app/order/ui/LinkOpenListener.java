/*
 * Click handler that opens the URL given at construction with a view intent from the stored
 * activity, then closes the dialog. The null checks run at click time and throw if the url or
 * activity was passed as null.
 */
package app.order.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LinkOpenListener implements View.OnClickListener {
    public final String url;
    public final Activity activity;
    public final AlertDialog dialog;

    public LinkOpenListener(String url, Activity activity, AlertDialog dialog) {
        this.url = url;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        String name = url;
        Activity activity = this.activity;
        AlertDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does no validation. A string that no app can open makes startActivity throw
        // before dismiss, leaving the dialog open.
        Uri uri = Uri.parse(name);
        i.setData(uri);
        activity.startActivity(i);
        dialog.dismiss();
    }
}
