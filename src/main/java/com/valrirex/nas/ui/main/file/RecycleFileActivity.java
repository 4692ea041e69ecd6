/*
 * Shows the recycle-bin list held on the server and lets the user restore or permanently delete
 * selected entries, or clear the bin. Requests go out through the TcpClient singleton as JSON
 * built by JsonUtils. Replies come back as Messages to mHandler, which createdViewByBase registers
 * with JsonUtils before onResume sends the first list request. Every operation reply sends a new
 * list request, so the adapter is refreshed after each action. The adapter holds which rows are
 * selected, and selectAll mirrors the toggle label.
 */
package com.valrirex.nas.ui.main.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.RecycleFileBean;
import com.valrirex.nas.databinding.ActivityRecycleFileBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.CommonConfirmDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

public class RecycleFileActivity extends BaseActivity<ActivityRecycleFileBinding> {

    /**
     * Tracks whether the select-all toggle is on. The 10009 branch and tv_cancel reset it
     * alongside the adapter, so the label and the next tap stay in agreement.
     */
    private boolean selectAll = false;

    private FileListAdapter mAdapter;
    /**
     * Last list taken from JsonUtils. Item taps index into it by adapter position, so it has to
     * match what the adapter was last refreshed with.
     */
    private ArrayList<FileBean> fileList;
    /**
     * Bound to the main looper so that replies posted from elsewhere can update views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // List reply: hides the loading dialog, takes the parsed list from JsonUtils and
                // hands it to the adapter.
                case 10008:
                    showLoadingDialog(false);
                    fileList = JsonUtils.getInstance().getCurrentFileList();
                    mAdapter.refrsh(fileList);
                    break;
                case 10009:
                    // An operation reply carries a status string in msg.obj.
                    String result = (String) msg.obj;
                    // Both success strings show the same toast and leave selection mode: the
                    // selection bar and the action row are hidden and the toolbar comes back.
                    if ("create_success".equals(result) || "operate_success".equals(result)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        myViewBinding.flSelect.setVisibility(View.GONE);
                        hideToolBar(false);
                        mAdapter.selectAll(false);
                        myViewBinding.llRecycleAction.setVisibility(View.GONE);
                    } else if ("already_exist".equals(result)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    } else if ("operate_fail".equals(result)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else if ("file_not_exist".equals(result)) {
                        ToastUtil.showToastShort(getString(R.string.delete_file_no_exist));
                    } else {
                        // Any status string not matched above is shown to the user exactly as it
                        // arrived.
                        ToastUtil.showToastShort(result);
                    }
                    // Whatever the outcome, the selection is reset and the list is requested
                    // again. That reply comes back through the 10008 branch, so the view reflects
                    // the server after a restore, delete or clean.
                    mAdapter.selectAll(false);
                    selectAll = false;
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetRecycleListJson());
                    break;
                case 10010:
                    // Detail reply: msg.obj holds the exif payload string, or "no_exif".
                    String exif = (String) msg.obj;
                    LogUtil.showLog("tcp", "===exif==" + exif);

                    // The dialog shows JsonUtils' file detail. Its click callback either shows a
                    // toast saying there is nothing more, or opens ImageEXIFActivity with the raw
                    // exif string as an extra.
                    DetailInfoDialog detailInfoDialog = new DetailInfoDialog(new DetailInfoDialog.DialogListen() {
                        @Override
                        public void onItemClick(String skes) {
                            if ("no_exif".equals(exif)) {
                                ToastUtil.showToastShort(getString(R.string.image_info_no_more));
                            } else {
                                Intent intent = new Intent(RecycleFileActivity.this,
                                        ImageEXIFActivity.class);
                                intent.putExtra("exif", exif);
                                redirectActivity(intent);
                            }
                        }
                    }, JsonUtils.getInstance().getFileDetail());
                    detailInfoDialog.showNow(getSupportFragmentManager(), "img");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public ActivityRecycleFileBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityRecycleFileBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // This has to run before any request is sent, because JsonUtils delivers replies to this
        // handler. The first request is sent in onResume, which runs after this.
        JsonUtils.getInstance().setHandler(mHandler);
        initToolBar("", getStringByResId(R.string.recycle_title), getStringByResId(R.string.recycle_clear), true);
        setToolBarRightColor(R.color.blue);
        myViewBinding.rvRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; the real list arrives through the handler.
        ArrayList<FileBean> list = new ArrayList<>();
        mAdapter = new FileListAdapter(this, list);
        mAdapter.setRecycleList(true);
        // An item tap requests that entry's detail, and the reply reaches the 10010 branch.
        // onFileSelect receives the selected count. Zero leaves selection mode; any other count
        // shows the bar with that number and reveals the restore/delete row.
        mAdapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //详情
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtRecycleDetailJson(fileList.get(position)));
            }

            @Override
            public void onFileSelect(int num) {
                if (num == 0) {
                    hideToolBar(false);
                    myViewBinding.flSelect.setVisibility(View.GONE);
                    myViewBinding.llRecycleAction.setVisibility(View.GONE);
                } else {
                    hideToolBar(true);
                    myViewBinding.flSelect.setVisibility(View.VISIBLE);
                    myViewBinding.tvSelectNum.setText(getString(R.string.selected_num, num));
                    myViewBinding.llRecycleAction.setVisibility(View.VISIBLE);
                }
            }
        });
        myViewBinding.rvRecycle.setAdapter(mAdapter);

        // Taps on these four views, and on the toolbar's right text, are all dispatched through
        // onClick below.
        myViewBinding.tvSelectAll.setOnClickListener(this);
        myViewBinding.tvCancel.setOnClickListener(this);
        myViewBinding.btnRecycleDelete.setOnClickListener(this);
        myViewBinding.btnRecycle.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the list. The loading dialog
        // is hidden by the 10008 branch.
        showLoadingDialog(true);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetRecycleListJson());
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each of the three actions asks for confirmation first. On confirm it shows the
            // loading dialog and sends the matching type: "restore", "delete" or "clean".
            case R.id.btn_recycle:
                CommonConfirmDialog confirmDialog1 = new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                    @Override
                    public void onConfirmClick() {
                        showLoadingDialog(true);
                        doRecycle("restore");
                    }
                }, getString(R.string.recycle_action_title),
                        getString(R.string.recycle_action_tip));
                confirmDialog1.showNow(getSupportFragmentManager(), "do_recycle");
                break;
            case R.id.btn_recycle_delete:
                CommonConfirmDialog confirmDialog3 = new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                    @Override
                    public void onConfirmClick() {
                        showLoadingDialog(true);
                        doRecycle("delete");
                    }
                }, getString(R.string.delete_recycle_title),
                        getString(R.string.delete_recycle_tip));
                confirmDialog3.showNow(getSupportFragmentManager(), "delete_recycle");
                break;
            // The toolbar's right text, labelled recycle_clear in createdViewByBase, sends
            // "clean". doRecycle still attaches the current selection, which may be empty.
            case R.id.toolbar_right_tv:
                CommonConfirmDialog confirmDialog2 = new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                    @Override
                    public void onConfirmClick() {
                        showLoadingDialog(true);
                        doRecycle("clean");
                    }
                }, getString(R.string.recycle_clean_title),
                        getString(R.string.recycle_clean_tip));
                confirmDialog2.showNow(getSupportFragmentManager(), "do_recycle");
                break;
            // Leaves selection mode locally without sending anything to the server.
            case R.id.tv_cancel:
                myViewBinding.flSelect.setVisibility(View.GONE);
                hideToolBar(false);
                mAdapter.selectAll(false);
                selectAll = false;
                myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                break;
            // The label names what the next tap will do. Starting from false, a tap selects
            // everything and the label changes to cancel; a second tap clears the selection and
            // the label reads select-all again.
            case R.id.tv_select_all:
                if (selectAll) {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                } else {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_Cancel));
                }
                selectAll = !selectAll;
                mAdapter.selectAll(selectAll);
                break;
            default:
                break;
        }
    }

    /**
     * Builds one RecycleFileBean per selected FileBean, copying its disk, recycle path, source
     * path and extstamp. All of them go out with the operation type in a single request. For
     * example, two selected rows with "restore" produce a two-element list in one message; an
     * empty selection sends an empty list.
     */
    private void doRecycle(String type) {
        ArrayList<FileBean> selectList = mAdapter.getSelectList();
        ArrayList<RecycleFileBean> list = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            FileBean fileBean = selectList.get(i);
            RecycleFileBean bean = new RecycleFileBean();
            bean.setDisk(fileBean.getRootPath());
            bean.setPath_recycle(fileBean.getPathRecycle());
            bean.setPath_src(fileBean.getPathSrc());
            bean.setExtstamp(fileBean.getExtstamp());
            list.add(bean);
        }
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtDoRecycleListJson(type, list));
    }
}
