/*
 * Edits the FTP service's connection limits (login timeout, idle timeout, per-IP connection cap
 * and rate), starting from the FTPInfoBean passed in the starting intent. Tapping the toolbar's
 * save text validates the four fields. It then sends one FTP service command through TcpClient,
 * built by JsonUtils from the bean's other settings plus the new values. The loading dialog shown
 * before sending stays up until a message with what 10023 reaches mHandler. That handler turns the
 * outcome string into a toast and closes the screen on success.
 */
package com.valrirex.nas.ui.netservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FTPInfoBean;
import com.valrirex.nas.databinding.ActivityFtplinkSetBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.widget.ToastUtil;

public class FTPLinkSetActivity extends BaseActivity<ActivityFtplinkSetBinding> {
    private FTPInfoBean ftpInfoBean;
    /**
     * Bound to the main looper, so it can hide dialogs and finish the activity directly. Only what
     * 10023 is handled, and its obj is cast to String; other codes are ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10023) {
                showLoadingDialog(false);
                String result = (String) msg.obj;
                // Either success string shows the create_success text and closes the screen.
                // already_exist and operate_fail keep it open with their own text, and any other
                // string becomes the toast text itself.
                if ("create_success".equals(result) || "operate_success".equals(result)) {
                    ToastUtil.showToastShort(FTPLinkSetActivity.this.getString(R.string.create_success));
                    finish();
                } else if ("already_exist".equals(result)) {
                    ToastUtil.showToastShort(FTPLinkSetActivity.this.getString(R.string.create_exist));
                } else if ("operate_fail".equals(result)) {
                    ToastUtil.showToastShort(FTPLinkSetActivity.this.getString(R.string.create_fail));
                } else {
                    ToastUtil.showToastShort(result);
                }
            }
        }
    };

    @Override
    public ActivityFtplinkSetBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityFtplinkSetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.ftp_link_set_title), getStringByResId(R.string.save), true);
        setToolBarRightColor(R.color.blue);
        // Set before the user can press save, so mHandler is already in place when the command
        // below goes out.
        JsonUtils.getInstance().setHandler(mHandler);
        // This method and onClick read this bean without a null check, so the starting intent must
        // carry an FTPInfoBean under "ftp".
        ftpInfoBean = (FTPInfoBean) getIntent().getSerializableExtra("ftp");
        // Fills the fields only on first creation, so text the user typed survives recreation
        // instead of being reset to the bean's values.
        if (savedInstanceState == null) {
            myViewBinding.loginTimeOut.setText(String.valueOf(ftpInfoBean.getLogin_timeout()));
            myViewBinding.idelTimeOut.setText(String.valueOf(ftpInfoBean.getIdle_timeout()));
            myViewBinding.maxLink.setText(String.valueOf(ftpInfoBean.getMax_per_ip()));
            myViewBinding.netRate.setText(String.valueOf(ftpInfoBean.getMax_rate()));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_right_tv) {
            String loginTime = myViewBinding.loginTimeOut.getText().toString();
            String idelTime = myViewBinding.idelTimeOut.getText().toString();
            String maxLink = myViewBinding.maxLink.getText().toString();
            String netRate = myViewBinding.netRate.getText().toString();
            // All four fields must hold text before any parsing; one empty field shows the shared
            // empty-field message.
            if (!TextUtils.isEmpty(loginTime) && !TextUtils.isEmpty(idelTime) && !TextUtils.isEmpty(maxLink) && !TextUtils.isEmpty(netRate)) {
                int loginTimeInt;
                int idelTimeInt;
                int maxLinkInt;
                int netRateInt;
                try {
                    loginTimeInt = Integer.valueOf(loginTime);
                    idelTimeInt = Integer.valueOf(idelTime);
                    maxLinkInt = Integer.valueOf(maxLink);
                    netRateInt = Integer.valueOf(netRate);
                } catch (NumberFormatException e) {
                    ToastUtil.showToastShort(getString(R.string.ftp_link_set_error));
                    return;
                }
                // Allowed ranges are login 1 to 3600, idle 1 to 7200 and connections 3 to 10. For
                // example 60, 300 and 2 is rejected because 2 is below 3, while 60, 300 and 5
                // passes.
                if (loginTimeInt < 1 || loginTimeInt > 3600 || idelTimeInt < 1 || idelTimeInt > 7200 || maxLinkInt < 3 || maxLinkInt > 10) {
                    ToastUtil.showToastShort(getString(R.string.ftp_link_set_error));
                    return;
                }
                showLoadingDialog(true);
                // Apart from the four edited values, every argument is read from the bean, so
                // disk, path, port, passive range, address and passive-open flag go out as they
                // were loaded.
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatFTPServiceCmd(ftpInfoBean.getDisk(), ftpInfoBean.getPath(), ftpInfoBean.getPort(), ftpInfoBean.getPasv_min(), ftpInfoBean.getPasv_max(), ftpInfoBean.getPasv_address(), loginTimeInt, idelTimeInt, maxLinkInt, netRateInt, ftpInfoBean.getPasv_open()));

            } else {
                ToastUtil.showToastShort(getString(R.string.ftp_port_empty));
                return;
            }
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }
}
