package app.ui.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports holder.getAdapterPosition() as read at click time rather than a position captured when bound. Does
 * nothing while onItemClick is null.
 */
public final class ItemSelectListener implements View.OnClickListener {
  public final SettingsAdapter adapter;
  public final SettingsAdapter.SettingsHolder holder;

  public ItemSelectListener(SettingsAdapter settingsAdapter, SettingsAdapter.SettingsHolder settingsHolder) {
    this.adapter = settingsAdapter;
    this.holder = settingsHolder;
  }

  @Override
  public final void onClick(View view) {
    SettingsAdapter adapter = this.adapter;
    SettingsAdapter.SettingsHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(holder, "this$1");
    Function1<? super Integer, Unit> lVar = adapter.onItemClick;
    if (lVar != null) {
      lVar.invoke(Integer.valueOf(holder.getAdapterPosition()));
    }
  }
}
