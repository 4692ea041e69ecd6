/*
 * Adds loading-dialog control, with or without text, to views that handle API errors.
 */
package com.valrirex.nas.base.mvp;

public interface BaseActivityView extends BaseNetView {
    void showLoadingDialog(boolean show);

    void showLoadingDialog(boolean show, String text);

}
