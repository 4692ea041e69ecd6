/*
 * Shows the user's cloud albums in three horizontal sections (personal, shared and backup) and
 * rebuilds them each time an album-list reply is handled. getData sends the request through the
 * TcpClient singleton. mHandler, which is given to the JsonUtils singleton, handles message 10008
 * by reading the parsed lists back from JsonUtils, dropping albums whose hint is 1, and then
 * showing or hiding each section. setHandler is called again on creation, on resume and on unhide,
 * and EventBus is registered only while the fragment is shown, so "album_list" events refresh it
 * only then. Clicks open the album creation, detail, "more" and explanation screens.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseFragment;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.databinding.FragmentAlbumCloudBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类说明:云空间页面
 */
public class AlbumFragmentCloud extends BaseFragment<FragmentAlbumCloudBinding> {

    /**
     * The three section lists are replaced by the lists read from JsonUtils on each reply, then
     * filtered in place to drop albums whose hint is 1; personList and shareList are what the
     * "more" links pass on.
     */
    private ArrayList<AlbumBean> shareList;//共享空间
    private ArrayList<AlbumBean> personList;//私人空间
    private ArrayList<AlbumBean> backupList;//备份空间
    /**
     * Holds every album of all three sections, including the hint-1 ones, and is cleared and
     * refilled on each reply; goAlbumManager passes it on unfiltered.
     */
    private ArrayList<AlbumBean> albumList = new ArrayList<>();
    private AlbumListAdapter personalAdapter, shareAdapter, backupAdapter;
    /**
     * These hold the section sizes after the previous filled reply and decide the second argument
     * of each adapter refresh; zero means no earlier reply left albums in that section.
     */
    private int lastPersonAlbumCount = 0;//上次私人相册个数
    private int lastShareAlbumCount = 0;//上次共享相册个数
    private int lastBackupAlbumCount = 0;//上次备份相册个数
    @Override
    protected FragmentAlbumCloudBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentAlbumCloudBinding.inflate(getLayoutInflater());
    }

    /**
     * Creates fresh empty lists and three adapters that start empty and are filled only by
     * mHandler; every adapter sends a tapped album to goDetail. The handler is set here as well,
     * because onResume sets it only when tab 2 is current.
     */
    @Override
    protected void onMyCreateView(View rootView, Bundle savedInstanceState) {
        shareList = new ArrayList<>();
        personList = new ArrayList<>();
        backupList = new ArrayList<>();
        JsonUtils.getInstance().setHandler(mHandler);
        // This fragment is the click listener for all six views, and onClick routes by view id.
        myViewBinding.floatingButton.setOnClickListener(this);
        myViewBinding.tvCreateAlbumPersonal.setOnClickListener(this);
        myViewBinding.tvCreateAlbumShare.setOnClickListener(this);
        myViewBinding.tvPersonalMore.setOnClickListener(this);
        myViewBinding.tvShareMore.setOnClickListener(this);
        myViewBinding.tvShareExplain.setOnClickListener(this);
        // Each section scrolls horizontally and uses its own adapter, so refreshing one section
        // leaves the others as they were.
        myViewBinding.rvAlbumPersonal.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        personalAdapter = new AlbumListAdapter(getActivity(), new ArrayList<AlbumBean>(), 1);
        personalAdapter.setmListener(new AlbumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlbumBean entity) {
                goDetail(entity);
            }
        });
        myViewBinding.rvAlbumPersonal.setAdapter(personalAdapter);

        myViewBinding.rvAlbumShare.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new AlbumListAdapter(getActivity(), new ArrayList<AlbumBean>(), 1);
        shareAdapter.setmListener(new AlbumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlbumBean entity) {
                goDetail(entity);
            }
        });
        myViewBinding.rvAlbumShare.setAdapter(shareAdapter);

        myViewBinding.rvAlbumBackup.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        backupAdapter = new AlbumListAdapter(getActivity(), new ArrayList<AlbumBean>(), 1);
        backupAdapter.setmListener(new AlbumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlbumBean entity) {
                goDetail(entity);
            }
        });
        myViewBinding.rvAlbumBackup.setAdapter(backupAdapter);
    }

    /**
     * Opens the detail screen for the tapped album and marks it as opened from the list.
     */
    private void goDetail(AlbumBean file) {
        Intent intent = new Intent(getActivity(), AlbumDetailActivity.class);
        intent.putExtra("file", file);
        intent.putExtra("from", "list");
        startActivity(intent);

    }

    /**
     * The handler is re-set here only when main tab 2 is current; otherwise the handler that was
     * set before stays in place.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.currentMainTabIndex == 2)
            JsonUtils.getInstance().setHandler(mHandler);

        // While hidden, resume neither posts, requests nor registers; onHiddenChanged does that
        // once the fragment is shown again.
        if (onHidden){
            return;
        }

        // A refresh_device_user event is posted before the album list is requested.
        EventBus.getDefault().post(new PhoneStateEvent("refresh_device_user",""));
        getData();

        // EventBus throws if the same subscriber registers twice, and both resume and unhide
        // register, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters so that EventBus no longer delivers events to a destroyed fragment; the check
     * avoids unregistering a subscriber that was never registered.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Last value passed to onHiddenChanged; onResume reads it to skip its work while the fragment
     * is hidden.
     */
    private boolean onHidden = false;
    /**
     * Showing the fragment re-sets the handler, registers for events and requests the list. Hiding
     * only unregisters, so no album_list events arrive while hidden. The activity check skips the
     * request when the fragment is detached.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.onHidden = hidden;
        if (hidden == false) {
            JsonUtils.getInstance().setHandler(mHandler);
        }

        if (hidden && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        } else if (hidden == false && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (hidden == false && getActivity() != null) {
            getData();
        }
    }

    /**
     * Runs on the main thread; only events of type album_list trigger a new request, and all other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent event) {
        if (event.getEventType().equals("album_list")) {
            getData();
        }
    }

    /**
     * Also requests the list when the base class runs its lazy load, in addition to resume and
     * unhide.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getData();
    }


    /**
     * Only sends the request; the views change later, when mHandler handles the reply, not when
     * this returns.
     */
    public void getData() {
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetAlbumJson("album_list", "get", "", "", 0));
    }

    /**
     * Opens the album manager with albumList, which still holds the hint-1 albums that the
     * sections leave out.
     */
    public void goAlbumManager() {
        Intent intent = new Intent(getActivity(), AlbumManagerActivity.class);
        intent.putExtra("list", albumList);
        startActivity(intent);
    }

    /**
     * 获取消息回调
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        // Bound at construction to the looper of the creating thread, so all the view changes
        // below run on that thread. Only what == 10008 is handled; other messages are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10008) {
                showLoadingDialog(false);
                // albumList is cleared and refilled before the hint filter runs, so it keeps every
                // album from the reply.
                albumList.clear();
                // The section lists are replaced with the latest lists from JsonUtils, not merged
                // with the earlier ones.
                personList = JsonUtils.getInstance().getAlbumList();
                shareList = JsonUtils.getInstance().getShareList();
                backupList = JsonUtils.getInstance().getBackupList();
                albumList.addAll(personList);
                albumList.addAll(shareList);
                albumList.addAll(backupList);
                //过滤掉hint为1的相册
                ArrayList<AlbumBean> newPersonList = new ArrayList<>();
                // Copies the albums whose hint is not 1, then clears and refills the section list
                // in place; for example, hints 0, 1 and 2 leave two albums. The share and backup
                // lists are filtered the same way.
                for (int i = 0; i < personList.size(); i++) {
                    AlbumBean albumData = personList.get(i);
                    if (albumData.getHint() != 1) {
                        newPersonList.add(albumData);
                    }
                }
                personList.clear();
                personList.addAll(newPersonList);

                ArrayList<AlbumBean> newShareList = new ArrayList<>();
                for (int i = 0; i < shareList.size(); i++) {
                    AlbumBean albumData = shareList.get(i);
                    if (albumData.getHint() != 1) {
                        newShareList.add(albumData);
                    }
                }
                shareList.clear();
                shareList.addAll(newShareList);

                ArrayList<AlbumBean> newBackupList = new ArrayList<>();
                for (int i = 0; i < backupList.size(); i++) {
                    AlbumBean albumData = backupList.get(i);
                    if (albumData.getHint() != 1) {
                        newBackupList.add(albumData);
                    }
                }
                backupList.clear();
                backupList.addAll(newBackupList);

                // When all three sections are empty after filtering, both main lists turn
                // INVISIBLE and keep their space, the backup section is removed, and both create
                // prompts and tips are shown. No adapter is refreshed and the last counts are
                // kept.
                if (personList.size() == 0 && shareList.size() == 0 && backupList.size() == 0) {
                    myViewBinding.rvAlbumPersonal.setVisibility(View.INVISIBLE);
                    myViewBinding.rvAlbumShare.setVisibility(View.INVISIBLE);
                    myViewBinding.tvBackupTiltle.setVisibility(View.GONE);
                    myViewBinding.rvAlbumBackup.setVisibility(View.GONE);
                    myViewBinding.tvCreateAlbumShare.setVisibility(View.VISIBLE);
                    myViewBinding.tvCreateAlbumPersonal.setVisibility(View.VISIBLE);
                    myViewBinding.tvTip1.setVisibility(View.VISIBLE);
                    myViewBinding.tvTip2.setVisibility(View.VISIBLE);
                } else {
                    // At least one section has albums, so the create prompts start hidden; the
                    // last branch below shows them again.
                    myViewBinding.tvCreateAlbumShare.setVisibility(View.GONE);
                    myViewBinding.tvCreateAlbumPersonal.setVisibility(View.GONE);
                    // Four layouts follow from which of personal and share are non-empty; the
                    // backup section is handled separately afterwards.
                    if (personList.size() > 0 && shareList.size() > 0) {
                        myViewBinding.flAlbumPersonal.setVisibility(View.VISIBLE);
                        myViewBinding.flAlbumShare.setVisibility(View.VISIBLE);
                        myViewBinding.rvAlbumPersonal.setVisibility(View.VISIBLE);
                        myViewBinding.rvAlbumShare.setVisibility(View.VISIBLE);
                        // A "more" link appears only above three albums: 4 albums show it, 3 hide
                        // it.
                        myViewBinding.tvPersonalMore.setVisibility(personList.size() > 3 ? View.VISIBLE : View.GONE);
                        myViewBinding.tvShareMore.setVisibility(shareList.size() > 3 ? View.VISIBLE : View.GONE);
                        myViewBinding.tvTip1.setVisibility(View.GONE);
                        myViewBinding.tvTip2.setVisibility(View.GONE);
                        // The second argument is true on the first fill (last count 0) or when the
                        // section grew; for example, with a last count of 4, a count of 5 gives
                        // true, while 4 or 3 gives false.
                        personalAdapter.refresh(personList, lastPersonAlbumCount == 0 || personList.size() > lastPersonAlbumCount);
                        shareAdapter.refresh(shareList, lastShareAlbumCount == 0 || shareList.size() > lastShareAlbumCount);
                    } else if (personList.size() > 0 && shareList.size() == 0) {
                        myViewBinding.flAlbumPersonal.setVisibility(View.VISIBLE);
                        myViewBinding.rvAlbumPersonal.setVisibility(View.VISIBLE);
                        myViewBinding.flAlbumShare.setVisibility(View.GONE);
                        myViewBinding.rvAlbumShare.setVisibility(View.GONE);
                        myViewBinding.tvPersonalMore.setVisibility(personList.size() > 3 ? View.VISIBLE : View.GONE);
                        myViewBinding.tvShareMore.setVisibility(View.GONE);
                        myViewBinding.tvTip1.setVisibility(View.GONE);
                        myViewBinding.tvTip2.setVisibility(View.GONE);
                        myViewBinding.tvCreateAlbumShare.setVisibility(View.GONE);
                        personalAdapter.refresh(personList, lastPersonAlbumCount == 0 || personList.size() > lastPersonAlbumCount);
                    } else if (personList.size() == 0&& shareList.size() > 0) {
                        myViewBinding.flAlbumPersonal.setVisibility(View.GONE);
                        myViewBinding.rvAlbumPersonal.setVisibility(View.GONE);
                        myViewBinding.flAlbumShare.setVisibility(View.VISIBLE);
                        myViewBinding.rvAlbumShare.setVisibility(View.VISIBLE);
                        myViewBinding.tvPersonalMore.setVisibility(View.GONE);
                        myViewBinding.tvShareMore.setVisibility(shareList.size() > 3 ? View.VISIBLE : View.GONE);
                        myViewBinding.tvTip1.setVisibility(View.GONE);
                        myViewBinding.tvCreateAlbumPersonal.setVisibility(View.GONE);
                        myViewBinding.tvTip2.setVisibility(View.GONE);
                        shareAdapter.refresh(shareList, lastShareAlbumCount == 0 || shareList.size() > lastShareAlbumCount);
                    } else {
                        // Reached only when personal and shared are empty but backup has albums;
                        // the frames stay, the lists turn invisible, and the create prompts and
                        // tips are shown.
                        myViewBinding.flAlbumPersonal.setVisibility(View.VISIBLE);
                        myViewBinding.flAlbumShare.setVisibility(View.VISIBLE);
                        myViewBinding.rvAlbumPersonal.setVisibility(View.INVISIBLE);
                        myViewBinding.rvAlbumShare.setVisibility(View.INVISIBLE);
                        myViewBinding.tvPersonalMore.setVisibility(View.GONE);
                        myViewBinding.tvShareMore.setVisibility(View.GONE);
                        myViewBinding.tvCreateAlbumShare.setVisibility(View.VISIBLE);
                        myViewBinding.tvCreateAlbumPersonal.setVisibility(View.VISIBLE);
                        myViewBinding.tvTip1.setVisibility(View.VISIBLE);
                        myViewBinding.tvTip2.setVisibility(View.VISIBLE);
                    }

                    // The backup section is shown and refreshed only when it has albums, using the
                    // same growth rule as the other sections.
                    if (backupList.size() > 0) {
                        myViewBinding.tvBackupTiltle.setVisibility(View.VISIBLE);
                        myViewBinding.rvAlbumBackup.setVisibility(View.VISIBLE);
                        backupAdapter.refresh(backupList, lastBackupAlbumCount == 0 || backupList.size() > lastBackupAlbumCount);
                    } else {
                        myViewBinding.tvBackupTiltle.setVisibility(View.GONE);
                        myViewBinding.rvAlbumBackup.setVisibility(View.GONE);
                    }
                    // Counts are recorded only here, so an all-empty reply leaves the previous
                    // counts in place. A section recorded as 0 makes its next non-empty refresh
                    // pass true.
                    lastPersonAlbumCount = personList.size();
                    lastShareAlbumCount = shareList.size();
                    lastBackupAlbumCount = backupList.size();
                }
            }
        }
    };

    /**
     * The floating button and the personal create prompt both open creation with "normal", while
     * the shared prompt passes "share". Both "more" links open the same activity with their
     * section list and origin.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.floating_button:
            case R.id.tv_create_album_personal:
                Intent intent = new Intent(getActivity(), CreateAlbumActivity.class);
                intent.putExtra("from", "normal");
                redirectActivity(intent);
                break;
            case R.id.tv_create_album_share:
                Intent intentShare = new Intent(getActivity(), CreateAlbumActivity.class);
                intentShare.putExtra("from", "share");
                redirectActivity(intentShare);
                break;
            case R.id.tv_personal_more:
                Intent intent1 = new Intent(getActivity(), AlbumForPersonalActivity.class);
                // Passes the filtered personal list as it stood after the last handled reply.
                intent1.putExtra("list", personList);
                intent1.putExtra("from", "personal");
                startActivity(intent1);
                break;
            case R.id.tv_share_explain://共享说明
                redirectActivity(AlbumForShareExplainActivity.class);
                break;
            case R.id.tv_share_more:
                Intent intent2 = new Intent(getActivity(), AlbumForPersonalActivity.class);
                intent2.putExtra("list", shareList);
                intent2.putExtra("from", "share");
                startActivity(intent2);
                break;
        }

    }


}
