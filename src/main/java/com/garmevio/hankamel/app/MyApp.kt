/*
 * Builds the shared Room database once in onCreate and tracks whether the app is in the foreground
 * through process lifecycle callbacks. It also offers a static helper that shows a Snackbar with a
 * custom view inflated into it. The database and the active flag live in the companion object, so
 * any code can reach them once onCreate has run.
 */
package com.garmevio.hankamel.app

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import androidx.room.RoomDatabase

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import com.garmevio.hankamel.R
import com.garmevio.hankamel.Utils.PreferencesManager
import com.garmevio.hankamel.room.LmsDatabase

import kotlin.jvm.JvmStatic

class MyApp : Application(), LifecycleObserver {

    companion object {
        /**
         * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var database: LmsDatabase
        @JvmStatic
        fun snackBarFloatingDark(act: Activity, parent_view: View?, message: String?, color:Int?) {
            // Callers must pass a non-null parent view and colour resource id, because both are
            // unwrapped with !! and throw NullPointerException on null.
            val snackbar = Snackbar.make(parent_view!!, "", Snackbar.LENGTH_LONG)

            val inflater = act.layoutInflater
            val snackView: View =
                inflater.inflate(R.layout.snackbar_toast_floating_dark, null) //custom view
            snackbar.view.setBackgroundColor(Color.TRANSPARENT) //transparent background of snackbar
            val snackLayout = snackbar.view as SnackbarLayout
            snackLayout.setPadding(0, 0, 0, 0)
            val textHeader = snackView.findViewById<View>(R.id.textHeader) as TextView
            textHeader.text = message
            textHeader.setTextColor(ContextCompat.getColor(act,color!!))
            // Index 0 places the inflated view first among the Snackbar layout's children, and the
            // padding and transparent background set above let it fill the bar.
            snackLayout.addView(snackView, 0)
            snackbar.show()

        }

        /**
         * Set true on ON_START and ON_RESUME and false on ON_PAUSE and ON_STOP, so it reflects the
         * latest process-wide event.
         */
        var active = false

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        //App in background
        Log.d("Awww", "App in background")
        active = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppPaused() {
        //App in background
        Log.d("Awww", "App in background")
        active = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // App in foreground
        Log.d("Yeeey", "App in foreground")
        active = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResumed() {
        // App in foreground
        Log.d("Yeeey", "App is resumed")
        active = true
    }

    override fun onCreate() {
        super.onCreate()
        // Observing ProcessLifecycleOwner makes the annotated methods above fire for the app's
        // process as a whole rather than for one activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        PreferencesManager.initializeInstance(this)

        // With fallbackToDestructiveMigration, Room drops and recreates the tables on a version
        // change that has no migration, so stored rows are lost. allowMainThreadQueries lets DAO
        // calls run on the UI thread.
        database = Room.databaseBuilder(this, LmsDatabase::class.java, "lms.db")
            .addCallback(object : RoomDatabase.Callback() {
            })
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries().build()
    }

}
