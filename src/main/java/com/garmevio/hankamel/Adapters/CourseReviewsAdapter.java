/*
 * Shows each string of a list as one row of the platform's one-line list layout.
 * onCreateViewHolder inflates that layout with the given activity, and the ViewHolder finds its
 * single TextView once. onBindViewHolder then writes the string at the row's position into it, and
 * the row count is the list size.
 */
package com.garmevio.hankamel.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One text row per entry: a review, or a line of the other course-detail tabs.
 */
public class CourseReviewsAdapter extends RecyclerView.Adapter<CourseReviewsAdapter.ViewHolder> {

  private Activity mContext;
  private List<String> mReviews;

  public CourseReviewsAdapter(Activity context, List<String> reviews) {
    mContext = context;
    mReviews = reviews;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflated against the parent for its layout params but not attached, since RecyclerView adds
    // the row itself.
    View view = LayoutInflater.from(mContext)
        .inflate(android.R.layout.simple_list_item_1, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.mText.setText(mReviews.get(position));
  }

  @Override
  public int getItemCount() {
    return mReviews.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    private TextView mText;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      mText = itemView.findViewById(android.R.id.text1);
    }
  }
}
