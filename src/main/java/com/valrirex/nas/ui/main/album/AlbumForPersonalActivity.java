/*
 * Shows albums in a two-column grid, either personal or shared depending on the "from" extra. The
 * grid starts from the album list passed in the intent. A refresh sends an album_list get request
 * through TcpClient, and the reply arrives as message 10008 on mHandler, which is registered with
 * JsonUtils. The handler takes the parsed list, splits it into personal and shared albums while
 * skipping hidden ones, and refreshes the adapter with the matching half. Refreshes run on each
 * resume after the first and on an "album_list" PhoneStateEvent.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.databinding.ActivityAlbumForPersonalBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.ScreenUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumForPersonalActivity extends BaseActivity<ActivityAlbumForPersonalBinding> {
    private boolean firstEnter = true;
    private ArrayList<AlbumBean> albumList;
    private ArrayList<AlbumBean> personList;
    private ArrayList<AlbumBean> shareList;
    private String from;
    private ArrayList<AlbumBean> albumBeans;
    private AlbumListAdapter personalAdapter;
    /**
     * The handler is built with the looper of the thread creating the activity, so replies are
     * handled on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // album list reply
            if (msg.what == 10008) {
                showLoadingDialog(false);
                albumList = JsonUtils.getInstance().getAlbumList();
                getAlbumTypeData();
                // "personal" shows personList. Any other value of from, including null, shows
                // shareList.
                personalAdapter.refresh("personal".equals(from) ? personList : shareList, true);
            }
        }
    };

    @Override
    public ActivityAlbumForPersonalBinding getViewBindingByBase(Bundle bundle) {
        return ActivityAlbumForPersonalBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle bundle) {
        from = getIntent().getStringExtra("from");

        // Replies are routed to this screen's handler, and onResume sets it again before each
        // later request.
        JsonUtils.getInstance().setHandler(mHandler);
        initToolBar("", getStringByResId("personal".equals(from) ? R.string.album_personal : R.string.album_share));
        setToolRightView(R.mipmap.icon_manager);
        // The intent list fills the grid until the first reply arrives, and is also what the
        // manager screen receives.
        albumBeans = (ArrayList<AlbumBean>) getIntent().getSerializableExtra("list");


        myViewBinding.rvPersonal.setLayoutManager(new GridLayoutManager(this, 2));
        myViewBinding.rvPersonal.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(this, 15), true));
        personalAdapter = new AlbumListAdapter(this, albumBeans, 0);
        personalAdapter.setmListener(new AlbumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlbumBean albumBean) {
                Intent intent = new Intent(AlbumForPersonalActivity.this, AlbumDetailActivity.class);
                intent.putExtra("file", albumBean);
                // The detail screen is told it was opened from a list.
                intent.putExtra("from", "list");
                startActivity(intent);
            }
        });
        myViewBinding.rvPersonal.setAdapter(personalAdapter);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.toolbar_right_tv) {
            Intent intent = new Intent(this, AlbumPersonalManagerActivity.class);
            // This sends the intent's original list, since replies update personList and shareList
            // but not albumBeans.
            intent.putExtra("list", albumBeans);
            intent.putExtra("from", from);
            startActivity(intent);
        }
    }

    private void getAlbumTypeData() {
        shareList = new ArrayList<>();
        personList = new ArrayList<>();
        // An album with hint 1 is skipped, share_mode 0 means personal, and any other mode means
        // shared. For example, beans (hint 0, mode 0), (hint 1, mode 2) and (hint 0, mode 1) give
        // one personal and one shared album.
        for (AlbumBean bean : albumList) {
            if (bean.getHint() == 1) {
                continue;
            }
            if (bean.getShare_mode() == 0) {
                personList.add(bean);
            } else {
                shareList.add(bean);
            }
        }
        LogUtil.showLog("album","==shareList.size=="+shareList.size()+"==personal.size=="+personList.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens only on the first resume, because unregistering waits for
        // onDestroy. That first resume therefore skips the request and keeps the intent list.
        // Every later resume sets the handler again and fetches fresh data.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            firstEnter = true;
        }
        if (!firstEnter) {
            JsonUtils.getInstance().setHandler(mHandler);
            getData();
        }
        firstEnter = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, and only "album_list" events trigger a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent phoneStateEvent) {
        if (phoneStateEvent.getEventType().equals("album_list")) {
            getData();
        }
    }

    public void getData() {
        // The reply comes back asynchronously as message 10008 on the handler most recently passed
        // to JsonUtils.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetAlbumJson("album_list", "get", "", "", 0));

    }

}
