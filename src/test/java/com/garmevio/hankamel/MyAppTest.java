/*
 * Checks that the test application is MyApp with its preferences singleton and a Room database
 * named lms.db in place. It also checks that MyApp's active flag follows the app into and out of
 * the foreground as MainActivity starts, stops and resumes.
 */
package com.garmevio.hankamel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garmevio.hankamel.Activities.MainActivity;
import com.garmevio.hankamel.Utils.PreferencesManager;
import com.garmevio.hankamel.app.MyApp;
import com.garmevio.hankamel.room.LmsDatabase_Impl;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class MyAppTest {

  private static void idle() {
    // Advances the paused main looper two seconds so lifecycle changes dispatched after a delay
    // have reached the flag before it is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  @Test
  public void appStartsWithDatabaseAndFollowsForeground() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
    assertNotNull(PreferencesManager.getInstance());
    // LmsDatabase_Impl is the implementation Room generates, so the database came from Room's
    // builder.
    assertTrue(MyApp.database instanceof LmsDatabase_Impl);
    assertEquals("lms.db", MyApp.database.getOpenHelper().getDatabaseName());

    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle();
    assertTrue(MyApp.Companion.getActive());
    controller.pause().stop();
    idle();
    assertFalse(MyApp.Companion.getActive());
    controller.start().resume();
    idle();
    assertTrue(MyApp.Companion.getActive());
  }
}
