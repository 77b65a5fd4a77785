/*
 * Drives LessonActivity under Robolectric over a seeded database. Before each test it stores two
 * sections of course 3 and six lessons: five of different types in section 7 and one in section 8.
 * It also creates three files in the app's Downloads folder and opens section 7. Helpers turn each
 * row into one line of text (number, title, duration, tick state, download icon state), so whole
 * rows are compared at once. The tick tests point the connectivity check at a local socket, open
 * or closed, and wait for its background task before reading the database.
 */
package com.garmevio.hankamel.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmevio.hankamel.AppTestRunner;
import com.garmevio.hankamel.JSONSchemas.LessonSchema;
import com.garmevio.hankamel.Models.Section;
import com.garmevio.hankamel.R;
import com.garmevio.hankamel.app.MyApp;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1000dp") // room for every row
public class LessonActivityTest {

  private LessonActivity activity;
  private RecyclerView list;
  private ServerSocket server;

  /**
   * Every lesson is in course 3 and has duration id + ":00", so lesson 3's row shows 3:00; done
   * becomes the stored isCompleted.
   */
  private static LessonSchema lesson(int id, int section, String title, String type, int done) {
    return new LessonSchema(id, title, id + ":00", 3, section, null, null, type, null, null, null,
        null, true, false, done);
  }

  @Before
  public void openSection() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    MyApp.database.sectionDao().insertMyCourse(Arrays.asList(
        new Section(7, "Basics", 0, 3, "", 5, 9), new Section(8, "More", 0, 3, "", 10, 10)));
    MyApp.database.lessonSchemaDao().insertAll(Arrays.asList(
        lesson(1, 7, "Intro 1.0", "video", 1), lesson(2, 7, "Check", "quiz", 0),
        lesson(3, 7, "Play", "h5p", 0), lesson(4, 7, "Read me", "other", 0),
        lesson(5, 7, "Link", "otherUrl", 0), lesson(6, 8, "Elsewhere", "video", 0)));
    File downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    downloads.mkdirs();
    // Files for lessons 1, 4 and 5; the expected rows show lessons 1 and 4 as done while lesson 5
    // still offers a download.
    for (String name : new String[] {"Intro-1-0.mp4", "Read-me.pdf", "Link.mp4"}) {
      new File(downloads, name).createNewFile();
    }
    Intent intent = new Intent(app, LessonActivity.class)
        .putExtra("courseId", 3).putExtra("sectionId", 7);
    activity = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
    list = activity.findViewById(R.id.lessonsRecyclerView);
    // Lets posted layout and selection work finish before any test reads rows.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @After
  public void closeServer() throws Exception {
    if (server != null) server.close();
  }

  /**
   * Returns nothing for a row that is not laid out; the h1000dp qualifier keeps every row on
   * screen.
   */
  private View row(int position) {
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private String describe(int position) {
    return describe(row(position));
  }

  private String describe(View row) {
    CheckBox tick = row.findViewById(R.id.lessonCompletionCheckbox);
    ImageView download = row.findViewById(R.id.downloadView);
    // Three download states are known: hidden, a plain icon with no background, or the done cloud
    // tinted green. Anything else reads as ? so the comparison fails.
    String state = download.getVisibility() == View.GONE ? "no download"
        : download.getBackground() == null ? "download"
        : shadowOf(download.getBackground()).getCreatedFromResId() == R.drawable.ic_cloud_done_black_24dp
            && download.getBackgroundTintList().getDefaultColor() == activity.getColor(R.color.green)
            ? "done" : "?";
    return text(row, R.id.serialNumber) + " " + text(row, R.id.lessonTitle) + " | "
        + text(row, R.id.lessonDuration) + " | " + (tick.isChecked() ? "ticked" : "unticked")
        + (tick.isEnabled() ? "" : " disabled") + " | " + state;
  }

  private List<Integer> highlighted() {
    List<Integer> rows = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      // Every row must be either the highlight colour or white; any other background fails here.
      int color = ((ColorDrawable) row(i).getBackground()).getColor();
      if (color == activity.getColor(R.color.yellow_trans)) rows.add(i);
      else assertEquals(activity.getColor(R.color.white), color);
    }
    return rows;
  }

  private String currentTitle() {
    return ((TextView) activity.findViewById(R.id.currentLessonTitle)).getText().toString();
  }

  @Test
  public void listsSectionLessonsByType() {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(describe(i));
    // A quiz row shows a label instead of its duration and a disabled tick. Rows of type other and
    // otherUrl show the attachment label, and the h5p row keeps its duration but offers no
    // download.
    assertEquals(Arrays.asList(
        "5 Intro 1.0 | 1:00 | ticked | done",
        "6 Check | 📝 Quiz | unticked disabled | no download",
        "7 Play | 3:00 | unticked | no download",
        "8 Read me | 📎 Attachment | unticked | done",
        "9 Link | 📎 Attachment | unticked | download"), rows);
  }

  @Test
  public void reusedRowShowsItsNewLesson() {
    // As on scrolling, RecyclerView binds the row that showed the quiz to other lessons.
    RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(1);
    // Binding positions 0 and then 4 into the quiz's row checks that each bind resets what the
    // quiz set: the disabled tick and the hidden download.
    list.getAdapter().onBindViewHolder(reused, 0);
    assertEquals("5 Intro 1.0 | 1:00 | ticked | done", describe(reused.itemView));
    list.getAdapter().onBindViewHolder(reused, 4);
    assertEquals("9 Link | 📎 Attachment | unticked | download", describe(reused.itemView));
  }

  @Test
  public void firstLessonSelectedThenTappedRowAlone() {
    // On opening, the first row is highlighted and its title is shown.
    assertEquals(Arrays.asList(0), highlighted());
    assertEquals("Intro 1.0", currentTitle());
    row(3).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList(3), highlighted());
    assertEquals("Read me", currentTitle());
  }

  private void connect(boolean up) throws Exception {
    // Port 0 picks a free port, and the property tells the check which port to try; closing the
    // socket at once leaves a port that refuses connections.
    server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    System.setProperty("internet.check.port", String.valueOf(server.getLocalPort()));
    if (!up) server.close();
  }

  /** Clicks a row's checkbox and waits for its InternetCheck to answer on the main thread. */
  private void tick(int position) throws Exception {
    row(position).findViewById(R.id.lessonCompletionCheckbox).performClick();
    // The check runs on AsyncTask's serial executor, so a task queued after it runs only once the
    // check is done. Idling the main looper then delivers its result.
    CountDownLatch checked = new CountDownLatch(1);
    AsyncTask.SERIAL_EXECUTOR.execute(checked::countDown);
    assertTrue(checked.await(5, TimeUnit.SECONDS));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static int status(int lessonId) {
    // Indexes by id - 1, so this relies on getAll returning the six lessons in id order.
    return MyApp.database.lessonSchemaDao().getAll().get(lessonId - 1).isCompleted();
  }

  @Test
  public void tickAndUntickStoredWhileConnected() throws Exception {
    connect(true);
    tick(3);
    tick(0);
    // Ticking lesson 4 stores 1, and unticking lesson 1 stores 0.
    assertEquals(1, status(4));
    assertEquals(0, status(1));
    // Clicking another row rebinds the list, so the rows show the status
    // onLessonCompletionListener also set on the lesson objects.
    row(2).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("5 Intro 1.0 | 1:00 | unticked | done", describe(0));
    assertEquals("8 Read me | 📎 Attachment | ticked | done", describe(3));
  }

  @Test
  public void offlineTickShowsNoInternetAndStoresNothing() throws Exception {
    connect(false);
    tick(3);
    tick(0);
    // Offline, both statuses stay as seeded: lesson 4 at 0 and lesson 1 at 1.
    assertEquals(0, status(4));
    assertEquals(1, status(1));
    TextView message = activity.findViewById(R.id.textHeader);
    assertTrue(message.isShown());
    assertEquals(activity.getString(R.string.no_internet_connection), message.getText().toString());
  }
}
