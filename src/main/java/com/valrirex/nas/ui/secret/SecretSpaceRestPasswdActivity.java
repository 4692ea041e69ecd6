/*
 * Lets a signed-in user reset the secret-space password by proving they own the account phone. The
 * screen shows the masked number, sends an SMS code on request and passes a six-character code to
 * UserPresenter for checking. The presenter answers through the UserContract.View callbacks, and
 * getCodeFinish opens SecretSpaceActiveActivity marked "reset_pass" once the code passes. In the
 * shown code the phone always comes from MyConstants.getUserInfo(), never from what the user
 * types.
 */
package com.valrirex.nas.ui.secret;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivitySecretSpaceRestPasswdBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.ui.main.user.UserContract;
import com.valrirex.nas.ui.main.user.UserPresenter;
import com.valrirex.nas.utils.GetSMSCodeUtil;
import com.valrirex.nas.utils.StringUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

public class SecretSpaceRestPasswdActivity extends BaseActivity<ActivitySecretSpaceRestPasswdBinding> implements UserContract.View {
    /**
     * Filled only by setPresenter; createdViewByBase calls start() on it right after building the
     * presenter, so setPresenter must have run by then.
     */
    private UserPresenter userPresenter;

    @Override
    public ActivitySecretSpaceRestPasswdBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivitySecretSpaceRestPasswdBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("",getStringByResId(R.string.secret_space_passwd_reset));
        new UserPresenter(this, this);
        userPresenter.start();

        // Only a masked form of the account phone is shown, while both requests below send the
        // full number.
        myViewBinding.tvPhone.setText(getString(R.string.secret_space_passwd_phone_number, StringUtil.hidePhoneNumber(MyConstants.getUserInfo().getPhone())));

        // Both buttons go to onClick below, which tells them apart by view id.
        myViewBinding.loginBtn.setOnClickListener(this);
        myViewBinding.tvPhoneSend.setOnClickListener(this);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_phone_send) {
            getSMSCode(MyConstants.getUserInfo().getPhone());
        } else if (id == R.id.login_btn) {
            String code = myViewBinding.loginPwdEd.getText().toString();
            // Rejects empty input and any length other than six, for example "12345" or "1234567",
            // before any request is made.
            if (TextUtils.isEmpty(code) || code.length() != 6) {
                ToastUtil.showToastShort(getStringByResId(R.string.code_format_error));
                return;
            }
            // The server checks the code for the path it was sent for; getCodeFinish goes on.
            userPresenter.checkSMSCode(MyConstants.getUserInfo().getPhone(), code, "");
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        this.userPresenter = (UserPresenter) presenter;
    }

    @Override
    public void getSMScode() {

    }

    @Override
    public void deleteOrSwitchSuccess(String response) {

    }

    @Override
    public void getCodeFinish(String code) {
        // "failed" marks a rejected code; the user stays on this screen to try again.
        if ("failed".equals(code)) {
            return;
        }
        Intent intent = new Intent(this,SecretSpaceActiveActivity.class);
        // The "reset_pass" extra tells the next screen that it was reached from this reset path.
        intent.putExtra("from","reset_pass");
        redirectActivity(intent);
        // Finishing removes this screen, so going back from the next one does not return to code
        // entry.
        finish();
    }

    public void getSMSCode(String phone) {
        String url = "/nas/client/verification/check/code";
        showLoadingDialog(true);
        // bindUntilEvent(DESTROY) ties the request to this activity's lifetime, so its callbacks
        // stop once the activity is destroyed.
        ApiImp.getInstanceByBusiness().getSMSCode(phone, url, this,
                bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {

                    @Override
                    public void onCompleted() {
                        showLoadingDialog(false);
                        // The send button's countdown starts only in onCompleted, that is, after
                        // the request has finished.
                        GetSMSCodeUtil.countDownTimer(myViewBinding.tvPhoneSend);
                    }

                    @Override
                    public void onError(ErrorResponse e) {
                        ToastUtil.showToastShort(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseApiResultData<Object> response) {
                        ToastUtil.showToastShort(MyApplication.getContext().getString(R.string.msg_send_success));
                    }
                });
    }
}
