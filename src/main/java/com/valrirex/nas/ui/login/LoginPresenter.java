/*
 * Drives the login screen: each of the three logins (phone code, password, WeChat) calls ApiImp
 * with the view and an activity-destroy lifecycle transformer. A successful response goes to
 * loginAfterLogic, which stores the token and client id in the static MyConstants fields and saves
 * the token and refresh token in MMKV. It then tells the view which login finished and fetches the
 * user profile. The loading dialog shown by a login is normally dismissed when the user-info
 * request completes or fails, not on the login success path.
 */
package com.valrirex.nas.ui.login;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.mvp.BasePresenterParent;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.bean.LoginRequestBean;
import com.valrirex.nas.bean.LoginResponse;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.LifecycleProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenterParent implements LoginContract.Presenter {
    private LoginContract.View view;

    /**
     * The constructor hands itself to the view through setPresenter, so the view has its presenter
     * as soon as this object exists.
     */
    public LoginPresenter(LifecycleProvider lifecycleProvider, LoginContract.View view) {
        super(lifecycleProvider);
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.initView();
    }

    @Override
    public void loginByPhone(LoginRequestBean loginRequestBean) {
        // On success the dialog stays up; getUserInfo hides it when that request completes or
        // fails.
        view.showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().loginByPhone(loginRequestBean, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<BaseApiResultData<LoginResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                view.showLoadingDialog(false);
                ToastUtil.showToastShort(errorResponse.getMessage());
                // A failed login blanks the stored "login_user" entry.
                MMKVUtil.getInstance().putString("login_user", "");
            }

            @Override
            public void onNext(BaseApiResultData<LoginResponse> loginResponseBaseApiResultData) {
                if (loginResponseBaseApiResultData.getData() != null) {
                    // Type 1 selects view.loginByPhone, and a setPwd of 0 is passed as true:
                    // setPwd 0 gives loginByPhone(true), any other value gives
                    // loginByPhone(false).
                    loginAfterLogic(loginResponseBaseApiResultData.getData(), loginResponseBaseApiResultData.getData().getSetPwd() == 0, 1);
                }
            }
        });
    }

    @Override
    public void loginByPwd(LoginRequestBean loginRequestBean) {
        view.showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().loginByPwd(loginRequestBean, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<BaseApiResultData<LoginResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
                view.showLoadingDialog(false);
                MMKVUtil.getInstance().putString("login_user", "");
            }

            @Override
            public void onNext(BaseApiResultData<LoginResponse> loginResponseBaseApiResultData) {
                if (loginResponseBaseApiResultData.getData() != null) {
                    // Type 3 selects view.loginByPwd; the password flag plays no part there and is
                    // passed as false.
                    loginAfterLogic(loginResponseBaseApiResultData.getData(), false, 3);
                }
            }
        });
    }

    @Override
    public void loginByWechat(LoginRequestBean loginRequestBean) {
        // No loading dialog is shown before this request, though the error and bind paths still
        // hide one.
        ApiImp.getInstanceByBusiness().loginByWeChat(loginRequestBean, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<BaseApiResultData<LoginResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
                view.showLoadingDialog(false);
            }

            @Override
            public void onNext(BaseApiResultData<LoginResponse> loginResponseBaseApiResultData) {
                if (loginResponseBaseApiResultData.getData() != null) {
                    // A response type of 0 means the WeChat account still has to be bound: no
                    // token is stored and only the dialog is hidden.
                    boolean bindRequired = loginResponseBaseApiResultData.getData().getType() == 0;
                    if (bindRequired) {
                        view.showLoadingDialog(false);
                    } else {
                        // Type 2 matches neither view branch in loginAfterLogic, so it only stores
                        // credentials and starts getUserInfo; the view learns the result from
                        // loginByWechat below.
                        loginAfterLogic(loginResponseBaseApiResultData.getData(), false, 2);
                    }
                    // Runs in both cases; when no binding is needed, the asynchronous user-info
                    // fetch has already been started by then.
                    view.loginByWechat(bindRequired, loginResponseBaseApiResultData.getData());
                }
            }
        });
    }

    /**
     * type picks the view callback: 1 calls loginByPhone(isSetPwd), 3 calls loginByPwd(), any
     * other value calls neither. Credentials are written first so the getUserInfo request that
     * follows can use the new token.
     */
    private void loginAfterLogic(LoginResponse loginResponse, boolean isSetPwd, int type) {
        MyConstants.token = loginResponse.getToken();
        MyConstants.client_id = loginResponse.getClient_id();
        LogUtil.showLog("chw", "=login==client_id==" + MyConstants.client_id);
        MMKVUtil.getInstance().putString("Token_KEY", MyConstants.token);
        MMKVUtil.getInstance().putString("Refresh_Token_KEY", loginResponse.getRefresh_token());
        if (type == 1) {
            view.loginByPhone(isSetPwd);
        } else if (type == 3) {
            view.loginByPwd();
        }
        //登陆成功后获取用户信息
        getUserInfo();
    }

    @Override
    public void getSMSCode(String phone) {
        view.showLoadingDialog(true);
        // The path tells the SMS endpoint which action the code is for; the device screen requests
        // codes for other paths.
        ApiImp.getInstanceByBusiness().getSMSCode(phone, "/nas/client/user/login", view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onCompleted() {
                view.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
                view.showLoadingDialog(false);
            }

            @Override
            public void onNext(BaseApiResultData<Object> objectBaseApiResultData) {
                ToastUtil.showToastShort(MyApplication.getContext().getString(R.string.msg_send_success));
                view.getSMSCode();
            }
        });
    }

    @Override
    public void getUserInfo() {
        // Sends the stored device_id, or an empty string when none has been saved.
        ApiImp.getInstanceByBusiness().getUserInfo(MMKVUtil.getInstance().getString("device_id", ""), view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onCompleted() {
                view.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
                view.showLoadingDialog(false);
            }

            @Override
            public void onNext(Object o) {
                try {
                    // The response is re-parsed from its toString text, and the id is read from
                    // data.userUuid.
                    JSONObject object = new JSONObject(o.toString()).getJSONObject("data");
                    String uuid = object.getString("userUuid");
                    MyApplication.userLoginID = uuid;
                    // The whole raw response text is saved, not just the data object; a parse
                    // failure above skips both this and the id update, leaving earlier values in
                    // place.
                    MMKVUtil.getInstance().putString("User_Info_Key", o.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.showLog("chw", "==login parse error==" + e.toString());
                }

            }
        });
    }
}
