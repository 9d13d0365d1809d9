package com.zalsalix.ljl.utils;

import android.content.Context;
import android.widget.ProgressBar;

public class DownloadDialog {

    String downloadUrl;
    Context context;
    ProgressBar progressBar;

    public interface OnCancelCallback {
    }
}
