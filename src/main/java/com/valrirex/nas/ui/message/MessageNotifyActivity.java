/*
 * Shows device and app messages in two tabs and hides the ones marked deleted in a record list
 * kept over TCP. Startup registers a handler with JsonUtils and sends a "get" request. When that
 * handler gets code 10019 it stores the record list and asks the presenter for the first device
 * page. The presenter calls back getDeviceMsgList or getAppMsgList, which filter the page, show it
 * if its tab is current, and send "add" records. Single and clear-all deletion send "modify"
 * records with type 0, and currentType picks which cached list the shared adapter shows.
 */
package com.valrirex.nas.ui.message;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.MessageBean;
import com.valrirex.nas.databinding.ActivityMessageNotifyBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.CommonConfirmDialog;

import java.util.ArrayList;

public class MessageNotifyActivity extends BaseActivity<ActivityMessageNotifyBinding> implements MessageContract.View {
    private MessageListAdapter messageListAdapter;
    private MessagePresenter messagePresenter;
    private ArrayList<MessageBean> devMsgList;
    private ArrayList<MessageBean> appMsgList;
    private ArrayList<MessageStoreBean> hasReadMsgList;
    private ArrayList<MessageStoreBean> storeListTotal;
    private int currentType = 0;//0:device; 1:app
    private boolean hasClear = false;

    /**
     * Bound to the main looper, so the record list and the device fetch it starts are handled on
     * the UI thread, where the adapter and views are touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10019:
                    hasReadMsgList = JsonUtils.getInstance().getMsgStoreList();
                    LogUtil.showLog("tcp", "==has readed list size==" + hasReadMsgList.size());
                    // The first device page is requested only from here, once the record list
                    // exists, so isDeleteMsg has records to filter with.
                    messagePresenter.getDeviceMsgList(0);
                    break;
            }
        }
    };

    @Override
    public ActivityMessageNotifyBinding getViewBindingByBase(Bundle bundle) {
        return ActivityMessageNotifyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle bundle) {
        // The presenter constructor calls setPresenter on this view, which assigns
        // messagePresenter; the result is not kept here, and the next line depends on that
        // callback having run.
        new MessagePresenter(this, this);
        messagePresenter.start();
        getWindow().setStatusBarColor(Color.parseColor("#FBFBFB"));
        initToolBar("", getStringByResId(R.string.message_title));
        setToolRightView(R.mipmap.icon_delete);
        //get all readed msg
        JsonUtils.getInstance().setHandler(mHandler);
        devMsgList = new ArrayList<>();
        appMsgList = new ArrayList<>();
        storeListTotal = new ArrayList<>();
        myViewBinding.rvMessage.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<MessageBean> messageLists = new ArrayList<>();
        messageListAdapter = new MessageListAdapter(this, messageLists);
        // Long-pressing a message opens a confirmation dialog; on confirm, only that message is
        // removed from the list of the current tab.
        messageListAdapter.setLongClickListener(msg -> new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
            @Override
            public void onConfirmClick() {
                ArrayList<MessageStoreBean> removeList = new ArrayList<>();
                // The record id uses the same prefix scheme as isDeleteMsg, e.g. an app message
                // with id 42 becomes "app_42" with type 0, which makes later fetches skip it.
                removeList.add(new MessageStoreBean(0, String.valueOf(msg.getTime()), (currentType == 0 ? "dev_" : "app_") + msg.getId()));
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgManagerJson("modify", removeList));
                if (currentType == 0) {
                    devMsgList.remove(msg);
                    messageListAdapter.refresh(devMsgList);
                    myViewBinding.rvMessage.setVisibility(devMsgList.size() == 0 ? View.GONE : View.VISIBLE);
                    myViewBinding.tvEmpty.setVisibility(devMsgList.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    appMsgList.remove(msg);
                    messageListAdapter.refresh(appMsgList);
                    myViewBinding.rvMessage.setVisibility(appMsgList.size() == 0 ? View.GONE : View.VISIBLE);
                    myViewBinding.tvEmpty.setVisibility(appMsgList.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        }, getString(R.string.message_delete_title), getStringByResId(R.string.message_delete_tip)).showNow(getSupportFragmentManager(), "delete_msg"));
        myViewBinding.rvMessage.setAdapter(messageListAdapter);
        // Switching tabs sets currentType first, because the fetch callbacks refresh the adapter
        // only when their type is still the current one.
        myViewBinding.tabMessage.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        currentType = 0;
                        // An empty list is fetched again unless clear-all ran; after clear-all the
                        // empty list is shown as is. A tab whose fetch returned no messages is
                        // therefore fetched again on each selection.
                        if (devMsgList.size() == 0 && !hasClear)
                            messagePresenter.getDeviceMsgList(0);
                        else {
                            messageListAdapter.refresh(devMsgList);
                            myViewBinding.rvMessage.setVisibility(devMsgList.size() == 0 ? View.GONE : View.VISIBLE);
                            myViewBinding.tvEmpty.setVisibility(devMsgList.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        break;
                    case 1:
                        currentType = 1;
                        if (appMsgList.size() == 0 && !hasClear)
                            messagePresenter.getAppMsgList(0);
                        else {
                            messageListAdapter.refresh(appMsgList);
                            myViewBinding.rvMessage.setVisibility(appMsgList.size() == 0 ? View.GONE : View.VISIBLE);
                            myViewBinding.tvEmpty.setVisibility(appMsgList.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // No page is requested here; the list is fetched after the handler's 10019 case runs.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgManagerJson("get", null));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onDestroy() {
        // The handler is removed from JsonUtils before the activity is torn down, and its queued
        // messages are dropped afterwards.
        JsonUtils.getInstance().clearHandler(mHandler);
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_right_tv:
                new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                    @Override
                    public void onConfirmClick() {
                        // storeListTotal holds only the records this activity sent as "add", so
                        // clear-all marks just the messages loaded in this session. Each is
                        // switched to type 0 before being sent as one "modify" batch.
                        for (int i = 0; i < storeListTotal.size(); i++) {
                            storeListTotal.get(i).setType(0);
                        }
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgManagerJson("modify", storeListTotal));
                        devMsgList.clear();
                        appMsgList.clear();
                        // Set so that reselecting a tab shows the emptied list instead of fetching
                        // it again.
                        hasClear = true;
                        messageListAdapter.refresh(currentType == 0 ? devMsgList : appMsgList);
                        myViewBinding.rvMessage.setVisibility(View.GONE);
                        myViewBinding.tvEmpty.setVisibility(View.VISIBLE);
                    }
                }, getString(R.string.message_delete_title), getStringByResId(R.string.message_delete_all)).showNow(getSupportFragmentManager(), "delete_msg");
                break;
        }
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        // Called from the presenter's constructor; the cast requires the presenter to be a
        // MessagePresenter.
        messagePresenter = (MessagePresenter) presenter;
    }

    @Override
    public void getDeviceMsgList(ArrayList<MessageBean> list) {
        //过滤掉已读列表中type==0 即已删除的消息
        for (int i = 0; i < list.size(); i++) {
            // Items are appended, so each page extends the existing list rather than replacing it.
            if (!isDeleteMsg(0, list.get(i)))
                devMsgList.add(list.get(i));
        }
        if (currentType == 0) {
            messageListAdapter.refresh(devMsgList);
            myViewBinding.rvMessage.setVisibility(devMsgList.size() == 0 ? View.GONE : View.VISIBLE);
            myViewBinding.tvEmpty.setVisibility(devMsgList.size() == 0 ? View.VISIBLE : View.GONE);
        }
        // Stores the size of the whole page, deleted items included; a page of 50 rows with 3
        // deleted stores 50 while 47 are shown.
        MMKVUtil.getInstance().putInt("dev_msg_read", list.size());
        //add item to local stroreList
        ArrayList<MessageStoreBean> addList = new ArrayList<>();
        // Every visible message of this page is sent as an "add" with type 1. It is also kept in storeListTotal
        // so that clear-all can mark it later.
        for (MessageBean item : list)
            if (!isDeleteMsg(0, item))
                addList.add(new MessageStoreBean(1, String.valueOf(item.getTime()), "dev_" + item.getId()));
        // storeListTotal grows with every page; a page fetched again adds its records again.
        storeListTotal.addAll(addList);
        // The TCP "add" is skipped when every item of the page was filtered out or the page was
        // empty.
        if (addList.size() > 0)
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgManagerJson("add", addList));
    }

    @Override
    public void getAppMsgList(ArrayList<MessageBean> list) {
        for (int i = 0; i < list.size(); i++) {
            // Same filter as the device list, with type 1 selecting the "app_" id prefix.
            if (!isDeleteMsg(1, list.get(i)))
                appMsgList.add(list.get(i));
        }
        if (currentType == 1) {
            messageListAdapter.refresh(appMsgList);
            myViewBinding.rvMessage.setVisibility(appMsgList.size() == 0 ? View.GONE : View.VISIBLE);
            myViewBinding.tvEmpty.setVisibility(appMsgList.size() == 0 ? View.VISIBLE : View.GONE);
        }
        // As with devices, the count is the raw page size, not the number of shown items.
        MMKVUtil.getInstance().putInt("app_msg_read", list.size());
        //add item to local stroreList
        ArrayList<MessageStoreBean> addList = new ArrayList<>();
        for (MessageBean item : list)
            if (!isDeleteMsg(1, item))
                addList.add(new MessageStoreBean(1, String.valueOf(item.getTime()), "app_" + item.getId()));
        // App records join the same shared list as device records, so clear-all marks both tabs at
        // once.
        storeListTotal.addAll(addList);
        if (addList.size() > 0)
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgManagerJson("add", addList));
    }

    @Override
    public void initView() {

    }

    /**
     * With no record list yet, nothing is treated as deleted. Only the first record whose id
     * matches counts: records [dev_7 type 1, dev_7 type 0] give false for device id 7. Any type
     * other than 0 uses the "app_" prefix.
     */
    public boolean isDeleteMsg(int type, MessageBean item) {
        if (null == hasReadMsgList) return false;
        boolean result = false;
        for (MessageStoreBean itemBean : hasReadMsgList) {
            String goalId = type == 0 ? "dev_" + item.getId() : "app_" + item.getId();
            if (itemBean.getId().equals(goalId)) {
                if (itemBean.getType() == 0)
                    result = true;
                break;
            }
        }
        return result;
    }
}
