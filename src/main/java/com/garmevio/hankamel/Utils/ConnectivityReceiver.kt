/*
 * Reports network changes: when a broadcast arrives, onReceive asks the ConnectivityManager
 * whether an active network is connected and passes that flag to the listener stored in the
 * companion object. If no listener is set, nothing is reported.
 */
package com.garmevio.hankamel.Utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

class ConnectivityReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
       connectivityReceiverListener?.onNetworkConnectionChanged(
           isConnected(context)
       )
    }

    private fun isConnected(context: Context): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connMgr.activeNetworkInfo
        // When there is no active network the value is null, and null == true is false, so the
        // device counts as disconnected.
        return activeNetwork?.isConnected == true
    }

    interface ConnectivityReceiverListener{
        fun onNetworkConnectionChanged(isConnected:Boolean)
    }

    companion object{
        var connectivityReceiverListener : ConnectivityReceiverListener? = null
    }
}
