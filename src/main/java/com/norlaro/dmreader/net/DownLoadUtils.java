/*
 * Downloads a remote image into a local file and hands back its path through
 * ResponseListenerSuccess, skipping the network when the file already exists.
 */
package com.norlaro.dmreader.net;

import android.app.Activity;

import com.norlaro.dmreader.utils.FileManager;

import java.io.File;

import okhttp3.Request;

// File downloads
public class DownLoadUtils {

    public static class AppDownloadService {

        // Downloads the image to FileManager.getLocalPathFile(url); onResponse gets the local path,
        // at once when the file is already there
        public static void downLordSplashImage(String url, Activity activity, final ResponseListenerSuccess listener) {
            // The local file is derived from the url, so the exists check finds a file written by
            // an earlier download of the same url.
            File file = FileManager.getLocalPathFile(url);
            if (file.exists()) {
                listener.onResponse(file.getAbsolutePath());
                return;
            }
            // The activity only supplies the context for the OkHttp3 instance; the result arrives
            // later through the callback.
            OkHttp3.getInstance(activity).downloadAsyncFile(url, file, new ResultCallback() {
                @Override
                public void onResponse(String path) {
                    listener.onResponse(path);
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // Only the exception message is passed on, and Exception.getMessage() may
                    // return null.
                    listener.onErrorResponse(e.getMessage());
                }
            });
        }
    }
}
