/*
 * Shows a course's lessons as RecyclerView rows, each with a running number, title, type-dependent
 * subtitle, completion checkbox and download icon. The hosting screen supplies the list and an
 * OnLessonClickListener, and row taps and checkbox changes are passed back through that listener
 * rather than handled here. A tap stores the tapped position in row_index and rebinds every row,
 * so only that row is drawn with the yellow highlight. Checkbox changes and video downloads first
 * run an InternetCheck, and a lesson counts as downloaded when a file named from its title already
 * exists on the device.
 */
package com.garmevio.hankamel.Adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevio.hankamel.JSONSchemas.LessonSchema;
import com.garmevio.hankamel.R;
import com.garmevio.hankamel.Tasks.GeneratingDownloadLinks;
import com.garmevio.hankamel.Utils.Helpers;
import com.garmevio.hankamel.Utils.InternetCheck;
import com.garmevio.hankamel.app.MyApp;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.ViewHolder> {

  private static final String TAG = "LessonAdapter";
  private List<LessonSchema> mLesson;
  private Activity mContext;
  private OnLessonClickListener mOnLessonClickListener;
  /**
   * When true, the next row to be bound is highlighted and reported to the listener as if tapped,
   * and then the flag is cleared so this happens once per adapter.
   */
  private boolean isFirstLesson;
  /**
   * Last parent passed to onCreateViewHolder, used as the anchor for the no-internet snackbar in
   * the checkbox listener.
   */
  private ViewGroup parent;
  private String mCourse_title;
  /**
   * Number shown on the first row, so a counter of 1 numbers rows 1, 2, 3 and so on.
   */
  private int lessonCounter = 0;
  boolean no_internet = true;
  /**
   * Position of the highlighted row, where -1 matches no position, so nothing is highlighted until
   * a row is tapped.
   */
  Integer row_index = -1;


  public LessonAdapter(Activity context, List<LessonSchema> Lesson,
      OnLessonClickListener onLessonClickListener, boolean isFirstLesson, int lessonCounter,
      String course_title) {
    mLesson = Lesson;
    mContext = context;
    mOnLessonClickListener = onLessonClickListener;
    this.isFirstLesson = isFirstLesson;
    this.lessonCounter = lessonCounter;
    this.mCourse_title = course_title;
  }


  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.lesson_cell, parent, false);
    this.parent = parent;
    return new ViewHolder(view, mOnLessonClickListener);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // Serial number is the starting counter offset by the row position
    holder.mLessonSerialNumber.setText(Integer.toString(lessonCounter + position));

    // Records this row as selected and reports the lesson at the holder's current position, then
    // rebinds all rows so the old highlight is cleared and the new one drawn.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        row_index = position;
        mOnLessonClickListener.onLessonClick(mLesson.get(holder.getAdapterPosition()), holder);
        notifyDataSetChanged();

      }
    });

    // Both branches set the background on every bind because a recycled row may still carry
    // another position's highlight.
    if (row_index == position) {
      holder.lessonLayout.setBackgroundColor(
          ContextCompat.getColor(mContext.getApplication(), R.color.yellow_trans));
    } else {
      holder.lessonLayout.setBackgroundColor(
          ContextCompat.getColor(mContext.getApplication(), R.color.white));
    }

    // Runs after the row_index check, so it overrides the white background for this one row
    // without changing row_index.
    if (isFirstLesson) {
      holder.lessonLayout.setBackgroundColor(
          ContextCompat.getColor(mContext.getApplication(), R.color.yellow_trans));
      mOnLessonClickListener.onLessonClick(mLesson.get(holder.getAdapterPosition()), holder);

      isFirstLesson = false;
    }

    LessonSchema lessonSchema = mLesson.get(position);
    holder.mLessonTitle.setText(lessonSchema.getTitle());

    // A reused row may have shown a quiz or an h5p lesson, which change these below.
    holder.mLessonCompletionCheckbox.setClickable(true);
    holder.mLessonCompletionCheckbox.setEnabled(true);
    holder.mLessonDownloadView.setVisibility(View.VISIBLE);

    // h5p lessons hide the download icon but keep the completion checkbox usable.
    if (lessonSchema.getLessonType().equals("h5p")) {
      holder.mLessonDownloadView.setVisibility(View.GONE);
    }

    // "other" and "otherUrl" lessons show an attachment label instead of a duration, and quizzes
    // disable the checkbox and hide the download icon, so a quiz cannot be marked from the list.
    if (lessonSchema.getLessonType().equals("other") || lessonSchema.getLessonType()
        .equals("otherUrl")) {
      holder.mLessonDuration.setText("📎 Attachment");
    } else if (lessonSchema.getLessonType().equals("quiz")) {
      holder.mLessonCompletionCheckbox.setClickable(false);
      holder.mLessonCompletionCheckbox.setEnabled(false);
      holder.mLessonDownloadView.setVisibility(View.GONE);
      holder.mLessonDuration.setText("📝 Quiz");
    } else {
      holder.mLessonDuration.setText(lessonSchema.getDuration());
    }

    // Drop the listener of a recycled row so setting the state does not report a change
    holder.mLessonCompletionCheckbox.setOnCheckedChangeListener(null);
    // Only a value of exactly 1 shows the lesson as completed, and any other value leaves the box
    // unchecked.
    if (lessonSchema.isCompleted() == 1) {
      holder.mLessonCompletionCheckbox.setChecked(true);
    } else {
      holder.mLessonCompletionCheckbox.setChecked(false);
    }

    holder.mLessonCompletionCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {

      // The new state reaches the listener only when the check reports a connection; otherwise
      // only a snackbar is shown.
      new InternetCheck((isConnected) -> {
        if (isConnected == false) {
          MyApp.snackBarFloatingDark(mContext, parent,
              mContext.getString(R.string.no_internet_connection), R.color.colorPrimary);
        } else {
          mOnLessonClickListener.onLessonCompletionListener(lessonSchema, isChecked);
        }

      });

    });

    // Spaces and dots in the title become hyphens, with .mp4 added for video and .pdf otherwise,
    // so a video titled "Intro 1.2" is looked up as "Intro-1-2.mp4".
    String fileName = "";
    if (lessonSchema.getLessonType().equals("video")) {
      fileName =
          lessonSchema.getTitle().replace(" ", "-").replace(".", "-") + ".mp4";
    } else {
      fileName =
          lessonSchema.getTitle().replace(" ", "-").replace(".", "-") + ".pdf";
    }

    boolean fileExists = Helpers.checkFileExists(mContext, fileName);

    // A file already on the device shows a green done icon and gets no download listener. A
    // reused row drops the icon and the listener of the lesson it showed before.
    holder.mLessonDownloadView.setOnClickListener(null);
    if (fileExists) {

      holder.mLessonDownloadView.setBackground(mContext.getDrawable(R.drawable.ic_cloud_done_black_24dp));
      holder.mLessonDownloadView.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.green));
    } else {
      holder.mLessonDownloadView.setBackground(null);
      holder.mLessonDownloadView.setBackgroundTintList(null);
      // Only video lessons get a download action, so other lessons without a local file do nothing
      // on tap.
      if (lessonSchema.getLessonType().equals("video")) {
        holder.mLessonDownloadView.setOnClickListener(view -> {
          new InternetCheck((isConnected) -> {
            if (isConnected) {
              // The download starts only when connected, and with no connection the tap has no
              // effect.
              GeneratingDownloadLinks
                  .Start(mContext, lessonSchema.getVideoUrl(), lessonSchema.getTitle(),
                      lessonSchema.getId(), "single");
            }

          });
        });
      }

    }

  }


  @Override
  public int getItemCount() {
    return mLesson.size();
  }

  /**
   * Implemented by the hosting screen; onLessonClick also receives the row's holder, and
   * onLessonCompletionListener receives the checkbox's new state.
   */
  public interface OnLessonClickListener {

    void onLessonClick(LessonSchema lesson, ViewHolder viewHolder);

    void onLessonCompletionListener(LessonSchema lesson, boolean check);

  }

  /**
   * Finds the row's views once when the holder is created so that each bind reuses them.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    private TextView mLessonTitle, mLessonDuration, mLessonSerialNumber;
    private CheckBox mLessonCompletionCheckbox;
    private ImageView mLessonDownloadView;
    private OnLessonClickListener onLessonClickListener;
    private RelativeLayout lessonLayout;


    public ViewHolder(@NonNull View itemView, OnLessonClickListener onLessonClickListener) {
      super(itemView);
      mLessonTitle = itemView.findViewById(R.id.lessonTitle);
      mLessonDuration = itemView.findViewById(R.id.lessonDuration);
      mLessonSerialNumber = itemView.findViewById(R.id.serialNumber);
      this.onLessonClickListener = onLessonClickListener;
      mLessonCompletionCheckbox = itemView.findViewById(R.id.lessonCompletionCheckbox);
      mLessonDownloadView = itemView
          .findViewById(R.id.downloadView);
      lessonLayout = itemView.findViewById(R.id.lessonLayout);

      Log.d("Coldplay", "ViewHolder Method");

    }


  }

}
