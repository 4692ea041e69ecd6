/*
 * Pairs a presenter that binds a device by name, key text and user id with a view that gets result
 * callbacks for share users, devices, a bind serial number and a check code.
 */
package com.valrirex.nas.ui.main.mine;

import com.valrirex.nas.base.mvp.BasePresenter;
import com.valrirex.nas.base.mvp.BaseView;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.ShareUserBean;

import java.util.ArrayList;

public interface MineContract {

    interface Presenter extends BasePresenter {
        void bindDevice(String devName, String keyText, String userId);
    }

    interface View extends BaseView<Presenter> {
        void getShareUserListFinish(ArrayList<ShareUserBean> userList);
        void getDeviceListFinish(ArrayList<DeviceBean> deviceList);
        void bindSuccess(int serialNum);
        void checkCodeFinish(String checkcode);
    }
}
