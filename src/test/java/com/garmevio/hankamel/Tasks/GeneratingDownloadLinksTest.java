/*
 * Runs GeneratingDownloadLinks end to end against a local DownloadLinkServer that serves sized
 * media files and a thumbnail from a temporary folder. setUp points the task at the server through
 * system properties and resets the static state that the task and LessonActivity share. It also
 * stores two lessons of course 1, section 2, which LessonActivity lists as rows 0 and 1. Each test
 * starts a download from a row's download view or through Start, waits with await for the
 * background work, then checks the link dialog, the shadow DownloadManager queue and the static
 * fields.
 */
package com.garmevio.hankamel.Tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmevio.hankamel.Activities.LessonActivity;
import com.garmevio.hankamel.AppTestRunner;
import com.garmevio.hankamel.JSONSchemas.LessonSchema;
import com.garmevio.hankamel.Models.Section;
import com.garmevio.hankamel.R;
import com.garmevio.hankamel.app.MyApp;

import downloadsite.DownloadLinkServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(AppTestRunner.class)
public class GeneratingDownloadLinksTest {
  // The site names the video after the url's v parameter; the stored file hyphenates it.
  private static final String VIDEO = "Intro 1.2", URL = "https://www.youtube.com/watch?v=Intro%201.2";

  @Rule public TemporaryFolder media = new TemporaryFolder();
  private DownloadLinkServer server;
  private LessonActivity activity;

  @Before
  public void setUp() throws Exception {
    // setLength makes files of 12, 3 and 1 MiB (n << 20 is n times 1048576 bytes) without writing
    // data; the first two sizes come back as the "12 MB" and "3 MB" labels.
    sized(VIDEO + "_1280x720.mp4", 12 << 20);
    sized(VIDEO + "_640x360.mp4", 3 << 20);
    // The webm file lets the tests see that the link list leaves it out.
    sized(VIDEO + "_640x360.webm", 1 << 20);
    Bitmap thumb = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(media.newFile(VIDEO + ".jpg"))) {
      thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    server = DownloadLinkServer.start(media.getRoot(), 0);
    System.setProperty("download.links.site", server.url());
    // InternetCheck (127.0.0.1 under the tests) connects to the server's port.
    System.setProperty("internet.check.port", String.valueOf(server.getPort()));

    // Static state outlives a test in the sandbox.
    GeneratingDownloadLinks.dialog = null;
    GeneratingDownloadLinks.pd = null;
    GeneratingDownloadLinks.lessonID = null;
    LessonActivity.downloadType = null;
    LessonActivity.downloadID = -1;

    MyApp.database.sectionDao().insert(new Section(2, "S", 0, 1, "", 1, 2));
    lesson(5, VIDEO, URL);
    // The media folder holds this video too, so any request would find links.
    lesson(6, "Talk", "https://vimeo.com/Intro%201.2");
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("download.links.site");
    System.clearProperty("internet.check.port");
  }

  private void sized(String name, long length) throws Exception {
    try (RandomAccessFile f = new RandomAccessFile(media.newFile(name), "rw")) {
      f.setLength(length);
    }
  }

  private static void lesson(int id, String title, String url) {
    // The fourth and fifth arguments, course 1 and section 2, match the extras that open passes,
    // so lessons 5 and 6 appear in the list.
    MyApp.database.lessonSchemaDao().insert(new LessonSchema(id, title, "05:00", 1, 2, "YouTube",
        url, "video", null, null, null, null, true, false, 0));
  }

  private LessonActivity open() {
    Intent intent = new Intent().putExtra("courseId", 1).putExtra("sectionId", 2);
    return activity = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
  }

  private View downloadView(int row) {
    RecyclerView list = activity.findViewById(R.id.lessonsRecyclerView);
    // This works only for rows already bound, which the layout pass in setup gives for both
    // lessons.
    return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.downloadView);
  }

  private static boolean await(BooleanSupplier condition) throws InterruptedException {
    // Polls up to 200 times, about five seconds of real time, because the task's background work
    // runs on real threads while main-looper work needs the shadow clock advanced.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      // Moves the clock too: Picasso's dispatcher delivers its batch after a delay.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
      Thread.sleep(25);
    }
    // The condition is checked once more so that a change during the last pause still counts.
    return condition.getAsBoolean();
  }

  private static ListView awaitLinkDialog() throws InterruptedException {
    // The task keeps its dialogs in static fields, so the dialog it showed must be the latest one
    // and its progress dialog must already be closed.
    assertTrue(await(() -> GeneratingDownloadLinks.dialog != null));
    assertSame(GeneratingDownloadLinks.dialog, ShadowDialog.getLatestDialog());
    assertTrue(GeneratingDownloadLinks.dialog.isShowing());
    assertFalse(GeneratingDownloadLinks.pd.isShowing());
    return GeneratingDownloadLinks.dialog.findViewById(R.id.ListView);
  }

  private ShadowDownloadManager downloads() {
    return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
  }

  private File stored(String name) {
    return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
  }

  private void enqueued(String file) {
    assertEquals("video", LessonActivity.downloadType);
    ShadowDownloadManager.ShadowRequest request =
        shadowOf(downloads().getRequest(LessonActivity.downloadID));
    // For example, "Intro 1.2_640x360.mp4" is expected at media/Intro%201.2_640x360.mp4 on the
    // server and stored as Intro-1-2.mp4 in the app's Downloads folder, titled with the lesson
    // title; exactly one request may be queued.
    assertEquals(server.url() + "media/" + file.replace(" ", "%20"), request.getUri().toString());
    assertEquals(stored("Intro-1-2.mp4").getAbsolutePath(), request.getDestination().getPath());
    assertEquals(VIDEO, request.getTitle().toString());
    assertEquals(1, downloads().getRequestCount());
  }

  @Test
  public void tappingDownloadShowsTheSiteLinksAndEnqueuesTheChosenOne() throws Exception {
    open();
    downloadView(0).performClick();
    ListView links = awaitLinkDialog();
    assertEquals(VIDEO, ((TextView) GeneratingDownloadLinks.dialog.findViewById(R.id.text)).getText().toString());
    assertEquals(2, links.getCount()); // mp4 only
    // Each label is the frame height, two spaces and the file size in MiB, so 12 << 20 bytes at
    // 1280x720 gives "720  12 MB".
    assertEquals("720  12 MB", links.getItemAtPosition(0));
    assertEquals("360  3 MB", links.getItemAtPosition(1));
    ImageView image = GeneratingDownloadLinks.dialog.findViewById(R.id.image);
    assertTrue("thumbnail", await(() -> image.getDrawable() instanceof BitmapDrawable));
    // The 300-pixel-wide thumbnail is expected to show 100 pixels wide.
    assertEquals(100, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

    // Choosing row 1 must close the dialog and queue the 360p file.
    links.performItemClick(links.getChildAt(1), 1, links.getItemIdAtPosition(1));
    assertFalse(GeneratingDownloadLinks.dialog.isShowing());
    enqueued(VIDEO + "_640x360.mp4");
  }

  @Test
  public void downloadAllEnqueuesTheFirstLinkWithoutDialog() throws Exception {
    // The "all" mode takes the first link, here the 720p one, and shows no dialog.
    GeneratingDownloadLinks.Start(open(), URL, VIDEO, 5, "all");
    assertTrue(await(() -> LessonActivity.downloadType != null));
    assertNull(ShadowDialog.getLatestDialog());
    enqueued(VIDEO + "_1280x720.mp4");
  }

  @Test
  public void disabledSiteAsksNothing() throws Exception {
    open();
    downloadView(1).performClick();
    // Waiting for lessonID to become 6 shows the click reached the task before the test checks
    // that no progress dialog, link dialog or download came of it.
    assertTrue(await(() -> Integer.valueOf(6).equals(GeneratingDownloadLinks.lessonID)));
    assertNull(GeneratingDownloadLinks.pd);
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(0, downloads().getRequestCount());
  }

  @Test
  public void videoTheSiteDoesNotHoldShowsNoLinks() throws Exception {
    GeneratingDownloadLinks.Start(open(), "https://www.youtube.com/watch?v=Other", "Other", 5, "single");
    // The progress dialog is up right after Start and must close with no link dialog when the site
    // holds no such video.
    assertTrue(GeneratingDownloadLinks.pd.isShowing());
    assertTrue(await(() -> !GeneratingDownloadLinks.pd.isShowing()));
    assertNull(GeneratingDownloadLinks.dialog);

    // A video with a thumbnail but no formats: the page has no options table.
    media.newFile("Quiet.jpg");
    GeneratingDownloadLinks.Start(activity, "https://www.youtube.com/watch?v=Quiet", "Quiet", 5, "single");
    // A thumbnail alone still opens the dialog, with an empty list.
    assertEquals(0, awaitLinkDialog().getCount());
    assertEquals(0, downloads().getRequestCount());
  }

  @Test
  public void downloadedFileIsNotFetchedAgain() throws Exception {
    // An existing Intro-1-2.mp4 in Downloads counts as the lesson already downloaded.
    File done = stored("Intro-1-2.mp4");
    done.getParentFile().mkdirs();
    assertTrue(done.createNewFile());
    open();
    assertFalse(downloadView(0).hasOnClickListeners()); // shown done, tapping asks nothing

    // Calling Start directly still lists links, but choosing one must queue nothing because the
    // file exists.
    GeneratingDownloadLinks.Start(activity, URL, VIDEO, 5, "single");
    ListView links = awaitLinkDialog();
    links.performItemClick(links.getChildAt(0), 0, links.getItemIdAtPosition(0));
    assertNull(LessonActivity.downloadType);
    assertEquals(0, downloads().getRequestCount());
  }
}
