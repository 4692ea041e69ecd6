/*
 * Creates or edits the network-service account on the device and can reset the network services.
 * The from extra picks the mode. With modify_account, the fields are filled from
 * MyApplication.netServiceState and a reset action appears in the toolbar. Without it, the screen
 * adds a new account. Validated input goes out as a TcpClient command. Replies arrive on mHandler,
 * which createdViewByBase registers with JsonUtils: code 10023 answers an add or modify, and code
 * 10024 answers a reset. A successful reset clears the shared netServiceState so other screens
 * read no account and all five service flags as 0.
 */
package com.valrirex.nas.ui.netservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityNetManagerBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.regex.Pattern;

public class NetManagerActivity extends BaseActivity<ActivityNetManagerBinding> {
    /**
     * Each flag tracks whether its own password field currently shows plain text.
     */
    private boolean showPwd, showPwdAgain;
    /**
     * Mode read from the intent; it is null when the extra is absent, which TextUtils.equals
     * treats as unequal, so the screen falls into add mode.
     */
    private String from = "";
    /**
     * Kept as a field so the dialog's own callbacks can dismiss it.
     */
    private MessageDialog createDialog;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Reply to add_account or modify_account; success returns to NetServiceActivity,
                // and any result other than the three listed closes the loading dialog with no
                // toast.
                case 10023:
                    showLoadingDialog(false);
                    String result = (String) msg.obj;
                    if (TextUtils.equals("operate_success", result)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        redirectActivity(NetServiceActivity.class);
                        finish();
                    } else if (TextUtils.equals("account_exist", result)) {
                        ToastUtil.showToastShort(getString(R.string.net_account_exist));
                    } else if (TextUtils.equals(result, "operate_fail")) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    }
                    break;

                // Reply to reset_service; on success the shared state is cleared and this screen
                // is opened again before the current instance finishes.
                case 10024:
                    String reslut2 = (String) msg.obj;
                    showLoadingDialog(false);
                    if (TextUtils.equals("operate_success", reslut2)) {
                        // Blanking the account and setting each service to 0 lets screens that
                        // read netServiceState show the reset state without a new query.
                        MyApplication.netServiceState.setAccount("");
                        MyApplication.netServiceState.setPasswd("");
                        MyApplication.netServiceState.setSamba(0);
                        MyApplication.netServiceState.setFtp(0);
                        MyApplication.netServiceState.setAfp(0);
                        MyApplication.netServiceState.setWebDav(0);
                        MyApplication.netServiceState.setLocal(0);
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        redirectActivity(NetManagerActivity.class);
                        finish();
                    } else {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    }
                    break;
            }

        }
    };

    @Override
    public ActivityNetManagerBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityNetManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(@Nullable Bundle savedInstanceState) {
        from = getIntent().getStringExtra("from");

        JsonUtils.getInstance().setHandler(mHandler);
        myViewBinding.loginBtn.setOnClickListener(this);
        myViewBinding.loginPwdEye.setOnClickListener(this);
        myViewBinding.loginPwdEyeAgain.setOnClickListener(this);

        if (TextUtils.equals(from, "modify_account")) {
            // Only modify mode gets the right-hand toolbar action, which onClick handles as
            // toolbar_right_tv to offer the reset.
            initToolBar("", getStringByResId(R.string.net_manager_title), getStringByResId(R.string.net_manager_reset), true);
            setToolBarRightColor(R.color.blue);
            myViewBinding.resetPwdPhoneEd.setText(MyApplication.netServiceState.getAccount());
            myViewBinding.loginPwdEd.setText(MyApplication.netServiceState.getPasswd());
            // Both password fields get the stored password, so the match check passes when only
            // the account is changed.
            myViewBinding.loginPwdEdAgain.setText(MyApplication.netServiceState.getPasswd());
        } else {
            initToolBar("", getStringByResId(R.string.net_manager_title));
        }
    }

    @Override
    public void onClick(View view) {
        // The checks run in order and the first failure shows a toast and breaks out; breaking
        // still reaches super.onClick after the switch.
        switch (view.getId()) {
            case R.id.login_btn:
                String acount = myViewBinding.resetPwdPhoneEd.getText().toString();
                String pass = myViewBinding.loginPwdEd.getText().toString();
                String pass2 = myViewBinding.loginPwdEdAgain.getText().toString();
                if (TextUtils.isEmpty(acount)) {
                    ToastUtil.showToastShort(getString(R.string.empty_account));
                    break;
                }

                // Only ASCII letters, digits and underscores are allowed, at least one of them;
                // for example user_1 passes, while user-1 or a name with a space fails.
                boolean isLegal = Pattern.matches("^[a-zA-Z0-9_]+$", acount);
                // root is refused even though it matches the pattern.
                if (acount.equals("root") || !isLegal) {
                    ToastUtil.showToastLong(getStringByResId(R.string.account_error));
                    break;
                }

                if (TextUtils.isEmpty(pass) || TextUtils.isEmpty(pass2)) {
                    ToastUtil.showToastShort(getString(R.string.empty_pwd));
                    break;
                }

                // The password needs at least 6 characters from the same set; abc12 fails on
                // length and abc 123 fails on the space.
                if (pass.length() < 6 || !Pattern.matches("^[a-zA-Z0-9_]+$", pass)) {
                    ToastUtil.showToastLong(getStringByResId(R.string.pwd_error));

                    break;
                }

                // Equality is checked last, so a short or illegal password is reported before a
                // mismatch.
                if (!pass2.equals(pass)) {
                    ToastUtil.showToastShort(getString(R.string.pwd_no_equal));
                    break;
                }
                showLoadingDialog(true);
                // The command name follows the mode, and its reply is expected as code 10023.
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatNetServiceCmd(TextUtils.equals("modify_account", from) ? "modify_account" : "add_account", acount, pass));
                break;

            case R.id.login_pwd_eye:
                if (showPwd) {
                    myViewBinding.loginPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());// 显示为密码框
                    myViewBinding.loginPwdEye.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    myViewBinding.loginPwdEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示文本框
                    myViewBinding.loginPwdEye.setImageResource(R.mipmap.icon_eye_open);
                }
                // Puts the cursor back at the end of the text after the display mode changes.
                myViewBinding.loginPwdEd.setSelection(myViewBinding.loginPwdEd.getText().toString().length());
                showPwd = !showPwd;

                break;

            case R.id.login_pwd_eye_again:
                if (showPwdAgain) {
                    myViewBinding.loginPwdEdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());// 显示为密码框
                    myViewBinding.loginPwdEyeAgain.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    myViewBinding.loginPwdEdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示文本框
                    myViewBinding.loginPwdEyeAgain.setImageResource(R.mipmap.icon_eye_open);
                }
                // Same cursor placement for the confirmation field.
                myViewBinding.loginPwdEdAgain.setSelection(myViewBinding.loginPwdEdAgain.getText().toString().length());
                showPwdAgain = !showPwdAgain;
                break;

            case R.id.toolbar_right_tv:
                // While the local_login flag is set, reset is refused before any dialog is shown.
                if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.local_login_reset_limite));
                    break;
                }
                // The dialog has an input field, and confirm only proceeds when the typed text
                // equals the net_service_reset_hint string exactly; anything else shows a toast
                // and keeps the dialog open.
                createDialog = new MessageDialog(getString(R.string.net_service_reset_title), getString(R.string.net_service_reset_tip),
                        true, getString(R.string.net_service_reset_confirm), new MessageDialog.ClickListenForEditView() {
                    @Override
                    public void cancelClick() {
                        createDialog.dismiss();
                    }

                    @Override
                    public void confirmClick(String data) {
                        if (data.equals(getString(R.string.net_service_reset_hint))) {
                            createDialog.dismiss();
                            showLoadingDialog(true);
                            // reset_service is sent with an empty account and password; its reply
                            // is expected as code 10024.
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatNetServiceCmd("reset_service", "", ""));
                        } else {
                            ToastUtil.showToastShort(getString(R.string.create_store_space_verify_error));
                        }
                    }
                });
                // showNow adds the dialog at once under the net_reset tag.
                createDialog.showNow(getSupportFragmentManager(), "net_reset");
                break;

        }
        // The base click handling runs after this screen's own cases, including after a validation
        // break.
        super.onClick(view);


    }

    @Override
    protected void onClickTitleBack() {
        // The toolbar back action leaves through goBackByQuick.
        goBackByQuick();
    }


}
