/*
 * Edits the Samba version range and the opportunistic-lock flag, then sends them to the device in
 * one settings command. On creation it fills the oplocks switch and the two version labels from
 * the shared MyApplication.netServiceState. Each version label opens a SmbSelectDialog. The list
 * that dialog shows depends on the other label, or on the index stored in MMKV under "smb_max".
 * Saving shows a loading dialog, which the 10023 reply handled by mHandler closes with a result
 * toast.
 */
package com.valrirex.nas.ui.netservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivitySambaAdvanceSetBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;

public class SambaAdvanceSetActivity extends BaseActivity<ActivitySambaAdvanceSetBinding> {

    /**
     * Pending oplocks choice: it starts from the device state, where 1 means on, and follows the
     * switch. It is only read when Save builds the command.
     */
    private boolean oppCheck;

    @Override
    public ActivitySambaAdvanceSetBinding getViewBindingByBase(Bundle bundle) {
        return ActivitySambaAdvanceSetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle bundle) {
        initToolBar("", getStringByResId(R.string.samba_advance_set_title), getStringByResId(R.string.save), true);
        setToolBarRightColor(R.color.blue);
        // Points JsonUtils at this screen's mHandler, which handles reply code 10023 for the Save
        // command.
        JsonUtils.getInstance().setHandler(mHandler);
        oppCheck = MyApplication.netServiceState.getOplocks_open() == 1;
        myViewBinding.cbOppSwitch.setChecked(oppCheck);
        // Any version string containing "SMB 1" is shown as entry 2 of samba_version instead of
        // the device's text. Other strings are shown as received.
        myViewBinding.tvSmbMax.setText(MyApplication.netServiceState.getSmbMax().contains("SMB 1")
                ? getResources().getStringArray(R.array.samba_version)[2] : MyApplication.netServiceState.getSmbMax());
        myViewBinding.tvSmbMin.setText(MyApplication.netServiceState.getSmbMin().contains("SMB 1")
                ? getResources().getStringArray(R.array.samba_version)[2] : MyApplication.netServiceState.getSmbMin());
        String[] stringArray = getResources().getStringArray(R.array.samba_version);

        // Stores under "smb_max" the position of the first samba_version entry whose text contains
        // the device's max version. If no entry matches, the previously stored value stays. The
        // min dialog reads this key to choose its list.
        for (int i = 0; i < stringArray.length; i++) {
            if (stringArray[i].contains(MyApplication.netServiceState.getSmbMax())) {
                MMKVUtil.getInstance().putInt("smb_max", i);
                break;
            }
        }
        myViewBinding.cbOppSwitch
                .setOnCheckedChangeListener((buttonView, isChecked) -> oppCheck = isChecked);
        myViewBinding.tvSmbMax.setOnClickListener(this);
        myViewBinding.tvSmbMin.setOnClickListener(this);

    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Save: any label text from the first "(" onward is cut off before sending, so "A(b)"
            // is sent as "A". The current storage_open value is sent along unchanged, and oplocks
            // is sent as 1 or 0.
            case R.id.toolbar_right_tv:
                showLoadingDialog(true);
                String max = myViewBinding.tvSmbMax.getText().toString();
                String min = myViewBinding.tvSmbMin.getText().toString();
                if (max.contains("(")) {
                    max = max.substring(0, max.indexOf("("));
                }
                if (min.contains("(")) {
                    min = min.substring(0, min.indexOf("("));
                }

                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSMBAdvanceCmd("Samba", "settings",
                        MyApplication.netServiceState.getStorage_open(), max, min, oppCheck ? 1 : 0));
                break;
            case R.id.tv_smb_max:
                int index = MMKVUtil.getInstance().getInt("smb_max", 0);
                String selMin = myViewBinding.tvSmbMin.getText().toString();
                String[] stringArray = getResources().getStringArray(R.array.samba_version);
                // The max list narrows by the min label: a label containing "3" uses
                // samba_version_max1, one containing "2" uses samba_version_max2, and anything
                // else uses the full samba_version. "3" is tested first, so a label holding both
                // digits takes max1.
                if (selMin.contains("3")) {
                    stringArray = getResources().getStringArray(R.array.samba_version_max1);
                } else if (selMin.contains("2")) {
                    stringArray = getResources().getStringArray(R.array.samba_version_max2);
                }

                // Preselects the first row whose text contains the current max label. If none
                // matches, the row falls back to the stored "smb_max", or 0 when nothing is
                // stored.
                for (int i = 0; i < stringArray.length; i++) {
                    if (stringArray[i].contains(myViewBinding.tvSmbMax.getText().toString())) {
                        index = i;
                        break;
                    }
                }


                SmbSelectDialog maxDialog = new SmbSelectDialog(getString(R.string.samba_max_version), stringArray, index, new SmbSelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        // The tapped position is saved as the new "smb_max" and used to index
                        // samba_version for the label text.
                        MMKVUtil.getInstance().putInt("smb_max", index);
                        myViewBinding.tvSmbMax.setText(getResources().getStringArray(R.array.samba_version)[index]);

                    }
                });

                maxDialog.showNow(getSupportFragmentManager(), "max");
                break;
            case R.id.tv_smb_min:
                int index1 = MMKVUtil.getInstance().getInt("smb_max", 0);
                int index2 = MMKVUtil.getInstance().getInt("smb_max", 0);
                String[] stringArray1 = getResources().getStringArray(R.array.samba_version);
                // The min list is chosen by the stored "smb_max": 1 selects samba_version2, 2
                // selects samba_version1, and any other value gives the full samba_version.
                if (index2 == 1) {
                    stringArray1 = getResources().getStringArray(R.array.samba_version2);
                } else if (index2 == 2) {
                    stringArray1 = getResources().getStringArray(R.array.samba_version1);
                }
                for (int i = 0; i < stringArray1.length; i++) {
                    if (stringArray1[i].contains(myViewBinding.tvSmbMin.getText().toString())) {
                        index1 = i;
                        break;
                    }
                }
                SmbSelectDialog minDialog = new SmbSelectDialog(getString(R.string.samba_min_version), stringArray1, index1, new SmbSelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        MMKVUtil.getInstance().putInt("smb_min", index);
                        // The label comes from samba_version at index2 + index. For example, a
                        // stored index2 of 2 with row 0 tapped shows entry 2.
                        myViewBinding.tvSmbMin.setText(getResources().getStringArray(R.array.samba_version)[index2 + index]);
                    }
                });

                minDialog.showNow(getSupportFragmentManager(), "min");
                break;
        }
    }

    /**
     * Bound to the main looper, so the dialog and toast calls run on the UI thread whichever
     * thread sends the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 10023 is the settings result. A code outside the four listed only closes the loading
            // dialog.
            if (msg.what == 10023) {
                showLoadingDialog(false);
                String code = (String) msg.obj;
                if ("create_success".equals(code) || "operate_success".equals(code)) {
                    ToastUtil.showToastShort(getString(R.string.create_success));
                } else if ("already_exist".equals(code)) {
                    ToastUtil.showToastShort(getString(R.string.create_exist));
                } else if ("operate_fail".equals(code)) {
                    ToastUtil.showToastShort(getString(R.string.create_fail));
                }
            }
        }
    };
}
