/*
 * Checks under Robolectric that the course-detail ViewPagerAdapter builds four tabs in order, each
 * listing its own part of one CourseDetails, and that tabs keep the right rows after the activity
 * is recreated. The test hosts a bare ViewPager inside MainActivity and pages to each tab with the
 * main looper idled so its fragment gets a view. It finds that fragment by the tag
 * FragmentPagerAdapter gives it and reads the text of every row.
 */
package com.garmevio.hankamel.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garmevio.hankamel.Adapters.ViewPagerAdapter;
import com.garmevio.hankamel.AppTestRunner;
import com.garmevio.hankamel.Models.CourseDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The course-detail tabs hosted as the app would: a ViewPager in an activity. */
@RunWith(AppTestRunner.class)
public class CourseDetailTabsTest {

  @Test
  public void fourTabsEachListTheirPart() {
    // The parts have different sizes (2, 1, 3, 2), so a tab showing the wrong part fails on row
    // count or on text.
    List<List<String>> parts = Arrays.asList(
        Arrays.asList("12 videos", "3 PDFs"), Arrays.asList("Build an app"),
        Arrays.asList("A laptop", "Some Java", "Patience"), Arrays.asList("Great course", "Too short"));
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    ViewPager pager = new ViewPager(activity);
    // The pager needs an id: the fragment manager places fragments in it by id, and the tags
    // looked up below are built from it.
    pager.setId(View.generateViewId());
    activity.setContentView(pager);
    ViewPagerAdapter adapter = new ViewPagerAdapter(activity.getSupportFragmentManager(),
        new CourseDetails(parts.get(0), parts.get(1), parts.get(2), parts.get(3)), activity);
    pager.setAdapter(adapter);

    List<String> titles = new ArrayList<>();
    for (int page = 0; page < adapter.getCount(); page++) {
      pager.setCurrentItem(page, false);
      // Runs the pending fragment transaction so the page's fragment has its view before rows are
      // read.
      shadowOf(Looper.getMainLooper()).idle();
      titles.add(adapter.getPageTitle(page).toString());
      // FragmentPagerAdapter's tag for the fragment of a page
      Fragment shown = activity.getSupportFragmentManager()
          .findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
      RecyclerView rows = (RecyclerView) shown.getView();
      List<String> texts = new ArrayList<>();
      for (int i = 0; i < rows.getChildCount(); i++) {
        texts.add(((TextView) rows.getChildAt(i)).getText().toString());
      }
      assertEquals(parts.get(page), texts);
    }
    assertEquals(Arrays.asList("Includes", "Outcomes", "Requirements", "Reviews"), titles);

    // On rotation the fragment manager makes the shown tabs anew, each with its own part.
    MainActivity rotated = controller.recreate().get();
    // After paging to the last tab, only it and its neighbour stay attached under ViewPager's
    // default offscreen limit of one, so only pages 2 and 3 have views to check.
    for (int page = 2; page < adapter.getCount(); page++) {
      Fragment restored = rotated.getSupportFragmentManager()
          .findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
      // A restored fragment got its part back from the arguments bundle rather than from its
      // constructor, so a matching count shows the bundle carried the right data.
      assertEquals(parts.get(page).size(), ((RecyclerView) restored.getView()).getAdapter().getItemCount());
    }
  }
}
