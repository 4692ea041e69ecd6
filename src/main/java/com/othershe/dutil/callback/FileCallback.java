package com.othershe.dutil.callback;

/**
 * Events shared by uploads and downloads. Percentages run from 0 to 100.
 */
public interface FileCallback {
    void onWait();

    void onPause();

    void onCancel();

    void onError(String error);

    void onProgress(long currentLength, long totalLength, float percentage);
}
