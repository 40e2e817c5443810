package app.order.ui;

import android.view.View;
import android.widget.TextView;

import com.renlario.store.R;

/**
 * A long press on the phone number of the sheet copies the number to the clipboard.
 */
public final class PhoneLongClickListener implements View.OnLongClickListener {
    public final View viewBot;

    public PhoneLongClickListener(View viewBot) {
        this.viewBot = viewBot;
    }

    @Override
    public final boolean onLongClick(View view) {
        TextView phone = this.viewBot.findViewById(R.id.phone_sheet);
        CopyClickListener.copy(this.viewBot.getContext(), phone.getText().toString());
        return true;
    }
}
