/*
 * Opens PdfViewActivity under Robolectric with a view type and a file reference in its intent,
 * then reads back the bytes the PDFView loaded to see which source the activity chose. The
 * "storage" type is expected to take a bare file name inside the app's external Downloads folder,
 * and the "internet" type a URI string. A missing file must leave no document and surface the
 * page-error toast.
 */
package com.garmevio.hankamel.Activities;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.garmevio.hankamel.AppTestRunner;
import com.garmevio.hankamel.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class PdfViewActivityTest {

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Only the bytes are compared, and the PDFView here copies its source without parsing it, so
   * this need not be a valid PDF.
   */
  private static final byte[] PDF = "%PDF-1.4 lesson notes".getBytes(UTF_8);

  private static PDFView open(String viewType, String fileUri) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewActivity.class)
        .putExtra("ViewType", viewType).putExtra("FileUri", fileUri);
    return Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get()
        .findViewById(R.id.pdfView);
  }

  @Test
  public void storageLoadsDownloadedFile() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    File downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    downloads.mkdirs();
    Files.write(new File(downloads, "Read-me.pdf").toPath(), PDF);
    assertArrayEquals(PDF, open("storage", "Read-me.pdf").getDocument());
    // A toast count of zero means loading never reached the page-error path.
    assertEquals(0, ShadowToast.shownToastCount());
  }

  @Test
  public void storageMissingFileShowsPageError() {
    assertNull(open("storage", "Missing.pdf").getDocument());
    assertEquals("Error at page: 0", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void internetLoadsFileUri() throws Exception {
    File remote = tmp.newFile("remote.pdf");
    Files.write(remote.toPath(), PDF);
    assertArrayEquals(PDF, open("internet", Uri.fromFile(remote).toString()).getDocument());
  }
}
