/*
 * Removes one item from the product gallery by position and refreshes the gallery list. Items may
 * be String or Uri values, and the type is logged before removal.
 */
package app.handlers;

import android.net.Uri;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.EditProductActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GalleryRemoveLambda extends Lambda implements Function1 {
          public final EditProductActivity activity;

          @Override
          public Object invoke(Object position) {
              int i = ((Number)position).intValue();
              if (activity.galleryItems.get(i) instanceof String) {
                  Log.i("tarlo", "String");
              }

              if (activity.galleryItems.get(i) instanceof Uri) {
                  Log.i("tarlo", "Uri");
              }

              // Removal happens before the adapter check. The item is therefore gone from
              // galleryItems even if the adapter is unset and the call throws below.
              activity.galleryItems.remove(i);
              RecyclerView.Adapter adapter = this.activity.galleryAdapter;
              if (adapter != null) {
                  // notifyDataSetChanged rebinds every row, so later items shift down by one:
                  // removing index 2 of five leaves four items at positions 0 to 3.
                  adapter.notifyDataSetChanged();
                  return Unit.INSTANCE;
              } else {
                  Intrinsics.throwUninitializedPropertyAccessException("galleryAdp");
                  throw null;
              }
          }

          public GalleryRemoveLambda(EditProductActivity activity) {
              super(1);
              this.activity = activity;
          }
      }
