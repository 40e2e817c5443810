/*
 * Turns a tap on the order sheet into a request to the contacts app to add a new contact,
 * prefilled from the sheet's name and phone fields. The request is launched from the activity held
 * in OrderSheetHelper.
 */
package app.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renlario.store.R;

import kotlin.jvm.internal.Intrinsics;

public final class ContactSaveClickListener implements View.OnClickListener {
    public final View sheetView;

    public ContactSaveClickListener(View sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public final void onClick(View view) {
        View sheetView = this.sheetView;
        // Only phone text longer than nine characters goes on. A ten-digit entry passes; nine
        // characters or fewer make the tap do nothing.
        if (((TextView) sheetView.findViewById(R.id.phone_sheet)).getText().toString().length() > 9) {
            // OrderSheetHelper.activity must be set before a tap, or the null check below throws.
            Activity activity = OrderSheetHelper.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            String name = ((TextView) sheetView.findViewById(R.id.name_sheet)).getText().toString();
            String phone = ((TextView) sheetView.findViewById(R.id.phone_sheet)).getText().toString();
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(phone, "phone");
            // INSERT with the raw_contact directory type opens the contacts editor. "name" and
            // "phone" are the extra keys that editor reads to prefill its fields.
            Intent intent = new Intent("android.intent.action.INSERT");
            intent.setType("vnd.android.cursor.dir/raw_contact");
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            // The result comes back to that activity's onActivityResult under request code 1.
            activity.startActivityForResult(intent, 1);
        }
    }
}
