package com.othershe.dutil.download;

import android.content.Context;

import com.othershe.dutil.Utils.Utils;
import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.db.Db;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton that runs downloads on ThreadPool and keeps per-url state keyed by the file url: the
 * live handler, the task data and the callback. Rows are stored through Db; a resume continues
 * from the offset saved in the row with a ranged GET.
 */
public class DownloadManger {
    private static volatile DownloadManger downloadManager;
    private Context context;

    private DownloadData downloadData;

    private Map<String, DownloadProgressHandler> progressHandlerMap = new HashMap<>();
    private Map<String, DownloadData> downloadDataMap = new HashMap<>();
    private Map<String, DownloadCallback> callbackMap = new HashMap<>();

    private DownloadManger(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManger getInstance(Context context) {
        if (downloadManager == null) {
            synchronized (DownloadManger.class) {
                if (downloadManager == null) {
                    downloadManager = new DownloadManger(context);
                }
            }
        }
        return downloadManager;
    }

    /**
     * 下载前的初始化, used by start(DownloadCallback)
     */
    public synchronized void init(String url, String path, String name, int childTaskCount) {
        downloadData = new DownloadData();
        downloadData.setUrl(url);
        downloadData.setPath(path);
        downloadData.setName(name);
        downloadData.setChildTaskCount(childTaskCount);
    }

    /**
     * 下载前的初始化 with the size expected, used by start(DownloadCallback)
     */
    public synchronized void init(String url, String path, String name, long totalSize) {
        downloadData = new DownloadData();
        downloadData.setUrl(url);
        downloadData.setPath(path);
        downloadData.setName(name);
        downloadData.setTotalLength(totalSize);
    }

    /**
     * Sets the total size of the download from the last init.
     */
    public synchronized void setDownloadTotalSize(long totalSize) {
        if (downloadData != null) {
            downloadData.setTotalLength(totalSize);
        }
    }

    /**
     * 下载 the file of the last init
     */
    public DownloadManger start(DownloadCallback downloadCallback) {
        execute(downloadData, downloadCallback);
        return downloadManager;
    }

    /**
     * 下载链接
     */
    public DownloadManger start(DownloadData data, DownloadCallback downloadCallback) {
        execute(data, downloadCallback);
        return downloadManager;
    }

    /**
     * 设置下载状态回调; a download already running for this url reports to it from now on.
     */
    public synchronized void setOnDownloadCallback(DownloadData data, DownloadCallback downloadCallback) {
        downloadDataMap.put(data.getUrl(), data);
        callbackMap.put(data.getUrl(), downloadCallback);
        if (progressHandlerMap.get(data.getUrl()) != null) {
            progressHandlerMap.get(data.getUrl()).setDownloadCallback(downloadCallback);
        }
    }

    public List<DownloadData> getAllDbData() {
        return Db.getInstance(context).getAllData();
    }

    /**
     * 暂停. With no download running for the url (one left from an earlier run), only its row is
     * marked paused.
     */
    public synchronized void pause(String url) {
        DownloadProgressHandler progressHandler = progressHandlerMap.get(url);
        if (progressHandler != null && progressHandler.isActive()) {
            progressHandler.pause();
            return;
        }
        DownloadData data = Db.getInstance(context).getData(url);
        if (data != null && data.getStatus() != 4103) {
            Db.getInstance(context).updateProgress(data.getCurrentLength(), data.getPercentage(), 4099, url);
            if (callbackMap.get(url) != null) {
                callbackMap.get(url).onPause();
            }
        }
    }

    /**
     * 继续下载 from the offset saved in the row (a paused, failed or interrupted download).
     */
    public synchronized void resume(String url) {
        DownloadProgressHandler progressHandler = progressHandlerMap.get(url);
        if (progressHandler != null && progressHandler.isActive()) {
            return;
        }
        DownloadData data = Db.getInstance(context).getData(url);
        if (data == null) {
            // A download kept without a row, such as the app update.
            if (progressHandler == null) {
                return;
            }
            data = progressHandler.getDownloadData();
        }
        executeRange(data, callbackMap.get(url), data.getCurrentLength());
    }

    /**
     * 取消: stops the download, deletes its partial file and its row. A finished file is kept.
     */
    public synchronized void cancel(String url) {
        DownloadProgressHandler progressHandler = progressHandlerMap.remove(url);
        if (progressHandler != null) {
            progressHandler.cancel();
            return;
        }
        DownloadData data = downloadDataMap.containsKey(url) ? downloadDataMap.get(url) : Db.getInstance(context).getData(url);
        if (data != null) {
            clearTask(data);
            if (callbackMap.get(url) != null) {
                callbackMap.get(url).onCancel();
            }
        }
    }

    void clearTask(DownloadData data) {
        Utils.deleteFile(new File(data.getPath(), data.getName() + ".temp"));
        Db.getInstance(context).deleteData(data.getUrl());
    }

    /**
     * A new download from the start. Its row is added here when it has none (a download set up by
     * init); a url already downloading is left to run.
     */
    private synchronized void execute(DownloadData data, DownloadCallback downloadCallback) {
        DownloadProgressHandler progressHandler = progressHandlerMap.get(data.getUrl());
        if (progressHandler != null && progressHandler.isActive()) {
            return;
        }
        if (Db.getInstance(context).getData(data.getUrl()) == null) {
            Db.getInstance(context).insertData(data);
        }
        executeRange(data, downloadCallback, 0);
    }

    private synchronized void executeRange(DownloadData data, DownloadCallback downloadCallback, long start) {
        if (data.getChildTaskCount() == 0) {
            data.setChildTaskCount(1);
        }
        // The handler comes first because the task posts to its Handler.
        DownloadProgressHandler progressHandler = new DownloadProgressHandler(context, data, downloadCallback);
        DownloadTask fileTask = new DownloadTask(data, start, progressHandler.getHandler());
        progressHandler.setFileTask(fileTask);
        // Every thread is taken by an unfinished download: this one waits in the queue.
        int unfinished = 0;
        for (DownloadProgressHandler handler : progressHandlerMap.values()) {
            if (handler.isActive()) {
                unfinished++;
            }
        }
        downloadDataMap.put(data.getUrl(), data);
        callbackMap.put(data.getUrl(), downloadCallback);
        progressHandlerMap.put(data.getUrl(), progressHandler);
        ThreadPool.getInstance().getThreadPoolExecutor().execute(fileTask);
        if (unfinished >= ThreadPool.getInstance().getCorePoolSize()) {
            progressHandler.getHandler().sendEmptyMessage(4105);
        }
    }
}
