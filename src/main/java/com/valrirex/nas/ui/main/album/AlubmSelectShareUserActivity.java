/*
 * Lets the user pick the device users to share an album with, then returns the picks to the
 * calling screen. The presenter delivers the device's share users to getShareUserListFinish, which
 * drops the current user and pre-checks anyone already in MyApplication.shareUersList. selectList
 * is made the same object as that application-wide list, so every checkbox change edits the shared
 * list directly. Confirm returns it with result code 6532, refusing when it is empty.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.valrirex.nas.databinding.ActivityAlubmSelectShareUserBinding;
import com.valrirex.nas.ui.main.mine.MineContract;
import com.valrirex.nas.ui.main.mine.MinePresenter;
import com.valrirex.nas.widget.RoundImageView;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

public class AlubmSelectShareUserActivity extends BaseActivity<ActivityAlubmSelectShareUserBinding> implements MineContract.View {
    private MinePresenter minePresenter;
    private ArrayList<ShareUserBean> userList;
    private ArrayList<ShareUserBean> selectList;
    private UserAdapter userAdapter;
    /**
     * Read from the starting intent and passed back unchanged with the result.
     */
    private String from = "";

    @Override
    public ActivityAlubmSelectShareUserBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAlubmSelectShareUserBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.select_share_user));
        selectList = new ArrayList<>();
        new MinePresenter(this, this);
        // minePresenter is assigned only in setPresenter, so that call must already have happened
        // before start() runs here.
        minePresenter.start();
        from = getIntent().getStringExtra("from");
        userList = new ArrayList<>();
        myViewBinding.rvShareUser.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps its own list. refresh copies users into it, so callers' lists are
        // never held.
        userAdapter = new UserAdapter(new ArrayList<>());
        myViewBinding.rvShareUser.setAdapter(userAdapter);
        userAdapter.refresh(userList);
        // Replaces the list created above with the application-wide list itself, so adding and
        // removing here persists after the activity finishes.
        selectList=MyApplication.shareUersList;
        myViewBinding.tvAddConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one user must be selected before the result is returned.
                if (selectList.size() == 0) {
                    ToastUtil.showToastShort(getStringByResId(R.string.album_share_user_least));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("user", selectList);
                intent.putExtra("from", from);
                setResult(6532, intent);
                finish();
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
    public void initView() {
        // Asks the presenter for the device user list that fills the picker.
        minePresenter.getDeviceUserList();
    }

    @Override
    public void bindSuccess(int i) {

    }

    @Override
    public void getDeviceListFinish(ArrayList<DeviceBean> list) {

    }

    @Override
    public void checkCodeFinish(String msg) {

    }

    @Override
    public void getShareUserListFinish(ArrayList<ShareUserBean> list) {
        //去除己方自己
        ArrayList<ShareUserBean> cleanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ShareUserBean bean = list.get(i);
            // Drops the logged-in user by comparing uuids, so nobody can share with themselves.
            if (!bean.getUuid().equals(MyConstants.getUserInfo().getUserUuid())) {
                // Users already in the application-wide list start checked.
                if (checkSameUser(bean.getUuid())) {
                    bean.setHasSelected(true);
                }
                cleanList.add(bean);
            }
        }
        userAdapter.refresh(cleanList);
    }

    /**
     * Linear uuid search of the application-wide list, which is also selectList. It serves both
     * for pre-checking and for preventing duplicate adds.
     */
    private boolean checkSameUser(String uuid) {
        if (MyApplication.shareUersList.size() == 0) return false;
        for (int i = 0; i < MyApplication.shareUersList.size(); i++) {
            if (uuid.equals(MyApplication.shareUersList.get(i).getUuid())) return true;
        }
        return false;
    }

    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<ShareUserBean> datas;

        public UserAdapter(ArrayList<ShareUserBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserHolder(getLayoutInflater().inflate(R.layout.item_share_user_check, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserHolder userHolder = (UserHolder) holder;
            userHolder.tvNick.setText(datas.get(position).getNick());
            // Detaching the listener before setChecked keeps a recycled row's old listener from
            // firing and editing selectList for another user.
            userHolder.cb.setOnCheckedChangeListener(null);
            userHolder.cb.setChecked(datas.get(position).isHasSelected());
            Glide.with(AlubmSelectShareUserActivity.this).load(datas.get(position).getIcon()).placeholder(R.mipmap.all_share_user).into(userHolder.userIcon);
            userHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The current adapter position is read at click time, because the bound
                    // position can be stale after a refresh.
                    ShareUserBean bean = datas.get(userHolder.getAdapterPosition());
                    bean.setHasSelected(isChecked);
                    if (isChecked) {
                        // Adds the user only when that uuid is not already in the shared list.
                        if (!checkSameUser(bean.getUuid())) {
                            selectList.add(bean);
                        }
                    } else {
                        // Removal goes through ArrayList.remove, which matches by equals on the
                        // bean.
                        selectList.remove(bean);
                    }
                }
            });
            userHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row toggles the checkbox, which runs the listener
                    // above.
                    userHolder.cb.setChecked(!userHolder.cb.isChecked());
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void refresh(ArrayList<ShareUserBean> users) {
            datas.clear();
            datas.addAll(users);
            notifyDataSetChanged();
        }
    }

    class UserHolder extends RecyclerView.ViewHolder {
        private TextView tvNick;
        private RoundImageView userIcon;
        private CheckBox cb;

        public UserHolder(@NonNull View itemView) {
            super(itemView);
            tvNick = (TextView) itemView.findViewById(R.id.tv_user_nick);
            userIcon = (RoundImageView) itemView.findViewById(R.id.iv_user_icon);
            cb = (CheckBox) itemView.findViewById(R.id.cb_user_check);
        }
    }
}
