/*
 * Stand-in for the support library's android.support.media.ExifInterface, the one class of
 * com.android.support:exifinterface that Picasso needs (that library is not served). It hands on
 * to the platform's android.media.ExifInterface.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface extends android.media.ExifInterface {

    /**
     * Only this filename constructor exists here; the support library's class also takes an
     * InputStream.
     */
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
