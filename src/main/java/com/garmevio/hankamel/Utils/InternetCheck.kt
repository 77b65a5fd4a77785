/*
 * Checks whether the internet can be reached by opening a TCP socket on a background thread, then
 * hands the result to a Consumer on the main thread. Creating an instance starts the task, so
 * callers only construct it. The consumer gets true if the connection succeeds within 1.5 seconds
 * and false otherwise.
 */
package com.garmevio.hankamel.Utils

import android.os.AsyncTask

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

class InternetCheck(private val mConsumer: Consumer) : AsyncTask<Void, Void, Boolean>() {

    init {
        execute()
    }

    override fun doInBackground(vararg voids: Void?): Boolean {
        try {
            val sock = Socket()
            // The system properties internet.check.host and internet.check.port point the check
            // elsewhere, such as this machine under the tests.
            val socketAddress = InetSocketAddress(System.getProperty("internet.check.host", "8.8.8.8"),
                Integer.getInteger("internet.check.port", 53))

            // The timeout is in milliseconds, so a slow or silent host counts as offline after
            // 1500 ms.
            sock.connect(socketAddress, 1500)
            sock.close()

            return true
        }
        catch (e: IOException) {
            // Any IOException gives false, whether it is a timeout, a refused connection or an
            // unknown host.
            return false
        }
    }

    override fun onPostExecute(internet: Boolean?) {
        mConsumer.accept(internet)
    }

    interface Consumer {
        fun accept(internet: Boolean?)
    }
}
