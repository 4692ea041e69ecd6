/*
 * Shows and changes the on/off state of one network service on the connected device, chosen by the
 * "from" extra ("afp", "ftp", "dav" or "local"). For FTP it also edits the port, the passive port
 * range, the passive address and the shared folder. Each change is sent as a command through
 * TcpClient, and replies come back as Messages to mHandler, which is handed to JsonUtils in
 * createdViewByBase and again in onResume. The FTP settings live in one FTPInfoBean: the 10024
 * reply fills it, the adapter rows and the folder picker edit it, and every later FTP command
 * reads all its fields back. onResume asks for network info at once and, for FTP only, asks for
 * the FTP settings 300 ms later.
 */
package com.valrirex.nas.ui.netservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FTPInfoBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityFtpsetBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.P2PUitil;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.briletor.WebSocketUtils;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.file.SelectDiskActivity;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.SetTextViewDrawable;
import com.valrirex.nas.utils.StringUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FTPSetActivity extends BaseActivity<ActivityFtpsetBinding> {

    /**
     * Service state that mirrors the switch. It starts from the "open" extra (1 means on) and
     * changes on each toggle, so a failed reply can set the switch back to !open.
     */
    private boolean open;
    /**
     * Which service this screen manages; the switch statements in this class branch on it, and it
     * is read once from the intent.
     */
    private String from = "";
    /**
     * Shared folder as the store position, "/", then the sub path. For example, position "P" and
     * sub path "docs" give "P/docs". While it is empty, FTP and WebDAV cannot be switched.
     */
    private String sharePaht = "";
    private MyAdapter myAdapter;
    /**
     * Folder picked on this screen. When it is empty, the 10025 branch falls back to the disk held
     * in ftpInfoBean.
     */
    private String disk = "";
    /**
     * Sub path picked on this screen, with the same fallback to ftpInfoBean as disk.
     */
    private String subPath = "";
    private FTPInfoBean ftpInfoBean;
    /**
     * Whether the passive address feature is on. It chooses between the ftp_set and ftp_set_more
     * title arrays, so it can change the row count, and it sets the icon on row 3.
     */
    private boolean callBackIpOpen = false;
    /**
     * Preselected option passed to FTPSetPortDialog. It is set from the fetched range and from the
     * dialog's choice.
     */
    private int passivPortIndex = 0; //0 默认55536~56559 1 自定义
    /**
     * True only around a setChecked call made by code. The switch listener then updates visibility
     * but sends no command and shows no loading dialog.
     */
    private boolean revertingSwitch = false;

    /**
     * Bound to the main looper, so every branch may touch views directly. Each branch reads
     * msg.obj as a String.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10030://FTP设置返回
                    showLoadingDialog(false);
                    // This reply is a plain status token, not JSON.
                    String ftpOpen = (String) msg.obj;
                    if ("create_success".equals(ftpOpen) || "operate_success".equals(ftpOpen)) {
                        // When local login is active and the local-account service was just
                        // switched off, the session is ended and the user is sent to the login
                        // screen. Every other success only shows a toast.
                        if (MMKVUtil.getInstance().getBoolean("local_login", false) && "local".equals(from) && !open) {
                            ToastUtil.showToastShort(getString(R.string.local_login_change));
                            loginOut();
                        } else {
                            ToastUtil.showToastShort(getString(R.string.create_success));
                        }
                    } else if ("operate_fail".equals(ftpOpen)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                        // setChecked calls the listener synchronously, so the flag must be raised
                        // before it and cleared after. Without it, restoring the switch would send
                        // the opposite settings command as if the user had tapped it.
                        revertingSwitch = true;
                        myViewBinding.cbFtpSwitch.setChecked(!open);
                        revertingSwitch = false;
                    }
                    break;
                case 10026://返回重置成功
                // Both codes share the status handling. Only 10026 clears pasv_open and asks for
                // the FTP settings again, so the list shows what the device now holds.
                case 10023:
                    showLoadingDialog(false);
                    String resFtp = (String) msg.obj;
                    if ("create_success".equals(resFtp) || "operate_success".equals(resFtp)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        if (msg.what == 10026) {//重置成功后再发送获取数据
                            ftpInfoBean.setPasv_open(0); //重置数据 被动连接的IP地址功能默认关闭
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSMBServiceCmd("FTP", "get", 0));
                        }
                    } else if ("already_exist".equals(resFtp)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    } else if ("operate_fail".equals(resFtp)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    }
                    break;
                case 10024://获取FTP配置信息
                    // myAdapter exists only on the "ftp" screen, so settings replies are dropped
                    // elsewhere; otherwise refresh below would run on a null adapter.
                    if (!"ftp".equals(from)) return;
                    String strSet = (String) msg.obj;
                    if (TextUtils.isEmpty(strSet)) return;

                    try {
                        JSONObject jsonObject = new JSONObject(strSet);
                        JSONObject objData = jsonObject.getJSONObject("data");
                        ftpInfoBean.setPort(objData.getInt("port"));
                        ftpInfoBean.setDisk(objData.getString("disk"));
                        ftpInfoBean.setPath(objData.getString("path_sub"));
                        String pasv_address = objData.getString("pasv_address");
                        // An address shorter than six characters counts as unset and is replaced
                        // by "WAN:" plus default_pasv. For example, "" with default_pasv "X"
                        // stores "WAN:X".
                        if (!TextUtils.isEmpty(pasv_address) && pasv_address.length() >= 6) {
                            ftpInfoBean.setPasv_address(objData.getString("pasv_address"));
                        } else {
                            ftpInfoBean.setPasv_address("WAN:" + objData.getString("default_pasv"));
                        }
                        ftpInfoBean.setAccept_timeout(objData.getInt("login_timeout"));
                        ftpInfoBean.setIdle_timeout(objData.getInt("idle_timeout"));
                        ftpInfoBean.setPasv_max(objData.getInt("pasv_max"));
                        ftpInfoBean.setPasv_min(objData.getInt("pasv_min"));
                        ftpInfoBean.setMax_per_ip(objData.getInt("max_per_ip"));
                        ftpInfoBean.setMax_rate(objData.getInt("max_rate"));
                        ftpInfoBean.setPasv_open(objData.getInt("pasv_open"));
                        // Must be set before myAdapter.refresh below, because refresh picks the
                        // title array from this flag.
                        callBackIpOpen = ftpInfoBean.getPasv_open() == 1;

                        // The stored disk is mapped to a store entry. The label shows the store's
                        // name, while sharePaht keeps its position. This is skipped when no stores
                        // are loaded.
                        if (!TextUtils.isEmpty(ftpInfoBean.getDisk()) && MyApplication.storeList.size() > 0) {
                            int i = MyApplication.getStoreIdByPath(ftpInfoBean.getDisk());
                            sharePaht = MyApplication.storeList.get(i).getPosition() + "/" + ftpInfoBean.getPath();
                            myViewBinding.tvSharePath.setText(MyApplication.storeList.get(i).getName() + "/" + ftpInfoBean.getPath());
                        }

                        //passivPortIndex  0 默认55536~56559 1 自定义
                        if (ftpInfoBean.getPasv_min() == 55536 && ftpInfoBean.getPasv_max() == 56559) {
                            passivPortIndex = 0;
                        } else {
                            passivPortIndex = 1;
                        }

                        // Entries follow the row order: mode, port, passive range, then three more
                        // rows. Row 3's text is cleared when bound, and the null entries leave
                        // their rows blank. Row 4 gets the address only when the feature is on and
                        // an address exists.
                        String[] strings = {getStringByResId(R.string.ftp_stand_mode), String.valueOf(ftpInfoBean.getPort()), ftpInfoBean.getPasv_min() + "~" + ftpInfoBean.getPasv_max(), null, null, null};
                        if (callBackIpOpen && !TextUtils.isEmpty(ftpInfoBean.getPasv_address())) {
                            strings[4] = ftpInfoBean.getPasv_address();
                        }
                        myAdapter.refresh(strings);
                    } catch (JSONException e) {
                        LogUtil.showLog("ftp", "==parse error==" + e.toString());
                    }
                    break;
                case 10008://网络信息
                    showLoadingDialog(false);
                    String ip = (String) msg.obj;
                    if (!TextUtils.isEmpty(ip)) {
                        // Only the first entry of the "network" array is used, and a parse error
                        // leaves the address text unchanged.
                        try {
                            JSONObject jsonObject = new JSONObject(ip);
                            JSONArray array = jsonObject.getJSONArray("network");
                            JSONObject object = array.getJSONObject(0);
                            if ("ftp".equals(from)) {
                                myViewBinding.tvAddrWin.setText("ftp://" + object.getString("ip"));
                            } else if ("afp".equals(from)) {
                                myViewBinding.tvAddrWin.setText("Mac Finder: afp://" + object.getString("ip"));
                            } else if ("dav".equals(from)) {
                                // The WebDAV address includes sharePaht as it stands when this
                                // reply arrives. On this screen it is set only by the folder
                                // picker.
                                myViewBinding.tvAddrWin.setText("http://" + object.getString("ip") + "/dav/" + sharePaht);
                            }
                        } catch (JSONException e) {
                        }
                    }
                    break;
                case 10025://提交FTP配置
                    // A folder picked on this screen takes priority over the one in the bean;
                    // every other value comes from the bean.
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatFTPServiceCmd(TextUtils.isEmpty(disk) ? ftpInfoBean.getDisk() : disk, TextUtils.isEmpty(subPath) ? ftpInfoBean.getPath() : subPath,
                            ftpInfoBean.getPort(), ftpInfoBean.getPasv_min(), ftpInfoBean.getPasv_max(), ftpInfoBean.getPasv_address(), ftpInfoBean.getAccept_timeout(), ftpInfoBean.getIdle_timeout(),
                            ftpInfoBean.getMax_per_ip(), ftpInfoBean.getMax_rate(), ftpInfoBean.getPasv_open()));
                    break;
            }
        }
    };

    @Override
    public ActivityFtpsetBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityFtpsetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // from must be set before initViews, which branches on it.
        from = getIntent().getStringExtra("from");
        open = getIntent().getIntExtra("open", 0) == 1;
        // A fresh bean holds defaults until the 10024 reply or the folder picker fills it.
        ftpInfoBean = new FTPInfoBean();
        initViews(from);

        // Replies from the connection code are delivered to this screen's handler from here on.
        JsonUtils.getInstance().setHandler(mHandler);

        // Attached after initViews has set the starting state, so that first setChecked sends
        // nothing.
        myViewBinding.cbFtpSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without a shared folder, FTP and WebDAV are forced back off and nothing is sent.
                // If the switch was on, setChecked(false) calls this listener again, and that call
                // stops at the same check.
                if (("ftp".equals(from) || "dav".equals(from)) && TextUtils.isEmpty(sharePaht)) {
                    ToastUtil.showToastShort(getString(R.string.ftp_no_path_tip));
                    myViewBinding.cbFtpSwitch.setChecked(false);
                    return;
                }
                open = isChecked;
                // The local account screen has no option panels to show or hide. The reset button
                // appears only while the service is on and the user's type is 1.
                if (!"local".equals(from)) {
                    myViewBinding.llAfp.setVisibility(open ? View.VISIBLE : View.GONE);
                    myViewBinding.rvFtpSet.setVisibility(open ? View.VISIBLE : View.GONE);
                    myViewBinding.tvLoginOut.setVisibility(open && MyConstants.getUserInfo().getType() == 1 ? View.VISIBLE : View.GONE);
                }
                // The code below runs only for user taps, not for the restore done in the 10030
                // branch.
                if (revertingSwitch) return;
                showLoadingDialog(true);
                // Every service sends the same settings command under its own name, with 1 for on
                // and 0 for off.
                switch (from) {
                    case "afp":
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSMBServiceCmd("AFP", "settings", isChecked ? 1 : 0));
                        break;
                    case "ftp":
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSMBServiceCmd("FTP", "settings", isChecked ? 1 : 0));
                        break;
                    case "dav":
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSMBServiceCmd("WebDav", "settings", isChecked ? 1 : 0));
                        break;
                    case "local":
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSMBServiceCmd("Local", "settings", isChecked ? 1 : 0));
                        break;
                }
            }
        });

        //ftp共享的文件夹
        myViewBinding.tvSharePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked folder comes back through intentActivityResultLauncher, which applies
                // it to the bean without sending anything.
                Intent intent = new Intent(FTPSetActivity.this, SelectDiskActivity.class);
                intent.putExtra("from", "ftp");
                intentActivityResultLauncher.launch(intent);
            }
        });

        myViewBinding.tvAddrWinCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever address the 10008 branch last wrote, or the layout's text if no
                // reply has come yet.
                StringUtil.copy(FTPSetActivity.this, myViewBinding.tvAddrWin.getText().toString());
                ToastUtil.showToastShort(getStringByResId(R.string.user_invite_copy_tip));
            }
        });

        myViewBinding.tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset command is sent only after the user confirms; the 10026 branch then
                // fetches the settings again.
                new MessageDialog(getString(R.string.ftp_reset_title), getString(R.string.ftp_reset_content), new MessageDialog.ClickListen() {
                    @Override
                    public void confirmClick() {
                        showLoadingDialog(true);
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatFTPRestCmd());
                    }

                    @Override
                    public void cancelClick() {

                    }
                }).showNow(getSupportFragmentManager(), "ftp_reset");
            }
        });

    }

    /**
     * Sets the labels and panel visibility for the chosen service. Only the "ftp" branch creates
     * the list and its adapter.
     */
    private void initViews(String from) {
        // Called before the switch listener is attached, so showing the starting state sends no
        // command.
        myViewBinding.cbFtpSwitch.setChecked(open);
        myViewBinding.llAfp.setVisibility(open ? View.VISIBLE : View.GONE);
        switch (from) {
            case "afp":
                initToolBar("", getStringByResId(R.string.afp_title));
                myViewBinding.tvTitle.setText(getString(R.string.afp_title));
                myViewBinding.tvOpenTip.setText(getString(R.string.afp_open_tip));
                myViewBinding.tvLoginOut.setVisibility(View.GONE);
                myViewBinding.llSharePath.setVisibility(View.GONE);
                // The AFP panel stays visible whatever the service state.
                myViewBinding.llAfp.setVisibility(View.VISIBLE);
                myViewBinding.tvRedTip.setVisibility(View.GONE);
                myViewBinding.tvDeleteTip.setText(getString(R.string.afp_delete_tip));
                break;
            case "ftp":
                initToolBar("", getStringByResId(R.string.ftp_title));
                myViewBinding.tvTitle.setText(getString(R.string.ftp_title));
                myViewBinding.tvOpenTip.setText(getString(R.string.ftp_open_tip));
                myViewBinding.llSharePath.setVisibility(View.VISIBLE);
                myViewBinding.tvRedTip.setText(getString(R.string.ftp_share_tip));
                myViewBinding.tvDeleteTip.setText(getString(R.string.ftp_delete_tip));
                myViewBinding.rvFtpSet.setLayoutManager(new LinearLayoutManager(this));
                // Placeholder values shown until the settings reply replaces the whole array
                // through refresh.
                myAdapter = new MyAdapter(new String[]{getString(R.string.ftp_stand_mode), "21", "55536~56559", getString(R.string.net_service_close), "", ""});
                myViewBinding.rvFtpSet.setAdapter(myAdapter);
                myViewBinding.llAfp.setVisibility(open ? View.VISIBLE : View.GONE);
                myViewBinding.rvFtpSet.setVisibility(open ? View.VISIBLE : View.GONE);
                myViewBinding.tvLoginOut.setVisibility(open && MyConstants.getUserInfo().getType() == 1 ? View.VISIBLE : View.GONE);
                break;
            case "dav":
                initToolBar("", getStringByResId(R.string.dav_title));
                myViewBinding.tvTitle.setText(getString(R.string.dav_title));
                myViewBinding.tvOpenTip.setText(getString(R.string.dav_open_tip));
                myViewBinding.llSharePath.setVisibility(View.VISIBLE);
                myViewBinding.tvLoginOut.setVisibility(View.GONE);
                myViewBinding.llAfp.setVisibility(View.GONE);
                myViewBinding.tvRedTip.setText(getString(R.string.dav_share_tip));
                myViewBinding.tvDeleteTip.setText(getString(R.string.dav_delete_tip));
                break;
            case "local":
                initToolBar("", getStringByResId(R.string.local_account_title));
                myViewBinding.tvTitle.setText(getString(R.string.local_account_title));
                myViewBinding.tvOpenTip.setText(getString(R.string.local_account_open_tip));
                myViewBinding.tvLoginOut.setVisibility(View.GONE);
                myViewBinding.llSharePath.setVisibility(View.GONE);
                myViewBinding.llAfp.setVisibility(View.GONE);
                myViewBinding.tvRedTip.setVisibility(View.GONE);
                myViewBinding.tvDeleteTip.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume, so replies reach this screen after it returns from the
        // port, link or folder screens.
        JsonUtils.getInstance().setHandler(mHandler);
        // The address shown comes from this request's 10008 reply.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatNetInfoJson("getnet"));
        // The FTP settings request goes out 300 ms after the network request rather than straight
        // after it. It is posted on the same handler, so it runs on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("ftp".equals(from)) //延时请求ftp详情
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSMBServiceCmd("FTP", "get", 0));
            }
        }, 300);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    /**
     * Registered as a field initializer, before the activity starts, as the result API requires.
     */
    public ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 8028 is applied, and only while the store list is not empty.
                // Any other result leaves the folder unchanged.
                if (result.getResultCode() == 8028) {
                    if (MyApplication.storeList.size() > 0) {
                        // getData is used without a check, so a result with code 8028 must carry
                        // an intent. "position" indexes storeList and defaults to 0.
                        String path = result.getData().getStringExtra("result");
                        int getIndex = result.getData().getIntExtra("position", 0);
                        myViewBinding.tvSharePath.setText(MyApplication.storeList.get(getIndex).getName() + "/" + path);
                        sharePaht = MyApplication.storeList.get(getIndex).getPosition() + "/" + path;
                        disk = MyApplication.storeList.get(getIndex).getPosition();
                        subPath = path;

                        // Updating the bean means the next FTP command sent from this screen
                        // carries the new folder. Nothing is sent to the device here.
                        ftpInfoBean.setDisk(disk);
                        ftpInfoBean.setPath(path);
                    }
                }
            });

    /**
     * Lists the FTP options. titles comes from a string array resource, and subContent holds the
     * right-hand text for each row by index, so subContent must be at least as long as titles.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Read when the adapter is built, which needs the activity's resources to be ready.
         */
        private String[] titles = getResources().getStringArray(R.array.ftp_set);

        private String[] subContent;


        public MyAdapter(String[] strings) {
            this.subContent = strings;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new MyHodler(LayoutInflater.from(FTPSetActivity.this).inflate(R.layout.item_my_setting_content_sub, parent, false));
            } else {
                return new MyHodler(LayoutInflater.from(FTPSetActivity.this).inflate(R.layout.item_my_setting_content, parent, false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Rows 0 and 3 use the layout with a second line of text; every other row uses the
            // plain one.
            if (position == 0 || position == 3) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHodler myHodler = (MyHodler) holder;
            myHodler.tvContent.setText(titles[position]);
            myHodler.tvSub.setText(subContent[position]);
            if (position == 0) {
                myHodler.tvContentSub.setVisibility(View.VISIBLE);
                myHodler.tvContentSub.setText(getString(R.string.ftp_stand_mode_tip));
                SetTextViewDrawable.setRightView(myHodler.tvSub, R.mipmap.icon_next);
            } else if (position == 3) {
                myHodler.tvContentSub.setVisibility(View.VISIBLE);
                myHodler.tvContentSub.setText(getString(R.string.ftp_call_back_ip));
                // Row 3 acts as a toggle. Its text is cleared, and the icon shows callBackIpOpen.
                SetTextViewDrawable.setRightView(myHodler.tvSub, callBackIpOpen ? R.mipmap.check_on : R.mipmap.check_off);
                myHodler.tvSub.setText("");
            } else {
                // Every row other than 0 and 3 hides the second line, so both layouts must contain
                // that view.
                myHodler.tvContentSub.setVisibility(View.GONE);
                SetTextViewDrawable.setRightView(myHodler.tvSub, R.mipmap.icon_next);
            }

            // A new listener is set on each bind. It reads the adapter position when clicked, not
            // the position it was bound with.
            myHodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only users of type 1 may change settings; everyone else gets a toast and
                    // nothing changes.
                    if (MyConstants.getUserInfo().getType() != 1) {
                        ToastUtil.showToastShort(getString(R.string.ban_device_for_outside));
                        return;
                    }
                    int position = myHodler.getAdapterPosition();
                    switch (position) {

                        case 0:
                            ToastUtil.showToastShort(getString(R.string.ftp_mode_set_tip));
                            break;
                        case 1:
                            Intent intent = new Intent(FTPSetActivity.this, FTPSetPortActivity.class);
                            intent.putExtra("ftp", ftpInfoBean);
                            redirectActivity(intent);
                            break;
                        case 2:
                            // Opens with the current option preselected. Choosing custom opens a
                            // second dialog prefilled with the current range.
                            new FTPSetPortDialog(getStringByResId(R.string.ftp_passive_port_range), passivPortIndex, new FTPSetPortDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int index) {
                                    passivPortIndex = index;
                                    if (index == 0) {
                                        // Choosing the preset updates the displayed range and the
                                        // bean, then sends it.
                                        subContent[2] = "55536~56559";
                                        ftpInfoBean.setPasv_min(55536);
                                        ftpInfoBean.setPasv_max(56559);
                                        notifyDataSetChanged();
                                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatFTPServiceCmd(ftpInfoBean.getDisk(), ftpInfoBean.getPath(), ftpInfoBean.getPort(), 55536, 56559,
                                                ftpInfoBean.getPasv_address(), ftpInfoBean.getAccept_timeout(), ftpInfoBean.getIdle_timeout(), ftpInfoBean.getMax_per_ip(), ftpInfoBean.getMax_rate(), ftpInfoBean.getPasv_open()));
                                    } else if (index == 1) {
                                        new FTPSetPassivePortDialog(ftpInfoBean.getPasv_min(), ftpInfoBean.getPasv_max(), new FTPSetPassivePortDialog.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int min, int max) {
                                                // Only the outer limits are checked. A minimum below
                                                // 1025 or a maximum above 65535 is refused, so
                                                // 1024~2000 fails while 2000~3000 passes.
                                                if (min < 1025 || max > 65535) {
                                                    ToastUtil.showToastShort(getStringByResId(R.string.ftp_passive_port_out));
                                                    return;
                                                }
                                                subContent[2] = min + "~" + max;
                                                ftpInfoBean.setPasv_min(min);
                                                ftpInfoBean.setPasv_max(max);
                                                notifyDataSetChanged();
                                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatFTPServiceCmd(ftpInfoBean.getDisk(), ftpInfoBean.getPath(), ftpInfoBean.getPort(), min, max,
                                                        ftpInfoBean.getPasv_address(), ftpInfoBean.getAccept_timeout(), ftpInfoBean.getIdle_timeout(), ftpInfoBean.getMax_per_ip(), ftpInfoBean.getMax_rate(), ftpInfoBean.getPasv_open()));
                                            }
                                        }).showNow(getSupportFragmentManager(), "passive");
                                    }
                                }
                            }).showNow(getSupportFragmentManager(), "port");
                            break;
                        case 3://被动连接的IP地址功能
                            // The flag, the bean and the icon change together. The new flag is
                            // also passed directly as the last command argument.
                            callBackIpOpen = !callBackIpOpen;
                            ftpInfoBean.setPasv_open(callBackIpOpen ? 1 : 0);
                            SetTextViewDrawable.setRightView(myHodler.tvSub, callBackIpOpen ? R.mipmap.check_on : R.mipmap.check_off);
                            // Switching title arrays can change the item count, so the whole list
                            // is rebuilt below rather than this one row.
                            titles = callBackIpOpen ? getResources().getStringArray(R.array.ftp_set_more) : getResources().getStringArray(R.array.ftp_set);
                            // Row 4 shows the passive address only while the feature is on.
                            subContent[4] = callBackIpOpen ? ftpInfoBean.getPasv_address() : "";
                            notifyDataSetChanged();
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatFTPServiceCmd(ftpInfoBean.getDisk(), ftpInfoBean.getPath(), ftpInfoBean.getPort(), ftpInfoBean.getPasv_min(),
                                    ftpInfoBean.getPasv_max(), ftpInfoBean.getPasv_address(), ftpInfoBean.getAccept_timeout(), ftpInfoBean.getIdle_timeout(),
                                    ftpInfoBean.getMax_per_ip(), ftpInfoBean.getMax_rate(), callBackIpOpen ? 1 : 0));
                            break;
                        case 4://被动连接的IP地址 选择
                            // With the feature off, row 4 opens the link settings screen instead
                            // of the address dialog.
                            if (callBackIpOpen) {
                                new FTPSetPassiveIPDialog(getStringByResId(R.string.ftp_passive_ip), ftpInfoBean.getPasv_address(), new FTPSetPassiveIPDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(String conetent) {
                                        // The display text and the bean get the same chosen value
                                        // before it is sent.
                                        subContent[4] = conetent;
                                        ftpInfoBean.setPasv_address(conetent);
                                        notifyDataSetChanged();
                                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatFTPServiceCmd(ftpInfoBean.getDisk(), ftpInfoBean.getPath(), ftpInfoBean.getPort(), ftpInfoBean.getPasv_min(),
                                                ftpInfoBean.getPasv_max(), conetent, ftpInfoBean.getAccept_timeout(), ftpInfoBean.getIdle_timeout(),
                                                ftpInfoBean.getMax_per_ip(), ftpInfoBean.getMax_rate(), ftpInfoBean.getPasv_open()));
                                    }
                                }).showNow(getSupportFragmentManager(), "ip");
                            } else {
                                Intent intent1 = new Intent(FTPSetActivity.this, FTPLinkSetActivity.class);
                                intent1.putExtra("ftp", ftpInfoBean);
                                redirectActivity(intent1);
                            }
                            break;
                        case 5:
                            // Both this row and row 4 with the feature off open the link settings
                            // screen with the current bean.
                            Intent intent1 = new Intent(FTPSetActivity.this, FTPLinkSetActivity.class);
                            intent1.putExtra("ftp", ftpInfoBean);
                            redirectActivity(intent1);
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the current title array, which changes with callBackIpOpen.
            return titles.length;
        }

        /**
         * Replaces the row texts and picks the title array from callBackIpOpen, so the flag must
         * be up to date before this is called.
         */
        public void refresh(String[] subContents) {
            titles = callBackIpOpen ? getResources().getStringArray(R.array.ftp_set_more) : getResources().getStringArray(R.array.ftp_set);
            this.subContent = subContents;
            notifyDataSetChanged();
        }

        class MyHodler extends RecyclerView.ViewHolder {
            private TextView tvContent, tvSub, tvContentSub;

            /**
             * The same three ids are looked up in both row layouts.
             */
            public MyHodler(@NonNull View itemView) {
                super(itemView);
                tvContent = itemView.findViewById(R.id.device_setting_item_content);
                tvSub = itemView.findViewById(R.id.device_setting_next_step);
                tvContentSub = itemView.findViewById(R.id.device_setting_item_content_sub);
            }
        }

    }

    /**
     * Ends the session: clears the token, the stored user and device values, stops the P2P tunnel
     * and the TCP connection, tells the main screen through EventBus to close, then opens login
     * and closes this screen.
     */
    private void loginOut() {
        MyConstants.token = "";
        // Stored values are overwritten with empty strings, false or 0 rather than removed.
        MMKVUtil.getInstance().putString("User_Info_Key", "");
        MyConstants.loginOut();
        WebSocketUtils.getInstance().setOffLineLoginMode(false);
        // Clearing local_login means a later local-service reply no longer takes the logout path
        // in the 10030 branch.
        MMKVUtil.getInstance().putBoolean("local_login", false);
        MMKVUtil.getInstance().putBoolean("last_hint", false);
        MMKVUtil.getInstance().putString("login_user", "");
        MMKVUtil.getInstance().putString("Token_KEY", "");
        MMKVUtil.getInstance().putString("Refresh_Token_KEY", "");
        MMKVUtil.getInstance().putString("device_id", "");
        MMKVUtil.getInstance().putString("device_nick", "");
        MMKVUtil.getInstance().putString("p2p_id", "");
        MMKVUtil.getInstance().putBoolean("hasbind", false);
        MMKVUtil.getInstance().putInt("role", 0);
        P2PUitil.getInstance().TunnelStop();
        TcpClient.getInstance().stop();
        EventBus.getDefault().post(new PhoneStateEvent("finish_main", ""));
        redirectActivity(LoginActivity.class);
        this.finish();
    }
}
