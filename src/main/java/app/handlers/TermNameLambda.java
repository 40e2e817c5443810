/*
 * Maps a Terms object to its name, for use wherever a Kotlin one-argument function is expected.
 */
package app.handlers;

import com.renlario.store.models.Terms;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TermNameLambda extends Lambda implements Function1 {
      /**
       * The lambda holds no state, so one shared instance serves every caller.
       */
      public static final TermNameLambda INSTANCE = new TermNameLambda();

      @Override
      public Object invoke(Object item) {
          Terms it = (Terms)item;
          Intrinsics.checkNotNullParameter(it, "it");
          return it.getName();
      }

      public TermNameLambda() {
          super(1);
      }
  }
