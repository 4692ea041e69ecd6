/*
 * Changes the secret space password once the old password, the new one and its confirmation are
 * entered. The button checks that all three fields are filled, that the two new entries match, and
 * that the new password passes EditUtil's strength rule. Only then does it open a loading dialog
 * and send set_passwd with the new and old passwords. mHandler receives the 10009 result, closes
 * the dialog, and either finishes the screen or shows a toast. The eye icons switch each
 * new-password field between masked and plain text.
 */
package com.valrirex.nas.ui.secret;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivitySecretSpaceModifyPassBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.EditUtil;
import com.valrirex.nas.widget.ToastUtil;

/**
 * @describe 加密空间密码修改界面
 */
@SuppressLint("HandlerLeak")
public class SecretSpaceModifyPassActivity extends BaseActivity<ActivitySecretSpaceModifyPassBinding> {

    private boolean showPwd;
    private boolean showPwdAgain;
    
    /**
     * Success only closes this screen and opens nothing else. A result string other than the ones
     * listed still closes the dialog, but shows no toast.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10009) {

                String str = (String) msg.obj;
                showLoadingDialog(false);
                if ("modify_success".equals(str) || "check_success".equals(str)) {
                    finish();
                } else if ("operate_fail".equals(str)) {
                    ToastUtil.showToastShort(getString(R.string.create_fail));
                } else if ("check_error".equals(str)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.secret_space_verfiy_error));
                }
            }
        }
    };


    @Override
    public ActivitySecretSpaceModifyPassBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivitySecretSpaceModifyPassBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {

        initToolBar("", getStringByResId(R.string.secret_space_change_pass));
        // mHandler is passed to JsonUtils before the button can send a command.
        JsonUtils.getInstance().setHandler(mHandler);

        myViewBinding.secretPwdEye.setOnClickListener(this);
        myViewBinding.secretPwdEyeAgain.setOnClickListener(this);
        myViewBinding.secretLoginBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickTitleBack() {

        goBackByQuick();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            case R.id.secret_login_btn:

                String password = myViewBinding.loginPwdEd.getText().toString();
                String passwordAgain = myViewBinding.loginPwdEdAgain.getText().toString();
                String passwordOld = myViewBinding.loginPwdOld.getText().toString();

                // All three fields must be non-empty; any blank field gives the same
                // empty-password toast.
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain) || TextUtils.isEmpty(passwordOld)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.msg_empty_pwd));
                } else {

                    // The mismatch check runs before the strength check, so unequal entries never
                    // reach EditUtil.
                    if (!passwordAgain.equals(password)) {

                        ToastUtil.showToastShort(getStringByResId(R.string.input_twice_no_same));
                    } else {

                        //检查密码的强度是否符合规定
                        boolean strong = EditUtil.isMatchPassword3(password, 6, 15);
                        // EditUtil's rule is given the bounds 6 and 15. Only password is tested,
                        // since at this point passwordAgain equals it.
                        if (!strong) {
                            ToastUtil.showToastShort(getStringByResId(R.string.pwd_rule2));
                        } else {

                            showLoadingDialog(true);
                            // The new password goes in the second argument and the old one in the
                            // third; the reset flow on the activation screen leaves the third
                            // empty.
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpaceCmd("set_passwd", passwordAgain, passwordOld));
                        }
                    }
                }

                break;

            case R.id.secret_pwd_eye:

                if (showPwd) {

                    myViewBinding.loginPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    myViewBinding.secretPwdEye.setImageResource(R.mipmap.icon_eye_close);
                } else {

                    myViewBinding.loginPwdEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    myViewBinding.secretPwdEye.setImageResource(R.mipmap.icon_eye_open);
                }

                // Puts the cursor after the last character once the masking has changed.
                myViewBinding.loginPwdEd.setSelection(myViewBinding.loginPwdEd.getText().toString().length());
                showPwd = !showPwd;
                break;

            case R.id.secret_pwd_eye_again:

                if (showPwdAgain) {

                    myViewBinding.loginPwdEdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    myViewBinding.secretPwdEyeAgain.setImageResource(R.mipmap.icon_eye_close);
                } else {

                    myViewBinding.loginPwdEdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    myViewBinding.secretPwdEyeAgain.setImageResource(R.mipmap.icon_eye_open);
                }

                myViewBinding.loginPwdEdAgain.setSelection(myViewBinding.loginPwdEdAgain.getText().toString().length());
                // The confirmation field has its own flag, so the two eye icons toggle
                // independently.
                showPwdAgain = !showPwdAgain;
                break;

            default:
                break;
        }

    }
}
