package app.order.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ReceiptImageUploader {
   public final Context context;

   public ReceiptImageUploader(Context context) {
      this.context = context;
   }

   /**
    * The name argument becomes the form field name and name2 becomes the file name of the part.
    */
   public final MultipartBody.Part buildImagePart(Uri uri, String name, String name2) {
      try {
         Bitmap bitmap;
         // The try-with-resources closes the input stream as soon as decoding ends, before scaling
         // and encoding.
         try (InputStream input = this.context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(input);
         }
         bitmap = this.scaleBitmap(bitmap);
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         // JPEG quality 100 keeps the most detail, at the cost of file size.
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
         MediaType mediaType = MediaType.parse("multipart/form-data");
         byte[] bytes = stream.toByteArray();
         return MultipartBody.Part.createFormData(name, name2, RequestBody.create(mediaType, bytes));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Each side below 607 keeps the bitmap as it is. Otherwise the target size depends only on
    * orientation, not on the original ratio, so a 2000x1000 image becomes 1080x607 and a 700x700
    * image becomes 607x607.
    */
   public final Bitmap scaleBitmap(Bitmap bm) {
      if (bm.getWidth() < 607 && bm.getHeight() < 607) {
         return bm;
      } else if (bm.getWidth() > bm.getHeight()) {
         return Bitmap.createScaledBitmap(bm, 1080, 607, false);
      } else if (bm.getWidth() < bm.getHeight()) {
         return Bitmap.createScaledBitmap(bm, 607, 1080, false);
      } else {
         return Bitmap.createScaledBitmap(bm, 607, 607, false);
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // At the call site T is inferred as an unchecked type, and the cast is erased, so the
      // original throwable propagates without a throws clause.
      throw (T) thrown;
   }
}
