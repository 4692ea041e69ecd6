/*
 * Fluent builder that collects the settings of one download and hands them to the shared
 * DownloadManger, whose start(DownloadCallback) then downloads the file set up by the latest
 * build().
 */
package com.othershe.dutil;

import android.content.Context;

import com.othershe.dutil.download.DownloadManger;

/**
 * 下载构建: DUtil.init(context).url(..).path(..).name(..).childTaskCount(..).build() sets up the
 * DownloadManger for its start(DownloadCallback).
 */
public class DUtil {

    private Context context;
    private String url;
    private String path;
    private String name;
    private int childTaskCount;

    private DUtil(Context context) {
        this.context = context;
    }

    public static DUtil init(Context context) {
        return new DUtil(context);
    }

    public DUtil url(String url) {
        this.url = url;
        return this;
    }

    /**
     * @param path 保存目录
     */
    public DUtil path(String path) {
        this.path = path;
        return this;
    }

    /**
     * @param name 保存文件名
     */
    public DUtil name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Zero, the default when this is never called, is raised to one by the manager before the task
     * runs.
     */
    public DUtil childTaskCount(int childTaskCount) {
        this.childTaskCount = childTaskCount;
        return this;
    }

    /**
     * The manager is one per process, so each build() replaces its pending task: two builds before
     * start() leave only the second to be started.
     */
    public DownloadManger build() {
        DownloadManger downloadManger = DownloadManger.getInstance(context);
        // childTaskCount is an int, so the init overload taking a child task count is chosen, not
        // the one taking a total size.
        downloadManger.init(url, path, name, childTaskCount);
        return downloadManger;
    }
}
