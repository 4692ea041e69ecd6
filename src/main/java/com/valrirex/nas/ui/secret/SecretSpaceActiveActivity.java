/*
 * Handles the secret space password in one of three modes chosen from the launching intent:
 * first-time setup, verifying an existing password, or resetting it. On the confirm button the
 * typed fields are checked locally, a loading dialog opens, and a command built by JsonUtils is
 * sent through the shared TcpClient. The reply arrives as a message on mHandler, which closes the
 * dialog. On success it opens the file list for the secret space and closes this screen; otherwise
 * it shows a toast. The mode fields from and state are set once in createdViewByBase, and onClick
 * reads them on every tap.
 */
package com.valrirex.nas.ui.secret;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.valrirex.nas.databinding.ActivitySecretSpaceActiveBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.file.FileListActivity;
import com.valrirex.nas.widget.ToastUtil;

/**
 * @describe 加密空间启用界面
 */
@SuppressLint("HandlerLeak")
public class SecretSpaceActiveActivity extends BaseActivity<ActivitySecretSpaceActiveBinding> {

    /**
     * Whether the first password field shows plain text; starts false and flips after each eye
     * tap.
     */
    private boolean showPwd;
    private boolean showPwdAgain;

    /**
     * Only the value "home" selects the setup or verify modes; any other value, including a
     * missing extra that reads as null, selects reset mode because "home".equals(null) is false.
     */
    private String from = "";
    /**
     * In home mode, INIT_STATE (0) means a password is being set for the first time; any other
     * value from the intent means an existing password is verified. A missing "state" extra falls
     * back to INIT_STATE.
     */
    private int state = INIT_STATE;
    private static final int INIT_STATE = 0;

    @Override
    public ActivitySecretSpaceActiveBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivitySecretSpaceActiveBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {

        from = getIntent().getStringExtra("from");


        if ("home".equals(from)) {
            state = getIntent().getIntExtra("state", INIT_STATE);
            // Every label below picks its text from state; for example state 1 shows the confirm
            // text and hides the second password row, so only one field is used.
            initToolBar("", state == INIT_STATE ? getStringByResId(R.string.secret_space_active_title) : getStringByResId(R.string.secret_space_title));
            myViewBinding.tvSubTitle.setText(state == INIT_STATE ? getStringByResId(R.string.secret_space_set_passwd) : getStringByResId(R.string.secret_space_input_passwd));
            myViewBinding.secretLoginBtn.setText(state == INIT_STATE ? getStringByResId(R.string.secret_space_active) : getStringByResId(R.string.confirm));
            myViewBinding.llPass2.setVisibility(state == INIT_STATE ? View.VISIBLE : View.GONE);
            myViewBinding.loginPwdEd.setHint(state == INIT_STATE ? getStringByResId(R.string.net_manager_password_hint) : getStringByResId(R.string.secret_space_input_passwd));

        } else {

            // Reset mode hides the forgot link and later sends set_passwd with an empty
            // old-password argument.
            initToolBar("", getStringByResId(R.string.secret_space_passwd_reset));
            myViewBinding.tvSubTitle.setText(getStringByResId(R.string.secret_space_reset_title));
            myViewBinding.secretLoginBtn.setText(getStringByResId(R.string.secret_space_reset_title));
            myViewBinding.tvForget.setVisibility(View.GONE);
        }


        // mHandler is passed to the shared JsonUtils instance before this screen sends any
        // command.
        JsonUtils.getInstance().setHandler(mHandler);


        myViewBinding.tvForget.setOnClickListener(this);
        myViewBinding.secretLoginBtn.setOnClickListener(this);
        myViewBinding.secretPwdEye.setOnClickListener(this);
        myViewBinding.secretPwdEyeAgain.setOnClickListener(this);
    }

    @Override
    protected void onClickTitleBack() {

        goBackByQuick();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.tv_forget:

                redirectActivity(SecretSpaceRestPasswdActivity.class);
                break;


            case R.id.secret_login_btn:

                // Both fields are read in every mode, but in verify mode only password is sent.
                String password = myViewBinding.loginPwdEd.getText().toString();
                String passwordAgain = myViewBinding.loginPwdEdAgain.getText().toString();

                if ("home".equals(from)) {
                    // First-time setup needs both entries to be 6 to 15 characters long and equal.
                    // For example, a 5-character entry fails the length test and shows the account
                    // error toast before any other check runs.
                    if (state == INIT_STATE) {

                        //首次设置
                        if (password.length() < 6 || password.length() > 15 || passwordAgain.length() < 6 || passwordAgain.length() > 15) {

                            ToastUtil.showToastShort(getStringByResId(R.string.account_error));
                        } else {
                            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
                                ToastUtil.showToastShort(getStringByResId(R.string.msg_empty_pwd));
                            } else {
                                if (!passwordAgain.equals(password)) {
                                    ToastUtil.showToastShort(getStringByResId(R.string.input_twice_no_same));
                                } else {

                                    // The loading dialog stays open until mHandler gets a 10009
                                    // message, which closes it whatever the result string is.
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpaceCmd("add_passwd", passwordAgain, ""));
                                }
                            }
                        }
                    } else {

                        //重复进入验证密码
                        if (TextUtils.isEmpty(password)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.msg_empty_pwd));
                        } else {
                            showLoadingDialog(true);
                            // Verification sends only the single field; its length is not checked
                            // here, only that it is not empty.
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpaceCmd("verify", password, ""));
                        }
                    }
                } else {

                    if (password.length() < 6 || password.length() > 15 || passwordAgain.length() < 6 || passwordAgain.length() > 15) {

                        ToastUtil.showToastShort(getStringByResId(R.string.account_error));
                    } else {
                        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.msg_empty_pwd));
                        } else {
                            if (!passwordAgain.equals(password)) {
                                ToastUtil.showToastShort(getStringByResId(R.string.input_twice_no_same));
                            } else {

                                showLoadingDialog(true);
                                // The same length and equality rules as first-time setup apply,
                                // but the command is set_passwd with an empty third argument.
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpaceCmd("set_passwd", passwordAgain, ""));
                            }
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

                // Puts the cursor after the last character once the transformation method has
                // changed.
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

                // The confirmation field uses its own flag, so each eye icon toggles
                // independently.
                showPwdAgain = !showPwdAgain;
                break;

            default:
                break;
        }

    }

    /**
     * Bound to the main looper so it can update views directly. It only reacts to message code
     * 10009, whose obj is treated as a result string.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {

            if (msg.what == 10009) {

                String str = (String) msg.obj;

                showLoadingDialog(false);

                // Any of the three success strings opens the file list with from set to
                // "secret_space". finish() then removes this screen, so going back from the file
                // list does not return here.
                if ("operate_success".equals(str) || "check_success".equals(str) || "modify_success".equals(str)) {

                    Intent fileIntent = new Intent(SecretSpaceActiveActivity.this, FileListActivity.class);
                    fileIntent.putExtra("from", "secret_space");
                    redirectActivity(fileIntent);
                    finish();

                } else if ("operate_fail".equals(str)) {

                    ToastUtil.showToastShort(getString(R.string.create_fail));

                } else if ("check_failed".equals(str)) {

                    ToastUtil.showToastShort(getStringByResId(R.string.secret_space_verfiy_error));
                } else {
                    // Any string not recognised above is shown as-is in the toast.
                    ToastUtil.showToastShort(str);
                }
            }
            super.handleMessage(msg);
        }
    };
}
