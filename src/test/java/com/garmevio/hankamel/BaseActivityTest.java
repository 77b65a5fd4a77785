/*
 * Drives MainActivity and checks two behaviors from BaseActivity: the offline notice, which
 * follows connectivity broadcasts only while the activity is started, and the storage permission
 * request with its rationale dialog. broadcast sets the shadow network state, then sends the
 * change intent. answer feeds a permission result back through the pending started activity, and
 * confirmRationale clicks the dialog's yes button and checks that a fresh request followed.
 */
package com.garmevio.hankamel;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmevio.hankamel.Activities.MainActivity;
import com.garmevio.hankamel.Utils.ConnectivityReceiver;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** BaseActivity through MainActivity: the offline notice and the storage permission. */
@RunWith(AppTestRunner.class)
public class BaseActivityTest {
  private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE};

  private static void idle() {
    // Advances the paused main looper's clock five seconds, running delayed work queued by
    // broadcasts and clicks before the assertions.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
  }

  private static void broadcast(boolean online) {
    ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0,
        true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    // The network state is set first so that the receiver sees the new state when the intent
    // arrives.
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
    idle();
  }

  private static boolean shows(View v, String text) {
    // Searches the tree depth-first for an exact text match without checking visibility, so
    // showsOffline is false only once no TextView holds the text.
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
        if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
    return false;
  }

  private static boolean showsOffline(MainActivity a) {
    return shows(a.findViewById(android.R.id.content), a.getString(R.string.offline_mode));
  }

  private static PermissionsRequest lastRequest(MainActivity a) {
    return shadowOf(a).getLastRequestedPermission();
  }

  private static void assertAsksStorage(PermissionsRequest request) {
    // 123 is the request code BaseActivity is expected to use for the storage permission.
    assertEquals(123, request.requestCode);
    assertArrayEquals(STORAGE, request.requestedPermissions);
  }

  /** Whether Android gives the rationale: after a refusal, until the user refuses for good. */
  private static void rationale(boolean show) {
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, show);
  }

  private static MainActivity start(boolean deniedBefore) {
    // Set before the activity is built because onCreate already decides between asking directly
    // and showing the rationale.
    rationale(deniedBefore);
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** Answers the pending request as the system does, which also ends it. */
  private static void answer(MainActivity a, int result) {
    // getNextStartedActivityForResult removes the pending request, so each call answers exactly
    // one request. RESULT_OK carries the permission names and their grant results.
    shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, RESULT_OK,
        new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
  }

  /** A new rationale dialog is showing and its yes button makes a new storage request. */
  private static AlertDialog confirmRationale(MainActivity a, AlertDialog previous) {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // assertNotSame rules out the earlier dialog still being the latest, so a second rationale
    // must be a new dialog.
    assertNotSame(previous, dialog);
    assertTrue(dialog.isShowing());
    assertEquals("Permission necessary", shadowOf(dialog).getTitle().toString());
    PermissionsRequest before = lastRequest(a);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // A new request object, not just a matching one, proves the click asked again.
    assertNotSame(before, lastRequest(a));
    assertAsksStorage(lastRequest(a));
    return dialog;
  }

  @Test
  public void offlineShowsNoticeOnlineDismissesItStoppedGetsNone() {
    // The listener is static on the receiver's companion; clearing it keeps one set by an earlier
    // activity from handling these broadcasts.
    ConnectivityReceiver.Companion.setConnectivityReceiverListener(null);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity a = controller.get();
    broadcast(false);
    assertTrue(showsOffline(a));
    broadcast(true);
    assertFalse(showsOffline(a));
    controller.pause().stop();
    broadcast(false);
    assertFalse(showsOffline(a));
  }

  @Test
  public void asksOnCreateAndAgainAfterRefusalGrantMakesLmsFolder() {
    MainActivity a = start(false);
    assertNull(ShadowDialog.getLatestDialog());
    PermissionsRequest first = lastRequest(a);
    assertAsksStorage(first);
    // Rationale is switched on before the refusal, as Android does after a first denial, so the
    // refusal leads to the dialog.
    rationale(true);
    answer(a, PERMISSION_DENIED);
    confirmRationale(a, null);
    // The Lms folder under the app's external files folder must be created only once the grant
    // arrives.
    File lms = new File(a.getExternalFilesDir(null), "Lms");
    assertFalse(lms.exists());
    answer(a, PERMISSION_GRANTED);
    assertTrue(lms.isDirectory());
  }

  @Test
  public void deniedBeforeShowsRationaleOnCreateAndAfterRefusalUntilRefusedForGood() {
    MainActivity a = start(true);
    assertNull(lastRequest(a));
    AlertDialog first = confirmRationale(a, null);
    answer(a, PERMISSION_DENIED);
    AlertDialog second = confirmRationale(a, first);
    PermissionsRequest last = lastRequest(a);
    // Rationale turned off after a refusal stands for refused for good, so this denial must make
    // no new request and no new dialog.
    rationale(false);
    answer(a, PERMISSION_DENIED);
    assertSame(last, lastRequest(a));
    assertSame(second, ShadowDialog.getLatestDialog());
  }
}
