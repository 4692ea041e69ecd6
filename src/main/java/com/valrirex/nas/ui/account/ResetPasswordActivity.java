/*
 * Lets a user reset their password using a phone number and an SMS code. If the stored user info
 * has a phone, the screen fills it in and locks that field; otherwise the user types one. Both
 * button taps go through one onClick switch. The SMS button checks the phone and calls getSMSCode,
 * whose success starts a countdown on that button. The confirm button checks the phone, the code
 * and two password entries, packs them into a LoginRequestBean and calls resetPassword, which
 * closes the screen on success. Both requests are bound to the activity's DESTROY event, so their
 * callbacks stop once it is destroyed.
 */
package com.valrirex.nas.ui.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.LoginRequestBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityResetPasswordBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.utils.EditUtil;
import com.valrirex.nas.utils.GetSMSCodeUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.utils.PhoneNumberUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

public class ResetPasswordActivity extends BaseActivity<ActivityResetPasswordBinding> implements TextWatcher {

    @Override
    public ActivityResetPasswordBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityResetPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "");
        // 手机号码
        if (MyConstants.getUserInfo() != null && !TextUtils.isEmpty(MyConstants.getUserInfo().getPhone())) {
            myViewBinding.resetPwdPhoneEd.setText(MyConstants.getUserInfo().getPhone());
            myViewBinding.resetPwdPhoneEd.setEnabled(false);
        } else {
            myViewBinding.resetPwdPhoneEd.setEnabled(true);
        }
        myViewBinding.resetPwdGetSmsBtn.setOnClickListener(this);
        myViewBinding.resetPwdConfirm.setOnClickListener(this);
        // The watcher is attached to the SMS code field, not the phone field, so phone-format
        // warnings appear while the user edits the code (see beforeTextChanged).
        myViewBinding.resetPwdSmsEd.addTextChangedListener(this);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        // Both buttons use this activity as their listener; any other id goes on to the base class
        // handler.
        switch (v.getId()) {
            case R.id.reset_pwd_get_sms_btn:  // 获取验证码
                // The checks run in order, and each failed one shows one toast and returns, so no
                // request starts without network and a non-empty phone that PhoneNumberUtil
                // accepts.
                if (!NetworkUtils.hasNetwork(this)) {
                    ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
                    return;
                }
                String phone_sms = myViewBinding.resetPwdPhoneEd.getText().toString();
                if (TextUtils.isEmpty(phone_sms)) {
                    ToastUtil.showToastShort(getString(R.string.msg_empty_phone));
                    return;
                }
                if (!PhoneNumberUtil.isMobile(phone_sms)) {
                    ToastUtil.showToastShort(getString(R.string.msg_input_right_phone));
                    return;
                }
                getSMSCode(phone_sms);
                break;
            // 重置密码
            case R.id.reset_pwd_confirm:
                if (!NetworkUtils.hasNetwork(this)) {
                    ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
                    return;
                }
                String phone = myViewBinding.resetPwdPhoneEd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToastShort(getString(R.string.msg_empty_phone));
                    return;
                }
                if (!PhoneNumberUtil.isMobile(phone)) {
                    ToastUtil.showToastShort(getString(R.string.msg_input_right_phone));
                    return;
                }
                // The code is only checked for being non-empty here; the server decides whether it
                // is right.
                String smsCode = myViewBinding.resetPwdSmsEd.getText().toString();
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showToastShort(getString(R.string.msg_empty_sms_code));
                    return;
                }
                String pwd1 = myViewBinding.resetPwdNewEd.getText().toString();
                String pwd2 = myViewBinding.confirmPwdNewEd.getText().toString();
                if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
                    ToastUtil.showToastShort(getString(R.string.empty_pwd));
                    return;
                }
                // Example: a 7-character first entry stops here with pwd_less_8, while an
                // 8-character pair goes on to the rule check below.
                if (pwd1.length() < 8 || pwd2.length() < 8) {
                    ToastUtil.showToastShort(getString(R.string.pwd_less_8));
                    return;
                }
                // isMatchPassword2 gets the bounds 8 and 16; when either entry fails it, this
                // branch returns without a toast of its own.
                if (!EditUtil.isMatchPassword2(pwd1, 8, 16) || !EditUtil.isMatchPassword2(pwd2, 8, 16)) {
                    return;
                }
                // Equality is checked only after both entries pass the rules, so this toast means
                // each entry was valid on its own but they differ.
                if (!pwd1.equals(pwd2)) {
                    ToastUtil.showToastShort(getString(R.string.input_twice_no_same));
                    return;
                }
                // Only pwd1 is sent, which after the equality check is the same text as pwd2.
                LoginRequestBean loginRequestBean = new LoginRequestBean();
                loginRequestBean.setPhone(phone);
                loginRequestBean.setPassword(pwd1);
                loginRequestBean.setCode(smsCode);
                resetPassword(loginRequestBean);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 获得验证码
     */
    private void getSMSCode(String phone) {
        showLoadingDialog(true);
        // The phone is sent together with a fixed path string; the loading dialog opened just
        // above is closed in onCompleted.
        ApiImp.getInstanceByBusiness().getSMSCode(phone, "/nas/client/update/user/pwd", this,
               bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
                    @Override
                    public void onCompleted() {
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onError(ErrorResponse e) {
                        ToastUtil.showToastShort(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseApiResultData<Object> responseBean) {
                        ToastUtil.showToastShort(MyApplication.getContext().getString(R.string.msg_send_success));
                        // The countdown on the SMS button starts only after the server reports
                        // success, not when the button is tapped.
                        GetSMSCodeUtil.countDownTimer(myViewBinding.resetPwdGetSmsBtn);

                    }
                });
    }

    /**
     * 重置密码
     */
    private void resetPassword(LoginRequestBean loginRequestBean) {
        showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().resetPassword(loginRequestBean, this, bindUntilEvent(ActivityEvent.DESTROY),
                                                     new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
                                                         @Override
                                                         public void onCompleted() {
                                                             showLoadingDialog(false);
                                                         }

                                                         @Override
                                                         public void onError(ErrorResponse e) {
                                                             ToastUtil.showToastShort(e.getMessage());
                                                         }

                                                         @Override
                                                         public void onNext(BaseApiResultData<Object> responseBean) {
                                                             // On success the server's own result message is
                                                             // shown, and then the screen closes with
                                                             // goBackBySlowly.
                                                             ToastUtil.showToastShort(responseBean.getResult_message());
                                                             goBackBySlowly();
                                                         }
                                                     });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Network is checked again on every resume, so coming back to the screen while offline
        // shows the error toast each time.
        if (!NetworkUtils.hasNetwork(this)) {
            ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before each change to the SMS code field: an empty phone gives no warning, but a
        // non-empty one that isMobile rejects gives a toast on every keystroke in the code field.
        String phone_sms = myViewBinding.resetPwdPhoneEd.getText().toString();
        if (!TextUtils.isEmpty(phone_sms) && !PhoneNumberUtil.isMobile(phone_sms)) {
            ToastUtil.showToastShort(getString(R.string.msg_input_right_phone));
        }
    }

    /**
     * Required by TextWatcher; nothing is done here or after the text changes.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
