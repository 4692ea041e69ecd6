/*
 * Edits a name for one of three targets, chosen by the "from" intent extra. "user" and any value
 * other than "space" go through MinePresenter, whose success arrives in bindSuccess. "space" sends
 * a label command over TcpClient and reads the reply in a main-thread handler registered with
 * JsonUtils. Saving first checks that the input is non-empty, differs from the current nick, has
 * at least two characters and uses only CJK ideographs, ASCII letters, digits or underscore. Both
 * success paths return the new name in a "nick" extra and finish: 8810 for the space path, 8809
 * for the presenter path.
 */
package com.valrirex.nas.ui.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.bean.StorageSpaceBean;
import com.valrirex.nas.databinding.ActivityEditDeviceNickBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.mine.MineContract;
import com.valrirex.nas.ui.main.mine.MinePresenter;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class EditDeviceNickActivity extends BaseActivity<ActivityEditDeviceNickBinding> implements MineContract.View {
    /**
     * The original name from the intent; nickEdit holds the last submitted text, read back by the
     * handler and by bindSuccess.
     */
    private String nick = "";
    private String nickEdit = "";
    private String from = "";
    private MinePresenter minePresenter;
    /**
     * Set only when from is "space"; supplies the dev value for the label command.
     */
    private StorageSpaceBean hddBean;

    @Override
    public ActivityEditDeviceNickBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityEditDeviceNickBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The constructed object is not stored here; minePresenter must already be assigned
        // through setPresenter before start() runs on the next line.
        new MinePresenter(this, this);
        minePresenter.start();
        JsonUtils.getInstance().setHandler(mHandler);

        myViewBinding.ivClear.setOnClickListener(this);

        nick = getIntent().getStringExtra("nick");
        from = getIntent().getStringExtra("from");
        // from is compared as the argument of equals, so a null extra falls into the device
        // branch.
        if ("user".equals(from)) {
            initToolBar("", getStringByResId(R.string.user_info_edit_nick), getStringByResId(R.string.save), true);
        } else if ("space".equals(from)) {
            initToolBar("", getStringByResId(R.string.edit_space_nick_title), getStringByResId(R.string.save), true);
            hddBean = (StorageSpaceBean) getIntent().getSerializableExtra("space");
        } else {
            initToolBar("", getStringByResId(R.string.device_edit_nick), getStringByResId(R.string.save), true);
        }
        setToolBarRightColor(R.color.blue);
    }

    /**
     * Handles only what 10009, whose obj is a status word from the space-label command.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10009:
                    showLoadingDialog(false);
                    String result = (String) msg.obj;
                    // Three success words share one path, two words mean the name exists, and any
                    // unrecognised word is shown as raw toast text.
                    switch (result) {
                        case "create_success":
                        case "operate_success":
                        case "recycle_success":
                            ToastUtil.showToastShort(getString(R.string.create_success));
                            Intent intent = new Intent();
                            intent.putExtra("nick", nickEdit);
                            // 8810 lets the caller tell a space-label result from the presenter
                            // result, which uses 8809.
                            setResult(8810, intent);
                            finish();

                            break;
                        case "already_exist":
                        case "repeat_operate":
                            ToastUtil.showToastShort(getString(R.string.create_exist));
                            break;
                        case "operate_fail":
                            ToastUtil.showToastShort(getString(R.string.create_fail));
                            break;
                        default:
                            ToastUtil.showToastShort(result);
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // toolbar_right_tv is the save text set up by initToolBar.
        switch (v.getId()) {
            case R.id.iv_clear:
                myViewBinding.etNick.setText("");
                break;

            case R.id.toolbar_right_tv:
                nickEdit = myViewBinding.etNick.getText().toString();
                if (TextUtils.isEmpty(nickEdit)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.create_dir_name_empty));
                    return;
                }
                // The comparison is exact, so differences in case or whitespace count as a new
                // name.
                if (nickEdit.equals(nick)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.rename_same));
                    return;
                }

                // For example, "ab_1" passes, "a" fails the length check, and "my nas" fails
                // because of the space.
                String uid = "^[\\u4e00-\\u9fa5a-zA-Z0-9_]+$";
                String regex = uid;
                boolean newFlag = Pattern.matches(regex, nickEdit);
                if (!TextUtils.isEmpty(nickEdit) && nickEdit.length() >= 2 && newFlag) {
                    if ("user".equals(from)) {
                        minePresenter.changeUserNick(nickEdit);
                    } else if ("space".equals(from)) {
                        // Only the TCP path shows the loading dialog; the handler dismisses it on
                        // what 10009.
                        showLoadingDialog(true);
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatEditSpaceCmd("label", hddBean.getDev(), nickEdit));
                    } else {
                        // The device id is read from MMKV under "device_id", with an empty string
                        // if unset.
                        minePresenter.changeDevNick(MMKVUtil.getInstance().getString("device_id", ""), nickEdit);
                    }
                } else {
                    // The error tip differs between the user target and the other two.
                    ToastUtil.showToastLong(getStringByResId("user".equals(from) ? R.string.user_info_error_nick : R.string.device_nick_empty_tip));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets the field to the trimmed original nick, replacing any text typed
        // earlier.
        myViewBinding.etNick.setText(nick.trim());
        myViewBinding.etNick.requestFocus();
        myViewBinding.etNick.requestFocusFromTouch();
        // Deferred 500 ms after the focus requests. Then the cursor goes to the end and the
        // keyboard is requested; an exception from setSelection is swallowed so the keyboard is
        // still shown.
        myViewBinding.etNick.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    myViewBinding.etNick.setSelection(nick.trim().length());
                } catch (Exception e) {
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(myViewBinding.etNick, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first and then drops queued messages, so no reply is handled after
        // destruction.
        JsonUtils.getInstance().clearHandler(mHandler);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        // The cast assumes the presenter passed in is a MinePresenter.
        minePresenter = (MinePresenter) presenter;
    }

    @Override
    public void checkCodeFinish(String result) {

    }

    @Override
    public void getShareUserListFinish(ArrayList<ShareUserBean> userBeans) {

    }

    @Override
    public void getDeviceListFinish(ArrayList<DeviceBean> deviceBeans) {

    }

    /**
     * Success callback for the user and device paths; type is not read.
     */
    @Override
    public void bindSuccess(int type) {
        // Only the device path updates the cached "device_name".
        if (!"user".equals(from)) {
            MMKVUtil.getInstance().putString("device_name", nickEdit);
        }
        // The event key "user_nick" or "device_nick" tells listeners which name changed.
        EventBus.getDefault().post(new PhoneStateEvent("user".equals(from) ? "user_nick" : "device_nick", nickEdit));
        ToastUtil.showToastShort(getStringByResId(R.string.create_success));
        Intent intent = new Intent();
        intent.putExtra("nick", nickEdit);
        setResult(8809, intent);
        finish();
    }

    @Override
    public void initView() {

    }
}
