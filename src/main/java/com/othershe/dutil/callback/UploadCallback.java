package com.othershe.dutil.callback;

/**
 * Upload lifecycle events. Progress reports total and current length alongside a percentage.
 */
public interface UploadCallback extends FileCallback {
    void onCancel();

    /**
     * 失败
     */
    void onError(String error);

    void onFinish(String response);

    void onPause();

    /**
     * 进度
     *
     * @param totalLength   总长度
     * @param currentLength 当前长度
     * @param percentage    百分比
     */
    void onProgress(long totalLength, long currentLength, float percentage);

    void onStart();

    void onWait();
}
