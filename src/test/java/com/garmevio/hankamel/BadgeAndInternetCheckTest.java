/*
 * Renders TriangleShapeView into a real bitmap to check where and in which color each shape type
 * paints. It also runs InternetCheck against a loopback port that first accepts and then refuses
 * connections.
 */
package com.garmevio.hankamel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View.MeasureSpec;

import androidx.core.content.ContextCompat;

import com.garmevio.hankamel.Utils.InternetCheck;
import com.garmevio.hankamel.wedgits.TriangleShapeView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * TriangleShapeView's badge colors and InternetCheck against a port on this machine. Robolectric
 * 4.18.1 defaults to LEGACY graphics, which paints no pixels; NATIVE draws for real.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(AppTestRunner.class)
public class BadgeAndInternetCheckTest {

  /**
   * Lays the view out at exactly 100 by 100 pixels, so the probe points in assertTriangle are
   * fixed coordinates, and draws it into a transparent ARGB bitmap.
   */
  private static Bitmap draw(String shapeType) {
    TriangleShapeView view = new TriangleShapeView(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().addAttribute(R.attr.shapeType, shapeType).build());
    int exactly100 = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
    view.measure(exactly100, exactly100);
    view.layout(0, 0, 100, 100);
    Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  private static void assertTriangle(String shapeType, int colorRes) {
    Bitmap bitmap = draw(shapeType);
    int color = ContextCompat.getColor(RuntimeEnvironment.getApplication(), colorRes);
    // Colored pixels sit at the top-right corner, while the bottom-left, the middle and points
    // further along the top and right edges stay 0 (transparent), so the triangle is a small
    // corner badge rather than half the square.
    assertEquals(color, bitmap.getPixel(95, 5));
    assertEquals(color, bitmap.getPixel(99, 0));
    assertEquals(0, bitmap.getPixel(5, 95));
    assertEquals(0, bitmap.getPixel(55, 40));
    assertEquals(0, bitmap.getPixel(40, 5));
    assertEquals(0, bitmap.getPixel(95, 60));
  }

  @Test
  public void triangleIsGoldenForType0AndBadgePrivateOtherwise() {
    assertTriangle("0", R.color.golden);
    assertTriangle("1", R.color.badge_private);
  }

  private static Boolean check(int port) throws Exception {
    // InternetCheck is expected to read its target from these properties, and they stay set after
    // the test.
    System.setProperty("internet.check.host", "127.0.0.1");
    System.setProperty("internet.check.port", Integer.toString(port));
    AtomicReference<Boolean> answer = new AtomicReference<>();
    new InternetCheck(answer::set).get(10, TimeUnit.SECONDS);
    // Idling the main looper lets a callback queued there run; answer stays null if none ran.
    shadowOf(Looper.getMainLooper()).idle();
    return answer.get();
  }

  @Test
  public void internetCheckIsTrueWhenThePortAcceptsAndFalseWhenNot() throws Exception {
    int port;
    // Port 0 picks a free port on loopback. Once the try block closes the socket, the same port
    // refuses connections, so the second check must give FALSE.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      port = server.getLocalPort();
      assertEquals(Boolean.TRUE, check(port));
    }
    assertEquals(Boolean.FALSE, check(port));
  }
}
