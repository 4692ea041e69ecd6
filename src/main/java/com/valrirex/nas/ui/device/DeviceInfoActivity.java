/*
 * Lists details of the bound device in a RecyclerView whose row texts sit in one list of five
 * strings. Three of them are read from MMKV at start; the IP and firmware version are filled in
 * when the device's TCP replies reach mHandler through JsonUtils, and requests for both go out on
 * each onResume. Renaming goes through EditDeviceNickActivity and updates the name row from its
 * result. Unbinding asks UserPresenter for an SMS code, then sends the unbind request; on success
 * it clears the stored session and device and opens login.
 */
package com.valrirex.nas.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.P2PUitil;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityDeviceInfoBinding;
import com.valrirex.nas.databinding.ItemDeviceInfoBinding;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.user.UserContract;
import com.valrirex.nas.ui.main.user.UserPresenter;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.StringUtil;
import com.valrirex.nas.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Information about the connected device, one row per title of R.array.device_infos: name (tap to
 * rename), model, device id (copyable), IP address (network/getnet) and firmware version
 * (version/get). The button below unbinds the current account from the device.
 */
public class DeviceInfoActivity extends BaseActivity<ActivityDeviceInfoBinding> implements UserContract.View {
    /**
     * Row indices into R.array.device_infos and into the subs list. Row 1, the model, has no
     * constant because nothing updates it.
     */
    private static final int ROW_NAME = 0;
    private static final int ROW_ID = 2;
    private static final int ROW_IP = 3;
    private static final int ROW_VERSION = 4;

    /**
     * Assigned only in setPresenter.
     */
    private UserPresenter userPresenter;
    private InfoAdapter infoAdapter;
    private UnbindDialog unbindDialog;

    /**
     * Receives device replies routed through JsonUtils.setHandler. msg.what tells the kind of
     * reply and msg.obj holds its JSON; empty replies are dropped.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String content = (String) msg.obj;
            if (TextUtils.isEmpty(content)) {
                return;
            }
            try {
                switch (msg.what) {
                    // network/getnet
                    case 10008:
                        // Takes the ip of the first entry in the network array; a missing key or
                        // an empty array ends in the JSONException log below.
                        JSONObject network = new JSONObject(content).getJSONArray("network").getJSONObject(0);
                        infoAdapter.setSub(ROW_IP, network.getString("ip"));
                        break;
                    // version/get
                    case 10021:
                        infoAdapter.setSub(ROW_VERSION, new JSONObject(content).getString("cur_version"));
                        break;
                }
            } catch (JSONException e) {
                LogUtil.showLog("tcp", "==device info parse error==" + e);
            }
        }
    };

    /** EditDeviceNickActivity returns 8809 with the new "nick" after renaming the device. */
    private final ActivityResultLauncher<Intent> nickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Any other result code leaves the name row unchanged.
                if (result.getResultCode() == 8809 && result.getData() != null) {
                    infoAdapter.setSub(ROW_NAME, result.getData().getStringExtra("nick"));
                }
            });

    @Override
    public ActivityDeviceInfoBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityDeviceInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // userPresenter is assigned only in setPresenter, so start() needs that callback to have
        // run by this point.
        new UserPresenter(this, this);
        userPresenter.start();
        initToolBar("", getStringByResId(R.string.device_info_title));
        // Set here and again in onResume, since DevicePowerActivity registers its own handler on
        // the same JsonUtils instance.
        JsonUtils.getInstance().setHandler(mHandler);

        ArrayList<String> subs = new ArrayList<>();
        subs.add(MMKVUtil.getInstance().getString("device_name", ""));
        // the model, stored under "device_nick" when the device is bound
        subs.add(MMKVUtil.getInstance().getString("device_nick", ""));
        // Falls back to the id of the current device when none is stored.
        subs.add(MMKVUtil.getInstance().getString("device_id", MyApplication.currentDevID));
        // IP address and firmware version arrive from the device
        subs.add("");
        subs.add("");
        // The adapter keeps this very list, so setSub changes it in place; its indices match the
        // ROW_ constants.
        infoAdapter = new InfoAdapter(subs);
        myViewBinding.rvDeviceInfo.setLayoutManager(new LinearLayoutManager(this));
        myViewBinding.rvDeviceInfo.setAdapter(infoAdapter);

        myViewBinding.btnDeleteUser.setText(getStringByResId(R.string.device_unbind));
        myViewBinding.btnDeleteUser.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JsonUtils.getInstance().setHandler(mHandler);
        // Both replies come back to mHandler, as 10008 and 10021.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatNetInfoJson("getnet"));
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtVersionJsonCommon("get", 0));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_delete_user) {
            // Accounts signed in locally may not unbind; the same check guards renaming.
            if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
                ToastUtil.showToastShort(getStringByResId(R.string.local_login_limite));
                return;
            }
            showUnbindDialog();
        }
    }

    private void editDeviceName() {
        if (MMKVUtil.getInstance().getBoolean("local_login", false)) {
            ToastUtil.showToastShort(getStringByResId(R.string.local_login_limite));
            return;
        }
        Intent intent = new Intent(this, EditDeviceNickActivity.class);
        // The current name is passed so the edit screen starts from it.
        intent.putExtra("nick", infoAdapter.subs.get(ROW_NAME));
        nickLauncher.launch(intent);
    }

    /**
     * Unbinding needs an SMS code; the account server checks it. A host chooses whether the data
     * on the device is kept (mode 0) or deleted (mode 1), a sub-user just leaves (mode 2).
     */
    private void showUnbindDialog() {
        unbindDialog = new UnbindDialog(getStringByResId(R.string.device_unbind), getStringByResId(R.string.device_unbind_tip), new UnbindDialog.ClickListen() {
            @Override
            public void cancelClick() {
                unbindDialog.dismiss();
            }

            @Override
            public void confirmClick(String selectPosition) {
                String msgCode = unbindDialog.getMsgCode();
                // The code must be exactly six characters before any request is sent.
                if (TextUtils.isEmpty(msgCode) || msgCode.length() != 6) {
                    ToastUtil.showToastShort(getStringByResId(R.string.code_format_error));
                    return;
                }
                int mode;
                // Example: "save" gives mode 0, keeping the data; any value other than "delete"
                // and "save" gives mode 2.
                switch (selectPosition) {
                    case "delete":
                        mode = 1;
                        break;
                    case "save":
                        mode = 0;
                        break;
                    default:
                        mode = 2;
                        break;
                }
                unbindDialog.dismiss();
                // The device id comes from MMKV, or the current id when none is stored; the
                // outcome arrives in deleteOrSwitchSuccess.
                userPresenter.unbindDevice(MMKVUtil.getInstance().getString("device_id", MyApplication.currentDevID), msgCode, mode);
            }
        });
        unbindDialog.setClickListenForEditView(new UnbindDialog.ClickListenForEditView() {
            @Override
            public void confirmClick() {
                // Requests a code for the account's phone and the unbind path; the presenter's
                // getSMScode callback then starts the dialog's countdown.
                userPresenter.getSMSCode(MyConstants.getUserInfo().getPhone(), "/nas/client/device/user/unbinding");
            }
        });
        unbindDialog.showNow(getSupportFragmentManager(), "unbind_device");
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        userPresenter = (UserPresenter) presenter;
    }

    @Override
    public void initView() {

    }

    @Override
    public void getSMScode() {
        unbindDialog.startCountDown();
    }

    @Override
    public void getCodeFinish(String code) {
        // No code is checked on this screen; the unbind request carries it to the server.
    }

    /**
     * After the unbind the stored session and device are cleared as on the device settings
     * screen, and login opens.
     */
    @Override
    public void deleteOrSwitchSuccess(String action) {
        // Only the unbind result is handled on this screen.
        if (!"unbind_device".equals(action)) {
            return;
        }
        ToastUtil.showToastShort(getStringByResId(R.string.device_unbind_success));
        // Token, user and device keys are all emptied and hasbind is reset, so no session or bound
        // device is left in storage.
        MyConstants.token = "";
        MMKVUtil.getInstance().putString("User_Info_Key", "");
        MyConstants.loginOut();
        MMKVUtil.getInstance().putString("login_user", "");
        MMKVUtil.getInstance().putString("Token_KEY", "");
        MMKVUtil.getInstance().putString("Refresh_Token_KEY", "");
        MMKVUtil.getInstance().putString("device_id", "");
        MMKVUtil.getInstance().putString("device_nick", "");
        MMKVUtil.getInstance().putString("p2p_id", "");
        MMKVUtil.getInstance().putBoolean("hasbind", false);
        // The P2P tunnel and the TCP client are stopped, a finish_main event is posted, and this
        // screen is replaced by login.
        P2PUitil.getInstance().TunnelStop();
        TcpClient.getInstance().stop();
        EventBus.getDefault().post(new PhoneStateEvent("finish_main", ""));
        redirectActivity(LoginActivity.class);
        finish();
    }

    /**
     * Binds the titles from R.array.device_infos to the shared subs list. It is an inner class so
     * it can use the activity's resources, its inflater and editDeviceName.
     */
    class InfoAdapter extends RecyclerView.Adapter<InfoHolder> {
        private final String[] titles;
        private final ArrayList<String> subs;

        InfoAdapter(ArrayList<String> subs) {
            titles = getResources().getStringArray(R.array.device_infos);
            this.subs = subs;
        }

        @NonNull
        @Override
        public InfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InfoHolder(ItemDeviceInfoBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull InfoHolder holder, int position) {
            ItemDeviceInfoBinding binding = holder.binding;
            binding.tvTitle.setText(titles[position]);
            binding.tvSub.setText(subs.get(position));
            binding.ivNext.setVisibility(position == ROW_NAME ? View.VISIBLE : View.GONE);
            binding.tvCopy.setVisibility(position == ROW_ID ? View.VISIBLE : View.GONE);
            // Holders are recycled, so every row other than the name row must drop a click
            // listener it kept from an earlier bind as the name row.
            if (position == ROW_NAME) {
                binding.getRoot().setOnClickListener(v -> editDeviceName());
            } else {
                binding.getRoot().setOnClickListener(null);
            }
            // Set on every row but visible only on the ID row; it always copies the ID value.
            binding.tvCopy.setOnClickListener(v -> {
                StringUtil.copy(DeviceInfoActivity.this, subs.get(ROW_ID));
                ToastUtil.showToastShort(getStringByResId(R.string.user_invite_copy_tip));
            });
        }

        @Override
        public int getItemCount() {
            // The shorter of the two lists limits the rows, so a longer title array never indexes
            // past subs.
            return Math.min(titles.length, subs.size());
        }

        void setSub(int row, String value) {
            // Null becomes an empty string, so subs never holds null.
            subs.set(row, value == null ? "" : value);
            notifyItemChanged(row);
        }
    }

    static class InfoHolder extends RecyclerView.ViewHolder {
        private final ItemDeviceInfoBinding binding;

        InfoHolder(ItemDeviceInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
