/*
 * Pairs login requests with their results: loginByWechat, loginByPhone, loginByPwd and getSMSCode
 * on Presenter each have a View method of the same name that delivers the outcome, while
 * getUserInfo has no View counterpart.
 */
package com.valrirex.nas.ui.login;

import com.valrirex.nas.base.mvp.BasePresenter;
import com.valrirex.nas.base.mvp.BaseView;
import com.valrirex.nas.bean.LoginRequestBean;
import com.valrirex.nas.bean.LoginResponse;

public interface LoginContract {
    interface Presenter extends BasePresenter {
        void loginByWechat(LoginRequestBean loginRequest);

        void loginByPhone(LoginRequestBean loginRequest);

        void loginByPwd(LoginRequestBean loginRequest);

        void getSMSCode(String phoneStr);

        void getUserInfo();
    }

    interface View extends BaseView<Presenter> {
        void loginByWechat(boolean userIsBind, LoginResponse loginResult);

        void loginByPhone(boolean isEmptyPassword);

        void loginByPwd();

        void getSMSCode();
    }
}
