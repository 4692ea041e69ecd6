// Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    /** Returns whether the downloaded apk should go on to be installed. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
