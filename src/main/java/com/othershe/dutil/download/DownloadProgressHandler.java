/*
 * Holds one download's live state while its DownloadTask runs; the manager creates one per start
 * or resume and keeps it by url. The task posts codes through getHandler(); each message updates
 * the state, mirrors it into the DownloadData, writes the row through Db and calls the callback.
 * pause() and cancel() come from the manager and set stopping before telling the task, so progress
 * already queued on the main looper is dropped. isActive() lets the manager tell a url still in
 * flight from one that has stopped.
 */
package com.othershe.dutil.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.othershe.dutil.Utils.Utils;
import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.db.Db;

import java.io.File;

/**
 * Turns the Message codes a DownloadTask posts into the task's state, its database row and
 * DownloadCallback calls. Bound to the main looper, so every callback runs on the main thread.
 * 4096 queued, 4105 waiting for a thread, 4097 started, 4098 downloading, 4099 paused,
 * 4101 cancelled, 4103 finished, 4104 failed.
 */
public class DownloadProgressHandler {

    private Context mContext;
    private DownloadTask fileTask;
    private DownloadCallback downloadCallback;
    private DownloadData downloadData;
    private String url;

    /**
     * Starts as queued, so isActive() is true from construction, before the task posts anything.
     */
    private int mCurrentState = 4096;
    private long currentLength;
    private long totalLength;
    private long lastCallBackTime;//控制外面的回调时间，大于50毫秒回调一次
    private long lastProgressTime;//控制数据库更新频率，大于1秒更新一次
    private boolean stopping;//pause or cancel asked: progress still queued is not reported

    public DownloadProgressHandler(Context context, DownloadData data, DownloadCallback callback) {
        mContext = context;
        downloadData = data;
        downloadCallback = callback;
        url = data.getUrl();
        // Seeded from the row, so a resume reports from the saved offset until 4097 brings the
        // values the server gave.
        currentLength = data.getCurrentLength();
        totalLength = data.getTotalLength();
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void setFileTask(DownloadTask fileTask) {
        this.fileTask = fileTask;
    }

    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    public DownloadData getDownloadData() {
        return downloadData;
    }

    /**
     * True while the task is queued, waiting or downloading.
     */
    public boolean isActive() {
        // Paused, cancelled, finished and failed count as inactive, which lets the manager start
        // the url again.
        return mCurrentState == 4096 || mCurrentState == 4105 || mCurrentState == 4097 || mCurrentState == 4098;
    }

    /**
     * A running task posts 4099 itself when it stops; a queued one is taken off the queue here.
     */
    public void pause() {
        // Set first so any 4098 already queued on the main looper is ignored rather than reported
        // after the pause.
        stopping = true;
        fileTask.pause();
        // A task not yet running would return early from run() without posting, so it is taken off
        // the pool queue and 4099 is posted here instead.
        if (!fileTask.isRunning()) {
            ThreadPool.getInstance().getThreadPoolExecutor().remove(fileTask);
            mHandler.sendEmptyMessage(4099);
        }
    }

    /**
     * A running task posts 4101 itself when it stops; otherwise 4101 is posted here.
     */
    public void cancel() {
        stopping = true;
        fileTask.cancel();
        // IS_RUNNING is never cleared when a task ends, so a paused, failed or finished task still
        // counts as running; !isActive() is what lets it be cancelled here, and 4101 then removes
        // its temp file and row.
        if (!fileTask.isRunning() || !isActive()) {
            ThreadPool.getInstance().getThreadPoolExecutor().remove(fileTask);
            mHandler.sendEmptyMessage(4101);
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (stopping && msg.what == 4098) {
                return;
            }
            // Every accepted code, progress included, becomes the current state and the row's
            // status.
            mCurrentState = msg.what;
            downloadData.setStatus(mCurrentState);
            // Only 4098, 4099, 4101 and 4103 from the task carry a Long; 4104 carries a String,
            // and 4105 and an empty 4099 carry nothing, so the last known length is kept.
            if (msg.obj instanceof Long) {
                currentLength = (Long) msg.obj;
            }
            // Uses the total known so far; 4097 recomputes it after reading the bundle.
            float percentage = Utils.getPercentage(currentLength, totalLength);
            downloadData.setCurrentLength(currentLength);
            downloadData.setPercentage(percentage);
            Db db = Db.getInstance(mContext);
            switch (mCurrentState) {
                case 4105:
                    db.updateProgress(currentLength, percentage, 4105, url);
                    if (downloadCallback != null) {
                        downloadCallback.onWait();
                    }
                    break;
                case 4097:
                    Bundle bundle = msg.getData();
                    // The task reports currentLength 0 when the server answered 200 instead of
                    // 206, and the row's expected size when no content length came. Example:
                    // resuming at 400 bytes with a 206 of 600 bytes gives total 1000 and 40.0
                    // percent.
                    totalLength = bundle.getLong("totalLength");
                    currentLength = bundle.getLong("currentLength");
                    percentage = Utils.getPercentage(currentLength, totalLength);
                    downloadData.setTotalLength(totalLength);
                    downloadData.setCurrentLength(currentLength);
                    downloadData.setPercentage(percentage);
                    db.updateProgress(currentLength, totalLength, percentage, 4097, url);
                    if (downloadCallback != null) {
                        downloadCallback.onStart(currentLength, totalLength, percentage);
                    }
                    break;
                case 4098:
                    // Callbacks are throttled to one per 50 ms and row writes to one per second;
                    // with a chunk every 10 ms about one chunk in five is reported.
                    if (downloadCallback != null && System.currentTimeMillis() - lastCallBackTime >= 50) {
                        lastCallBackTime = System.currentTimeMillis();
                        downloadCallback.onProgress(currentLength, totalLength, percentage);
                    }
                    if (System.currentTimeMillis() - lastProgressTime >= 1000) {
                        lastProgressTime = System.currentTimeMillis();
                        db.updateProgress(currentLength, totalLength, percentage, 4098, url);
                    }
                    break;
                case 4099:
                    db.updateProgress(currentLength, percentage, 4099, url);
                    if (downloadCallback != null) {
                        downloadCallback.onPause();
                    }
                    break;
                case 4104:
                    // The reason arrives as a String, so currentLength stays at the last reported
                    // progress and the row keeps the offset a resume starts from.
                    db.updateProgress(currentLength, percentage, 4104, url);
                    if (downloadCallback != null) {
                        downloadCallback.onError((String) msg.obj);
                    }
                    break;
                case 4103:
                    // A length the server did not tell is known now.
                    if (totalLength <= 0) {
                        totalLength = currentLength;
                        downloadData.setTotalLength(totalLength);
                        db.updateProgress(currentLength, totalLength, 100, 4103, url);
                    }
                    downloadData.setPercentage(100);
                    downloadData.setFinishTime(System.currentTimeMillis());
                    db.updateProgressFinish(currentLength, 100, 4103, url, downloadData.getFinishTime());
                    if (downloadCallback != null) {
                        // The throttle may have skipped the last chunk, so a final 100 percent is
                        // reported before onFinish.
                        downloadCallback.onProgress(currentLength, totalLength, 100);
                        // The task has renamed name.temp to name by now, so this is the finished
                        // file.
                        downloadCallback.onFinish(new File(downloadData.getPath(), downloadData.getName()));
                    }
                    break;
                case 4101:
                    // Deletes the partial name.temp and the row; a file already renamed to name is
                    // left in place.
                    DownloadManger.getInstance(mContext).clearTask(downloadData);
                    if (downloadCallback != null) {
                        downloadCallback.onCancel();
                    }
                    break;
            }
        }
    };
}
