package app.order.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.renlario.store.models.Order;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the copy template of the settings, filled with this order's data, to the clipboard.
 */
public final class CopyClickListener implements View.OnClickListener {
    public final String text;
    public final Context context;
    public final Order order;

    public CopyClickListener(String text, Context context, Order order) {
        this.text = text;
        this.context = context;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.order, "$order");
        copy(this.context, OrderTextFormatter.formatTemplate(this.order, this.text));
    }

    /**
     * Puts text on the clipboard as plain text and confirms it with a short toast.
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "کپی شد", Toast.LENGTH_SHORT).show();
    }
}
