package com.othershe.dutil.callback;

import java.io.File;

/**
 * Download lifecycle events, delivered on the main thread.
 */
public interface DownloadCallback extends FileCallback {
    /**
     * @param startPosition 开始位置（续传时为已下载长度）
     * @param totalSize     总长度
     * @param percentage    百分比
     */
    void onStart(long startPosition, long totalSize, float percentage);

    /**
     * @param file 下载完成的文件
     */
    void onFinish(File file);
}
