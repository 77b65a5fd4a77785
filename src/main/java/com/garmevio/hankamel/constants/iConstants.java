/*
 * Constants shared across the app; fields of an interface are implicitly public, static and final.
 */
package com.garmevio.hankamel.constants;

public interface iConstants {

    /**
     * Sites whose lesson videos are not to be downloaded: a video URL containing any of these is
     * not sent for download links.
     */
    String[] DISABLE_DOWNLOADING = {"vimeo.com", "drive.google.com"};
}
