/*
 * Stateless shared function that maps a Terms to its name. AttributeEditAdapter passes INSTANCE as
 * the transform when it joins selected terms, and any argument that is not a Terms throws
 * ClassCastException.
 */
package app.ui.adapters;

import com.renlario.store.models.Terms;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TermsNameFunction extends Lambda implements Function1 {
  public static final TermsNameFunction INSTANCE = new TermsNameFunction();

  public TermsNameFunction() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    Terms terms = (Terms) obj;
    Intrinsics.checkNotNullParameter(terms, "it");
    return terms.getName();
  }
}
