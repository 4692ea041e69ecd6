/*
 * Shows a list of albums passed in through the intent's "list" extra and lets the user clear them
 * over TCP, either one row at a time or as a checked batch. A request is built by blanking each
 * chosen album's name, setting its hint to 0 and sending a "modify" JSON through the TcpClient
 * singleton. Replies arrive as messages on mHandler, which is registered with the JsonUtils
 * singleton. selectList links request and reply: it holds the albums sent, and on a success reply
 * those are removed from albumBeans and the adapter is refilled. The selection bar, the select-all
 * label and the adapter flags are reset together whenever selection mode ends.
 */
package com.valrirex.nas.ui.main.album;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityAlbumHintManagerBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

public class AlbumHintManagerActivity extends BaseActivity<ActivityAlbumHintManagerBinding> {

    /**
     * The albums still listed; the adapter keeps its own copy, so changes here show only after
     * albumAdapter.refresh.
     */
    private ArrayList<AlbumBean> albumBeans;
    private AlbumAdapter albumAdapter;
    /**
     * Whether select-all is on; it also picks the label shown on tvSelectAll.
     */
    private boolean selectAll;
    /**
     * Albums in the request last sent; the reply handler removes exactly these from albumBeans.
     */
    private ArrayList<AlbumBean> selectList;

    @Override
    public ActivityAlbumHintManagerBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAlbumHintManagerBinding.inflate(getLayoutInflater());
    }

    /**
     * Built on the looper of the thread that creates the activity, so replies are handled on that
     * thread, where views may be changed.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Codes 10013 and 10012 get the same handling, and msg.obj is read as the server's
                // reply string.
                case 10013:
                case 10012:
                    showLoadingDialog(false);
                    String backupWeb = (String) msg.obj;

                    // On success the list shrinks by the albums sent: with 5 albums and 2 sent, 3
                    // remain; with all 5 sent, albumBeans is empty and tvEmpty is shown.
                    if ("create_success".equals(backupWeb) || "operate_success".equals(backupWeb)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        // selectList holds the same instances that refresh copied from albumBeans
                        // into the adapter's list, so remove finds them here.
                        for (int i = 0; i < selectList.size(); i++) {
                            albumBeans.remove(selectList.get(i));
                        }
                        selectList.clear();
                        albumAdapter.selectAll(false);
                        selectAll = false;
                        myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                        hideToolBar(false);
                        myViewBinding.flSelect.setVisibility(View.GONE);
                        myViewBinding.llCancelHint.setVisibility(View.GONE);
                        myViewBinding.btnCancelHint.setVisibility(View.GONE);
                        myViewBinding.tvEmpty.setVisibility(albumBeans.size() == 0 ? View.VISIBLE : View.GONE);
                        // refresh copies the shorter list and reallocates mCheckedFlags at the new
                        // size, so flag indexes line up with rows again.
                        albumAdapter.refresh(albumBeans);
                    } else if ("already_exist".equals(backupWeb)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    } else if ("operate_fail".equals(backupWeb)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        // Any other reply string is shown to the user as it is.
                        ToastUtil.showToastShort(backupWeb);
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
    protected void onDestroy() {
        // The handler is detached from JsonUtils first and its pending messages are then dropped,
        // so no queued reply runs after the activity is gone.
        JsonUtils.getInstance().clearHandler(mHandler);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // Registered before any request can be sent, so every reply reaches this activity.
        JsonUtils.getInstance().setHandler(mHandler);

        initToolBar("", getStringByResId(R.string.album_hint));

        // A missing extra yields null here, and the size check below would then throw.
        albumBeans = (ArrayList<AlbumBean>) getIntent().getSerializableExtra("list");
        myViewBinding.btnCancelHint.setOnClickListener(this);
        myViewBinding.tvCancel.setOnClickListener(this);
        myViewBinding.tvSelectAll.setOnClickListener(this);
        myViewBinding.rvHintManager.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty with its own list, and refresh copies albumBeans into it, so
        // the two lists stay separate.
        albumAdapter = new AlbumAdapter(new ArrayList<AlbumBean>());
        myViewBinding.rvHintManager.setAdapter(albumAdapter);
        albumAdapter.refresh(albumBeans);
        myViewBinding.tvEmpty.setVisibility(albumBeans.size() == 0 ? View.VISIBLE : View.GONE);
        selectList = new ArrayList<>();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Enters selection mode: the toolbar is hidden, the selection bar is shown and the
            // counter starts at 0.
            case R.id.toolbar_right_tv:
                hideToolBar(true);
                myViewBinding.flSelect.setVisibility(View.VISIBLE);
                myViewBinding.tvSelectNum.setText(getString(R.string.selected_num, 0));
                break;


            // Leaves selection mode and unchecks every row.
            case R.id.tv_cancel:
                myViewBinding.flSelect.setVisibility(View.GONE);
                selectAll = false;
                myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                albumAdapter.selectAll(selectAll);
                hideToolBar(false);
                break;
            // The label names the action the next tap will do: "cancel" while all rows are
            // selected, "select all" otherwise.
            case R.id.tv_select_all:
                if (selectAll) {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                } else {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_Cancel));
                }
                selectAll = !selectAll;
                albumAdapter.selectAll(selectAll);
                break;
            // Gathers the rows whose flag is set; flag i belongs to datas row i because refresh
            // sizes both together. With no flag set, the request is still sent and carries an
            // empty list.
            case R.id.btn_cancel_hint:
                showLoadingDialog(true);
                selectList.clear();
                for (int i = 0; i < albumAdapter.mCheckedFlags.length; i++) {
                    if (albumAdapter.mCheckedFlags[i]) {
                        selectList.add(albumAdapter.datas.get(i));
                    }
                }
                for (AlbumBean albumBean : selectList) {
                    // A blank name and hint 0 are what the modify request carries for each album.
                    albumBean.setName("");
                    albumBean.setHint(0);
                }

                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtModifyAlbumJson("modify", selectList));
                break;
        }
    }


    /**
     * Lists albums with a cover, a mode label and a per-row button; mCheckedFlags marks rows for
     * the batch request and is set all at once, by selectAll.
     */
    class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<AlbumBean> datas;
        /**
         * One flag per row of datas, kept the same length as datas by refresh.
         */
        private boolean[] mCheckedFlags;

        public AlbumAdapter(ArrayList<AlbumBean> arrayList) {
            this.datas = arrayList;
            mCheckedFlags = new boolean[arrayList.size()];
        }

        @SuppressLint("SetTextI18n")
        @Override
        public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater()
                    .inflate(R.layout.item_album_hint_manager_check, parent, false);
            return new UserHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserHolder myHolder = (UserHolder) holder;
            AlbumBean albumBean = datas.get(position);
            myHolder.tvNick.setText(albumBean.getName());
            // Backup mode wins over share mode: backup_mode 1 gives album_type_3; otherwise
            // share_mode 0 gives album_type_1 and any other value gives album_type_2.
            myHolder.tvMode.setText(albumBean.getBackup_mode() == 1 ? getStringByResId(R.string.album_type_3) : (albumBean.getShare_mode() == 0 ? getStringByResId(R.string.album_type_1) : getStringByResId(R.string.album_type_2)));
            // Cover URL: the album id plus ".jpg", then disk, logged-in user and current device as
            // query parameters, with file_type=cover.
            String path = MyConstants.file_http_base_url
                    + albumBean.getAlbum_id() + ".jpg" +
                    "?disk=" + albumBean.getDisk() +
                    "&user=" + MyApplication.userLoginID +
                    "&device_id=" + MyApplication.currentDevID +
                    "&file_type=cover";

            // The default image shows while loading and also when the load fails; the cover is
            // downsized to 100 by 100.
            Glide.with(AlbumHintManagerActivity.this)
                    .load(path).override(100, 100).placeholder(R.mipmap.album_default_bg).error(R.mipmap.album_default_bg).into(myHolder.ivPoster);

            ((UserHolder) holder).cb.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View view) {
                    // The row button sends a single-album request; selectList is reset to just
                    // this album, so the reply removes only it.
                    selectList.clear();
                    showLoadingDialog(true);
                    // The position is read at click time, so it matches the row even if the list
                    // changed after binding.
                    AlbumBean bean = datas.get((int) holder.getAdapterPosition());
                    bean.setName("");
                    bean.setHint(0);
                    selectList.add(bean);

                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtModifyAlbumJson("modify", selectList));
                }
            });

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void refresh(ArrayList<AlbumBean> hashMap) {
            // datas is cleared before the copy, so passing datas itself would leave it empty.
            datas.clear();
            datas.addAll(hashMap);
            // Fresh flags, all unchecked, sized to the new list.
            mCheckedFlags = new boolean[datas.size()];
            notifyDataSetChanged();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void selectAll(boolean selected) {
            for (int i = 0; i < mCheckedFlags.length; i++) {
                mCheckedFlags[i] = selected;
            }
            notifyDataSetChanged();
        }
    }

    class UserHolder extends RecyclerView.ViewHolder {
        private TextView tvNick;
        private TextView tvMode;
        private ImageView ivPoster;
        /**
         * The row's action button, a TextView found by the iv_check id.
         */
        private TextView cb;

        public UserHolder(View itemView) {
            super(itemView);
            tvNick = itemView.findViewById(R.id.tv_album_name);
            ivPoster = itemView.findViewById(R.id.iv_album_poster);
            tvMode = itemView.findViewById(R.id.tv_album_state);
            cb = itemView.findViewById(R.id.iv_check);
        }
    }

}
