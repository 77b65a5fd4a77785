/*
 * Supplies the four tabs of a course details pager, each tab a fragment built from the same
 * CourseDetails and given a localized title. The pager asks for positions 0 to 3 because getCount
 * returns 4, and getItem and getPageTitle must keep the same order: includes, outcomes,
 * requirements, reviews.
 */
package com.garmevio.hankamel.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garmevio.hankamel.Fragments.CourseIncludeFragment;
import com.garmevio.hankamel.Fragments.CourseOutcomeFragment;
import com.garmevio.hankamel.Fragments.CourseRequirementFragment;
import com.garmevio.hankamel.Fragments.CourseReviewFragment;
import com.garmevio.hankamel.Models.CourseDetails;
import com.garmevio.hankamel.R;

public class ViewPagerAdapter extends FragmentPagerAdapter {

  private int mCurrentPosition;
  private CourseDetails mCourseDetails;
  Context context;

  public ViewPagerAdapter(FragmentManager fm, CourseDetails mCourseDetails, Context context) {
    super(fm);
    this.mCourseDetails = mCourseDetails;
    this.context = context;
  }

  @Override
  public Fragment getItem(int position) {

    Fragment fragment;
    // Records the last position a fragment was built for.
    mCurrentPosition = position;
    switch (position) {
      case 0:
        fragment = new CourseIncludeFragment(mCourseDetails);
        break;

      case 1:
        fragment = new CourseOutcomeFragment(mCourseDetails);
        break;

      case 2:
        fragment = new CourseRequirementFragment(mCourseDetails);
        break;

      case 3:
        fragment = new CourseReviewFragment(mCourseDetails);
        break;

      // Positions past 3 lie outside getCount and yield no fragment.
      default:
        fragment = null;

    }

    return fragment;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    switch (position) {
      case 0:
        return context.getString(R.string.includes);

      case 1:
        return context.getString(R.string.outcomes);

      case 2:
        return context.getString(R.string.requirements);

      case 3:
        return context.getString(R.string.reviews);


    }

    return null;
  }

  @Override
  public int getCount() {
    // Must match the number of cases in getItem and getPageTitle, or the pager would request a tab
    // with no fragment or title.
    return 4;
  }
}
