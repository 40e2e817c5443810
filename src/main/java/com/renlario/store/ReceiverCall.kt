/*
 * Reacts to phone-state broadcasts for incoming calls. On ringing it looks up the caller in the
 * stored orders and call log, may open CallActivity, and may end the call inside configured time
 * ranges. On off-hook it records when the call was answered. On idle it builds a duration text
 * and, for each stored site, works out which SIM took the call, may send an automatic SMS to a
 * rejected caller, saves the call and syncs it. The companion flags carry state between
 * broadcasts: ringing sets callProcessed, without which the idle branch does nothing, and idle
 * sets readyForCall again so the next ringing is handled.
 */
package com.renlario.store

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.provider.CallLog
import android.telecom.TelecomManager
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import app.order.ui.OrderDatabaseHelper
import app.order.ui.OrderStore
import app.order.ui.SmsSender
import app.order.ui.StoreSettings
import app.network.OrderApi
import app.network.RetrofitFactory
import com.google.gson.Gson
import com.renlario.store.models.Order
import java.sql.Time
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class ReceiverCall : BroadcastReceiver() {
    /**
     * Kept in the companion so values survive between broadcasts, each of which may reach a new
     * receiver instance. readyForCall lets only the first ringing broadcast of a call start it,
     * callProcessed and callEnded let only one idle broadcast log it, and callAnswered keeps the
     * first off-hook time.
     */
    companion object {
        var callStartTime = 0L
        var callProcessed = false
        var callEnded = false
        var callAnswered = false
        var matchedInLog = false
        var readyForCall = true
        var showPopup = true
        var phoneNumber = ""
    }

    lateinit var context: Context
    @SuppressLint("NewApi", "MissingPermission", "UnsafeProtectedBroadcastReceiver")
    override fun onReceive(c: Context, intent: Intent) {
        context = c
        val tm0 = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val tm = tm0.createForSubscriptionId(1)
        val bundle = intent.extras!!
        // Broadcasts without a number fall back to "-1" and are ignored entirely, so none of the
        // flags change for them.
        var phoneNr = bundle.getString(TelephonyManager.EXTRA_INCOMING_NUMBER, "-1")
        if (phoneNr != "-1") {
            // Call state is read through the manager bound to subscription id 1, not from the
            // intent.
            when (tm!!.callState) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    if (readyForCall) {
                        phoneNumber = phoneNr
                        callStartTime = 0L
                        callAnswered = false
                        callEnded = false
                        readyForCall = false
                        matchedInLog = false
                        // The popup is shown unless the show_history setting reads "200"; "vira"
                        // is the value used when the setting is unset.
                        showPopup =  StoreSettings.companion.readValue(context,"show_history", "vira") != "200"
                        CallActivity.initialized = false
                        val intent = Intent(c, CallActivity::class.java)
                        intent.flags=
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("phone", phoneNumber)
                        intent.putExtra("calling", true)
                        Thread.sleep(300)
                        var phone = phoneNumber
                        // Only the last ten characters are matched, so one number with or without
                        // a country prefix finds the same rows. A shorter number is matched
                        // whole. Doubling single quotes keeps the SQL string literal intact.
                        phone = phone.takeLast(10).replace("'", "''")
                        val db = OrderDatabaseHelper(c)
                        var cursor = db.rawQuery("SELECT name FROM orderData WHERE phone LIKE '%" + phone + "%' ORDER BY ID DESC LIMIT 1")
                        // Any order with a matching phone counts as known; only when none exists
                        // is the call table tried, skipping rows whose data contains "comment".
                        // Either hit sets matchedInLog, which later stops the idle branch from
                        // opening a second popup.
                        if (cursor!!.moveToFirst()) {
                            matchedInLog = true
                            if(showPopup)  context.startActivity(intent)
                        } else {
                            cursor?.close()
                            cursor = db.rawQuery("SELECT ID FROM call WHERE phone LIKE '%" + phone + "%' AND data NOT LIKE '%comment%' ORDER BY ID DESC LIMIT 1")
                            if (cursor!!.moveToFirst()) {
                                matchedInLog = true
                                if(showPopup)   context.startActivity(intent)
                            }
                        }
                        cursor?.close()
                        StoreSettings.companion.loadRejectSettings(context)
                        val  ca = StoreSettings.reject.rejectCall
                        if (ca.isNotEmpty()) {
                            if (ca == "true") {
                                val date = Calendar.getInstance().time
                                val sqlTime = Time(date.time)
                                var timeStr = sqlTime.hours.toString() + ":"
                                timeStr += sqlTime.minutes
                                // Parsing "H:m" with the HH:mm pattern gives the epoch time of
                                // that clock time on 1 January 1970 in the default zone, so ranges
                                // must be stored in the same units. In UTC, 14:05 gives 50700000,
                                // which falls in "50400000**54000000" (14:00 to 15:00).
                                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(timeStr)
                                val parsedTime = sdf!!.time
                                // Ranges are "start**end" pairs separated by commas
                                val tim = StoreSettings.reject.timeLong.split(",")
                                for (t in tim) {
                                    // Spaces are removed before splitting; each entry must hold
                                    // two numbers, start inclusive and end exclusive, or toLong or
                                    // the index access throws.
                                    val timEx = t.replace(" ", "").split("**")
                                    if (parsedTime >= timEx[0].toLong() && parsedTime < timEx[1].toLong()) {
                                        // End the call through hidden telephony APIs
                                        val telephonyService = c.getSystemService(Context.TELECOM_SERVICE)
                                        // The first attempt calls endCall on the telecom service
                                        // object; if that throws, getITelephony is fetched from
                                        // the TelephonyManager and endCall is called on its
                                        // result. A second failure is only logged.
                                        try {
                                            val m = telephonyService!!.javaClass.getDeclaredMethod("endCall")
                                            m.isAccessible = true
                                            m.invoke(telephonyService)
                                        } catch (e: java.lang.Exception) {
                                            val tm0 = c!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                            try {
                                                val m = Class.forName(tm0.javaClass.name).getDeclaredMethod("getITelephony")
                                                m.isAccessible = true
                                                val iTelephony = m.invoke(tm0)
                                                Class.forName(iTelephony.javaClass.name).getDeclaredMethod("endCall").invoke(iTelephony)
                                            } catch (f: java.lang.Exception) {
                                                Log.i("amon", f.toString())
                                            }
                                        }
                                        // The idle branch reads this flag to decide on the
                                        // automatic SMS. The loop stops at the first matching
                                        // range.
                                        StoreSettings.reject.reject = true
                                        break
                                    }
                                }
                            }
                        }
                        // Without this the idle branch skips logging; it is set whether or not the
                        // call was ended above.
                        callProcessed = true
                    }
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    // Only the first off-hook broadcast after ringing records the start. Idle sets
                    // callAnswered back to true, so off-hook broadcasts outside a ringing sequence
                    // leave callStartTime alone until the next ringing resets it.
                    if (!callAnswered) {
                        callStartTime = Date().time
                        callAnswered = true
                    }
                }
                TelephonyManager.CALL_STATE_IDLE -> {
                    // callProcessed limits logging to calls that went through the ringing branch,
                    // and callEnded stops repeated idle broadcasts from logging twice.
                    if (!callEnded && callProcessed) {
                        var phone = phoneNumber
                        phone = phone.takeLast(10).replace("'", "''")
                        var callEndTime = ""
                        val locale = Locale("en")
                        // The default locale is switched to English for the whole process, so the
                        // timestamp below is formatted in that locale.
                        Locale.setDefault(locale)
                        val config = c.resources.configuration
                        config.setLocale(locale)
                        c.resources.updateConfiguration(config, c.resources.getDisplayMetrics())
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val currentDateTime = sdf.format(Date())
                        // A call never answered keeps callStartTime at zero and gets the duration
                        // "0". Otherwise the text has an hour part only when hours are above zero,
                        // a minute part only when the leftover minutes are above zero, and always
                        // seconds. For example, 3725000 ms gives hours 1, minutes 62, minutesOut 2
                        // and seconds 3725 − 3720 = 5.
                        if (callStartTime == 0L) {
                            callEndTime = "0"
                        } else {
                            val diffInMills = Date().time - callStartTime
                            val hours = TimeUnit.MILLISECONDS.toHours(diffInMills)
                            val minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMills)
                            val minutesOut = minutes - TimeUnit.HOURS.toMinutes(hours)
                            val seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMills) - TimeUnit.MINUTES.toSeconds(minutes)
                            if (hours > 0) {
                                callEndTime += "$hours ساعت و "
                            }
                            if (minutesOut > 0) {
                                callEndTime += "$minutesOut دقیقه و "
                            }
                            callEndTime += "$seconds ثانیه"
                        }
                        var addLog = false
                        var callName = ""
                        val sites = OrderDatabaseHelper(context).getSites()
                        val dbase = OrderDatabaseHelper(context)
                        // Each stored site is handled separately, with its own order lookup,
                        // settings, SMS and saved call. addLog becomes true if any site saved the
                        // call.
                        for (site in sites) {
                            val url = site.url
                            // The URL is escaped into a quoted SQL literal; the phone was already
                            // trimmed to ten characters with its quotes doubled.
                            val siteLiteral = DatabaseUtils.sqlEscapeString(url)
                            var cursor = dbase.rawQuery("SELECT name,data FROM orderData WHERE site=$siteLiteral AND phone LIKE '%$phone%' ORDER BY ID DESC LIMIT 1")
                            var order: Order? = null
                            // The newest order for this phone on this site supplies the caller's
                            // name and, from its JSON data column, the Order passed to SmsSender.
                            // With no order the placeholder name is used and order stays null.
                            if (cursor!!.moveToFirst()) {
                                val gson = Gson()
                                order = gson.fromJson(cursor.getString(1), Order::class.java)
                                callName = cursor.getString(0)
                            } else {
                                callName = "ناشناس"
                            }
                            cursor?.close()
                            // SIM that handled the call: "100" first, "200" second, "0" unknown
                            var logCur = ""
                            // Settings are reloaded for this site before the viraSecond fields are
                            // read below.
                            StoreSettings.companion.loadSettings(url, context, true, false)
                            var saveCall = false
                            // A role containing disable_save_call skips SIM detection, the SMS and
                            // saving for this site, and leaves logCur empty.
                            if (!StoreSettings.viraSecond.role.contains("disable_save_call")) {
                                val phoneAccountIds: MutableList<String?> = ArrayList()
                                val telecomManager = c.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                                for (phoneAccountHandle in telecomManager.callCapablePhoneAccounts) {
                                    phoneAccountIds.add(phoneAccountHandle.id)
                                }

                                // With one call-capable account the call is taken as on the first
                                // SIM. With several, the newest call-log row by last-modified time
                                // is read after a short pause, and its account id is matched
                                // against the first two account ids. If neither matches, an id of
                                // 0 or 1 maps to "100" or "200". No row leaves logCur empty.
                                if (phoneAccountIds.size > 1) {
                                    Thread.sleep(700)
                                    val columns = arrayOf(CallLog.Calls.PHONE_ACCOUNT_ID)
                                    val callCursor = context.contentResolver.query(CallLog.Calls.CONTENT_URI.buildUpon().appendQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY, "1").build(), columns, null, null, CallLog.Calls.LAST_MODIFIED + " DESC")
                                    if (callCursor != null && callCursor.moveToFirst()) {
                                        logCur = if (callCursor.getString(0).contains(phoneAccountIds.get(0)!!)) {
                                            "100"
                                        } else if (callCursor.getString(0).contains(phoneAccountIds.get(1)!!)) {
                                            "200"
                                        } else {
                                            "0"
                                        }
                                        if (logCur.isEmpty() || logCur == "0") {
                                            logCur = if (callCursor.getString(0).toIntOrNull() == 0) {
                                                "100"
                                            } else if (callCursor.getString(0).toIntOrNull() == 1) {
                                                "200"
                                            } else {
                                                "0"
                                            }
                                        }
                                    } else {
                                        logCur = ""
                                    }
                                    callCursor?.close()
                                } else {
                                    logCur = "100"
                                }

                                val  re =StoreSettings.reject
                                // The automatic SMS goes only to callers ended by a reject range
                                // when autoSms is "true"; sim selects the second SIM when logCur
                                // is "200".
                                if (re.reject && re.autoSms == "true") {
                                    val sim = logCur == "200"
                                    // Without a matching order the plain allTxt message is sent,
                                    // which needs SEND_SMS and non-empty text. The second active
                                    // subscription is used only when there are at least two and
                                    // the call came on the second SIM; otherwise the first is
                                    // used. With an order, SmsSender sends using cmTxt.
                                    if (order == null) {
                                        val reNum = phoneNumber
                                        val reText = re.allTxt
                                        if (ContextCompat.checkSelfPermission(c, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED && reText.isNotEmpty()) {
                                            val activeSubscriptionInfoList = SubscriptionManager.from(context).activeSubscriptionInfoList!!
                                            val defaultSmsSubscriptionId = if (activeSubscriptionInfoList.size > 1 && sim) activeSubscriptionInfoList[1].subscriptionId else activeSubscriptionInfoList[0].getSubscriptionId()
                                            val smsManager: SmsManager = SmsManager.getSmsManagerForSubscriptionId(defaultSmsSubscriptionId)
                                            val parts = smsManager.divideMessage(reText)
                                            smsManager.sendMultipartTextMessage(reNum, null, parts, null, null)
                                        }
                                    } else {
                                        val reNum = phoneNumber
                                        SmsSender(context, order, reNum).sendSms(sim, "", re.cmTxt)
                                    }
                                }
                                // Unknown callers are not saved when save_unknown is "200". The
                                // continue also skips clearing the reject flag, so the next site
                                // still sees it set.
                                if (callName == "ناشناس" && StoreSettings.viraSecond.save_unknown == "200" ){
                                    continue
                                }
                                StoreSettings.reject.reject = false
                                if (StoreSettings.viraSecond.sim.isNotEmpty()) {
                                    val simv = StoreSettings.viraSecond.sim
                                    // A sim setting of "0" never saves, "300" or "400" save calls
                                    // on any SIM, and any other value must equal logCur. For
                                    // example, "200" saves only calls taken on the second account.
                                    if (simv != "0" && (simv == "300" || simv == "400" || simv == logCur)) {
                                        saveCall = true
                                    }
                                }
                            }
                            if (saveCall) {
                                // The data column stores the duration and the name joined by
                                // "***". The sync runs only when the site has both a URL and a
                                // token.
                                dbase.insertCall(phoneNumber, "call", "$callEndTime***$callName", currentDateTime, site.user, url)
                                Thread.sleep(1000)
                                addLog = true
                                if (site.url.isNotEmpty() && site.token.isNotEmpty()) {
                                    val retrofit = RetrofitFactory.createRetrofit(site.api)
                                    val apiService = retrofit.create(OrderApi::class.java)
                                    OrderStore.syncCalls(context, apiService, site.token, url)
                                }
                            }
                        }
                        // Cleared here so a repeated idle broadcast, or one with no ringing before
                        // it, logs nothing.
                        callProcessed = false
                        // A caller unknown at ringing gets the popup now, but only if some site
                        // saved the call and popups are enabled.
                        if (!matchedInLog && addLog && showPopup) {
                            CallActivity.initialized = false
                            val intent = Intent(c, CallActivity::class.java)
                            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("phone", phoneNumber)
                            intent.putExtra("calling", true)
                            context.startActivity(intent)
                        }
                    }
                    // These run on every idle broadcast with a number, re-arming the ringing
                    // branch for the next call.
                    callEnded = true
                    readyForCall = true
                    callAnswered = true
                }
            }
        }
    }
}
