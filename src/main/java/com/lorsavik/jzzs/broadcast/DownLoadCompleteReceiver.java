/*
 * Reacts to two DownloadManager broadcasts. When a download completes, it shows a toast with the
 * download id. If the DownloadManager can resolve a URI for that id, it also opens an ACTION_VIEW
 * intent for it typed as an Android package archive. A click on the download notification opens
 * the system downloads list instead. clearCurrentTask works separately and removes a download by
 * id through the same system service.
 */
package com.lorsavik.jzzs.broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class DownLoadCompleteReceiver extends BroadcastReceiver {

    /**
     * 接收下载完成的广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // The value -1 is the fallback when the broadcast carries no id. It reaches both the
            // toast text and getUriForDownloadedFile, and the latter decides whether the install
            // step runs.
            long extraId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Toast.makeText(context, "编号：" + extraId + "的下载任务已经完成！", Toast.LENGTH_SHORT).show();
            //下载成功，提示用户安装app
            DownloadManager.Query qurey = new DownloadManager.Query();

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uriForDownloadedFile = downloadManager.getUriForDownloadedFile(extraId);
            // A null URI means the download manager reports no finished file for this id, so only
            // the toast is shown.
            if (uriForDownloadedFile != null) {
                File apkFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/xuanjie88.apk");
                Intent install = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not an
                // Activity.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(uriForDownloadedFile, "application/vnd.android.package-archive");
                } else {
                    install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                context.startActivity(install);
            }
        } else if(intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            //点击通知栏打开下载列表
            Intent pauseIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            pauseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(pauseIntent);
        }
    }

    //清除当前的下载任务
    public void clearCurrentTask(final Context context, final long currentTask) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // remove cancels the download and deletes its file, partial or complete. Catching
            // IllegalArgumentException keeps a rejected id from propagating to the caller; the
            // trace is only printed.
            dm.remove(currentTask);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }
}
