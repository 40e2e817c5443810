/*
 * Reacts to the end of a task that yields a string token. A failed task leaves the user a pinned
 * notice and lets the activity carry on. A successful one sends the activity's current token and
 * the new one to storeApi.login, and GuardResponseCallback, which also gets the new token, handles
 * the reply.
 */
package app.handlers

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.renlario.store.MainActivity
import com.renlario.store.R

/**
 * On failure this shows a banner at the top and goes on to loadFactorSettings. On success it registers the
 * new token with the server.
 */
class ConnectionSnackbarListener(private val activity: MainActivity) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            val contentLayout = activity.binding.bottomSheetHome
            // LENGTH_INDEFINITE keeps the notice up until it is dismissed. The empty action still
            // closes it, because Snackbar hides itself when its action is tapped.
            val snk = Snackbar.make(
                contentLayout,
                "به دلیل تحریم برای ارسال نوتیفیکیشن لازم است یک بار با vpn وارد برنامه شوید",
                Snackbar.LENGTH_INDEFINITE
            ).setAction("بستن") { }
            snk.setActionTextColor(Color.BLACK)
            val snackbarView = snk.view
            // The cast holds only when the snackbar's parent is a CoordinatorLayout. TOP gravity
            // moves the bar from its default bottom edge.
            val params = snackbarView.layoutParams as CoordinatorLayout.LayoutParams
            params.gravity = Gravity.TOP
            snackbarView.layoutParams = params
            snackbarView.setBackgroundColor(Color.parseColor("#7E7EDB"))
            val text = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
            text.setTextColor(activity.resources.getColor(R.color.white))
            snk.show()
            activity.loadFactorSettings()
            return
        }
        // On a successful task the result is expected to be non-null; otherwise the !! throws.
        val newToken = task.result!!
        val call = activity.storeApi.login(activity.token, newToken)
        call.enqueue(GuardResponseCallback(activity, newToken))
    }
}
