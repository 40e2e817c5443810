package app.ui.adapters;

import com.renlario.store.models.Terms;

import h.n.a.Function1;
import h.n.b.Intrinsics;
import h.n.b.Lambda;

/**
 * Shared single instance that maps a Terms to its name. It is the transform used when joining
 * selected terms.
 */
public final class TermsNameFunction extends Lambda implements Function1 {
  public static final TermsNameFunction INSTANCE = new TermsNameFunction();

  public TermsNameFunction() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    Terms terms = (Terms) obj;
    Intrinsics.e(terms, "it");
    return terms.getName();
  }
}
