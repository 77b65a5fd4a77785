package com.garmevio.hankamel.Tasks;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.garmevio.hankamel.Activities.LessonActivity;
import com.garmevio.hankamel.Utils.Helpers;
import com.garmevio.hankamel.constants.iConstants;

/**
 * Shared entry point that saves a lesson file through the system download manager, at most once
 * per stored file name.
 */
public class DownloadFile implements iConstants {

    public static DownloadManager downloadManager;

    /**
     * Does nothing if the stored file already exists, so the download id and type in
     * LessonActivity keep their earlier values.
     */
    public static void Downloading (Context context,String URL, String FileName, int lessonID, String Extension){
        // build the stored file name from the title and extension
        String StoredFileName = FileName.replace(" ","-").replace(".","-")+Extension;

        // skip if the lesson file already exists, otherwise download it
        if(Helpers.checkFileExists(context,StoredFileName)){
            return;
        } else {

            // set download manager
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(URL);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // Setting the title
            // Visibility of the download Notification
            request.setTitle(FileName);
            request.setDescription("Downloading");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Kept out of the Downloads list, but a notification still shows progress and
            // completion.
            request.setVisibleInDownloadsUi(false);
            // set dest.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,StoredFileName);
            // Set for scan media
            request.allowScanningByMediaScanner();

            // Each enqueue overwrites these static fields, so only the latest download's id is
            // kept.
            LessonActivity.downloadType = "video";
            // Enqueue a new download and save the referenceId
            LessonActivity.downloadID = downloadManager.enqueue(request);

        }
    }


}
