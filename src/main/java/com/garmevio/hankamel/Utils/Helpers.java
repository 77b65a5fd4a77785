/*
 * File helpers: checkFileExists joins the app's external Downloads folder with the given name and
 * reports only whether something exists at that path.
 */
package com.garmevio.hankamel.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Helpers {

    /**
     * Whether a lesson file of that name is in the folder where DownloadFile saves and
     * PdfViewActivity reads: the Downloads folder of the app's external files.
     */
    public static boolean checkFileExists(Context context, String fileName) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(folder, fileName).exists();
    }
}
