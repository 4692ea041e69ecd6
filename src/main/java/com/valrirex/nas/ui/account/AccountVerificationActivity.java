/*
 * Verifies the user before account cancellation or a phone change, picked by the "KEY_TYPE" extra.
 * It requests an SMS code from a mode-specific path and stores the code found in the response's
 * data.code. Verification then compares the entered value with that stored code. On a match,
 * cancellation mode clears stored user info and the refresh token and goes to login, while
 * change-phone mode opens ChangePhoneActivity with the code. A switch button toggles input between
 * an SMS field and a password field, and whichever one is active supplies the value compared.
 * Without cached user info the screen sends the user to login at once.
 */
package com.valrirex.nas.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityAccountVerificationBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.utils.GetSMSCodeUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.PhoneNumberUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountVerificationActivity extends BaseActivity<ActivityAccountVerificationBinding> implements View.OnClickListener {
    /**
     * Only the value 1 is checked anywhere. Any other KEY_TYPE, including the default -1, takes
     * the change-phone path: the "/nas/client/update/user/edit/phone" request and the
     * ChangePhoneActivity hand-off.
     */
    public static final int Key_AccountCancellation = 1;
    public static final int Key_ChangePhone = 2;
    private String phone;
    private int model;
    /**
     * True while the SMS field is the active input; the switch button flips it.
     */
    private boolean isPhoneSMSCodeVerification = true;
    private boolean showPwd = false;
    /**
     * Filled only when a code request succeeds and its data.code parses. Because onClick rejects
     * empty input, no entry can match before then.
     */
    private String recvCode = "";

    @Override
    public ActivityAccountVerificationBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAccountVerificationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getBundle().getString("KEY_TITLE_NAME"));
        if (MyConstants.getUserInfo() != null) {
            model = getBundle().getInt("KEY_TYPE", -1);
            // Cancellation mode relabels the button and hides the switch, so only the SMS path is
            // offered.
            if (model == Key_AccountCancellation) {
                myViewBinding.accountVerificationNextBtn.setText(getStringByResId(R.string.confirm));
                myViewBinding.accountVerificationSwitchModuleBtn.setVisibility(View.GONE);
            }
            phone = MyConstants.getUserInfo().getPhone();
            myViewBinding.accountVerificationPhoneTxt.setText(String.format(getStringByResId(R.string.send_sms_to_phone), PhoneNumberUtil.getFormotPhone(phone)));
            myViewBinding.accountVerificationGetSmsBtn.setOnClickListener(this);
            myViewBinding.accountVerificationPwdEye.setOnClickListener(this);
            myViewBinding.accountVerificationSwitchModuleBtn.setOnClickListener(this);
            myViewBinding.accountVerificationNextBtn.setOnClickListener(this);
        } else {
            ToastUtil.showToastShort(getStringByResId(R.string.login_first));
            // With no cached user, listeners are never attached; the login screen opens in a
            // cleared task and this activity finishes.
            redirectActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.account_verification_get_sms_btn) {
            // The phone comes from cached user info, not user input. It is still checked for
            // emptiness and then with PhoneNumberUtil.isMobile before any request.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToastShort(getString(R.string.msg_empty_phone));
                return;
            }
            if (!PhoneNumberUtil.isMobile(phone)) {
                ToastUtil.showToastShort(getString(R.string.input_right_phone));
                return;
            }
            if (model == Key_AccountCancellation) {
                getSMSCode(phone, "/nas/client/verification/check/code");
            } else {
                getSMSCode(phone, "/nas/client/update/user/edit/phone");
            }
        } else if (view.getId() == R.id.account_verification_next_btn) {
            // Reads whichever field matches the current mode, so in password mode the password
            // text is what gets compared with recvCode.
            String code = isPhoneSMSCodeVerification
                    ? myViewBinding.accountVerificationPhoneSmsEd.getText().toString()
                    : myViewBinding.accountVerificationPwdEd.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToastShort(getStringByResId(R.string.msg_empty_sms_code));
                return;
            }
            accountVerification(code);
        } else if (view.getId() == R.id.account_verification_switch_module_btn) {
            if (isPhoneSMSCodeVerification) {
                myViewBinding.accountVerificationSwitchModuleBtn.setText(R.string.sms_verification);
                myViewBinding.accountVerificationPhoneSmsLayout.setVisibility(View.INVISIBLE);
                myViewBinding.accountVerificationPwdLayout.setVisibility(View.VISIBLE);
            } else {
                myViewBinding.accountVerificationSwitchModuleBtn.setText(getStringByResId(R.string.pwd_verification));
                myViewBinding.accountVerificationPhoneSmsLayout.setVisibility(View.VISIBLE);
                myViewBinding.accountVerificationPwdLayout.setVisibility(View.INVISIBLE);
            }
            // The button shows the name of the mode it switches to, so the label is set before the
            // flag flips.
            isPhoneSMSCodeVerification = !isPhoneSMSCodeVerification;
        } else if (view.getId() == R.id.account_verification_pwd_eye) {
            if (showPwd) {
                myViewBinding.accountVerificationPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                myViewBinding.accountVerificationPwdEye.setImageResource(R.mipmap.icon_eye_close);
            } else {
                myViewBinding.accountVerificationPwdEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                myViewBinding.accountVerificationPwdEye.setImageResource(R.mipmap.icon_eye_open);
            }
            // Moves the cursor back to the end of the text after the visibility change.
            myViewBinding.accountVerificationPwdEd.setSelection(myViewBinding.accountVerificationPwdEd.getText().toString().length());
            showPwd = !showPwd;
        } else {
            super.onClick(view);
        }
    }


    public void getSMSCode(final String phone, final String url) {
        showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().getSMSCode(phone, url, this,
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
                        JSONObject jsonObject = null;
                        try {
                            // The response text is parsed as JSON and data.code is read. On a
                            // JSONException the trace is printed and recvCode keeps its previous
                            // value, but the countdown still starts below.
                            jsonObject = new JSONObject(response.toString()).getJSONObject("data");
                            String getCode = jsonObject.getString("code");
                            recvCode = getCode;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The countdown runs on the get-SMS button itself.
                        GetSMSCodeUtil.countDownTimer(myViewBinding.accountVerificationGetSmsBtn);
                    }
                });

    }


    /**
     * accountVerification calls this only in cancellation mode. It clears the stored user info and
     * refresh token and the in-memory login, then opens login in a cleared task before
     * finishActivity runs.
     */
    private void accountVerificationSuccess(String code) {
        if (model == Key_AccountCancellation) {
            ToastUtil.showToastShort(getString(R.string.account_cancellation_success));
            MMKVUtil.getInstance().putString("User_Info_Key", "");
            MMKVUtil.getInstance().putString("Refresh_Token_KEY", "");
            MyConstants.loginOut();
            redirectActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (model == Key_ChangePhone) {
            Bundle bundle = new Bundle();
            if (isPhoneSMSCodeVerification) {
                bundle.putInt("KEY_TYPE", 1);
                bundle.putString("KEY_DATA", code);
            } else {
                bundle.putInt("KEY_TYPE", 2);
                bundle.putString("KEY_DATA", code);
            }
        }
        finishActivity(this);
    }

    private void accountVerification(String verifyCode) {
        // recvCode is never null: it starts as "" and is only assigned from JSONObject.getString,
        // which throws rather than return null.
        if (recvCode.equals(verifyCode)) {
            if (model == Key_AccountCancellation) {
                accountVerificationSuccess(verifyCode);
                return;
            }
            // In change-phone mode the verified code travels as the "code" extra, and finish()
            // keeps back navigation from returning here.
            Intent intent = new Intent(this, ChangePhoneActivity.class);
            intent.putExtra("code", verifyCode);
            redirectActivity(intent);
            finish();
        } else {
            ToastUtil.showToastShort(getStringByResId(R.string.msg_verify_error));
        }

    }
}
