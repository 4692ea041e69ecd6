/*
 * Pairs the login-device screen with its presenter: the presenter loads the device list and
 * requests SMS codes, and the view receives the list and the removal, code and check results.
 */
package com.valrirex.nas.ui.login_device;

import com.valrirex.nas.base.mvp.BasePresenter;
import com.valrirex.nas.base.mvp.BaseView;
import com.valrirex.nas.bean.LoginDeviceBean;

import java.util.ArrayList;

public interface LoginDeviceContract {
    interface View extends BaseView<Presenter> {

        void getDeviceListFinish(ArrayList<LoginDeviceBean> list);

        void removeFinish();
        void getSMSCode(String code);
        void checkCodeFinish();
    }

    interface Presenter extends BasePresenter {
        void getLoginDeviceList();

        /**
         * url names the action the code is requested for.
         */
        void getSMSCode(String phone, String url);
    }
}
