/*
 * Click handler for a dialog button: it opens a fixed download address for the app package through
 * a view intent, then closes the dialog it was built with.
 */
package app.order.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ApkDownloadListener implements View.OnClickListener{
    public final Context context;
    public final AlertDialog dialog;

    public ApkDownloadListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Context context = this.context;
        AlertDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("https://orders-hub.example/app/client.apk");
        i.setData(uri);
        // If no installed app can handle the view intent, startActivity throws
        // ActivityNotFoundException before dismiss runs, so the dialog stays open.
        context.startActivity(i);
        dialog.dismiss();
    }
}
