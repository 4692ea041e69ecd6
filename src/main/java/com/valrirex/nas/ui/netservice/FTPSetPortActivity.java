/*
 * Lets the user change the FTP service's control port, prefilled from the FTPInfoBean in the
 * starting intent. Saving from the toolbar accepts only a whole number from 1 to 65535 that isn't
 * in systemPorts. It then sends one FTP service command via TcpClient with the new port and the
 * other settings from the bean. Results come back through mHandler on the main looper, as on the
 * link-settings screen. The loading dialog is hidden on what 10023, success closes the screen and
 * other outcomes are toasted.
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
import com.valrirex.nas.databinding.ActivityFtpsetPortBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.widget.ToastUtil;

import java.util.Arrays;

public class FTPSetPortActivity extends BaseActivity<ActivityFtpsetPortBinding> {
    private FTPInfoBean ftpInfoBean;
    // sorted ascending, required by Arrays.binarySearch
    private int[] systemPorts = new int[]{20, 22, 23, 25, 80, 110, 111, 137, 138, 139, 143, 199, 443, 445, 515, 543, 548, 587, 873, 922, 993, 995, 1080, 1081, 2049, 3308, 3702, 4700, 5050, 5051, 5355, 6800, 7681, 8200, 8394, 9375, 9990, 9992, 9994, 9996, 9999, 10001, 21603, 22000, 32777, 32778, 32780, 34739, 43871, 60001};
    /**
     * Same result mapping as the link-settings screen: success strings close the screen,
     * already_exist and operate_fail show fixed texts, and anything else is toasted as received.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10023) {
                showLoadingDialog(false);
                String result = (String) msg.obj;
                if ("create_success".equals(result) || "operate_success".equals(result)) {
                    ToastUtil.showToastShort(FTPSetPortActivity.this.getString(R.string.create_success));
                    finish();
                } else if ("already_exist".equals(result)) {
                    ToastUtil.showToastShort(FTPSetPortActivity.this.getString(R.string.create_exist));
                } else if ("operate_fail".equals(result)) {
                    ToastUtil.showToastShort(FTPSetPortActivity.this.getString(R.string.create_fail));
                } else {
                    ToastUtil.showToastShort(result);
                }
            }
        }
    };

    @Override
    public ActivityFtpsetPortBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityFtpsetPortBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getString(R.string.ftp_set_port_title), getString(R.string.save), true);
        setToolBarRightColor(R.color.blue);
        // Handed to the shared JsonUtils before any save can be pressed, so results sent there can
        // reach this screen.
        JsonUtils.getInstance().setHandler(mHandler);
        // The bean must be present under "ftp"; the next line dereferences it at once.
        ftpInfoBean = (FTPInfoBean) getIntent().getSerializableExtra("ftp");

        myViewBinding.loginPwdEd.setText(String.valueOf(ftpInfoBean.getPort()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on mHandler one second after every resume. It focuses the field and puts the
        // cursor after the field's current text, for example at index 4 for 2121.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myViewBinding.loginPwdEd.setFocusable(true);
                myViewBinding.loginPwdEd.requestFocus();
                myViewBinding.loginPwdEd.setSelection(myViewBinding.loginPwdEd.getText().length());
            }
        },1000);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_right_tv) {
            String port = myViewBinding.loginPwdEd.getText().toString();
            // Empty text stops here with the empty-port message before any parsing.
            if (TextUtils.isEmpty(port)) {
                ToastUtil.showToastShort(getString(R.string.ftp_port_empty));
                return;
            }
            int portInt;
            try {
                portInt = Integer.valueOf(port);
            } catch (NumberFormatException e) {
                ToastUtil.showToastShort(getString(R.string.ftp_port_out));
                return;
            }
            // The range is checked first, so 0 or 70000 gets the out-of-range message before the
            // system list is consulted.
            if (portInt < 1 || portInt > 65535) {
                ToastUtil.showToastShort(getString(R.string.ftp_port_out));
                return;
            }
            // binarySearch returns the index when found and a negative insertion point otherwise.
            // For example 445 is found at index 13 and rejected, while 2121 falls between 2049 and
            // 3308, returns -26 and is allowed.
            if (Arrays.binarySearch(systemPorts, portInt) >= 0) {
                ToastUtil.showToastShort(getString(R.string.ftp_port_system));
                return;
            }
            showLoadingDialog(true);
            // Only the port slot takes the new value. Disk, path, passive range and address,
            // accept and idle timeouts, per-IP cap, rate and passive-open flag are read from the
            // bean as loaded.
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatFTPServiceCmd(ftpInfoBean.getDisk(), ftpInfoBean.getPath(), portInt, ftpInfoBean.getPasv_min(), ftpInfoBean.getPasv_max(), ftpInfoBean.getPasv_address(), ftpInfoBean.getAccept_timeout(), ftpInfoBean.getIdle_timeout(), ftpInfoBean.getMax_per_ip(), ftpInfoBean.getMax_rate(), ftpInfoBean.getPasv_open()));

        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

}
