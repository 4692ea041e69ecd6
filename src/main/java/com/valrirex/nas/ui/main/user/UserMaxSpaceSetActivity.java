/*
 * Lets the viewer set how much of each disk a shared user may use. Figures cached in
 * MyApplication.storeList fill the screen first; each resume sends a "get_storage" request for the
 * user's uuid, and mHandler replaces those figures with the reply (what 10008) and records each
 * disk's full size. Saving reads the limits typed in whole decimal gigabytes, checks them against
 * those recorded sizes and sends "set_storage"; a success reply (what 10009) triggers a fresh
 * "get_storage" so the screen shows the stored values.
 */
package com.valrirex.nas.ui.main.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.SetSpaceBean;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.databinding.ActivityUserMaxSpaceSetBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserMaxSpaceSetActivity extends BaseActivity<ActivityUserMaxSpaceSetBinding> {
    private ShareUserBean userBean;
    /**
     * Whole size of each disk in bytes, set only from the get_storage reply and used as the upper
     * bound on save; until a reply arrives they stay 0, so any positive limit is refused.
     */
    private long diskSize1;
    private long diskSize2;
    @Override
    public ActivityUserMaxSpaceSetBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityUserMaxSpaceSetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The user comes from the "user" extra, which must hold a ShareUserBean for this screen to
        // start.
        userBean = (ShareUserBean) getIntent().getSerializableExtra("user");
        initToolBar("", userBean.getNick(), getStringByResId(R.string.save), true);
        setToolBarRightColor(R.color.blue);

        JsonUtils.getInstance().setHandler(mHandler);

        // Shows the first disk's cached figures as the totals until the reply's sums replace them;
        // the second disk's block is hidden when only one disk is known.
        if (MyApplication.storeList.size() > 0) {
            myViewBinding.tvMaxSpaceTotal.setText(MyApplication.storeList.get(0).getTotalSize());
            myViewBinding.tvUsedSpaceTotal.setText(MyApplication.storeList.get(0).getUsedSzie());
            if (MyApplication.storeList.size() == 1) {
                myViewBinding.flContainerDisk2.setVisibility(View.GONE);
                showDisk1Info();
            } else {
                myViewBinding.flContainerDisk2.setVisibility(View.VISIBLE);
                showDisk1Info();
                showDisk2Info();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes the shared JsonUtils handler back on return, since other screens set their own on
        // the same instance.
        JsonUtils.getInstance().setHandler(mHandler);
        String json = JsonUtils.getInstance().formatSetStoreSpaceJson("get_storage", userBean.getUuid(), null);
        TcpClient.getInstance().sendMessage(json);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10008) {
                String json = (String) msg.obj;
                try {
                    DecimalFormat df = new DecimalFormat("0.#");
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // Quota and usage are summed over every entry for the totals, while only
                        // the first two entries fill per-disk fields.
                        long maxTotal = 0;
                        long usedTotal = 0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject saveObject = jsonArray.getJSONObject(i);
                            long maxSpace = saveObject.getLong("total_size");
                            long usedSpace = saveObject.getLong("use_size");
                            maxTotal += maxSpace;
                            usedTotal += usedSpace;
                            if (i == 0) {
                                //盘1数据
                                diskSize1 = saveObject.getLong("disk_size");
                                // Usage is a share of this user's limit, not of the disk:
                                // 250,000,000,000 used of a 1,000,000,000,000 limit shows
                                // "250G(25%)".
                                myViewBinding.tvDiskUsed1.setText(getTotalSize(usedSpace) + "(" + df.format(usedSpace * 100 * 1.0f / maxSpace) + "%)");
                                // The editable limit is shown as whole gigabytes so onClick can
                                // parse it back.
                                myViewBinding.etDiskMax1.setText(getTotalSize1(maxSpace));
                                myViewBinding.tvDiskTotal1.setText(getTotalSize2(diskSize1));
                            } else if (i == 1) {
                                //盘2数据
                                diskSize2 = saveObject.getLong("disk_size");
                                myViewBinding.tvDiskUsed2.setText(getTotalSize(usedSpace) + "(" + df.format(usedSpace * 100 * 1.0f / maxSpace) + "%)");
                                myViewBinding.etDiskMax2.setText(getTotalSize1(maxSpace));
                                myViewBinding.tvDiskTotal2.setText(getTotalSize2(diskSize2));
                            }

                        }
                        myViewBinding.tvMaxSpaceTotal.setText(getTotalSize(maxTotal));
                        myViewBinding.tvUsedSpaceTotal.setText(getTotalSize(usedTotal));
                    }
                } catch (JSONException e) {
                    LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                }

            } else if (msg.what == 10009) {
                showLoadingDialog(false);
                String json = (String) msg.obj;
                if ("operate_success".equals(json)) {
                    ToastUtil.showToastShort(getString(R.string.create_success));
                    String spaceJson = JsonUtils.getInstance().formatSetStoreSpaceJson("get_storage", userBean.getUuid(), null);
                    TcpClient.getInstance().sendMessage(spaceJson);
                } else {
                    ToastUtil.showToastShort(getString(R.string.create_fail));
                }
            }
        }
    };

    /**
     * Bytes to decimal gigabytes with at most one decimal: 1,500,000,000 gives "1.5G".
     */
    public String getTotalSize(long totalSize) {
        DecimalFormat df = new DecimalFormat("0.#");
        String unit = "G";
        float total = totalSize * 1.0f / 1000 / 1000 / 1000;
        return df.format(total) + unit;
    }

    /**
     * Whole gigabytes by integer division, truncating: 2,500,000,000 gives "2".
     */
    public String getTotalSize1(long size) {
        return"" + size / 1000 / 1000/1000;
    }

    /**
     * Switches to terabytes above 1000 whole gigabytes: 1,500,000,000,000 gives value 1500 and
     * "1.5T", while exactly 1,000,000,000,000 gives "1000G".
     */
    public String getTotalSize2(long size) {
        int value = (int) (size / 1000 / 1000/1000);
        DecimalFormat df = new DecimalFormat("0.#");
        if (value > 1000) {
            return df.format(value * 1.0f / 1000) + "T";
        } else {
            return df.format(size * 1.0f / 1000 / 1000 / 1000) + "G";
        }

    }


    /**
     * Fills disk 1 from storeList's cached strings; mHandler overwrites them once the reply
     * arrives.
     */
    private void showDisk1Info() {
        if (MyApplication.storeList.size() == 0) return;
        myViewBinding.tvDiskIndex1.setText(MyApplication.storeList.get(0).getName());
        myViewBinding.tvDiskTotal1.setText(MyApplication.storeList.get(0).getTotalSize());
        myViewBinding.tvDiskUsed1.setText(MyApplication.storeList.get(0).getUsedSzie() + "(" + MyApplication.storeList.get(0).getUsedProcess() + "%)");
        myViewBinding.etDiskMax1.setText(getTotalSize1(MyApplication.storeList.get(0).getTotal()));
    }

    /**
     * Reads storeList entry 1, and is called only from createdViewByBase when storeList holds at
     * least two entries.
     */
    private void showDisk2Info() {
        if (MyApplication.storeList.size() == 0) return;
        myViewBinding.tvDiskIndex2.setText(MyApplication.storeList.get(1).getName());
        myViewBinding.tvDiskTotal2.setText(MyApplication.storeList.get(1).getTotalSize());
        myViewBinding.tvDiskUsed2.setText(MyApplication.storeList.get(1).getUsedSzie() + "(" + MyApplication.storeList.get(1).getUsedProcess() + "%)");
        myViewBinding.etDiskMax2.setText(getTotalSize1(MyApplication.storeList.get(1).getTotal()));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_right_tv) {
            ArrayList<SetSpaceBean> setSpaceBeans = new ArrayList<>();
            // Limits are typed in gigabytes and scaled by 1000^3, so "500" becomes 500,000,000,000
            // bytes; text that isn't a whole number, empty text included, raises
            // NumberFormatException and only shows the error tip.
            long diskMax1 = 0;
            long diskMax2 = 0;
            String diskMax11 = myViewBinding.etDiskMax1.getText().toString();
            String diskMax22 = myViewBinding.etDiskMax2.getText().toString();
            if (MyApplication.storeList.size() == 1) {
                 try {
                     diskMax1 = Long.valueOf(diskMax11) * 1000 * 1000 * 1000;
                 } catch (NumberFormatException e) {
                     ToastUtil.showToastShort(getStringByResId(R.string.space_set_error));
                     return;
                 }
             // A limit above the disk size recorded from the reply is refused before anything is
             // sent.
             if (diskMax1 > diskSize1) {
                    ToastUtil.showToastShort(getStringByResId(R.string.space_set_error));
                    return;
                }
                setSpaceBeans.add(new SetSpaceBean(MyApplication.storeList.get(0).getPosition(), diskMax1));
            } else if (MyApplication.storeList.size() == 2) {
                try {
                    diskMax1 = Long.valueOf(diskMax11) * 1000 * 1000 * 1000;
                    diskMax2 = Long.valueOf(diskMax22) * 1000 * 1000 * 1000;
                } catch (NumberFormatException e) {
                    ToastUtil.showToastShort(getStringByResId(R.string.space_set_error));
                    return;
                }
                // Both beans are built before the size check, but a failed check returns before
                // they are used.
                setSpaceBeans.add(new SetSpaceBean(MyApplication.storeList.get(0).getPosition(), diskMax1));
                setSpaceBeans.add(new SetSpaceBean(MyApplication.storeList.get(1).getPosition(), diskMax2));
                if (diskMax1 > diskSize1 || diskMax2 > diskSize2) {
                    ToastUtil.showToastShort(getStringByResId(R.string.space_set_error));
                    return;
                }
            }
            // The dialog is closed when mHandler receives a message with what 10009.
            showLoadingDialog(true, getStringByResId(R.string.on_save));
            // Each SetSpaceBean pairs a disk's storeList position with its limit in bytes.
            String json = JsonUtils.getInstance().formatSetStoreSpaceJson("set_storage", userBean.getUuid(), setSpaceBeans);
            TcpClient.getInstance().sendMessage(json);
        }
    }
}
