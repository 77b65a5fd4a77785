/*
 * The tab listing the course outcomes: the same list view as CourseIncludeFragment, with getItems
 * returning the outcomes part.
 */
package com.garmevio.hankamel.Fragments;

import com.garmevio.hankamel.Models.CourseDetails;

import java.util.List;

public class CourseOutcomeFragment extends CourseIncludeFragment {

    public CourseOutcomeFragment() {
    }

    public CourseOutcomeFragment(CourseDetails courseDetails) {
        super(courseDetails);
    }

    @Override
    protected List<String> getItems() {
        return mCourseDetails.getCourseOutcomes();
    }
}
