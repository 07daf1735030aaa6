/*
 * True only when the connectivity service exists and its active network is connected; a missing
 * service or network gives false.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network right now.
 */
object ConnectivityChecker {
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
