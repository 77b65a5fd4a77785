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

public class CourseReviewFragment extends Fragment {

    private CourseDetails mCourseDetails;
    private RecyclerView mCourseReviewsRecyclerView;

    // Used when the system makes the fragment anew, as on rotation; onCreateView then takes the
    // course details back from the arguments.
    public CourseReviewFragment() {
    }

    public CourseReviewFragment(CourseDetails courseDetails) {
        mCourseDetails = courseDetails;
        Bundle arguments = new Bundle();
        arguments.putSerializable("courseDetails", courseDetails);
        setArguments(arguments);
    }


    private void init(View view) {
        mCourseReviewsRecyclerView = view.findViewById(R.id.courseReviewsRecyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_course_reviews,container,false);
        mCourseDetails = (CourseDetails) getArguments().getSerializable("courseDetails");

        // Must run before getReviewsData, which uses the RecyclerView field this sets.
        init(view);

        getReviewsData();

        return view;
    }

    /**
     * Lists the reviews of the CourseDetails passed to the constructor, kept in the arguments.
     */
    private void getReviewsData() {
        CourseReviewsAdapter courseReviewsAdapter = new CourseReviewsAdapter(getActivity(), mCourseDetails.getCourseReviews());
        mCourseReviewsRecyclerView.setAdapter(courseReviewsAdapter);
        mCourseReviewsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
