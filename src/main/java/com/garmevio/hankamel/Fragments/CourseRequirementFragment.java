/*
 * The tab listing the course requirements: it reuses CourseIncludeFragment's view and arguments
 * handling, with getItems returning the requirements part.
 */
package com.garmevio.hankamel.Fragments;

import com.garmevio.hankamel.Models.CourseDetails;

import java.util.List;

public class CourseRequirementFragment extends CourseIncludeFragment {

    public CourseRequirementFragment() {
    }

    public CourseRequirementFragment(CourseDetails courseDetails) {
        super(courseDetails);
    }

    @Override
    protected List<String> getItems() {
        return mCourseDetails.getCourseRequirements();
    }
}
