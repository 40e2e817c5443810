/*
 * Turns a returned image into a crop session. When the result is OK and carries an intent, the
 * Bitmap under the "data" extra is written to the MediaStore. The content URI that insertImage
 * returns becomes UCrop's source, and a randomly named JPEG in the cache directory becomes its
 * destination. UCrop then opens as its own screen, started from EditProductActivity, which
 * receives the crop result in its onActivityResult.
 */
package app.handlers

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.renlario.store.EditProductActivity
import com.renlario.store.R
import com.yalantis.ucrop.UCrop

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Random

class ImageCropResultCallback(private val activity: EditProductActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val imageIntent = result.data
            if (imageIntent != null) {
                // The cast needs a Bitmap under "data"; if the extra is absent or of another type,
                // the cast fails.
                val image = imageIntent.extras?.get("data") as Bitmap
                val options = UCrop.Options()
                options.setToolbarTitle("ویرایش عکس")
                options.setToolbarColor(activity.getColor(R.color.color_item_report))
                options.setStatusBarColor(activity.getColor(R.color.end_gradient))
                options.setToolbarWidgetColor(activity.getColor(R.color.item_nav_select))
                // nextInt(999999) gives 0 to 999998, so a draw of 4217 names the file
                // vira-4217.jpg. A repeated draw points at the same file and overwrites it.
                val random = Random().nextInt(999999)
                val mByteArrayOutputStream = ByteArrayOutputStream()
                image.compress(Bitmap.CompressFormat.PNG, 100, mByteArrayOutputStream)
                val imagePath = MediaStore.Images.Media.insertImage(
                    activity.contentResolver,
                    image,
                    "Title",
                    null
                )
                val uri = Uri.parse(imagePath)
                UCrop.of(
                    uri,
                    Uri.fromFile(File(activity.cacheDir, "vira-" + random + ".jpg"))
                )
                    .withOptions(options)
                    .start(activity)
            }
        }
    }
}
