package com.valrirex.nas.ui.message;

import com.valrirex.nas.base.mvp.BasePresenter;
import com.valrirex.nas.base.mvp.BaseView;
import com.valrirex.nas.bean.MessageBean;

import java.util.ArrayList;

/**
 * MVP contract for the message screen: the presenter fetches pages of device and app messages
 * from the account server, and the view receives them.
 */
public interface MessageContract {
    interface View extends BaseView<Presenter> {
        void getDeviceMsgList(ArrayList<MessageBean> list);

        void getAppMsgList(ArrayList<MessageBean> list);
    }

    interface Presenter extends BasePresenter {
        void getDeviceMsgList(long lastId);

        void getAppMsgList(long lastId);
    }
}
