/*
 * Lists the users a device is shared with, leaving out the logged-in user, and opens a file list
 * for the user who is tapped. On creation it builds the presenter, attaches an empty adapter and
 * calls the presenter's start. initView asks the presenter for the device user list, and
 * getShareUserListFinish filters that list and refreshes the adapter. Tapping a row starts
 * FileListActivity with from set to "share" and the user bean as an extra. The other MineContract
 * callbacks do nothing here.
 */
package com.valrirex.nas.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.databinding.ActivityAllShareUserBinding;
import com.valrirex.nas.ui.main.file.FileListActivity;
import com.valrirex.nas.ui.main.mine.MineContract;
import com.valrirex.nas.ui.main.mine.MinePresenter;
import com.valrirex.nas.widget.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;

public class AllShareUserActivity extends BaseActivity<ActivityAllShareUserBinding> implements MineContract.View {

    /**
     * Assigned only in setPresenter. createdViewByBase calls start() on it right after
     * constructing a MinePresenter, so it must already be set by then.
     */
    private MinePresenter minePresenter;
    private UserAdapter userAdapter;
    private ArrayList<ShareUserBean> userList;

    @Override
    public ActivityAllShareUserBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAllShareUserBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("",getStringByResId(R.string.share_all_user));

        // The new instance is not kept here, and the next line reads minePresenter as stored
        // through setPresenter.
        new MinePresenter(this,this);
        minePresenter.start();
        myViewBinding.rvShareUser.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<ShareUserBean> lists = new ArrayList<>();
        myViewBinding.rvShareUser.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserAdapter(new ArrayList<>());
        myViewBinding.rvShareUser.setAdapter(userAdapter);
        // Refreshing with an empty list leaves no rows until getShareUserListFinish supplies data.
        userAdapter.refresh(lists);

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
        // Requests the device user list; rows appear when getShareUserListFinish receives the
        // list.
        minePresenter.getDeviceUserList();
    }
    @Override
    public void getShareUserListFinish(ArrayList<ShareUserBean> data) {
        //去掉自己
        for (ShareUserBean bean : data){
            // Removing inside the for-each works only because the loop breaks at once, since
            // continuing after a removal could make the iterator throw
            // ConcurrentModificationException. Only the first matching uuid is removed.
            if (bean.getUuid().equals(MyApplication.userLoginID)){
                data.remove(bean);
                break;
            }
        }
        // refresh copies the elements into the adapter's own list rather than keeping a reference
        // to data.
        userAdapter.refresh(data);
    }

    @Override
    public void checkCodeFinish(String data) {

    }

    @Override
    public void getDeviceListFinish(ArrayList<DeviceBean> data) {

    }

    @Override
    public void bindSuccess(int type) {

    }
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * Owned by the adapter: refresh clears and refills this list in place instead of replacing
         * it.
         */
        private ArrayList<ShareUserBean> datas;

        public UserAdapter(ArrayList<ShareUserBean> list) {
            this.datas = list;
        }


        @Override
        public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserHolder(getLayoutInflater().inflate(R.layout.item_share_all_user,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            // onCreateViewHolder only returns UserHolder, so this cast holds for every position.
            UserHolder holder = (UserHolder) holder1;
            holder.tvNick.setText(datas.get(position).getNick());
            // The all_share_user image is shown as a placeholder while the user's icon loads.
            Glide.with(AllShareUserActivity.this)
                    .load(datas.get(position).getIcon())
                    .placeholder(R.mipmap.all_share_user)
            .into(holder.userIcon);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllShareUserActivity.this, FileListActivity.class);
                    intent.putExtra("from","share");
                    // The bean is looked up with getAdapterPosition() at click time, so the row's
                    // current user is sent. The cast requires ShareUserBean to be Serializable.
                    intent.putExtra("user",(Serializable) datas.get(holder.getAdapterPosition()));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Replaces every row at once, and notifyDataSetChanged redraws the whole list.
         */
        public void refresh(ArrayList<ShareUserBean> data) {
            this.datas.clear();
            this.datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    class UserHolder extends RecyclerView.ViewHolder {

        private TextView tvNick;
        private RoundImageView userIcon;
        public UserHolder(View itemView) {
            super(itemView);
            tvNick = itemView.findViewById(R.id.tv_user_nick);
            userIcon = itemView.findViewById(R.id.iv_user_icon);
        }
    }
}
