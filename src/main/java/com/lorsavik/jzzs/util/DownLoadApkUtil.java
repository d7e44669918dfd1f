package com.lorsavik.jzzs.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class DownLoadApkUtil {

    /**
     * The file DownLoadCompleteReceiver installs: Download/xuanjie88.apk in the app's external
     * files dir.
     */
    private static final String APK_NAME = "xuanjie88.apk";

    /**
     * Queues url with the system DownloadManager. Its completion broadcast carries the download id
     * to DownLoadCompleteReceiver, which then installs the file.
     */
    public static void downLoadApk(Context context, String url, String title) {
        // An old file would make DownloadManager pick another name, so the receiver would miss it.
        new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME).delete();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }
}
