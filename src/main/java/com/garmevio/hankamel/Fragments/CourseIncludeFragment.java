/*
 * A fragment showing one list of course-detail strings, with subclasses choosing which list
 * through getItems. The constructor stores the CourseDetails in the arguments bundle, and
 * onCreateView reads it back from there before calling getItems. The same path therefore serves a
 * fragment built by the constructor and one the system remakes from its arguments. The list goes
 * to a CourseReviewsAdapter in a vertical RecyclerView.
 */
package com.garmevio.hankamel.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevio.hankamel.Adapters.CourseReviewsAdapter;
import com.garmevio.hankamel.Models.CourseDetails;
import com.garmevio.hankamel.R;

import java.util.List;

/**
 * Lists what the course includes. The outcome and requirement tabs extend it and list their own
 * part of the same CourseDetails.
 */
public class CourseIncludeFragment extends Fragment {

    /**
     * Set again from the arguments on every onCreateView, so getItems is only called after that.
     */
    protected CourseDetails mCourseDetails;

    // Used when the system makes the fragment anew, as on rotation; onCreateView then takes the
    // course details back from the arguments.
    public CourseIncludeFragment() {
    }

    public CourseIncludeFragment(CourseDetails courseDetails) {
        mCourseDetails = courseDetails;
        Bundle arguments = new Bundle();
        arguments.putSerializable("courseDetails", courseDetails);
        setArguments(arguments);
    }

    /**
     * Returns the includes list; a subclass overrides this to show another part.
     */
    protected List<String> getItems() {
        return mCourseDetails.getCourseIncludes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        mCourseDetails = (CourseDetails) getArguments().getSerializable("courseDetails");
        RecyclerView recyclerView = view.findViewById(R.id.courseListRecyclerView);
        recyclerView.setAdapter(new CourseReviewsAdapter(getActivity(), getItems()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }
}
