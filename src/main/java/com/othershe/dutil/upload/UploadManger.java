/*
 * Coordinates upload tasks keyed by URL as a process-wide singleton. execute builds a progress
 * handler and an UploadTask, records the file, callback, task and handler in four maps, then
 * submits the task to the backup pool or the upload pool depending on the file's backup flag.
 * pause, cancel, restart and destroy look those entries up by URL. restart and start(url) rebuild
 * a task from the stored file and callback, so those two maps must already hold the URL.
 */
package com.othershe.dutil.upload;

import android.content.Context;

import com.valrirex.nas.bean.UploadMarkBean;
import com.valrirex.nas.ui.main.backup.DatabaseUtils;
import com.valrirex.nas.utils.LogUtil;
import com.othershe.dutil.callback.UploadCallback;
import com.othershe.dutil.data.UploadFile;
import com.othershe.dutil.db.Db;
import com.othershe.dutil.download.ThreadPool;
import com.othershe.dutil.net.OkHttpManager;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadManger {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile UploadManger downloadManager;
    private Context context;

    /**
     * Holds only the file from the most recent init call. start(UploadCallback) and
     * getUploadCallback() read it.
     */
    private UploadFile downloadData;

    /**
     * These four maps share the URL as their key, so a second task on the same URL replaces the
     * earlier entries.
     */
    private Map<String, UploadProgressHandler> progressHandlerMap = new HashMap<>();
    private Map<String, UploadFile> downloadDataMap = new HashMap<>();
    private Map<String, UploadCallback> callbackMap = new HashMap<>();
    private Map<String, UploadTask> fileTaskMap = new HashMap<>();

    private UploadManger(Context context) {
        this.context = context;
    }

    /**
     * Only the first call uses its context argument; later calls return the existing instance and
     * ignore it.
     */
    public static UploadManger getInstance(Context context) {
        if (downloadManager == null) {
            synchronized (UploadManger.class) {
                if (downloadManager == null) {
                    downloadManager = new UploadManger(context);
                }
            }
        }
        return downloadManager;
    }

    /**
     * 设置下载线程池的大小
     *
     * @param corePoolSize 核心线程池数量
     * @param maxPoolSize  最大线程池数量
     */
    public void setTaskPoolSize(int corePoolSize, int maxPoolSize) {
        // Rejects the pair when the maximum is not above the core or either value is zero. For
        // example, (2,2) and (0,3) are ignored, while (2,4) is applied to the ThreadPool
        // singleton.
        if (maxPoolSize <= corePoolSize || maxPoolSize * corePoolSize == 0) {
            return;
        }
        ThreadPool.getInstance().setCorePoolSize(corePoolSize);
        ThreadPool.getInstance().setMaxPoolSize(maxPoolSize);
    }

    /**
     * 下载前的初始化
     */
    public synchronized void init(String url, String path, String name, int childTaskCount) {
        // start(UploadCallback) submits the file built here, so init must run before it.
        downloadData = new UploadFile();
        downloadData.setUrl(url);
        downloadData.setPath(path);
        downloadData.setName(name);
        downloadData.setChildTaskCount(childTaskCount);
    }

    /**
     * 下载链接
     *
     * @param downloadCallback
     */
    public UploadManger start(UploadCallback downloadCallback) {
        // Returns the singleton so calls can be chained.
        execute(downloadData, downloadCallback);
        return downloadManager;
    }

    /**
     * 下载链接
     *
     * @param downloadFile
     * @param downloadCallback
     */
    public UploadManger start(UploadFile downloadFile, UploadCallback downloadCallback) {
        execute(downloadFile, downloadCallback);
        return downloadManager;
    }

    /**
     * Passes start through to the UploadTask constructor that takes a size, via executeRange.
     */
    public UploadManger startRange(UploadFile downloadFile, UploadCallback downloadCallback, long start) {
        executeRange(downloadFile, downloadCallback, start);
        return downloadManager;
    }

    /**
     * 恢复下载
     *
     * @param url
     */
    public UploadManger start(String url) {
        LogUtil.showLog("upload","==start=="+url);
        // Resumes by URL using the file and callback stored by an earlier execute or
        // setOnUploadCallback; a URL that was never registered hands execute a null file.
        execute(downloadDataMap.get(url), callbackMap.get(url));
        return downloadManager;
    }

    /**
     * 设置下载状态回调，如果该链接已获取到下载数据，则会重置progressHandler的回调
     *
     * @param downloadFile
     * @param downloadCallback
     */
    public synchronized void setOnUploadCallback(UploadFile downloadFile, UploadCallback downloadCallback) {
        // Stores the file and callback for later rebuilds. If a handler already exists for the
        // URL, it is switched to the new callback so that a running task reports there.
        downloadDataMap.put(downloadFile.getUrl(), downloadFile);
        callbackMap.put(downloadFile.getUrl(), downloadCallback);
        if (progressHandlerMap.get(downloadFile.getUrl()) != null) {
            progressHandlerMap.get(downloadFile.getUrl()).setDownloadCallback(downloadCallback);
        }
    }

    public synchronized UploadCallback getUploadCallback() {
        // Reads the callback from the live handler of the last file passed to init, not from
        // callbackMap. It returns null before that file has been started.
        if (downloadData != null && progressHandlerMap.get(downloadData.getUrl()) != null) {
            return progressHandlerMap.get(downloadData.getUrl()).getDownloadCallback();
        } else {
            return null;
        }
    }

    public synchronized UploadCallback getUploadCallback(String url) {
        if (null != callbackMap) {
            // Returns null for a URL that has no stored callback.
            UploadCallback callback = callbackMap.get(url);
            return callback;
        } else {
            return null;
        }
    }

    /**
     * 设置证书
     *
     * @param certificates 证书文件输入流
     */
    public void setCertificates(InputStream... certificates) {
        OkHttpManager.getInstance().setCertificates(certificates);
    }

    /**
     * 获取下载数据
     *
     * @param url
     * @return
     */
    public UploadFile getDbData(String url) {
        return Db.getInstance(context).getUploadData(url);
    }

    public List<UploadFile> getAllDbData() {
        return Db.getInstance(context).getAllUploadData();
    }

    public List<UploadMarkBean> getAllFinishDbData() {
        return Db.getInstance(context).getFinishUploadData();
    }

    public UploadFile getCurrentData(String url) {
        // Returns live task data only while a handler is registered; after cancel or destroy it
        // returns null.
        if (progressHandlerMap.containsKey(url)) {
            return progressHandlerMap.get(url).getDownloadData();
        } else {
            return null;
        }
    }

    private synchronized void execute(UploadFile downloadFile, UploadCallback downloadCallback) {
        // A child task count of zero is raised to one.
        if (downloadFile.getChildTaskCount() == 0) {
            downloadFile.setChildTaskCount(1);
        }
        // The handler is created first because the task needs its Handler. setFileTask then links
        // the task back so the handler can pause or cancel it.
        UploadProgressHandler progressHandler = new UploadProgressHandler(context, downloadFile, downloadCallback);
        UploadTask fileTask = new UploadTask(context, downloadFile, progressHandler.getHandler());
        progressHandler.setFileTask(fileTask);
        // Entries are registered before submission so that pause and cancel can find a task while
        // it is still queued.
        downloadDataMap.put(downloadFile.getUrl(), downloadFile);
        callbackMap.put(downloadFile.getUrl(), downloadCallback);
        fileTaskMap.put(downloadFile.getUrl(), fileTask);
        progressHandlerMap.put(downloadFile.getUrl(), progressHandler);

        if (downloadFile.isBackup()) {
            // If pauseAllBackUp has shut the backup pool down, setting the flag makes the next
            // getThreadPoolExecutor build a fresh executor instead of handing back one that
            // rejects new tasks.
            if(BackupThreadPool.getInstance().getThreadPoolExecutor().isShutdown()){
                BackupThreadPool.getInstance().setNeedRestart(true);
            }
            BackupThreadPool.getInstance().getThreadPoolExecutor().execute(fileTask);

            // Reports onWait when the active thread count equals the core size after submission.
            // For example, with a core of 2 and two tasks running, a third submission reads 2 and
            // calls onWait. getActiveCount is an approximate figure.
            if (BackupThreadPool.getInstance().getThreadPoolExecutor().getActiveCount() == BackupThreadPool.getInstance().getCorePoolSize()) {
                LogUtil.showLog("upload", "==onWait==");
                if (downloadCallback != null) {
                    downloadCallback.onWait();
                }
            }
        } else {
            UploadThreadPool.getInstance().getThreadPoolExecutor().execute(fileTask);
            if (UploadThreadPool.getInstance().getThreadPoolExecutor().getActiveCount() == UploadThreadPool.getInstance().getCorePoolSize()) {
                LogUtil.showLog("upload", "==onWait==");
                if (downloadCallback != null) {
                    downloadCallback.onWait();
                }
            }
        }


    }

    /**
     * Matches execute except that size goes to the UploadTask constructor.
     */
    private synchronized void executeRange(UploadFile downloadFile, UploadCallback downloadCallback,long size) {
        LogUtil.showLog("upload", "==executeRange size==" + size);
        if (downloadFile.getChildTaskCount() == 0) {
            downloadFile.setChildTaskCount(1);
        }
        UploadProgressHandler progressHandler = new UploadProgressHandler(context, downloadFile, downloadCallback);
        UploadTask fileTask = new UploadTask(context, downloadFile,size, progressHandler.getHandler());
        progressHandler.setFileTask(fileTask);
        downloadDataMap.put(downloadFile.getUrl(), downloadFile);
        callbackMap.put(downloadFile.getUrl(), downloadCallback);
        fileTaskMap.put(downloadFile.getUrl(), fileTask);
        progressHandlerMap.put(downloadFile.getUrl(), progressHandler);

        if (downloadFile.isBackup()) {
            if(BackupThreadPool.getInstance().getThreadPoolExecutor().isShutdown()){
                BackupThreadPool.getInstance().setNeedRestart(true);
            }
            BackupThreadPool.getInstance().getThreadPoolExecutor().execute(fileTask);

            if (BackupThreadPool.getInstance().getThreadPoolExecutor().getActiveCount() == BackupThreadPool.getInstance().getCorePoolSize()) {
                LogUtil.showLog("upload", "==onWait==");
                if (downloadCallback != null) {
                    downloadCallback.onWait();
                }
            }
        } else {
            UploadThreadPool.getInstance().getThreadPoolExecutor().execute(fileTask);
            if (UploadThreadPool.getInstance().getThreadPoolExecutor().getActiveCount() == UploadThreadPool.getInstance().getCorePoolSize()) {
                LogUtil.showLog("upload", "==onWait==");
                if (downloadCallback != null) {
                    downloadCallback.onWait();
                }
            }
        }

    }

    /**
     * 暂停
     *
     * @param url
     */
    public void pause(String url) {
        // An unregistered URL is only logged.
        if (progressHandlerMap.containsKey(url)) {
            progressHandlerMap.get(url).pause();
        } else {
            LogUtil.showLog("upload", "==do pause== progressHandlerMap not contains this url");
        }
    }

    public void pauseAllBackUp() {
        boolean hasManualBackup = false;
        for (String key : progressHandlerMap.keySet()) {
            // Auto backup tasks are cancelled and removed from the backup queue, while manual
            // backups keep running and set hasManualBackup. Map entries stay in place.
            if (progressHandlerMap.get(key).getDownloadData().isBackup() && progressHandlerMap.get(key).getDownloadData().isAuto()) {
                progressHandlerMap.get(key).cancel();
                BackupThreadPool.getInstance().getThreadPoolExecutor().remove(fileTaskMap.get(key));
            } else if (progressHandlerMap.get(key).getDownloadData().isBackup()) {
                hasManualBackup = true;
            }
        }
        DatabaseUtils.getInstance(context).clearAllProgressTask();
        DatabaseUtils.getInstance(context).deleteAllLocalPhotoProgress();
        // When no manual backup task is present, interrupts running backup tasks and drops queued
        // ones. The next backup execute rebuilds the pool.
        if (!hasManualBackup) {
            BackupThreadPool.getInstance().getThreadPoolExecutor().shutdownNow();
        }
    }

    /**
     * 重新开始
     *
     * @param url
     */
    public void restart(String url) {
        // 4103: the task has already been cancelled
        if (progressHandlerMap.containsKey(url) && progressHandlerMap.get(url).getCurrentState() == 4103) {
            progressHandlerMap.remove(url);
            fileTaskMap.remove(url);
            innerRestart(url);
        } else if (!progressHandlerMap.containsKey(url)) {
            innerRestart(url);
        } else {
            innerCancel(url, true);
        }
    }

    protected void innerRestart(String url) {
        // Uses the stored file and callback, so the URL must have been registered earlier.
        execute(downloadDataMap.get(url), callbackMap.get(url));
    }

    /**
     * 取消
     *
     * @param url
     */
    public void cancel(String url) {
        innerCancel(url, false);
    }

    public void innerCancel(String url, boolean isRestart) {
        if (progressHandlerMap.get(url) != null) {
            // 4096: the task is still waiting in the queue
            if (progressHandlerMap.get(url).getCurrentState() == 4096) {
                // A queued task never ran, so it is removed from its pool and onCancel is called
                // directly instead of going through the handler.
                if (progressHandlerMap.get(url).getDownloadData().isBackup()) {
                    BackupThreadPool.getInstance().getThreadPoolExecutor().remove(fileTaskMap.get(url));
                } else {
                    UploadThreadPool.getInstance().getThreadPoolExecutor().remove(fileTaskMap.get(url));
                }
                if (callbackMap.get(url) != null) {
                    callbackMap.get(url).onCancel();
                }
            } else {
                progressHandlerMap.get(url).cancel(isRestart);
            }
            // Both paths drop the handler and the task but keep the stored file and callback, so
            // restart or start(url) can rebuild the task later.
            progressHandlerMap.remove(url);
            fileTaskMap.remove(url);
        }
    }

    /**
     * 注销该链接的Handler，并删除其状态回调
     */
    public void destroy(String url) {
        if (progressHandlerMap.containsKey(url)) {
            // Acts only when a handler exists; a callback registered through setOnUploadCallback
            // alone stays stored. After this, start(url) has no data for the URL.
            progressHandlerMap.get(url).destroy();

            progressHandlerMap.remove(url);
            callbackMap.remove(url);
            downloadDataMap.remove(url);
            fileTaskMap.remove(url);
        }
    }

    public void destroy(String... urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            destroy(url);
        }
    }

    public Map<String, UploadCallback> getCallbackMap() {
        // Returns the map field itself, so any change made by the caller changes the manager's
        // state.
        return callbackMap;
    }

    public void resume(String s) {
    }
}
