/*
 * View contract that binds a presenter of type T and initializes views, on top of loading and
 * error handling.
 */
package com.valrirex.nas.base.mvp;

public interface BaseView<T> extends BaseActivityView{

    void setPresenter(T presenter);

    void initView();
}
