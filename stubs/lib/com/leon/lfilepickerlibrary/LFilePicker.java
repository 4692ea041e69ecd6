// Stand-in for the LFilePicker library (com.leon.lfilepickerlibrary): only the members this app calls.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

/**
 * Starts the file picker for a result: RESULT_OK with the chosen paths in the "paths" extra
 * (an ArrayList of String).
 */
public class LFilePicker {

    private Activity activity;
    private int requestCode;
    private String startPath;
    private String[] fileFilter;
    private int maxNum = Integer.MAX_VALUE;
    private boolean mutilyMode = true;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** The folder shown first; external storage when not given. */
    public LFilePicker withStartPath(String startPath) {
        this.startPath = startPath;
        return this;
    }

    /** File name endings to list, such as ".pdf"; folders are always listed. */
    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    /** Most items chosen at once in multiple mode. */
    public LFilePicker withMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    /** Multiple mode (the default) ticks files and folders and ends with Done; otherwise a tapped file is returned at once. */
    public LFilePicker withMutilyMode(boolean mutilyMode) {
        this.mutilyMode = mutilyMode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, LFilePickerActivity.class);
        intent.putExtra(LFilePickerActivity.EXTRA_START_PATH, startPath);
        intent.putExtra(LFilePickerActivity.EXTRA_FILE_FILTER, fileFilter);
        intent.putExtra(LFilePickerActivity.EXTRA_MAX_NUM, maxNum);
        intent.putExtra(LFilePickerActivity.EXTRA_MUTILY_MODE, mutilyMode);
        activity.startActivityForResult(intent, requestCode);
    }
}
