/*
 * Lists the users who share the current device: the role 1 entry fills a fixed header, and the
 * rest go into a RecyclerView with the logged-in user moved to the top. On each resume it asks
 * MinePresenter for the user list, which comes back through getShareUserListFinish, and it sends a
 * login-info request over TcpClient whose reply mHandler turns into loginList. Tapping the header
 * or a row calls goUserDetail, which uses loginList to mark that user online or offline before
 * opening a detail screen. The login user is found by comparing a bean's phone with the
 * "login_user" value in MMKV.
 */
package com.valrirex.nas.ui.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityUserManagerBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.mine.MineContract;
import com.valrirex.nas.ui.main.mine.MinePresenter;
import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.StringUtil;
import com.valrirex.nas.widget.RoundImageView;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManagerActivity extends BaseActivity<ActivityUserManagerBinding> implements MineContract.View {

    /**
     * Set by getShareUserListFinish to the role 1 entry, and passed to goUserDetail by the header
     * click.
     */
    private ShareUserBean hostUser;
    private UserAdapter userAdapter;
    private MinePresenter minePresenter;
    /**
     * User ids reported as logged in, read by getLoginState; it starts with
     * MyApplication.userLoginID and is replaced whole by each message with what 10031.
     */
    private String[] loginList = {MyApplication.userLoginID};

    @Override
    public ActivityUserManagerBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityUserManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The instance isn't kept here; minePresenter is assigned only in setPresenter, so the
        // start call on the next line depends on that callback having run already.
        new MinePresenter(this, this);
        minePresenter.start();

        initToolBar("", getStringByResId(R.string.user_list),
                getStringByResId(R.string.user_invite), true);
        setToolBarRightColor(R.color.blue);
        myViewBinding.includeToolbar.toolbarRightTv.setTextSize(16);

        myViewBinding.rvUser.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<ShareUserBean> beans = new ArrayList<>();
        // The adapter gets its own empty list and refresh copies into it, so adding to or removing
        // from a caller's list later doesn't change the adapter's rows.
        userAdapter = new UserAdapter(new ArrayList<>());
        myViewBinding.rvUser.setAdapter(userAdapter);
        userAdapter.refresh(beans);

        myViewBinding.llHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host header always opens the normal detail screen, whatever the viewer's
                // type.
                goUserDetail(hostUser,
                        new Intent(UserManagerActivity.this, UserDetailNormalActivity.class));
            }
        });
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        minePresenter = (MinePresenter) presenter;
    }

    @Override
    public void bindSuccess(int type) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void getDeviceListFinish(ArrayList<DeviceBean> deviceBeans) {

    }

    @Override
    public void checkCodeFinish(String code) {

    }

    @Override
    public void getShareUserListFinish(ArrayList<ShareUserBean> userList) {
        showLoadingDialog(false);
        // Pulls the first role 1 entry out as the host; the loop breaks right after the removal
        // because the list has just changed under the for-each iterator.
        for (ShareUserBean shareUserBean : userList) {
            if (shareUserBean.getRole() == 1) {
                hostUser = shareUserBean;
                userList.remove(shareUserBean);
                break;
            }
        }
        myViewBinding.tvUserNick.setText(hostUser.getNick());
        myViewBinding.tvUserTime.setText(DateUtils.getTimeFormat(hostUser.getBindTime(), "yyyy-MM-dd"));
        Glide.with(this)
                .load(hostUser.getIcon())
                .placeholder(R.mipmap.all_share_user)
                .error(R.mipmap.all_share_user)
                .into(myViewBinding.ivUserIcon);
        // The count is taken after the host is removed but before the login user is, so it
        // includes the viewer: [host, A, me, B] shows 3.
        myViewBinding.tvTitleSub.setText(getStringByResId(R.string.role_share) + "(" + userList.size() + ")");

        ShareUserBean meBean = null;
        // Moves the login user's entry to the front, so [A, me, B] becomes [me, A, B]; with no
        // match the order is kept. An index loop lets the entry be removed by position before the
        // break.
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getPhone().equals(MMKVUtil.getInstance().getString("login_user", ""))) {
                meBean = userList.get(i);
                userList.remove(i);
                break;
            }
        }

        if (meBean != null) {
            ArrayList<ShareUserBean> shareUserBeanArrayList = new ArrayList<>();
            shareUserBeanArrayList.add(meBean);
            shareUserBeanArrayList.addAll(userList);
            userAdapter.refresh(shareUserBeanArrayList);
        } else {
            userAdapter.refresh(userList);
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only messages with what 10031 are handled; obj is a JSON string whose "list" array
            // holds objects with "login" and "user_id".
            if (msg.what == 10031) {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    // The array is sized to the whole reply but only entries with login > 0 get an
                    // id, so [{login:1,user_id:"a"},{login:0,user_id:"b"}] gives ["a", null];
                    // getLoginState never matches the null because it calls equals on nodeID.
                    loginList = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject loginObject = jsonArray.getJSONObject(i);
                        if (loginObject.getInt("login") > 0) {
                            loginList[i] = loginObject.getString("user_id");
                        }
                    }

                } catch (JSONException e) {
                    LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume because other screens, such as UserMaxSpaceSetActivity, put
        // their own handler on the same JsonUtils instance.
        JsonUtils.getInstance().setHandler(mHandler);
        // The result arrives in getShareUserListFinish, which rebuilds the header and the list.
        minePresenter.getDeviceUserList();

        //获取在线信息
        String loginJson = JsonUtils.getInstance().formatGetLoginInfoJson("get");
        TcpClient.getInstance().sendMessage(loginJson);
    }

    /**
     * Returns 1 if nodeID is in loginList and 0 otherwise; nodeID must not be null, while null
     * slots in loginList never match.
     */
    private int getLoginState(String nodeID) {
        for (int i = 0; i < loginList.length; i++) {
            String loginID = loginList[i];
            if (nodeID.equals(loginID)) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_right_tv) {
            // Users whose type is 2 get a tip instead of the invite screen.
            if (MyConstants.getUserInfo().getType() == 2) {
                ToastUtil.showToastShort(getStringByResId(R.string.user_invite_create_tip));
            } else {
                redirectActivity(UserInviteActivity.class);
            }
        }
    }

    /**
     * Every holder it creates is a UserHolder, which the cast in onBindViewHolder relies on.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<ShareUserBean> datas;

        public UserAdapter(ArrayList<ShareUserBean> datas) {
            this.datas = datas;
        }

        @Override
        public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserHolder(getLayoutInflater().inflate(R.layout.item_dev_user_manager, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UserHolder myHolder = (UserHolder) holder;
            ShareUserBean userBean = datas.get(position);
            // The login user's row gets the localized "me" suffix after the nick.
            if (userBean.getPhone().equals(MMKVUtil.getInstance().getString("login_user", ""))) {
                myHolder.tvNick.setText(StringUtil.hidePhoneNumber(userBean.getNick()) + "(" + getStringByResId(R.string.me) + ")");
            } else {
                myHolder.tvNick.setText(StringUtil.hidePhoneNumber(userBean.getNick()));
            }

            Glide.with(UserManagerActivity.this)
                    .load(userBean.getIcon())
                    .placeholder(R.mipmap.all_share_user)
                    .error(R.mipmap.all_share_user)
                    .into(myHolder.userIcon);
            myHolder.bindTime.setText(DateUtils.getTimeFormat(userBean.getBindTime(), "yyyy-MM-dd"));

            // The listener is set again on each bind so a click uses the bean now at this
            // position; type 1 viewers open the manager detail screen and all others the normal
            // one.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //管理员
                    if (MyConstants.getUserInfo().getType() == 1) {
                        goUserDetail(userBean, new Intent(UserManagerActivity.this, UserDetailManagerActivity.class));
                    } else {
                        //普通用户
                        goUserDetail(userBean, new Intent(UserManagerActivity.this, UserDetailNormalActivity.class));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Replaces the contents in place and redraws every row.
         */
        public void refresh(ArrayList<ShareUserBean> userBeans) {
            datas.clear();
            datas.addAll(userBeans);
            notifyDataSetChanged();
        }
    }

    class UserHolder extends RecyclerView.ViewHolder {
        private TextView tvNick, bindTime;
        private RoundImageView userIcon;

        public UserHolder(View itemView) {
            super(itemView);
            tvNick = itemView.findViewById(R.id.tv_user_nick);
            bindTime = itemView.findViewById(R.id.tv_user_time);
            userIcon = itemView.findViewById(R.id.iv_user_icon);
        }
    }

    /**
     * The login user is marked online (1) with "from" = "me"; anyone else gets "from" = "normal"
     * and an online state from getLoginState on its uuid. The flag is set on the bean before it
     * goes into the intent, so the detail screen receives it.
     */
    public void goUserDetail(ShareUserBean userBean, Intent intent) {
        if (userBean.getPhone().equals(MMKVUtil.getInstance().getString("login_user", ""))) {
            intent.putExtra("from", "me");
            userBean.setOnline(1);
        } else {
            intent.putExtra("from", "normal");
            userBean.setOnline(getLoginState(userBean.getUuid()));
        }
        intent.putExtra("user", userBean);
        startActivity(intent);
    }

}
