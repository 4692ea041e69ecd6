/*
 * Login screen with two modes, phone plus SMS code or phone plus password, switched by
 * isPhoneSMSCodeLogin. onClick validates the fields and builds a LoginRequestBean. It sends the
 * request to LoginPresenter directly if the agreement checkbox is ticked; otherwise it goes
 * through checkPrivacyPolicy, which resumes the same request once the user agrees. The presenter
 * answers through loginByPhone, loginByPwd and getSMSCode, which navigate or start the SMS
 * countdown. The agreement links reuse onClick by stamping tag ids onto the clicked view. A
 * "finish_login" EventBus event closes the screen.
 */
package com.valrirex.nas.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.LoginRequestBean;
import com.valrirex.nas.bean.LoginResponse;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.databinding.ActivityLoginBinding;
import com.valrirex.nas.briletor.WebSocketUtils;
import com.valrirex.nas.ui.WebViewActivity;
import com.valrirex.nas.ui.account.ResetPasswordActivity;
import com.valrirex.nas.ui.account.SetPassworkActivity;
import com.valrirex.nas.ui.device.MyDeviceActivity;
import com.valrirex.nas.ui.device.SearchDevActivity;
import com.valrirex.nas.utils.GetSMSCodeUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.utils.PhoneNumberUtil;
import com.valrirex.nas.utils.TxtSpannableUtil;
import com.valrirex.nas.widget.PrivacyPolicyPopupDialog;
import com.valrirex.nas.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements LoginContract.View, TextWatcher {
    /**
     * Assigned only in setPresenter, which the LoginPresenter constructor must call before start()
     * runs.
     */
    private LoginPresenter mPresenter;

    /**
     * 是否手机号、验证码登录
     */
    private boolean isPhoneSMSCodeLogin = true;
    /**
     * True while the password is shown in plain text; flipped on each tap of the eye icon.
     */
    private boolean showPwd;


    @Override
    public ActivityLoginBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        new LoginPresenter(this, this);
        mPresenter.start();
    }

    @Override
    public void initView() {
        initToolBar("", "");
        setToolBarBackView(-1);
        initWxApi();
        // The initial layout matches isPhoneSMSCodeLogin = true: the SMS layout is visible and the
        // switch button offers password login.
        myViewBinding.loginSwitchModuleBtn.setText(getStringByResId(R.string.login_by_pwd));
        myViewBinding.loginPhoneSmsLayout.setVisibility(View.VISIBLE);
        myViewBinding.loginPwdLayout.setVisibility(View.INVISIBLE);
        myViewBinding.loginBtn.setText(getStringByResId(R.string.login_register));
        // Each listener is this activity, so every click goes to onClick, which falls back to
        // super.onClick for ids it does not handle.
        myViewBinding.loginSwitchModuleBtn.setOnClickListener(this);
        myViewBinding.loginForgetPwdBtn.setOnClickListener(this);
        myViewBinding.loginBtn.setOnClickListener(this);
        myViewBinding.loginGetSmsBtn.setOnClickListener(this);
        myViewBinding.loginByWechat.setOnClickListener(this);
        myViewBinding.loginPwdEye.setOnClickListener(this);
        myViewBinding.tvLocalLogin.setOnClickListener(this);
        // Only beforeTextChanged does work. It runs before each edit in the password or SMS field,
        // not in the phone field itself.
        myViewBinding.loginPwdEd.addTextChangedListener(this);
        myViewBinding.loginPhoneSmsEd.addTextChangedListener(this);
        initUserPrivacyPolicyAgreement();
        // Closes the shared WebSocketUtils connection every time the login view initializes.
        WebSocketUtils.getInstance().close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetworkUtils.hasNetwork(this)) {
            ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
        }
        showLoadingDialog(false);
        // onResume runs on every return to the screen, and EventBus rejects a second registration
        // of the same subscriber, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onPause keeps "finish_login" events arriving while the
        // activity is stopped behind another screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent stateEvent) {
        // Any other event type is ignored.
        if ("finish_login".equals(stateEvent.getEventType())) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Left empty, so the title-bar back action does nothing on this screen.
     */
    @Override
    protected void onClickTitleBack() {

    }


    /**
     * 协议点击监听事件
     */
    private void initUserPrivacyPolicyAgreement() {
        String agreementText = myViewBinding.loginRegisterAgreementTxt.getText().toString();
        // Each link span excludes its brackets: it starts one past 《 and ends at 》. For "Agree 《A》
        // and 《B》", the first link is [7,8) and the second is [15,16). If the text holds only one
        // bracket pair, first and last indexes coincide and both spans cover the same text.
        int serviceAgreementStart = agreementText.indexOf("《") + 1;
        int serviceAgreementEnd = agreementText.indexOf("》");
        int privacyPolicyStart = agreementText.lastIndexOf("《") + 1;
        int privacyPolicyEnd = agreementText.lastIndexOf("》");
        TxtSpannableUtil txtSpannableUtil = new TxtSpannableUtil(agreementText);
        txtSpannableUtil.setSpanColor(MyApplication.getColorByResId(R.color.colorPrimary), serviceAgreementStart, serviceAgreementEnd)
                .setSpanColor(MyApplication.getColorByResId(R.color.colorPrimary), privacyPolicyStart, privacyPolicyEnd)
                .setTxtClickListen(new CommonClickableSpan(LoginActivity.this, R.id.tagId_1), serviceAgreementStart, serviceAgreementEnd)
                .setTxtClickListen(new CommonClickableSpan(LoginActivity.this, R.id.tagId_2), privacyPolicyStart, privacyPolicyEnd);
        myViewBinding.loginRegisterAgreementTxt.setText(txtSpannableUtil.build());
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        myViewBinding.loginRegisterAgreementTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight color of 0 is transparent, so a tapped link shows no selection background.
        myViewBinding.loginRegisterAgreementTxt.setHighlightColor(0);
    }


    /**
     * Static, so it holds no implicit reference to the activity; the listener is passed in
     * explicitly instead.
     */
    static
    class CommonClickableSpan extends ClickableSpan {
        private final View.OnClickListener clickListener;
        private final int id;

        public CommonClickableSpan(View.OnClickListener listener, int viewId) {
            this.clickListener = listener;
            this.id = viewId;
        }

        @Override
        public void onClick(View widget) {
            // Overwrites the TextView's own id with the tag id before forwarding, so
            // LoginActivity.onClick can tell which link was tapped from v.getId().
            widget.setId(id);
            clickListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //去掉下划线
            ds.setUnderlineText(false);
            //去掉前景色的阴影
            ds.clearShadowLayer();
            ds.setColor(MyApplication.getColorByResId(R.color.colorPrimaryDark));
        }
    }

    public void checkPrivacyPolicy(LoginRequestBean loginRequestBean) {
        LogUtil.showLog("login", "====2222");
        PrivacyPolicyPopupDialog privacyPolicyPopupDialog = new PrivacyPolicyPopupDialog();
        // On agree, the dialog stores the consent flag and ticks the checkbox so later attempts
        // skip the dialog. It then replays the pending action: a null request means local login.
        // An empty code means password login, because the password branch of onClick never sets a
        // code. Declining only dismisses the dialog, and nothing is sent.
        privacyPolicyPopupDialog.setListen(new PrivacyPolicyPopupDialog.Listen() {
            @Override
            public void privacyPolicyAgreeClick(boolean isClick) {
                if (isClick) {
                    MyApplication.newInstall = true;
                    MMKVUtil.getInstance().putBoolean("Agree_Privacy_Policy", true);
                    myViewBinding.loginRegisterAgreementCb.setChecked(true);
                    privacyPolicyPopupDialog.dismiss();
                    if (loginRequestBean == null) {
                        loginByLocal();
                    } else {
                        if (TextUtils.isEmpty(loginRequestBean.getCode())) {
                            mPresenter.loginByPwd(loginRequestBean);
                        } else {
                            mPresenter.loginByPhone(loginRequestBean);
                        }
                    }
                } else {
                    privacyPolicyPopupDialog.dismiss();
                }
            }
        });
        privacyPolicyPopupDialog.show(getSupportFragmentManager(), "PrivacyPolicyPopupDialog");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Reads the phone field, not s. While the phone text is non-empty and invalid, each
        // keystroke in the password or SMS field raises this toast.
        String phone = myViewBinding.loginPhoneEd.getText().toString();
        if (!TextUtils.isEmpty(phone) && !PhoneNumberUtil.isMobile(phone)) {
            ToastUtil.showToastShort(getString(R.string.msg_input_right_phone));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = (LoginPresenter) presenter;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // GetSMSCodeUtil's countdown is stopped whenever the screen stops being visible.
        GetSMSCodeUtil.stopCountDown();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_btn) {
            // Online mode is set before the network check, so even an attempt that fails for lack
            // of network clears the local-login flag.
            MMKVUtil.getInstance().putBoolean("local_login", false);
            WebSocketUtils.getInstance().setOffLineLoginMode(false);
            if (!NetworkUtils.hasNetwork(this)) {
                ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
                return;
            }
            LoginRequestBean loginRequestBean = new LoginRequestBean();
            String phoneStr = myViewBinding.loginPhoneEd.getText().toString();
            // Here the phone is only checked for emptiness. Format is checked by beforeTextChanged
            // and the SMS button, not on submit.
            if (TextUtils.isEmpty(phoneStr)) {
                ToastUtil.showToastShort(getString(R.string.msg_empty_phone));
                return;
            } else {
                loginRequestBean.setPhone(phoneStr);
            }
            if (isPhoneSMSCodeLogin) {
                String smsCodeStr = myViewBinding.loginPhoneSmsEd.getText().toString();
                if (TextUtils.isEmpty(smsCodeStr)) {
                    ToastUtil.showToastShort(getString(R.string.msg_empty_sms_code));
                    return;
                } else {
                    // ANDROID_ID is sent as the request's imei value in both modes.
                    String imei = android.provider.Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    loginRequestBean.setCode(smsCodeStr);
                    loginRequestBean.setImei(imei);
                    // login_user is saved before the request is sent, so it holds the last
                    // attempted phone even if login fails.
                    MMKVUtil.getInstance().putString("login_user", phoneStr);
                    if (!myViewBinding.loginRegisterAgreementCb.isChecked()) {
                        checkPrivacyPolicy(loginRequestBean);
                    } else {
                        mPresenter.loginByPhone(loginRequestBean);
                    }
                }
            } else {
                String pwdStr = myViewBinding.loginPwdEd.getText().toString();
                if (TextUtils.isEmpty(pwdStr)) {
                    ToastUtil.showToastShort(getString(R.string.msg_empty_pwd));
                    return;
                } else {
                    String imei = android.provider.Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    loginRequestBean.setPassword(pwdStr);
                    loginRequestBean.setImei(imei);
                    MMKVUtil.getInstance().putString("login_user", phoneStr);
                    if (!myViewBinding.loginRegisterAgreementCb.isChecked()) {
                        checkPrivacyPolicy(loginRequestBean);
                    } else {
                        mPresenter.loginByPwd(loginRequestBean);
                    }
                }
            }
        } else if (v.getId() == R.id.login_forget_pwd_btn) {    //忘记密码
            redirectActivity(ResetPasswordActivity.class);
        } else if (v.getId() == R.id.login_switch_module_btn) {     //手机号、验证码登录
            // The branch reads the old mode and shows the fields of the other one. The flag is
            // flipped afterwards, and the main button text is the same in both modes.
            if (isPhoneSMSCodeLogin) {
                myViewBinding.loginSwitchModuleBtn.setText(R.string.login_by_phone_sms);
                myViewBinding.loginPhoneSmsLayout.setVisibility(View.INVISIBLE);
                myViewBinding.loginPwdLayout.setVisibility(View.VISIBLE);
                myViewBinding.loginBtn.setText(getStringByResId(R.string.login_register));
            } else {       //密码方式登录
                myViewBinding.loginSwitchModuleBtn.setText(getStringByResId(R.string.login_by_pwd));
                myViewBinding.loginPhoneSmsLayout.setVisibility(View.VISIBLE);
                myViewBinding.loginPwdLayout.setVisibility(View.INVISIBLE);
                myViewBinding.loginBtn.setText(getStringByResId(R.string.login_register));
            }
            isPhoneSMSCodeLogin = !isPhoneSMSCodeLogin;
        } else if (v.getId() == R.id.login_get_sms_btn) {
            if (!NetworkUtils.hasNetwork(this)) {
                ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
                return;
            }
            // Unlike the login button, the SMS button shows no privacy dialog; it refuses until
            // the checkbox is ticked.
            if (!myViewBinding.loginRegisterAgreementCb.isChecked()) {
                ToastUtil.showToastShort(getString(R.string.login_agreement));
                return;
            }
            //用户手机号
            String phoneStr = myViewBinding.loginPhoneEd.getText().toString();
            if (TextUtils.isEmpty(phoneStr)) {
                ToastUtil.showToastShort(getString(R.string.msg_empty_phone));
                return;
            } else {
                if (!PhoneNumberUtil.isMobile(phoneStr)) {
                    ToastUtil.showToastShort(getString(R.string.input_right_phone));
                    return;
                }
            }
            // The countdown starts only after the presenter reports success through getSMSCode().
            mPresenter.getSMSCode(phoneStr);
        } else if (v.getId() == R.id.tagId_1) {      //《服务协议》
            // WebViewActivity receives the page address under KEY_DATA.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_DATA", "http://api.example/service_agreement.html");
            redirectActivity(WebViewActivity.class, bundle);
        } else if (v.getId() == R.id.tagId_2) {      //《隐私政策》
            Bundle bundle = new Bundle();
            bundle.putString("KEY_DATA", "http://api.example/privacyPolicy.html");
            redirectActivity(WebViewActivity.class, bundle);
        } else if (v.getId() == R.id.toolbar_right_tv) {

        } else if (v.getId() == R.id.login_pwd_eye) {
            // showPwd true means the text is currently visible, so this branch masks it again.
            if (showPwd) {
                myViewBinding.loginPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                myViewBinding.loginPwdEye.setImageResource(R.mipmap.icon_eye_close);
            } else {
                myViewBinding.loginPwdEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                myViewBinding.loginPwdEye.setImageResource(R.mipmap.icon_eye_open);
            }
            // Moves the cursor back to the end of the text after the transformation change.
            myViewBinding.loginPwdEd.setSelection(myViewBinding.loginPwdEd.getText().toString().length());
            showPwd = !showPwd;
        } else if (v.getId() == R.id.tv_local_login) {
            LogUtil.showLog("login", "==local login");
            if (!myViewBinding.loginRegisterAgreementCb.isChecked()) {
                // A null request tells checkPrivacyPolicy to call loginByLocal after consent.
                checkPrivacyPolicy(null);
            } else {
                loginByLocal();
            }
        } else {
            super.onClick(v);
        }
    }

    private void loginByLocal() {
        Intent intent = new Intent(LoginActivity.this, SearchDevActivity.class);
        // The extra from=local_login tells SearchDevActivity which path opened it.
        intent.putExtra("from", "local_login");
        redirectActivity(intent);
    }

    private void initWxApi() {
    }

    @Override
    public void loginByWechat(boolean isBind, LoginResponse loginResult) {
        if (isBind) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_DATA", loginResult);
        }
    }

    @Override
    public void loginByPhone(boolean isEmptyPwd) {
        // A phone login whose account has no password goes to SetPassworkActivity first; otherwise
        // it goes straight to MyDeviceActivity.
        if (isEmptyPwd) {
            redirectActivity(SetPassworkActivity.class);
        } else {
            redirectActivity(MyDeviceActivity.class);
        }
    }

    @Override
    public void loginByPwd() {
        redirectActivity(MyDeviceActivity.class);
    }

    @Override
    public void getSMSCode() {
        // Starts the resend countdown on the get-code button; onStop cancels it.
        GetSMSCodeUtil.countDownTimer(myViewBinding.loginGetSmsBtn);
    }
}
