/*
 * Syncs orders for each stored site when a broadcast arrives and the active network offers
 * cellular, Wi-Fi or Ethernet transport. For each site that has a token and an http-prefixed URL,
 * an OrderApi is built from the site's api value. OrderStore.syncCalls then runs with that client,
 * the token and the URL. Sites that fail the check are skipped.
 */
package app.handlers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import app.network.OrderApi
import app.network.RetrofitFactory
import app.order.ui.OrderDatabaseHelper
import app.order.ui.OrderStore

class NetworkSyncReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context throws here; after this line it is used as non-null.
        context!!
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // With no active network the capabilities are null, which counts as disconnected.
        val isConnected = capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        if (isConnected) {
            Thread.sleep(1000)
            val db = OrderDatabaseHelper(context)
            for (item in db.sites) {
                // startsWith("http") also accepts https URLs.
                if (item.url.isNotEmpty()
                    && item.token.isNotEmpty()
                    && item.url.startsWith("http")
                ) {
                    val store = RetrofitFactory.createRetrofit(item.api).create(OrderApi::class.java)
                    OrderStore.syncCalls(context, store, item.token, item.url)
                }
            }
        }
    }
}
