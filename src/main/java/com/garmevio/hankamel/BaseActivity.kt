/*
 * Base activity for the app's screens: it watches connectivity, shows an offline notice, and asks
 * for write-storage permission. onCreate registers a ConnectivityReceiver for connectivity-change
 * broadcasts and starts the permission request. While resumed, the activity is the receiver's
 * shared listener, so onNetworkConnectionChanged can show or dismiss an indefinite offline
 * Snackbar. The permission path runs checkPermission, then onRequestPermissionsResult with code
 * 123, which calls checkFolder on grant or checkAgain when a rationale is still allowed. The
 * receiver registered in onCreate is unregistered in onDestroy, so the two must stay paired.
 */
package com.garmevio.hankamel

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.garmevio.hankamel.Utils.ConnectivityReceiver
import com.garmevio.hankamel.Utils.InternetCheck
import com.garmevio.hankamel.Utils.MyIOUtils
import java.io.File

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(), ConnectivityReceiver.ConnectivityReceiverListener {
    private var activity: Activity? = null

    // Declare Receiver
    private lateinit var connectivityReceiver: BroadcastReceiver
    /**
     * Holds the offline Snackbar so a later connected callback can dismiss it; it is null until
     * the first offline message.
     */
    private var mSnackBar: Snackbar? = null

    // Request code used by isNeedGrantPermission
    val REQUEST_PERMISSION_CODE = 1001

    /**
     * This is the only request code that onRequestPermissionsResult acts on; it is used by
     * checkPermission and checkAgain.
     */
    val MY_PERMISSIONS_REQUEST_WRITE_STORAGE: Int = 123
    val REQUEST_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this

        // A new receiver is made for each activity instance; onDestroy unregisters this same
        // object.
        connectivityReceiver = ConnectivityReceiver()

        this@BaseActivity.registerReceiver(
            connectivityReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        // The consumer ignores its result, so this check changes no state of the activity.
        InternetCheck(object : InternetCheck.Consumer {
            override fun accept(internet: Boolean?) {}
        })

        // The return value is dropped here; the user's answer arrives later in
        // onRequestPermissionsResult.
        checkPermission()
    }

    @SuppressLint("ResourceType")
    private fun showMessage(isConnected: Boolean) {
        // Offline shows the message on the content view until the connection is back, which
        // dismisses it.
        if (!isConnected) {

            val message: String = getString(R.string.offline_mode)

            try {
                // The Snackbar is anchored to the window's content view. Any failure leaves
                // mSnackBar as it was and shows nothing.
                mSnackBar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                mSnackBar?.show()
            }catch (e: Exception){

            }
        } else {
            // This does nothing when no offline Snackbar has been shown yet.
            mSnackBar?.dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        // The listener is one shared field reached through the class. Clearing it on stop means a
        // stopped activity gets no connectivity callbacks; one that another activity resumed
        // with in the meantime is kept.
        if (ConnectivityReceiver.connectivityReceiverListener === this) {
            ConnectivityReceiver.connectivityReceiverListener = null
        }

    }

    override fun onResume() {
        super.onResume()
        // The resumed activity takes the field, also from another activity that is yet to stop.
        ConnectivityReceiver.connectivityReceiverListener = this

    }


    /**
     * This is the matching unregister for the registerReceiver call in onCreate; removing either
     * call breaks the pairing.
     */
    override fun onDestroy() {
        super.onDestroy()

        // unregister receiver
        this@BaseActivity.unregisterReceiver(connectivityReceiver)
    }

    /**
     * This is the listener callback, reached only while this activity holds
     * ConnectivityReceiver.connectivityReceiverListener, which happens from onResume until onStop.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        showMessage(isConnected)
    }


    /*
    * Check Storing Permission...
    * */
    private fun isNeedGrantPermission(): Boolean {
        // Returns true once a request or rationale dialog has been started, because permission is
        // still missing. Returns false when it is granted, when MyIOUtils.hasMarshmallow() is
        // false, or when an exception is caught. Requests here use REQUEST_PERMISSION_CODE (1001),
        // not 123, and Cancel in the dialog finishes the activity.
        try {
            if (MyIOUtils.hasMarshmallow()) {
                val isGranted = ContextCompat.checkSelfPermission(this, REQUEST_PERMISSION)
                if (isGranted != PackageManager.PERMISSION_GRANTED) { // not granted
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, REQUEST_PERMISSION)) {//already is requsted and user disabled it
                        var format = "صلاحية الملفات"
                        format = String.format(format, getString(R.string.app_name))

                        val mAlert = AlertDialog.Builder(this)
                        mAlert.setTitle("Permission Required!")
                        mAlert.setMessage(format).setNeutralButton(
                            "Grant"
                        ) { dialogInterface, i ->

                            ActivityCompat.requestPermissions(
                                this@BaseActivity,
                                arrayOf<String>(REQUEST_PERMISSION),
                                REQUEST_PERMISSION_CODE
                            )
                        }.setNegativeButton(
                            "Cancel"
                        ) { dialogInterface, i ->
                            dialogInterface.dismiss()
                            finish()
                        }
                        mAlert.show()
                    } else {
                        ActivityCompat.requestPermissions(this, arrayOf<String>(REQUEST_PERMISSION), REQUEST_PERMISSION_CODE)
                    }
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    // Check Storing Permission, requesting it when missing...
    open fun checkPermission(): Boolean {
        // Below Android M, permissions are granted at install, so there is nothing to request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) { // Requesting the permission
                // A rationale is offered when the user refused once without choosing not to be
                // asked again. In that case the request is only sent after the dialog's positive
                // button is pressed.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this@BaseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                    alertBuilder.setPositiveButton(android.R.string.yes,
                        DialogInterface.OnClickListener { dialog, which ->
                            ActivityCompat.requestPermissions(this@BaseActivity,
                                arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                MY_PERMISSIONS_REQUEST_WRITE_STORAGE
                            )
                        });
                    alertBuilder.create().show()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST_WRITE_STORAGE
                    )
                }
                // False means the permission is not granted yet; the outcome comes asynchronously
                // through onRequestPermissionsResult.
                return false
            }
        } else {
            return true
        }
        return true
    }

    // Check Again For Permission...
    open fun checkAgain() {
        // This repeats the request branch of checkPermission but skips the granted check, so
        // callers should use it only after a refusal.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this@BaseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(this@BaseActivity)
            alertBuilder.setCancelable(true);
            alertBuilder.setTitle("Permission necessary");
            alertBuilder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
            alertBuilder.setPositiveButton(android.R.string.yes,
                DialogInterface.OnClickListener { dialog, which ->
                    ActivityCompat.requestPermissions(this@BaseActivity,
                        arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST_WRITE_STORAGE
                    )
                });
            alertBuilder.create().show()
        } else {
            ActivityCompat.requestPermissions(
                this@BaseActivity,
                arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                MY_PERMISSIONS_REQUEST_WRITE_STORAGE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        // Results for any other request code, such as 1001 from isNeedGrantPermission, are ignored
        // here.
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_STORAGE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.size > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) { // Permission Granted
                // Runs only when the first entry is granted. An empty result array, from a
                // cancelled request, falls to the rationale branch instead.
                checkFolder() // Make Folder
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this@BaseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Refused for good (or always refused by the system) gives no rationale, and
                // asking again would only be refused again at once.
                checkAgain() // Checking For Permission...
            }
        }
    }

    // After Permission Granted and Created Folder...
    open fun checkFolder(){
        // True when the folder already existed or mkdir created it; false only when mkdir failed.
        val create_dir: Boolean
        // The path is the app-specific external files directory's absolute path with "/Lms/"
        // appended.
        val lmsDirectory =
            File(getExternalFilesDir(null)?.absolutePath + "/Lms/")

        create_dir = if (!lmsDirectory.exists()) {
            // mkdir creates only the last path segment, so this relies on the parent files
            // directory already existing.
            lmsDirectory.mkdir()
        } else {
            true
        }
        if (create_dir) {
            // This is logged both when the folder was just made and when it already existed;
            // nothing is logged on failure.
            Log.d("Folder", "Already Created")
        }
    }
}
