/*
 * Receives a picked term index from a row's SelectableFilterAdapter and passes it, together with
 * the attribute at the row's bind-time position, to VariantAdapter.onTermSelected.
 */
package app.ui.adapters;

import com.renlario.store.models.Attributes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VariantSelectionCallback extends Lambda implements Function1 {
  public final VariantAdapter adapter;
  public final int position;

  public VariantSelectionCallback(VariantAdapter variantAdapter, int i) {
    super(1);
    this.adapter = variantAdapter;
    this.position = i;
  }

  @Override
  public Object invoke(Object p1) {
    int termIndex = ((Number) p1).intValue();
    VariantAdapter adapter = this.adapter;
    Function2<? super Attributes, ? super Integer, Unit> pVar = adapter.onTermSelected;
    if (pVar != null) {
      // The attribute is fetched when the term is picked, so it is whatever entry the list holds
      // at that index then; nothing is looked up while the callback is null.
      Attributes attribute = adapter.attributes.get(this.position);
      Intrinsics.checkNotNullExpressionValue(attribute, "data[position]");
      pVar.invoke(attribute, Integer.valueOf(termIndex));
    }
    return Unit.INSTANCE;
  }
}
