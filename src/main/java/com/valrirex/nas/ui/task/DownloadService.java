package com.valrirex.nas.ui.task;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.othershe.dutil.download.DownloadManger;

/**
 * Bound by every BaseActivity; its binder lets the task screens pause, resume and cancel downloads
 * by url through DownloadManger.
 */
public class DownloadService extends Service {

    private final DownloadBinder downloadBinder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return downloadBinder;
    }

    public class DownloadBinder extends Binder {

        public void pauseDownload(String url) {
            DownloadManger.getInstance(DownloadService.this).pause(url);
        }

        /**
         * Continues from the offset saved for this url.
         */
        public void resumeDownload(String url) {
            DownloadManger.getInstance(DownloadService.this).resume(url);
        }

        /**
         * Stops the download and removes its partial file and row.
         */
        public void cancelDownload(String url) {
            DownloadManger.getInstance(DownloadService.this).cancel(url);
        }
    }
}
