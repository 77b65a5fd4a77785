/*
 * Checks the onboarding flow end to end under Robolectric. The app's launch intent must open
 * OnBoardActivity, and its three pages must show their titles in order. Swiping left past the last
 * page must store the onboarding flag and start MainActivity. Swipes go through the touch listener
 * on the root view, and after each one the main looper is idled for two seconds so the page change
 * finishes.
 */
package com.garmevio.hankamel.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmevio.hankamel.AppTestRunner;
import com.garmevio.hankamel.R;
import com.ramotion.paperonboarding.listeners.OnSwipeListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class OnBoardActivityTest {

  @Test
  public void showsThreePagesInOrderThenStoresFlagAndOpensMain() {
    Context app = RuntimeEnvironment.getApplication();
    // The manifest's launcher entry must resolve to OnBoardActivity.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(OnBoardActivity.class.getName(), launch.getComponent().getClassName());
    OnBoardActivity activity = Robolectric.buildActivity(OnBoardActivity.class, launch).setup().get();
    View root = activity.findViewById(R.id.onboardingRootView);
    OnSwipeListener swipe = (OnSwipeListener) shadowOf(root).getOnTouchListener();
    ViewGroup texts = activity.findViewById(R.id.onboardingContentTextContainer);
    List<String> titles = new ArrayList<>();
    for (int page = 0; page < 3; page++) {
      // The test takes the last child of the text container as the page now shown, and that page's
      // first child as its title.
      ViewGroup shown = (ViewGroup) texts.getChildAt(texts.getChildCount() - 1);
      titles.add(((TextView) shown.getChildAt(0)).getText().toString());
      // The activity must stay open while pages remain.
      assertFalse(activity.isFinishing());
      swipe.onSwipeLeft();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
    assertEquals(Arrays.asList("سجل", "تعلم", "حمل وشارك"), titles);
    assertTrue(activity.isFinishing());
    assertEquals(MainActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // Uses the same file name and key as PreferencesManager, so this reads the flag setValue
    // wrote.
    assertTrue(activity.getSharedPreferences("com.garmevio.hankamel.PREFS", Context.MODE_PRIVATE)
        .getBoolean("onboarding_done", false));
  }
}
