/*
 * Tracks one upload's state on the main thread and turns the messages posted for it into database
 * writes, listener callbacks, file cleanup and thread-pool removal. Each message's what value
 * becomes mCurrentState, and the matching branch of mHandler acts on it while lastState keeps the
 * state before it. The task and the public pause and cancel methods post these messages.
 * setFileTask must be called before pause, cancel or destroy, because they all go through
 * fileTask. Byte counts, the percentage and isSupportRange are cached here, so a later pause,
 * error or cancel records the figures from the last start and progress messages.
 */
package com.othershe.dutil.upload;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.ui.main.backup.DatabaseUtils;
import com.valrirex.nas.utils.LogUtil;
import com.othershe.dutil.Utils.Utils;
import com.othershe.dutil.callback.UploadCallback;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.db.Db;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UploadProgressHandler {

    private Context mContext;
    private UploadTask fileTask;
    /**
     * Set by cancel(boolean), then read and cleared by the 4101 branch, which asks UploadManger to
     * start the same url again.
     */
    private boolean isNeedRestart;

    /**
     * The listener may be null; every handler branch checks for null before calling it.
     */
    public void setDownloadCallback(UploadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        LogUtil.showLog("task","set callback from task list");
    }

    private UploadCallback downloadCallback;

    /**
     * The url is the key every Db call uses, and path plus name locate the files deleted on finish
     * or cancel.
     */
    public UploadProgressHandler(Context context, UploadFile file, UploadCallback callback) {
        this.downloadCallback = callback;
        this.mContext = context;
        uploadFile = file;
        url = file.getUrl();
        path = file.getPath();
        name = file.getName();
    }

    public UploadCallback getDownloadCallback() {
        return downloadCallback;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public UploadFile getDownloadData() {
        return uploadFile;
    }

    public void setFileTask(UploadTask fileTask) {
        this.fileTask = fileTask;
    }

    /**
     * Stops the task's call unless the last handled state is 4101 or 4099, the states the handler
     * reaches on cancel and on pause.
     */
    public void destroy() {
        if (mCurrentState != 4101 && mCurrentState != 4099) {
            fileTask.destroy();
        }
    }

    public void pause() {
        fileTask.pause();
    }

    public void cancel() {
        fileTask.cancel();
    }

    /**
     * During progress (4098) the task is told to cancel, and it posts 4101 itself. After a pause
     * (4099) or an error (4104), 4101 is posted straight to the handler so the cleanup branch
     * runs. In any other state nothing is sent, but isNeedRestart still keeps the new value.
     */
    public void cancel(boolean needRestart) {
        isNeedRestart = needRestart;
        if (mCurrentState == 4098) {
            fileTask.cancel();
        } else if (mCurrentState == 4099 || mCurrentState == 4104) {
            mHandler.sendEmptyMessage(4101);
        }
    }

    /**
     * Starts at 4096, which no branch handles; handleMessage overwrites it with each message's
     * what, even for values that no case matches.
     */
    private int mCurrentState = 4096;
    private UploadFile uploadFile;
    private String url;
    private String path;
    private String name;

    private long currentLength = 0;
    private long totalLength = 0;
    /**
     * Copied from the start message; doUpload always sends true, so finish and cancel also delete
     * the name + ".temp" file.
     */
    private boolean isSupportRange;
    private long lastCallBackTime;//控制外面的回调时间，减小回调频率，大于50毫秒，回调一次，以免卡的原因
    private long lastProgressTime;//控制数据库更新频率，大于1秒，回调一次，以免卡的原因
    private float currentPercent;

    /**
     * Bound to the main looper, so every branch runs on the UI thread, whichever thread posted the
     * message; the synchronized blocks lock on this Handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Saved before the overwrite so the 4101 branch can tell which state the cancel came
            // from.
            int lastState = mCurrentState;
            mCurrentState = msg.what;
            uploadFile.setStatus(mCurrentState);
            switch (mCurrentState) {
                case 4097:
                    Bundle bundle = msg.getData();
                    // The total comes from uploadFile rather than the bundle; only currentLength
                    // and isSupportRange are read from the bundle.
                    totalLength = uploadFile.getTotalLength();
                    currentLength = bundle.getLong("currentLength");
                    isSupportRange = bundle.getBoolean("isSupportRange");

                    // A start at offset zero writes the initial row; a resumed start leaves the
                    // stored progress as it is.
                    if (currentLength == 0) {
                        Db.getInstance(mContext).updateUploadProgress(currentLength, totalLength, 0,
                                4097, url, uploadFile.isBackup());
                    }

                    if (downloadCallback != null) {
                        downloadCallback.onStart();
                    }
                    break;
                case 4098:
                    synchronized (this) {
                        // The sender puts the offset in obj as a decimal string, hence the parse.
                        currentLength = Long.valueOf((String) msg.obj);
                        currentPercent = Utils.getPercentage(currentLength, totalLength);
                        uploadFile.setPercentage(currentPercent);
                        // Example: messages at 0, 30 and 60 ms give callbacks at 0 and 60 ms,
                        // because 30 - 0 is under 50.
                        if (downloadCallback != null && (System.currentTimeMillis()
                                - lastCallBackTime) >= 50) {
                            downloadCallback.onProgress(currentLength, totalLength,
                                    currentPercent);
                            lastCallBackTime = System.currentTimeMillis();
                        }

                        // A message where currentLength equals totalLength is stored even inside
                        // the one-second window.
                        if ((System.currentTimeMillis() - lastProgressTime) >= 1000 ||
                                currentLength == totalLength) {
                            lastProgressTime = System.currentTimeMillis();
                            Db.getInstance(mContext).updateUploadProgress(currentLength,
                                    totalLength,
                                    currentPercent, 4098, url, uploadFile.isBackup());
                        }
                    }
                    break;
                case 4099:
                    synchronized (this) {
                        // This overload takes no total; it stores the length and a freshly
                        // computed percentage.
                        Db.getInstance(mContext).updateUploadProgress(currentLength,
                                Utils.getPercentage(currentLength, totalLength), 4099, url, uploadFile.isBackup());
                        if (downloadCallback != null) {
                            downloadCallback.onPause();
                        }
                    }
                    break;
                case 4104:
                    LogUtil.showLog("upload","==failed=="+url);
                    Db.getInstance(mContext).updateUploadProgress(currentLength, Utils.getPercentage(currentLength,
                            totalLength), 4104, url, uploadFile.isBackup());
                    if (downloadCallback != null) {
                        // The obj is the exception text from onFailure, or null when the server
                        // answered with a non-200 code.
                        downloadCallback.onError((String) msg.obj);
                    }
                    break;
                case 4103:
                    if (isSupportRange) {
                        File file = new File(path, name + ".temp");
                        Utils.deleteFile(file);
                    }

                    // Finish records the full length, 100 percent and the time of completion.
                    Db.getInstance(mContext).updateUploadProgressFinish(totalLength, 100, 4103, url, uploadFile.isBackup(),System.currentTimeMillis());
                    LogUtil.showLog("upload","fininish="+uploadFile.getName());
                    if (downloadCallback != null) {
                        downloadCallback.onFinish("upload finish");
                    }

                    if (uploadFile.isBackup()){
                        // The photo key is the text between "&path=" and "&user=": for
                        // "...&path=/a/b.jpg&user=u" the start index skips the 6-character marker,
                        // which gives "/a/b.jpg".
                        DatabaseUtils.getInstance(mContext).
                                updateLocalPhotoStateByName(url.substring(url.indexOf("&path=") + 6, url.indexOf("&user=")));
                        // The pending backup counters drop by one for each finished file and stop
                        // at zero.
                        if (uploadFile.isVideoType() && MyApplication.waitBackupVideoSize > 0){
                            MyApplication.waitBackupVideoSize--;
                        }else if (!uploadFile.isVideoType() && MyApplication.waitBackupImageSize > 0){
                            MyApplication.waitBackupImageSize--;
                        }
                    }

                    // Sent to EventBus subscribers with the file's local path.
                    EventBus.getDefault().post(new PhoneStateEvent("upload_finish", uploadFile.getPath()));

                    break;
                // Only the stored status changes here; no listener is called.
                case 4112:
                    synchronized (this) {
                        Db.getInstance(mContext).updateUploadProgress(currentLength,
                                Utils.getPercentage(currentLength, totalLength), 4112, url, uploadFile.isBackup());
                    }
                    break;
                case 4101:
                    synchronized (this) {
                        // Cleanup runs only when cancelling from a writing, paused or failed state.
                        // A 4101 arriving in any other state only removes the task from the pool
                        // below.
                        if (lastState == 4098 || lastState == 4099 || lastState == 4104) {

                            // The listener sees progress reset to zero before the files are
                            // removed.
                            if (downloadCallback != null) {
                                downloadCallback.onProgress(0, totalLength, 0);
                            }

                            currentLength = 0;

                            // With range support, both the stored row and the .temp file are
                            // dropped, so a restart begins from offset zero.
                            if (isSupportRange) {
                                Db.getInstance(mContext).deleteUploadData(url);
                                File file = new File(path, name + ".temp");
                                Utils.deleteFile(file);
                            }

                            File file2 = new File(path, name);
                            Utils.deleteFile(file2);
                            if (downloadCallback != null) {
                                downloadCallback.onCancel();
                            }

                            // Cleared first, so a later cancel without restart does not reuse the
                            // flag.
                            if (isNeedRestart) {
                                isNeedRestart = false;
                                UploadManger.getInstance(mContext).innerRestart(url);
                            }
                        }
                    }

                    // Runs for every 4101, whatever lastState was, and takes the task out of the
                    // executor that matches its backup flag.
                    if (uploadFile.isBackup()) {
                        BackupThreadPool.getInstance().getThreadPoolExecutor().remove(fileTask);
                    } else {
                        UploadThreadPool.getInstance().getThreadPoolExecutor().remove(fileTask);
                    }

                    break;
            }
        }
    };

}
