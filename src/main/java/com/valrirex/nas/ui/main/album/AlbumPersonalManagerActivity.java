/*
 * Shows one of two screens, picked by the "from" extra. With "type_sort" it lists album category
 * names that can be reordered by dragging. Otherwise it lists the passed albums with checkboxes,
 * so they can be marked with hint 1 or deleted. A drag swaps the names and the parallel sort array
 * in step, and the save action sends that array over TcpClient. Checkbox changes fill selectList,
 * which decides whether the selection bar replaces the toolbar and which albums the hint and
 * delete requests carry. Replies arrive as messages on mHandler, which is handed to JsonUtils in
 * createdViewByBase before any request can be sent.
 */
package com.valrirex.nas.ui.main.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.databinding.ActivityAlbumPersonalManagerBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class AlbumPersonalManagerActivity extends BaseActivity<ActivityAlbumPersonalManagerBinding> {
    private AlbumAdapter albumAdapter;
    private ArrayList<AlbumBean> albumBeans;
    private boolean selectAll;
    private ArrayList<AlbumBean> selectList;

    /**
     * Category order sent on save; in sort mode it is replaced by the "index" extra, and entry k
     * stays paired with the name at sortList row k.
     */
    private int[] sort = new int[]{1, 2, 3};
    private ArrayList<String> sortList;

    private String from;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Bound to the looper of the thread that builds the activity, so reply handling, including the
     * toasts and view changes, runs there.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Codes 10012 and 10013 share one branch; on success it removes every selected
                // album from the list and leaves selection mode.
                case 10012:
                case 10013:

                    showLoadingDialog(false);
                    String fail = (String) msg.obj;

                    if ("operate_success".equals(fail) || "create_success".equals(fail)) {


                        ToastUtil.showToastShort(AlbumPersonalManagerActivity.this.getString(R.string.create_success));

                        // remove(Object) finds these entries because the adapter's copy holds the
                        // same AlbumBean references as albumBeans.
                        for (int i = 0; i < selectList.size(); i++) {
                            albumBeans.remove(selectList.get(i));
                        }
                        selectList.clear();
                        // refresh clears the adapter's own list and refills it from albumBeans,
                        // which now lacks the removed albums.
                        albumAdapter.refresh(albumBeans);
                        // Resets all check flags and empties selectList, then showSelection hides
                        // the selection bar.
                        albumAdapter.selectAll(false);
                        hideToolBar(false);
                        myViewBinding.flSelect.setVisibility(View.GONE);
                        myViewBinding.llDelete.setVisibility(View.GONE);

                        // Tells any EventBus subscriber for PhoneStateEvent that the album list
                        // changed.
                        EventBus.getDefault().post(new PhoneStateEvent("album_list", ""));
                    } else if ("already_exist".equals(fail)) {
                        ToastUtil.showToastShort(AlbumPersonalManagerActivity.this.getString(R.string.create_exist));
                    } else if ("operate_fail".equals(fail)) {
                        ToastUtil.showToastShort(AlbumPersonalManagerActivity.this.getString(R.string.create_fail));
                    } else {
                        ToastUtil.showToastShort(fail);
                    }
                    break;
                // Reply to the save request: on success it returns the reordered sortList to the
                // caller with RESULT_OK and closes the screen.
                case 10009:
                    showLoadingDialog(false);
                    String success = (String) msg.obj;

                    if ("operate_success".equals(success)) {

                        ToastUtil.showToastShort(AlbumPersonalManagerActivity.this.getString(R.string.create_success));

                        Intent intent = new Intent();
                        intent.putExtra("sort", sortList);
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    } else {
                        ToastUtil.showToastShort(AlbumPersonalManagerActivity.this.getString(R.string.create_fail));
                    }
                    break;
            }
        }
    };

    @Override
    public ActivityAlbumPersonalManagerBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAlbumPersonalManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle arg0) {

        // Must run before any request is sent; otherwise replies would not reach this activity's
        // handler.
        JsonUtils.getInstance().setHandler(mHandler);

        from = getIntent().getStringExtra("from");
        if ("type_sort".equals(from)) {
            // Only sort mode gets a save label on the right of the toolbar, and its taps arrive in
            // onClick as toolbar_right_tv.
            initToolBar("", "type_sort".equals(from) ? getStringByResId(R.string.album_type_sort) : getStringByResId(R.string.album_manager), getStringByResId(R.string.save), true);
            myViewBinding.flSortTitle.setVisibility(View.VISIBLE);
            setToolBarRightColor(R.color.blue);
        } else {
            initToolBar("", "type_sort".equals(from) ? getStringByResId(R.string.album_type_sort) : getStringByResId(R.string.album_manager), "", true);
            myViewBinding.flSortTitle.setVisibility(View.GONE);
        }

        // The non-sort branch copies this list, so it needs the "list" extra to be present.
        albumBeans = (ArrayList<AlbumBean>) getIntent().getSerializableExtra("list");
        myViewBinding.btnDelete.setOnClickListener(this);
        myViewBinding.btnHint.setOnClickListener(this);
        myViewBinding.tvCancel.setOnClickListener(this);
        myViewBinding.tvSelectAll.setOnClickListener(this);

        selectList = new ArrayList<>();
        myViewBinding.rvAlbumSort.setLayoutManager(new LinearLayoutManager(this));

        if ("type_sort".equals(from)) {
            myViewBinding.llDelete.setVisibility(View.GONE);

            sortList = getIntent().getStringArrayListExtra("sort");
            // Swaps index into this array by row, so the caller must pass at least as many entries
            // as sortList has.
            sort = getIntent().getIntArrayExtra("index");
            // With no names passed, the three default category labels are used in this order.
            if (sortList == null || sortList.size() == 0) {
                sortList = new ArrayList<>();
                sortList.add(getStringByResId(R.string.album_personal));
                sortList.add(getStringByResId(R.string.album_share));
                sortList.add(getStringByResId(R.string.album_backup));
            }
            SortAdapter sortAdapter = new SortAdapter(sortList);
            myViewBinding.rvAlbumSort.setAdapter(sortAdapter);
            itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper(sortList, sortAdapter, new MyItemTouchHelper.RequestDouble<Integer, Integer>() {
                @Override
                public void result(Integer o, Integer target) {
                    // -1 means the drag had no known start row, so nothing is swapped.
                    if (o == -1) return;
                    // Names and ids swap together. For example, names [P, S, B] with sort {1, 2,
                    // 3}, dragged from row 0 to row 2, become [B, S, P] and {3, 2, 1}.
                    Collections.swap(sortList, o, target);

                    int temp = sort[o];
                    sort[o] = sort[target];
                    sort[target] = temp;

                    sortAdapter.notifyDataSetChanged();
                }
            }));
            itemTouchHelper.attachToRecyclerView(myViewBinding.rvAlbumSort);
        } else {
            // A separate list for the adapter, because refresh() clears the adapter's list before
            // refilling it from the field; sharing one list would empty both.
            ArrayList<AlbumBean> albumBeans = new ArrayList<>();
            albumBeans.addAll(this.albumBeans);
            albumAdapter = new AlbumAdapter(albumBeans);
            myViewBinding.rvAlbumSort.setAdapter(albumAdapter);
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_select_all:
                // The label names the action the next tap performs, so it is set from the state
                // before toggling.
                if (selectAll) {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                } else {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_Cancel));
                }
                selectAll = !selectAll;
                albumAdapter.selectAll(selectAll);
                break;
            case R.id.tv_cancel:
                albumAdapter.selectAll(false);
                myViewBinding.flSelect.setVisibility(View.GONE);
                hideToolBar(false);
                break;
            case R.id.btn_hint:
                showLoadingDialog(true);

                // Marks the shared beans locally before sending, so rows redrawn later use the
                // gray_hint icon.
                for (AlbumBean selectBean : selectList) {
                    selectBean.setHint(1);
                }
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtModifyAlbumJson("modify", selectList));
                break;
            case R.id.btn_delete:
                // The dialog supplies an int that is passed unchanged into the delete request,
                // along with the current selection.
                AlbumDeleteDialog albumDeleteDialog = new AlbumDeleteDialog(new AlbumDeleteDialog.DialogListen() {
                    @Override
                    public void onItemClick(int volume) {
                        showLoadingDialog(true);
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtModifyAlbumJson("delete", selectList, volume));
                    }
                });
                albumDeleteDialog.showNow(getSupportFragmentManager(), "");

                break;
            case R.id.toolbar_right_tv:
                showLoadingDialog(true);
                // Sends the id array, not the names; the 10009 reply then returns the names to the
                // caller.
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtAlbumSortJson("sort", sort));
                break;
        }
    }

    /**
     * Read-only rows for category names; dragging is handled by the ItemTouchHelper attached in
     * createdViewByBase.
     */
    class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<String> datas;

        public SortAdapter(ArrayList<String> datas) {
            this.datas = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            UserHolder holder = new UserHolder(getLayoutInflater().inflate(R.layout.item_album_manager_check, viewGroup, false));
            return holder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            UserHolder holder = (UserHolder) viewHolder;
            // The shared row layout is reused here with the checkbox and hint icon hidden and only
            // the drag icon shown.
            holder.cb.setVisibility(View.GONE);
            holder.ivHint.setVisibility(View.GONE);
            holder.ivSort.setVisibility(View.VISIBLE);

            holder.tvNick.setText(datas.get(i));
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * One flag per row position, sized once from the starting list, so refresh and selectAll
         * never resize it.
         */
        private boolean[] mCheckedFlags;
        private ArrayList<AlbumBean> datas;

        public AlbumAdapter(ArrayList<AlbumBean> datas) {
            this.datas = datas;
            mCheckedFlags = new boolean[datas.size()];

        }

        @Override
        public UserHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            UserHolder holder = new UserHolder(getLayoutInflater().inflate(R.layout.item_album_manager_check, viewGroup, false));
            return holder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            UserHolder holder = (UserHolder) viewHolder;
            holder.tvNick.setText(datas.get(i).getName());
            holder.ivHint.setImageResource(datas.get(i).getHint() == 0 ? R.mipmap.gray_open : R.mipmap.gray_hint);
            // The listener is cleared first so that restoring a recycled row's check state does
            // not fire the previous listener and change selectList.
            holder.cb.setOnCheckedChangeListener(null);
            holder.cb.setChecked(mCheckedFlags[i]);

            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The position is read when the box is toggled, not captured at bind time, so
                    // it matches the row's current data.
                    mCheckedFlags[holder.getAdapterPosition()] = b;
                    if (b) {
                        selectList.add(datas.get(holder.getAdapterPosition()));
                    } else {
                        selectList.remove(datas.get(holder.getAdapterPosition()));
                    }

                    showSelection();
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void refresh(ArrayList<AlbumBean> datas) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }

        /**
         * Rebuilds selectList from scratch: it is cleared, and holds every row only when all is
         * true.
         */
        public void selectAll(boolean all) {
            for (int i = 0; i < mCheckedFlags.length; i++) {
                mCheckedFlags[i] = all;
            }
            selectList.clear();
            if (all) {
                selectList.addAll(datas);
            }
            showSelection();
            notifyDataSetChanged();
        }

        /**
         * While anything is selected, the selection bar with the count and the delete area
         * replaces the toolbar.
         */
        private void showSelection() {
            if (selectList.size() > 0) {
                hideToolBar(true);
                myViewBinding.flSelect.setVisibility(View.VISIBLE);
                myViewBinding.tvSelectNum.setText(getString(R.string.selected_num, selectList.size()));
                myViewBinding.llDelete.setVisibility(View.VISIBLE);
            } else {
                hideToolBar(false);
                myViewBinding.flSelect.setVisibility(View.GONE);
                myViewBinding.llDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by both adapters; each adapter shows or hides the checkbox, hint icon and sort icon
     * it needs.
     */
    class UserHolder extends RecyclerView.ViewHolder {
        private TextView tvNick;
        private CheckBox cb;
        private ImageView ivHint;
        private ImageView ivSort;

        public UserHolder(View itemView) {
            super(itemView);
            tvNick = (TextView) itemView.findViewById(R.id.tv_album_name);
            ivHint = (ImageView) itemView.findViewById(R.id.iv_hint_state);
            ivSort = (ImageView) itemView.findViewById(R.id.iv_icon_sort);
            cb = (CheckBox) itemView.findViewById(R.id.cb_user_check);
        }
    }
}
