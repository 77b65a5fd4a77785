/*
 * Shows the lessons of one section in a list and stores each lesson's completion. onCreate reads
 * the course and section ids from the launching intent and finds the section's first lesson number
 * to seed the row numbering. It also looks up the course title, then hands the section's lessons
 * to a LessonAdapter with this activity as its listener. The adapter calls back onLessonClick to
 * put the tapped lesson's title in the header, and onLessonCompletionListener to store a tick or
 * untick.
 */
package com.garmevio.hankamel.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevio.hankamel.Adapters.LessonAdapter;
import com.garmevio.hankamel.BaseActivity;
import com.garmevio.hankamel.JSONSchemas.LessonSchema;
import com.garmevio.hankamel.Models.Course;
import com.garmevio.hankamel.Models.Section;
import com.garmevio.hankamel.R;
import com.garmevio.hankamel.app.MyApp;

/**
 * Lists the lessons of one section of a course, the "courseId" and "sectionId" extras, numbered
 * from the section's first lesson number.
 */
public class LessonActivity extends BaseActivity implements LessonAdapter.OnLessonClickListener {

    // Written by DownloadFile for the latest enqueued download.
    public static String downloadType;
    public static long downloadID;

    private TextView mCurrentLessonTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        mCurrentLessonTitle = findViewById(R.id.currentLessonTitle);

        // A missing extra reads as 0 for either id.
        int courseId = getIntent().getIntExtra("courseId", 0);
        int sectionId = getIntent().getIntExtra("sectionId", 0);
        // Stays 1 when no section of the course has the given id; ids are primary keys, so at most
        // one section matches. For example, section 7 with lessonCounterStarts 5 numbers its
        // lessons from 5.
        int lessonCounter = 1;
        for (Section section : MyApp.database.sectionDao().getItemByCourseId(courseId)) {
            if (section.getId() == sectionId) {
                lessonCounter = section.getLessonCounterStarts();
            }
        }
        // The course DAO looks up by a String id; the adapter gets a null title when no course row
        // exists.
        Course course = MyApp.database.coursesDao().getItemById(String.valueOf(courseId));

        RecyclerView lessonsRecyclerView = findViewById(R.id.lessonsRecyclerView);
        lessonsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lessonsRecyclerView.setAdapter(new LessonAdapter(this,
                MyApp.database.lessonSchemaDao().getItemByCourseId(courseId, sectionId), this, true,
                lessonCounter, course == null ? null : course.getTitle()));
    }

    @Override
    public void onLessonClick(LessonSchema lesson, LessonAdapter.ViewHolder viewHolder) {
        mCurrentLessonTitle.setText(lesson.getTitle());
    }

    @Override
    public void onLessonCompletionListener(LessonSchema lesson, boolean check) {
        // Stored as 1 for ticked and 0 for unticked.
        int status = check ? 1 : 0;
        MyApp.database.lessonSchemaDao().changeLessonStatus(lesson.getId(), status);
        // Keeps the listed lesson in step, so a later bind of the list shows what is stored.
        lesson.setCompleted(status);
    }
}
