/*
 * Holds the context, URL and progress bar that a DownloadTask reads, and starts that task as soon
 * as it is constructed.
 */
package com.zalsalix.ljl.utils;

import android.content.Context;
import android.widget.ProgressBar;

public class DownloadDialog {

    /**
     * These fields are package-private so that DownloadTask, in the same package, can read them
     * directly.
     */
    String downloadUrl;
    Context context;
    ProgressBar progressBar;

    /**
     * Downloads the file at downloadUrl into the cache, driving progressBar from 0 to 100, then
     * opens the installer for it.
     */
    public DownloadDialog(Context context, String downloadUrl, ProgressBar progressBar) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.progressBar = progressBar;
        DownloadTask task = new DownloadTask();
        task.dialog = this;
        task.execute();
    }

    public interface OnCancelCallback {
    }
}
