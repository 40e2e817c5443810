package app.order.ui

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * What every screen does first (night mode, the Persian locale, the stored font scale), the
 * tracking code a scan hands back to its field, and the search text the server is sent.
 */
class ActivityHelper {
    companion object {
        /** Set once the stored font scale is applied in this process; cleared to apply it again. */
        @JvmField var themeApplied = false
        /** The last tracking code scanned, and the field it is written into. */
        @JvmField var postCode = ""
        @JvmField var postCodeTv: EditText? = null

        /** Night mode from the "theme" setting, on unless it was switched off. */
        @JvmStatic fun applyTheme(activity: Activity) {
            val dark = activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("theme", true)
            AppCompatDelegate.setDefaultNightMode(if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        }

        /** The screen reads right to left in Persian. */
        @JvmStatic fun applyLocale(activity: Activity) {
            val locale = Locale("fa")
            Locale.setDefault(locale)
            val configuration = activity.resources.configuration
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            @Suppress("DEPRECATION")
            activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
        }

        /** Applies the font scale stored as fontSize (0.8 when none is stored) to the activity's resources. */
        @JvmStatic fun recreateActivity(activity: Activity) {
            var fontSize = StoreSettings.companion.readValue(activity, "fontSize", "vira")
            if (fontSize.isEmpty()) fontSize = "0.8"
            StoreSettings.fontSize = fontSize
            val configuration = activity.resources.configuration
            configuration.fontScale = fontSize.toFloat()
            val metrics = activity.resources.displayMetrics
            @Suppress("DEPRECATION")
            metrics.scaledDensity = configuration.fontScale * metrics.density
            @Suppress("DEPRECATION")
            activity.resources.updateConfiguration(configuration, metrics)
        }

        /** Persian and Arabic digits become ASCII digits and Arabic yeh and kaf the Persian ones. */
        @JvmStatic fun normalize(text: String): String {
            val out = StringBuilder()
            for (c in text.trim()) {
                out.append(
                    when (c) {
                        in '\u06F0'..'\u06F9' -> '0' + (c - '\u06F0')
                        in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
                        '\u064A' -> '\u06CC'
                        '\u0643' -> '\u06A9'
                        else -> c
                    }
                )
            }
            return out.toString()
        }

        @JvmStatic fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

        /** A dialog with title over text and one button that closes it. */
        @JvmStatic fun showMessage(text: String, title: String, activity: Activity) {
            AlertDialog.Builder(activity).setTitle(title).setMessage(text).setPositiveButton("\u0628\u0627\u0634\u0647", null).show()
        }
    }
}
