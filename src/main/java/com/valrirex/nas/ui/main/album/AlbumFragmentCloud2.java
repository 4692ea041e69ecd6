/*
 * Shows the user's cloud albums in one RecyclerView, filtered by a radio group into all, personal,
 * shared or backup albums. getData sends an album_list get request over TcpClient, and the answer
 * comes back as message 10008 on mHandler, which this fragment hands to the JsonUtils singleton.
 * The handler reads the three lists from JsonUtils, drops albums hidden for the current user,
 * rebuilds the combined list and redraws the selected tab through refreshCurrentType. The handler
 * is handed to JsonUtils again on onResume (main tab 2), on becoming visible and on the album_type
 * event. The grid or list mode is saved in MMKV under album_view.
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
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseFragment;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.databinding.FragmentAlbumCloud2Binding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumFragmentCloud2 extends BaseFragment<FragmentAlbumCloud2Binding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * After each 10008 reply these hold the lists returned by JsonUtils, filtered in place to
     * remove hidden albums.
     */
    private ArrayList<AlbumBean> personList;
    private ArrayList<AlbumBean> shareList;
    private ArrayList<AlbumBean> backupList;
    private AlbumListAdapter personalAdapter;
    private int lastPersonAlbumCount = 0;
    private int lastShareAlbumCount = 0;
    private int lastBackupAlbumCount = 0;

    private int currentType = 0;// 0-全部，1-个人相册，2-共享相册 3 -备份相册
    /**
     * Unfiltered union of all three lists, hidden albums included; goAlbumManager passes it on.
     */
    private ArrayList<AlbumBean> albumList = new ArrayList<>();
    /**
     * Filtered union in the order personal, shared, backup; the All tab shows it.
     */
    private ArrayList<AlbumBean> albumShowTotal = new ArrayList<>();

    private GridLayoutManager mGridLayoutManager;// 网格
    private GridSpacingItemDecoration gridSpacingItemDecoration;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Read from MMKV key album_view at creation, default 1, and saved again by switchVersion.
     */
    private int viewType = 1;//1--网格 2-- 列表
    @Override
    protected FragmentAlbumCloud2Binding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentAlbumCloud2Binding.inflate(getLayoutInflater());
    }
    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        // Created empty so refreshCurrentType can read their sizes before the first reply arrives.
        shareList = new ArrayList<>();
        personList = new ArrayList<>();
        backupList = new ArrayList<>();
        JsonUtils.getInstance().setHandler(mHandler);
        viewType = MMKVUtil.getInstance().getInt("album_view", 1);

        myViewBinding.floatingButton.setOnClickListener(this);
        myViewBinding.tvCreateAlbumPersonal.setOnClickListener(this);
        myViewBinding.ivVison.setOnClickListener(this);
        myViewBinding.ivRefresh.setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // Three columns, matching the span count of 3 given to the spacing decoration below.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3);

        gridSpacingItemDecoration = new GridSpacingItemDecoration(3, 20, false);

        initListView();

        myViewBinding.rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                LogUtil.showLog("tcp","check id =="+checkId);

                filterData(checkId);
            }
        });
        // If this changes the checked state, the listener runs filterData(album_all), which shows
        // the still empty total list with its empty-state panel.
        myViewBinding.albumAll.setChecked(true);
        myViewBinding.SwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * A new adapter is built on every call because the adapter takes viewType in its constructor.
     * The decoration is removed before it is added, so repeated calls from switchVersion never
     * stack grid spacing, and list mode drops it. The new adapter starts empty, so callers must
     * run refreshCurrentType afterwards to fill it.
     */
    private void initListView() {
        if(viewType == 2){
            myViewBinding.rvAlbumList.removeItemDecoration(gridSpacingItemDecoration);
            myViewBinding.rvAlbumList.setLayoutManager(mLinearLayoutManager);
        }else {
            myViewBinding.rvAlbumList.setLayoutManager(mGridLayoutManager);
            myViewBinding.rvAlbumList.removeItemDecoration(gridSpacingItemDecoration);
            myViewBinding.rvAlbumList.addItemDecoration(gridSpacingItemDecoration);
        }

        ArrayList<AlbumBean> showList = new ArrayList<>();
        personalAdapter = new AlbumListAdapter(getActivity(),showList,viewType);
        personalAdapter.setmListener(new AlbumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlbumBean bean) {
                goDetail(bean);
            }
        });
        myViewBinding.rvAlbumList.setAdapter(personalAdapter);
    }

    //筛选数据
    private void filterData(int checkId) {
        // Maps the checked radio id to currentType. An unknown id leaves currentType as it was but
        // still redraws.
        switch (checkId){
            case R.id.album_all:
                currentType = 0;
                break;
            case R.id.album_my:
                currentType = 1;
                break;
            case R.id.album_share:
                currentType = 2;
                break;
            case R.id.album_backup:
                currentType = 3;
                break;
            default:
                break;
        }
        refreshCurrentType(currentType);
    }

    /**
     * Does nothing while the fragment is hidden. Example: on the personal tab with personList
     * empty, the panel, tip and create button all appear, with album_slogan_1 and
     * album_personal_create as text. The text is set only when the list is empty, because
     * otherwise those views are hidden.
     */
    private void refreshCurrentType(int type){
        if(onHidden){
            return;
        }
        switch (type){
            case 0:
                personalAdapter.refresh(albumShowTotal,true);
                myViewBinding.llEmpty.setBackgroundResource(R.mipmap.bg_add_album);
                myViewBinding.llEmpty.setVisibility(albumShowTotal.size() == 0 ? View.VISIBLE : View.GONE);
                myViewBinding.tvCreateAlbumPersonal.setVisibility(albumShowTotal.size() == 0 ? View.VISIBLE : View.GONE);
                myViewBinding.tvTip1.setVisibility(albumShowTotal.size() == 0 ? View.VISIBLE : View.GONE);
                if(albumShowTotal.size() == 0){
                    myViewBinding.tvTip1.setText(getString(R.string.album_slogan_all));
                    myViewBinding.tvCreateAlbumPersonal.setText(getString(R.string.album_all_create));
                }
                break;
            case 1:
                personalAdapter.refresh(personList,true);
                myViewBinding.llEmpty.setBackgroundResource(R.mipmap.bg_add_album);
                myViewBinding.llEmpty.setVisibility(personList.size() == 0 ? View.VISIBLE : View.GONE);
                myViewBinding.tvCreateAlbumPersonal.setVisibility(personList.size() == 0 ? View.VISIBLE : View.GONE);
                myViewBinding.tvTip1.setVisibility(personList.size() == 0 ? View.VISIBLE : View.GONE);
                if(personList.size() == 0){
                    myViewBinding.tvTip1.setText(getString(R.string.album_slogan_1));
                    myViewBinding.tvCreateAlbumPersonal.setText(getString(R.string.album_personal_create));
                }
                break;
            case 2:
                personalAdapter.refresh(shareList,true);
                myViewBinding.llEmpty.setBackgroundResource(R.mipmap.bg_add_album);
                myViewBinding.llEmpty.setVisibility(shareList.size() == 0 ? View.VISIBLE : View.GONE);
                myViewBinding.tvCreateAlbumPersonal.setVisibility(shareList.size() == 0 ? View.VISIBLE : View.GONE);
                myViewBinding.tvTip1.setVisibility(shareList.size() == 0 ? View.VISIBLE : View.GONE);
                if(shareList.size() == 0){
                    myViewBinding.tvTip1.setText(getString(R.string.album_slogan_2));
                    myViewBinding.tvCreateAlbumPersonal.setText(getString(R.string.album_share_create));
                }

                break;
            // For backups the create button is always hidden and the panel background is cleared
            // to transparent. The tip still appears only when backupList is empty.
            case 3:
                personalAdapter.refresh(backupList,true);
                myViewBinding.tvCreateAlbumPersonal.setVisibility(View.GONE);
                myViewBinding.tvTip1.setVisibility(backupList.size() == 0 ? View.VISIBLE : View.GONE);
                myViewBinding.llEmpty.setVisibility(View.VISIBLE);
                myViewBinding.llEmpty.setBackgroundColor(0x00);

                if(backupList.size() == 0){
                    myViewBinding.tvTip1.setText(getString(R.string.album_slogan_3));
                }
                break;
            default:
                break;
        }
    }

    /**
     * AlbumBean goes into the intent as an extra, so it must be Parcelable or Serializable. The
     * detail screen receives from=list.
     */
    private void goDetail(AlbumBean bean){
        Intent intent = new Intent(getActivity(), AlbumDetailActivity.class);
        intent.putExtra("file",bean);
        intent.putExtra("from","list");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.showLog("AlbumCloudFragment","==onResume==index=="+MyApplication.currentMainTabIndex);

        // The handler is handed to JsonUtils here only when the main tab index is 2. It is still
        // handed over while hidden, before the early return.
        if(MyApplication.currentMainTabIndex == 2){
            JsonUtils.getInstance().setHandler(mHandler);
        }
        // While hidden, nothing is fetched and the fragment does not register for events;
        // onHiddenChanged does both once it is shown.
        if(onHidden){
            return;
        }
        EventBus.getDefault().post(new PhoneStateEvent("refresh_device_user", ""));
        getData();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    /**
     * Set only in onHiddenChanged. refreshCurrentType and onResume read it to skip UI work while
     * hidden.
     */
    private boolean onHidden = false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHidden = hidden;
        LogUtil.showLog("AlbumCloudFragment","==onhide=="+hidden);

        if(!hidden){
            JsonUtils.getInstance().setHandler(mHandler);
        }
        if(hidden && EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }else if(!hidden && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        if(!hidden && getActivity() != null){
            getData();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent event){
        String type = event.getEventType();
        if(type.equals("album_list")){
            getData();
        }else if(type.equals("album_type")){
            JsonUtils.getInstance().setHandler(mHandler);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getData();
    }

    /**
     * Asynchronous: nothing returns here. The result arrives later as message 10008 on mHandler,
     * which also stops the swipe-refresh spinner.
     */
    public void getData(){
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetAlbumJson("album_list","get","","",0));
    }

    public void goAlbumManager(){
        Intent intent = new Intent(getActivity(), AlbumManagerActivity.class);
        // Passes the unfiltered list, so the manager also sees albums that are hidden here.
        intent.putExtra("list",albumList);
        startActivity(intent);
    }
    public void switchVersion(){
        // Toggles 1 and 2. For example, grid (1) becomes list (2) and the icon changes to
        // icon_shitu_black2. The adapter is rebuilt and then refilled for the current tab, because
        // the new adapter starts empty.
        viewType = viewType == 1 ? 2 : 1;
        myViewBinding.ivVison.setImageResource(viewType == 1 ? R.mipmap.icon_shitu_black : R.mipmap.icon_shitu_black2);

        MMKVUtil.getInstance().putInt("album_view",viewType);
        initListView();
        refreshCurrentType(currentType);
    }


    /**
     * Bound to the looper of the thread that constructs the fragment, so handleMessage touches the
     * views on that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what == 10008 is handled; any other message is ignored.
            if(msg.what == 10008){
                myViewBinding.SwipeRefreshLayout.setRefreshing(false);
                // albumList is refilled before the lists are filtered, so it keeps the hidden
                // albums that the steps below remove.
                albumList.clear();
                personList = JsonUtils.getInstance().getAlbumList();
                shareList = JsonUtils.getInstance().getShareList();
                backupList = JsonUtils.getInstance().getBackupList();
                albumList.addAll(personList);
                albumList.addAll(shareList);
                albumList.addAll(backupList);

                ArrayList<AlbumBean> reLoadP = new ArrayList<>();
                for (AlbumBean albumBean : personList) {
                    // An album is kept when hint is 0, or when hint is 1 and hint_user is not the
                    // logged-in user. Example: hint 1 with hint_user equal to userLoginID is
                    // dropped, and any other hint value, such as 2, is also dropped.
                    if (albumBean.getHint() == 0 || (albumBean.getHint() == 1 && !albumBean.getHint_user().equals(MyApplication.userLoginID))) {
                        reLoadP.add(albumBean);
                    }
                }
                // Filtered with clear and addAll on the same list object rather than by
                // reassigning a new list.
                personList.clear();
                personList.addAll(reLoadP);
                ArrayList<AlbumBean> reLoadS = new ArrayList<>();
                for (AlbumBean albumBean : shareList) {
                    if (albumBean.getHint() == 0 || (albumBean.getHint() == 1 && !albumBean.getHint_user().equals(MyApplication.userLoginID))) {
                        reLoadS.add(albumBean);
                    }
                }
                shareList.clear();
                shareList.addAll(reLoadS);
                ArrayList<AlbumBean> reLoadB = new ArrayList<>();
                for (AlbumBean albumBean : backupList) {
                    if (albumBean.getHint() == 0 || (albumBean.getHint() == 1 && !albumBean.getHint_user().equals(MyApplication.userLoginID))) {
                        reLoadB.add(albumBean);
                    }
                }
                backupList.clear();
                backupList.addAll(reLoadB);
                lastPersonAlbumCount = personList.size();
                lastShareAlbumCount = shareList.size();
                lastBackupAlbumCount = backupList.size();

                albumShowTotal.clear();
                albumShowTotal.addAll(personList);
                albumShowTotal.addAll(shareList);
                albumShowTotal.addAll(backupList);

                // Redraws the tab the user has selected. This is skipped while the fragment is
                // hidden, and the data is still stored for later.
                refreshCurrentType(currentType);
            }
        }
    };
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // The floating button and the empty-panel button share this path. The create screen
            // gets from=share only on the shared tab, and from=normal on every other tab.
            case R.id.floating_button:
            case R.id.tv_create_album_personal:
                Intent intent = new Intent(getActivity(), CreateAlbumActivity.class);
                if(currentType == 2){
                    intent.putExtra("from","share");
                }else {
                    intent.putExtra("from","normal");
                }
                redirectActivity(intent);
                break;
            case R.id.tv_personal_more:
                Intent iTent3 = new Intent(getActivity(), AlbumForPersonalActivity.class);
                // The current filtered personal list goes into the intent as an extra, which
                // ArrayList allows because it is Serializable.
                iTent3.putExtra("list",personList);
                iTent3.putExtra("from","personal");
                startActivity(iTent3);
                break;
            case R.id.tv_share_more:
                Intent iTent4 = new Intent(getActivity(), AlbumForPersonalActivity.class);
                iTent4.putExtra("list",shareList);
                iTent4.putExtra("from","share");
                startActivity(iTent4);
                break;
            case R.id.tv_share_explain:
                redirectActivity(AlbumForShareExplainActivity.class);
                break;
            case R.id.iv_vison:
                switchVersion();
                break;
            case R.id.iv_refresh:
                // A manual refresh shows a loading dialog and then sends the same request as a
                // swipe.
                showLoadingDialog(true);
                getData();
                break;
            case R.id.tv_create_album_share:
                Intent intent2 = new Intent(getActivity(), CreateAlbumActivity.class);
                intent2.putExtra("from","share");
                redirectActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
