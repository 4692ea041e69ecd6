/*
 * Shows the signed-in account's masked phone number and sends the user to the phone-change,
 * password-reset or cancellation screens. It refuses those three screens with a toast while the
 * stored "local_login" flag is true. Logging out, after a confirmation dialog, clears the
 * in-memory token and every stored session, device and binding key. It then stops the P2P tunnel
 * and TCP client, posts a "finish_main" event and opens the login screen. As the UserContract view
 * it also takes presenter callbacks, where a "clear_account" result unbinds the user over TCP,
 * asks the presenter to clear the account, and its success ends in the same logout.
 */
package com.valrirex.nas.ui.account;

import android.os.Bundle;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityAccountAndSafeBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.P2PUitil;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.briletor.WebSocketUtils;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.user.NeedMessageCodeDialog;
import com.valrirex.nas.ui.main.user.UserContract;
import com.valrirex.nas.ui.main.user.UserPresenter;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.StringUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AccountAndSafeActivity extends BaseActivity<ActivityAccountAndSafeBinding> implements UserContract.View {
    private UserPresenter userPresenter;
    /**
     * Only null-checked here, so getSMScode and deleteOrSwitchSuccess skip the dialog step when it
     * was never shown from this screen.
     */
    private NeedMessageCodeDialog messageCodeDialog;
    /**
     * Passed to clearAccount in getCodeFinish, so it must hold the entered code before the
     * presenter reports "clear_account".
     */
    private String msgCode;

    @Override
    public ActivityAccountAndSafeBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAccountAndSafeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.user_account_title));
        // the presenter hands itself back through setPresenter
        new UserPresenter(this, this);
        // userPresenter must already be set by the constructor call above; otherwise start()
        // throws a NullPointerException.
        userPresenter.start();
        myViewBinding.tvLoginOut.setOnClickListener(this);
        myViewBinding.llPhone.setOnClickListener(this);
        myViewBinding.tvSetPassword.setOnClickListener(this);
        myViewBinding.tvClearAccount.setOnClickListener(this);
        // Prefers the masked phone from cached user info and falls back to the raw stored
        // "login_user" value when no user info is cached.
        if (MyConstants.getUserInfo() != null) {
            myViewBinding.tvNick.setText(StringUtil.hidePhoneNumber(MyConstants.getUserInfo().getPhone()));
        } else {
            myViewBinding.tvNick.setText(MMKVUtil.getInstance().getString("login_user", ""));
        }
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_phone: {
                // The same local_login gate guards the phone, clear-account and set-password
                // entries, so all three stay blocked until loginOut resets the flag.
                if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.local_login_limite));
                } else {
                    redirectActivity(AccountVerificationActivity.class);
                }
                break;
            }
            case R.id.tv_clear_account: {
                if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.local_login_limite));
                } else {
                    redirectActivity(AccountCancellationActivity.class);
                }
                break;
            }
            case R.id.tv_login_out: {
                // Only confirmClick logs out; cancelClick leaves the session untouched.
                MessageDialog dialog = new MessageDialog(getString(R.string.login_out_title), getString(R.string.login_out_tip), new MessageDialog.ClickListen() {
                    @Override
                    public void confirmClick() {
                        loginOut();
                    }

                    @Override
                    public void cancelClick() {
                    }
                });
                dialog.showNow(getSupportFragmentManager(), "login_out");
                break;
            }
            case R.id.tv_set_password: {
                if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.local_login_limite));
                } else {
                    redirectActivity(ResetPasswordActivity.class);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the masked number each time the screen returns to the front, so a phone
        // changed in the verification flow shows up once user info is updated. Unlike
        // createdViewByBase, this has no "login_user" fallback.
        if (MyConstants.getUserInfo() != null) {
            myViewBinding.tvNick.setText(StringUtil.hidePhoneNumber(MyConstants.getUserInfo().getPhone()));
        }
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        // The cast assumes the presenter is a UserPresenter; any other implementation throws
        // ClassCastException.
        userPresenter = (UserPresenter) presenter;
    }

    @Override
    public void getSMScode() {
        if (messageCodeDialog != null) {
            messageCodeDialog.startCountDown();
        }
    }

    @Override
    public void deleteOrSwitchSuccess(String msg) {
        if (messageCodeDialog != null) {
            messageCodeDialog.dismiss();
        }
        // Any successful delete or switch ends the session here, whatever message is passed.
        loginOut();
    }

    @Override
    public void getCodeFinish(String msg) {
        // The loading dialog is hidden first so it never stays on screen. "failed" stops there,
        // "clear_account" continues, and any other tag does nothing.
        showLoadingDialog(false);
        if ("failed".equals(msg)) {
            return;
        }
        if ("clear_account".equals(msg)) {
            // Both TCP messages need getUserInfo() to be non-null: first an unbind built with flag
            // 1, then a "delete_user" push carrying the user's uuid. They are sent before
            // clearAccount is requested.
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtUnbindJsonCommon(MyConstants.getUserInfo().getUserUuid(), 1));
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgPushJson("delete_user", MyConstants.getUserInfo().getUserUuid()));
            userPresenter.clearAccount(msgCode);
        }
    }


    private void loginOut() {
        // The token is blanked before the stored keys, so code reading MyConstants.token sees no
        // session from this point.
        MyConstants.token = "";
        MMKVUtil.getInstance().putString("User_Info_Key", "");
        MyConstants.loginOut();
        WebSocketUtils.getInstance().setOffLineLoginMode(false);
        // Resetting local_login, role and hasbind keeps the gates in onClick and binding checks
        // from carrying over to the next login.
        MMKVUtil.getInstance().putBoolean("local_login", false);
        MMKVUtil.getInstance().putBoolean("last_hint", false);
        MMKVUtil.getInstance().putString("search_key_current", "");
        MMKVUtil.getInstance().putString("login_user", "");
        MMKVUtil.getInstance().putString("Token_KEY", "");
        MMKVUtil.getInstance().putString("Refresh_Token_KEY", "");
        MMKVUtil.getInstance().putString("device_id", "");
        MMKVUtil.getInstance().putString("device_nick", "");
        MMKVUtil.getInstance().putString("p2p_id", "");
        MMKVUtil.getInstance().putBoolean("hasbind", false);
        MMKVUtil.getInstance().putInt("role", 0);
        // Connections stop only after the stored state is wiped; then main is told to close, and
        // the login screen opens before this activity finishes.
        P2PUitil.getInstance().TunnelStop();
        TcpClient.getInstance().stop();
        EventBus.getDefault().post(new PhoneStateEvent("finish_main", ""));
        redirectActivity(LoginActivity.class);
        finish();
    }
}
