/*
 * Shows settings rows, each with a title from d1 and an icon resource id from d2 at the same
 * index. The row count comes from d1 alone, so d2 needs at least as many entries or binding throws
 * IndexOutOfBoundsException. Each holder's whole row view gets an ItemSelectListener bound to this
 * adapter and to that holder. This happens once when the holder is created, not on every bind.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsHolder> {


    @Nullable
    public Function1<? super Integer, Unit> onItemClick;

    @NotNull
    public final Context context;
    @NotNull
    public final ArrayList<String> d1;
    @NotNull
    public final ArrayList<Integer> d2;

    public SettingsAdapter(@NotNull Context context, @NotNull final ArrayList<String> d1, @NotNull final ArrayList<Integer> d2) {
        super();
        Intrinsics.checkNotNullParameter((Object)context, (String)"context");
        Intrinsics.checkNotNullParameter((Object)d1, (String)"d1");
        Intrinsics.checkNotNullParameter((Object)d2, (String)"d2");
        this.context = context;
        this.d1 = d1;
        this.d2 = d2;
    }

    @NotNull
    @Override
    public SettingsHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, (String)"parent");
        final View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_settings, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object)inflate, (String)"v");
        return new SettingsHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.d1.size();
    }

    @Override
    public long getItemId(final int n) {
        return (long)n;
    }

    @Override
    public int getItemViewType(final int n) {
        // Every position is its own view type, so a holder is reused only for the same row.
        return n;
    }

    @Override
    public void onBindViewHolder(@NotNull final SettingsHolder settingsHolder, final int n) {
        Intrinsics.checkNotNullParameter((Object)settingsHolder, (String)"holder");
        settingsHolder.titleText.setText((CharSequence)this.d1.get(n));
        // Each d2 entry must be a drawable resource id. The Integer is unboxed here, so a null
        // entry throws NullPointerException.
        settingsHolder.iconView.setImageResource((int)this.d2.get(n));
    }

    /**
     * Inner (non-static) class, so it can pass its enclosing adapter to ItemSelectListener.
     */
    public final class SettingsHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final TextView titleText;
        @NotNull
        public final ImageView iconView;

        public SettingsHolder(@NotNull final View view) {
            super(view);
            Intrinsics.checkNotNullParameter((Object)view, (String)"itemView");
            final View findViewById = view.findViewById(R.id.title_setting);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, (String)"itemView.title_setting");
            this.titleText = (TextView)findViewById;
            final View findViewById2 = view.findViewById(R.id.icon_setting);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById2, (String)"itemView.icon_setting");
            this.iconView = (ImageView)findViewById2;
            view.setOnClickListener((View.OnClickListener)new ItemSelectListener(SettingsAdapter.this, this));
        }
    }
}
