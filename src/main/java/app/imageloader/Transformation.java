/*
 * Turns one bitmap into another, with getKey naming the transformation.
 */
package app.imageloader;

import android.graphics.Bitmap;

public interface Transformation {
  public Bitmap transform(Bitmap source);

  public String getKey();
}
