/*
 * Shows a shared user's profile and, when the intent extra "from" is "me", the storage of up to
 * two disks. createdViewByBase fills the nick, bind date, icon, login time and online state from
 * the ShareUserBean passed as "user". It also fills the disk rows from the app-wide
 * MyApplication.storeList. onResume points the JsonUtils singleton at mHandler and sends a
 * "get_storage" request over TcpClient for this user's uuid. mHandler runs on the main looper and
 * uses message 10008 to overwrite the disk rows and the user's total and used space.
 */
package com.valrirex.nas.ui.main.user;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.databinding.ActivityUserDetailNormalBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.SetTextViewDrawable;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailNormalActivity extends BaseActivity<ActivityUserDetailNormalBinding> {

    private String from = "";

    /**
     * Uses decimal units (1000, not 1024) and at most one decimal place, so 1,500,000,000 bytes
     * gives 1.5 and shows "1.5G".
     */
    public String getTotalSize(long total) {
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        return decimalFormat.format(total * 1.F / 1000.F / 1000.F / 1000.F) + "G";
    }

    /**
     * Like getTotalSize but switches to terabytes above 1000 whole gigabytes. 2,500,000,000,000
     * bytes gives gb 2500 and shows "2.5T". Exactly 1000 GB stays "1000G". The T branch starts
     * from the truncated gb, so any part below one gigabyte is dropped.
     */
    public String getTotalSize2(long total) {
        int gb = (int) (total / 1000 / 1000 / 1000);
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        if (gb > 1000)
            return decimalFormat.format(gb * 1.F / 1000.F) + "T";
        else
            return decimalFormat.format(total * 1.F / 1000.F / 1000.F / 1000.F) + "G";
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.device_user_info));
        // Registers the handler so storage replies parsed by JsonUtils are delivered to this
        // screen.
        JsonUtils.getInstance().setHandler(mHandler);
        from = getIntent().getStringExtra("from");
        // userBean is used right away and again in onResume with no null check, so the launching
        // intent is expected to carry "user".
        userBean = (ShareUserBean) getIntent().getSerializableExtra("user");
        myViewBinding.tvUserNick.setText(userBean.getNick());
        myViewBinding.tvUserTime.setText(getString(R.string.user_bind_on, DateUtils.getTimeFormat(userBean.getBindTime(), "yyyy-MM-dd")));
        Glide.with(UserDetailNormalActivity.this).load(userBean.getIcon()).placeholder(R.mipmap.all_share_user)
                .error(R.mipmap.all_share_user).into(myViewBinding.ivUserIcon);
        myViewBinding.tvLoginTime.setText(userBean.getLoginTime());
        // Only one or two stores are laid out. With three or more, neither branch runs and the
        // disk rows keep their layout defaults.
        if ("me".equals(from) && MyApplication.storeList.size() > 0) {
            if (MyApplication.storeList.size() == 1) {
                myViewBinding.flContainerDisk2.setVisibility(View.GONE);
                showDisk1Info();
            } else if (MyApplication.storeList.size() == 2) {
                myViewBinding.flContainerDisk2.setVisibility(View.VISIBLE);
                showDisk1Info();
                showDisk2Info();
            }
        } else {
            // Hides the owner's storage section when the screen was not opened from "me" or no
            // store is known.
            myViewBinding.llMine.setVisibility(View.GONE);
        }

        // Any online value above zero counts as online; this also selects the text colour and dot
        // icon below.
        myViewBinding.tvOnline.setText(getString(userBean.getOnline() > 0 ? R.string.online : R.string.offline));
        myViewBinding.tvOnline.setTextColor(getResources().getColor(userBean.getOnline() > 0 ? R.color.green_success : R.color.gray_sub_txt));
        SetTextViewDrawable.setLeftView(myViewBinding.tvOnline, userBean.getOnline() > 0 ? R.mipmap.green_point : R.mipmap.point_gray);
    }

    private void showDisk1Info() {
        // Hides both disk rows when the store list is empty. In practice the caller only reaches
        // here with at least one store.
        if (MyApplication.storeList.size() == 0) {
            myViewBinding.flContainerDisk1.setVisibility(View.GONE);
            myViewBinding.flContainerDisk2.setVisibility(View.GONE);
            return;
        }

        myViewBinding.tvDiskIndex1.setText(MyApplication.storeList.get(0).getName());
        myViewBinding.tvDiskTotal1.setText(getString(R.string.space_total, MyApplication.storeList.get(0).getTotalSize()));
        myViewBinding.tvDiskUsed1.setText(MyApplication.storeList.get(0).getUsedSzie() + "(" + MyApplication.storeList.get(0).getUsedProcess()
                + "%" + ")");
        myViewBinding.tvDiskMax1.setText(MyApplication.storeList.get(0).getTotalSize() + "("
                + "100%" + ")");

    }

    private void showDisk2Info() {
        // Reads index 1, so it needs at least two stores. The caller only invokes it when the list
        // size is exactly 2.
        if (MyApplication.storeList.size() == 0) {
            return;
        }

        myViewBinding.tvDiskIndex2.setText(MyApplication.storeList.get(1).getName());
        myViewBinding.tvDiskTotal2.setText(getString(R.string.space_total, MyApplication.storeList.get(1).getTotalSize()));
        myViewBinding.tvDiskUsed2.setText(MyApplication.storeList.get(1).getUsedSzie() + "(" + MyApplication.storeList.get(1).getUsedProcess()
                + "%" + ")");
        myViewBinding.tvDiskMax2.setText(MyApplication.storeList.get(1).getTotalSize() + "("
                + "100%" + ")");
    }

    private ShareUserBean userBean;

    /**
     * Sums of total_size and use_size over every entry of the latest storage reply, shown as the
     * user's max and used space.
     */
    private long canUseTotal = 0;
    private long usedTotal = 0;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Only message 10008 is handled, and its obj is expected to be the reply as a JSON
            // string. Empty data is ignored.
            if (what == 10008) {
                String data = (String) msg.obj;
                if (!TextUtils.isEmpty(data)) {
                    try {
                        DecimalFormat format = new DecimalFormat("0.##");
                        JSONObject object = new JSONObject(data);

                        if (object.has("list")) {
                            JSONArray storeArr = object.getJSONArray("list");
                            // each response carries the full list, so totals start over
                            canUseTotal = 0;
                            usedTotal = 0;
                            for (int i = 0; i < storeArr.length(); i++) {
                                JSONObject storeObj = storeArr.getJSONObject(i);
                                // total_size is the base for the used percentage and disk_size is
                                // the base for the max percentage.
                                long diskSize = storeObj.getLong("disk_size");
                                long totalSize = storeObj.getLong("total_size");
                                long useSize = storeObj.getLong("use_size");

                                canUseTotal += totalSize;
                                usedTotal += useSize;

                                // Only the first two entries update disk rows; any further entries
                                // still add to the totals.
                                if (i == 0) {
                                    // Nonzero use under 1% of the allotment shows a "too small"
                                    // label instead of a rounded 0%. For example, 5 MB of 1000 MB
                                    // gives 500 < 1000, so the label is used. Zero use falls to
                                    // the else branch and shows "0G(0%)".
                                    if (useSize > 0 && useSize * 100 < totalSize) {
                                        myViewBinding.tvDiskUsed1.setText(getTotalSize(useSize) + getString(R.string.space_used_too_small));
                                    } else {
                                        myViewBinding.tvDiskUsed1.setText(getTotalSize(useSize) + "(" + format.format((100 * useSize) * 1.0F / totalSize) + "%" + ")");
                                    }


                                    // For example, 500e9 allotted on a 1000e9 disk shows
                                    // "500G(50%)", and a 2000e9 disk total shows as "2T" via
                                    // getTotalSize2.
                                    myViewBinding.tvDiskMax1.setText(getTotalSize(totalSize) + "(" + format.format((100 * totalSize) * 1.0F / diskSize) + "%" + ")");
                                    myViewBinding.tvDiskTotal1.setText(getString(R.string.space_total, getTotalSize2(diskSize)));

                                } else if (i == 1) {
                                    if (useSize > 0 && useSize * 100 < totalSize) {
                                        myViewBinding.tvDiskUsed2.setText(getTotalSize(useSize) + getString(R.string.space_used_too_small));
                                    } else {
                                        myViewBinding.tvDiskUsed2.setText(getTotalSize(useSize) + "(" + format.format((100 * useSize) * 1.0F / totalSize) + "%" + ")");
                                    }

                                    myViewBinding.tvDiskMax2.setText(getTotalSize(totalSize) + "(" + format.format((100 * totalSize) * 1.0F / diskSize) + "%" + ")");
                                    myViewBinding.tvDiskTotal2.setText(getString(R.string.space_total, getTotalSize2(diskSize)));
                                }
                            }

                            // Written after the loop so the labels show the sums over the whole
                            // list.
                            myViewBinding.tvUserMaxSpace.setText(getTotalSize(canUseTotal));
                            myViewBinding.tvUserUsedSpace.setText(getTotalSize(usedTotal));
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged, so rows already set before the error keep
                        // their new text.
                        LogUtil.showLog("chw", "==ps user normal error==" + e.toString());
                    }
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on each resume so the singleton points back at this handler before the
        // storage request goes out.
        JsonUtils.getInstance().setHandler(mHandler);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSetStoreSpaceJson(
                "get_storage", userBean.getUuid(), null));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public ActivityUserDetailNormalBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityUserDetailNormalBinding.inflate(getLayoutInflater());
    }
}
