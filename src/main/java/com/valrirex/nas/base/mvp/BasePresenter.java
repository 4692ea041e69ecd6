/*
 * Presenter contract with one method, start, taking no arguments and returning nothing.
 */
package com.valrirex.nas.base.mvp;

public interface BasePresenter {

    void start();
}
