package app.order.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Iran's provinces as the shop stores them (WooCommerce state codes) and their Persian names, and
 * sending a file to a customer's WhatsApp chat.
 */
class StateNames {
    companion object {
        private val names = mapOf(
            "EAZ" to "آذربایجان شرقی", "WAZ" to "آذربایجان غربی", "ADL" to "اردبیل", "ESF" to "اصفهان",
            "ABZ" to "البرز", "ILM" to "ایلام", "BHR" to "بوشهر", "THR" to "تهران", "CHB" to "چهارمحال و بختیاری",
            "SKH" to "خراسان جنوبی", "RKH" to "خراسان رضوی", "NKH" to "خراسان شمالی", "KHZ" to "خوزستان",
            "ZJN" to "زنجان", "SMN" to "سمنان", "SBN" to "سیستان و بلوچستان", "FRS" to "فارس", "GZN" to "قزوین",
            "QHM" to "قم", "KRD" to "کردستان", "KRN" to "کرمان", "KRH" to "کرمانشاه", "KBD" to "کهگیلویه و بویراحمد",
            "GLS" to "گلستان", "GIL" to "گیلان", "LRS" to "لرستان", "MZN" to "مازندران", "MKZ" to "مرکزی",
            "HRZ" to "هرمزگان", "HDN" to "همدان", "YZD" to "یزد"
        )

        /** The Persian name of a province code; anything else (a name already, or empty) comes back as it is. */
        @JvmStatic fun getStateName(code: String?): String = names[code ?: ""] ?: (code ?: "")

        /** Sends file (a content Uri) to the chat of phone in the WhatsApp app pkg; a local number gets +98. */
        @JvmStatic fun shareViaWhatsApp(context: Context, file: Uri, phone: String, pkg: String) {
            var number = phone.trim()
            if (number.startsWith("0")) number = "98" + number.substring(1)
            if (number.startsWith("9") && !number.startsWith("98")) number = "98$number"
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_STREAM, file)
            intent.putExtra("jid", number.removePrefix("+") + "@s.whatsapp.net")
            intent.setPackage(pkg)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
