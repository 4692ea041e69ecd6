package com.valrirex.nas.ui.main.user;

import androidx.annotation.NonNull;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.mvp.BasePresenterParent;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.LifecycleProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account-server calls about the users of a device and the account itself: SMS codes, invite
 * codes, login and USB bans, host switch, removing a sub-user, unbinding and cancelling the
 * account. Results reach the view as getSMScode, getCodeFinish and deleteOrSwitchSuccess.
 */
public class UserPresenter extends BasePresenterParent implements UserContract.Presenter {

    UserContract.View view;

    public UserPresenter(@NonNull LifecycleProvider lifecycleProvider, @NonNull UserContract.View view) {
        super(lifecycleProvider);
        view.setPresenter(this);
        this.view = view;
    }

    @Override
    public void start() {
        view.initView();
    }

    /**
     * Asks for the device's sub-user invite code; the code (data.code) goes to getCodeFinish.
     */
    @Override
    public void getInviteCode(String snId) {
        ApiImp.getInstanceByBusiness().getSubUserQRCode(snId, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(Object response) {
                LogUtil.showLog("chw", "==invite code==" + response);
                try {
                    JSONObject data = new JSONObject(response.toString()).getJSONObject("data");
                    view.getCodeFinish(data.getString("code"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends an SMS code for the given action path; the view starts its countdown once it is sent.
     */
    public void getSMSCode(String phone, String actionPath) {
        view.showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().getSMSCode(phone, actionPath, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onCompleted() {
                view.showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse error) {
                view.showLoadingDialog(false);
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<Object> response) {
                ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.msg_send_success));
                view.getSMScode();
            }
        });
    }

    /**
     * Lets the server check an SMS code sent for the action named by flag. getCodeFinish gets the
     * flag back on success, or "failed".
     */
    public void checkSMSCode(String phone, String code, String flag) {
        view.showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().checkSMSCode(phone, code, flag, view, getLifecycleTransformerByDestroyToActivity(), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {
                view.showLoadingDialog(false);
                ToastUtil.showToastShort(error.getMessage());
                view.getCodeFinish("failed");
            }

            @Override
            public void onNext(BaseApiResultData<Object> response) {
                view.showLoadingDialog(false);
                view.getCodeFinish(flag);
            }
        });
    }

    /**
     * Sets whether a user may log in to the device: "2" bans, "1" allows.
     */
    public void banUserLoginDevice(String snId, String userUuid, String state) {
        ApiImp.getInstanceByBusiness().banUserLoginDevice(snId, userUuid, state, view, getLifecycleTransformerByDestroyToActivity(), new ResultCallBack("ban_login"));
    }

    /**
     * Sets whether a user's data may be reached from outside devices: "1" allows, "2" bans.
     */
    public void banUserOutsideDevice(String snId, String userUuid, String state) {
        ApiImp.getInstanceByBusiness().banUserOutsideDevice(snId, userUuid, state, view, getLifecycleTransformerByDestroyToActivity(), new ResultCallBack("ban_usb"));
    }

    /**
     * Hands the host role of the device to another user.
     */
    public void switchDeviceHost(String snId, String userUuid) {
        view.showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().changeDeviceHost(snId, userUuid, view, getLifecycleTransformerByDestroyToActivity(), new ResultCallBack("switch_host"));
    }

    /**
     * Removes a sub-user from the device.
     */
    public void unbindSubUser(String snId, String userUuid) {
        view.showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().unbindDeviceSubUser(snId, userUuid, view, getLifecycleTransformerByDestroyToActivity(), new ResultCallBack("delete_user"));
    }

    /**
     * Unbinds the current account from the device; mode 0 keeps the data, 1 deletes it, 2 is a
     * sub-user leaving.
     */
    public void unbindDevice(String snId, String code, int mode) {
        view.showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().unbindDevice(snId, code, mode, view, getLifecycleTransformerByDestroyToActivity(), new ResultCallBack("unbind_device"));
    }

    /**
     * Cancels the account, confirmed by the SMS code sent for the logout action.
     */
    public void clearAccount(String code) {
        view.showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().accountCancellation(code, view, getLifecycleTransformerByDestroyToActivity(), new ResultCallBack("clear_account"));
    }

    /**
     * Reports a successful reply (result_code 1) to deleteOrSwitchSuccess with the action's name;
     * anything else is shown as a toast.
     */
    private class ResultCallBack implements IApiSubscriberCallBack<Object> {
        private final String action;

        ResultCallBack(String action) {
            this.action = action;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(ErrorResponse error) {
            view.showLoadingDialog(false);
            ToastUtil.showToastShort(error.getMessage());
        }

        @Override
        public void onNext(Object response) {
            view.showLoadingDialog(false);
            LogUtil.showLog("chw", "==" + action + " result==" + response);
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.getInt("result_code") == 1) {
                    view.deleteOrSwitchSuccess(action);
                } else {
                    ToastUtil.showToastShort(jsonObject.optString("result_message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
