/*
 * Runs account cancellation: the agreement checkbox must be ticked before a code dialog collects a
 * six-digit SMS code, requested against the "/nas/client/user/logout" path. Confirming hands the
 * code to the presenter's checkSMSCode under the tag "clear_account". The presenter then calls
 * getCodeFinish, which sends unbind and "delete_user" messages over TCP and requests clearAccount.
 * deleteOrSwitchSuccess afterwards dismisses the dialog and logs out. Logout clears stored session
 * and device keys, stops the P2P tunnel and TCP client, posts "finish_main" and starts the login
 * screen in a cleared task.
 */
package com.valrirex.nas.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityAccountCancelBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.P2PUitil;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.user.NeedMessageCodeDialog;
import com.valrirex.nas.ui.main.user.UserContract;
import com.valrirex.nas.ui.main.user.UserPresenter;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class AccountCancellationActivity extends BaseActivity<ActivityAccountCancelBinding> implements View.OnClickListener , UserContract.View {

    /**
     * Mirrors the checkbox through its listener; it starts false, so the button refuses until the
     * box is ticked.
     */
    private boolean agreeCheck;
    /**
     * Rebuilt on every accepted click. getSMScode, deleteOrSwitchSuccess and getSMSCode's onNext
     * use it without a null check, so they rely on the dialog having been shown first.
     */
    private NeedMessageCodeDialog messageCodeDialog;
    /**
     * Kept from confirmClick so getCodeFinish can later pass the same code to clearAccount.
     */
    private String msgCode;
    private UserPresenter userPresenter;

    @Override
    public ActivityAccountCancelBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAccountCancelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.account_cancellation));
        // the presenter hands itself back through setPresenter
        new UserPresenter(this, this);
        userPresenter.start();
        myViewBinding.accountCancellationBtn.setOnClickListener(this);
        myViewBinding.cbAgreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreeCheck = isChecked;
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.account_cancellation_btn) {
            if (!agreeCheck) {
                ToastUtil.showToastShort(getStringByResId(R.string.agree_check));
            } else {
                messageCodeDialog = new NeedMessageCodeDialog(getStringByResId(R.string.application_for_cancellation), "", new NeedMessageCodeDialog.ClickListen() {
                    @Override
                    public void confirmClick() {
                        msgCode = messageCodeDialog.getMsgCode();
                        // Only length is checked, not content: "12345" is rejected with a toast,
                        // while any six characters go on to the server check.
                        if (TextUtils.isEmpty(msgCode) || msgCode.length() != 6) {
                            ToastUtil.showToastShort(getStringByResId(R.string.code_format_error));
                            return;
                        }
                        // The server checks the code; getCodeFinish unbinds and cancels.
                        userPresenter.checkSMSCode(MyConstants.getUserInfo().getPhone(), msgCode, "clear_account");
                    }

                    @Override
                    public void cancelClick() {
                        messageCodeDialog.dismiss();
                    }
                });
                // The dialog's edit-view action is its get-code button; it requests an SMS for the
                // cached user's phone.
                messageCodeDialog.setClickListenForEditView(new NeedMessageCodeDialog.ClickListenForEditView() {
                    @Override
                    public void confirmClick() {
                        getSMSCode(MyConstants.getUserInfo().getPhone());
                    }
                });
                messageCodeDialog.showNow(getSupportFragmentManager(), "clear_account");
            }
        } else {
            // Views other than the cancellation button fall through to the base class handler.
            super.onClick(v);
        }
    }


    public void getSMSCode(final String phone) {
        showLoadingDialog(true);
        // The request is bound to ActivityEvent.DESTROY, so its callbacks stop once the activity
        // is destroyed. onCompleted hides the loading dialog, onError shows the server message,
        // and onNext confirms the send and starts the dialog countdown.
        ApiImp.getInstanceByBusiness().getSMSCode(phone, "/nas/client/user/logout", this,
                bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
                    @Override
                    public void onCompleted() {
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        ToastUtil.showToastShort(errorResponse.getMessage());
                    }

                    @Override
                    public void onNext(BaseApiResultData<Object> response) {
                        ToastUtil.showToastShort(MyApplication.getContext().getString(R.string.msg_send_success));
                        messageCodeDialog.startCountDown();
                    }
                });
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        this.userPresenter = (UserPresenter) presenter;
    }

    @Override
    public void getSMScode() {
        // Presenter callback for a sent code; it restarts the countdown on the dialog opened in
        // onClick.
        messageCodeDialog.startCountDown();
    }

    @Override
    public void getCodeFinish(String msg) {
        // Only the "clear_account" tag acts. Here the "delete_user" push carries the uuid only
        // when the user's type is 2, and an empty string otherwise; for example, a type-1 user
        // sends "".
        if ("clear_account".equals(msg)) {
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtUnbindJsonCommon(MyConstants.getUserInfo().getUserUuid(),1));
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgPushJson("delete_user", MyConstants.getUserInfo().getType()==2?MyConstants.getUserInfo().getUserUuid():""));
            // clearAccount uses msgCode saved in confirmClick; deleteOrSwitchSuccess follows when
            // the presenter reports success.
            userPresenter.clearAccount(msgCode);
        }
    }

    @Override
    public void deleteOrSwitchSuccess(String msg) {
        messageCodeDialog.dismiss();
        loginOut();
    }

    /**
     * Wipes the in-memory token, then the stored user, token, search, device and binding keys. It
     * stops the tunnel and TCP client and posts "finish_main" before leaving.
     */
    private void loginOut() {
        MyConstants.token = "";
        MMKVUtil.getInstance().putString("User_Info_Key", "");
        MyConstants.loginOut();
        MMKVUtil.getInstance().putString("login_user", "");
        MMKVUtil.getInstance().putString("Token_KEY", "");
        MMKVUtil.getInstance().putString("Refresh_Token_KEY", "");
        MMKVUtil.getInstance().putString("search_key_current", "");
        MMKVUtil.getInstance().putString("device_id", "");
        MMKVUtil.getInstance().putString("device_nick", "");
        MMKVUtil.getInstance().putString("p2p_id", "");
        MMKVUtil.getInstance().putBoolean("hasbind", false);
        P2PUitil.getInstance().TunnelStop();
        TcpClient.getInstance().stop();
        EventBus.getDefault().post(new PhoneStateEvent("finish_main", ""));
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so back
        // navigation cannot return to the cancelled account's screens. That is why no finish()
        // call follows.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        redirectActivity(intent);
    }
}
