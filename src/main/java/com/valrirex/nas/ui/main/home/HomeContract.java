/*
 * Declares the home screen's MVP pair. The presenter can be asked for user info, and the view
 * receives user info, the app and device message lists, and a bind-success call.
 */
package com.valrirex.nas.ui.main.home;

import com.valrirex.nas.base.mvp.BasePresenter;
import com.valrirex.nas.base.mvp.BaseView;
import com.valrirex.nas.bean.MessageBean;
import com.valrirex.nas.bean.UserInfoBean;

import java.util.ArrayList;

public interface HomeContract {
    interface View extends BaseView<Presenter>{


        void getUserInfoFinish(UserInfoBean data);

        void getAppMsgList(ArrayList<MessageBean> data);
        void getDeviceMsgList(ArrayList<MessageBean> data);
        void bindSuccess();
    }

    interface Presenter extends BasePresenter{
        void getUserInfo();
    }
}
