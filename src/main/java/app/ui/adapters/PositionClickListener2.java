/*
 * Click handler that passes a position fixed when the listener was built to
 * ImageGalleryAdapter.onItemClick, and does nothing while that callback is null.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener2 implements View.OnClickListener {
  public final ImageGalleryAdapter adapter;
  public final int position;

  public PositionClickListener2(ImageGalleryAdapter imageGalleryAdapter, int i) {
    this.adapter = imageGalleryAdapter;
    this.position = i;
  }

  @Override
  public final void onClick(View view) {
    ImageGalleryAdapter adapter = this.adapter;
    // The value stays as it was captured, even if rows move before the click.
    int position = this.position;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Function1<? super Integer, Unit> lVar = adapter.onItemClick;
    if (lVar != null) {
      lVar.invoke(Integer.valueOf(position));
    }
  }
}
