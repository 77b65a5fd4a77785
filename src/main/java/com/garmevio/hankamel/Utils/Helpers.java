package com.garmevio.hankamel.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Helpers {

    /**
     * Whether a lesson file of that name is in the folder where DownloadFile saves and
     * PdfViewActivity reads: the app's external files under the public Downloads path.
     */
    public static boolean checkFileExsists(Context context, String fileName) {
        File folder = context.getExternalFilesDir(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        return new File(folder, fileName).exists();
    }
}
