/*
 * Downloads a file over HTTP GET on a background thread, writes it to the app's cache directory
 * and passes it to ApkUtils.installApk. Progress is published as whole percentages and applied to
 * the dialog's ProgressBar on the main thread. The result is null on success and -1 on any
 * exception, and onPostExecute uses it to hide the bar and show a failure toast.
 */
package com.zalsalix.ljl.utils;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.brasano.common.utils.ToastUtils;
import com.zalsalix.ljl.R;

import cn.finalteam.rxgalleryfinal.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask extends AsyncTask<Integer, Integer, Integer> {
    DownloadDialog dialog;

    @Override
    protected Integer doInBackground(Integer... params) {
        URL url;
        HttpURLConnection urlConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            url = new URL(dialog.downloadUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            // Requesting the identity encoding keeps the body uncompressed, so the Content-Length
            // read below matches the bytes counted in the loop.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();

            // getContentLength returns -1 when the length is unknown, and the percentage below
            // then stays at 0.
            long bytetotal = urlConnection.getContentLength();
            long bytesum = 0;
            int byteread = 0;
            int last = 0;
            is = urlConnection.getInputStream();
            File destDir = StorageUtils.getCacheDirectory(dialog.context);
            // The file name is everything after the URL's last slash, so a URL ending in /a.apk is
            // saved as a.apk.
            String fileName = dialog.downloadUrl.substring(dialog.downloadUrl.lastIndexOf("/") + 1);
            File update = new File(destDir, fileName);
            fos = new FileOutputStream(update);
            byte[] buffer = new byte[10240];

            while ((byteread = is.read(buffer)) != -1) {
                bytesum += byteread;
                fos.write(buffer, 0, byteread);
                // Example: with 2,000,000 bytes expected and 500,000 read, 100 * 500000 / 2000000
                // gives 25. The multiplication happens in long arithmetic before the division, so
                // the fraction is not truncated to 0.
                int current = bytetotal > 0 ? (int) (100 * bytesum / bytetotal) : 0;
                // Progress is published only when the percentage changes, which limits main-thread
                // updates to about 101 per download.
                if (current != last) {
                    publishProgress(current);
                    last = current;
                }
            }
            ApkUtils.installApk(dialog.context, update);
        } catch (Exception e) {
            Log.e("DownloadDialog", "download apk file error:" + e.getMessage());
            return -1;
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            if (is != null)
                try {
                    is.close();
                } catch (IOException ignored) {
                }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // Only the failure path returns a non-null value, so a successful download leaves the bar
        // as it is.
        if (integer != null) {
            dialog.progressBar.setVisibility(View.GONE);
            ToastUtils.show(R.string.download_failure);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        dialog.progressBar.setProgress(values[0]);
    }
}
