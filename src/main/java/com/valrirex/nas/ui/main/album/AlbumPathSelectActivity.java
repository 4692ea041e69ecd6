/*
 * Lets the user pick a target album on a given disk for a set of paths passed in by the caller.
 * Each onResume shows a loading dialog, registers mHandler with JsonUtils and sends an album_list
 * get request over TcpClient. Message 10008 then pulls the personal and share lists from
 * JsonUtils, filters them, and shows or hides each section with its grid. Tapping an album in
 * either grid calls goToAdd, which forwards that album with the paths and disk to
 * AddToAlbumActivity and closes this screen.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityAlbumPathSelectBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration;

import java.util.ArrayList;

public class AlbumPathSelectActivity extends BaseActivity<ActivityAlbumPathSelectBinding> {

    private AlbumListAdapter personalAdapter;
    private AlbumListAdapter shareAdapter;
    /**
     * Personal and share albums that survive filtering; the reply handler uses it to test whether
     * any album is left to show.
     */
    private ArrayList<AlbumBean> albumList = new ArrayList<>();

    private ArrayList<AlbumBean> shareList;
    private ArrayList<AlbumBean> personList;

    /**
     * Paths and disk come from the launching intent and are forwarded unchanged to
     * AddToAlbumActivity; disk also decides which albums appear.
     */
    private String[] paths;
    private String disk;
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hides the loading dialog shown in onResume before the lists are rebuilt.
            if (msg.what == 10008) {
                showLoadingDialog(false);
                albumList.clear();
                personList = JsonUtils.getInstance().getAlbumList();
                shareList = JsonUtils.getInstance().getShareList();

                // Walks backwards so removing an entry never shifts one not yet checked; personal
                // albums with hint 1 or on another disk are dropped.
                for (int i = personList.size() - 1; i >= 0 ; i--) {
                    if (personList.get(i).getHint() == 1 || !personList.get(i).getDisk().equals(disk)) {
                        personList.remove(i);
                    }
                }

                // Share albums are dropped when hint is 1, when on another disk, or when operation
                // is 0 and the current user is not the owner; e.g. someone else's album with
                // operation 0 is hidden, while the user's own one stays.
                for (int i = shareList.size() - 1; i >= 0 ; i--) {
                    AlbumBean bean = shareList.get(i);
                    // 根据disk、hint、operation预筛选相册的显示否
                    if (bean.getHint() == 1 || !shareList.get(i).getDisk().equals(disk) || (bean.getOperation() == 0 && !bean.getOwner().equals(MyConstants.getUserInfo().getUserUuid()))) {
                        shareList.remove(i);
                    }
                }

                albumList.addAll(personList);
                albumList.addAll(shareList);

                // Exactly one branch below runs: with both lists empty only the create-album hint
                // shows, otherwise a section and its grid appear only if that list has albums.
                myViewBinding.tvCreateAlbum.setVisibility(View.GONE);
                if (albumList.size() == 0) {
                    myViewBinding.tvPersonal.setVisibility(View.GONE);
                    myViewBinding.tvTvShare.setVisibility(View.GONE);
                    myViewBinding.rvAlbumPersonal.setVisibility(View.GONE);
                    myViewBinding.rvAlbumShare.setVisibility(View.GONE);
                    myViewBinding.tvCreateAlbum.setVisibility(View.VISIBLE);
                } else if (personList.size() > 0 && shareList.size() > 0) {
                    myViewBinding.tvPersonal.setVisibility(View.VISIBLE);
                    myViewBinding.tvTvShare.setVisibility(View.VISIBLE);
                    myViewBinding.rvAlbumPersonal.setVisibility(View.VISIBLE);
                    myViewBinding.rvAlbumShare.setVisibility(View.VISIBLE);
                    personalAdapter.refresh(personList, true);
                    shareAdapter.refresh(shareList, true);
                } else if (personList.size() > 0 && shareList.size() == 0) {
                    myViewBinding.tvPersonal.setVisibility(View.VISIBLE);
                    myViewBinding.rvAlbumPersonal.setVisibility(View.VISIBLE);
                    myViewBinding.tvTvShare.setVisibility(View.GONE);
                    myViewBinding.rvAlbumShare.setVisibility(View.GONE);
                    personalAdapter.refresh(personList, true);
                } else if (personList.size() == 0 && shareList.size() > 0) {
                    myViewBinding.tvPersonal.setVisibility(View.GONE);
                    myViewBinding.rvAlbumPersonal.setVisibility(View.GONE);
                    myViewBinding.tvTvShare.setVisibility(View.VISIBLE);
                    myViewBinding.rvAlbumShare.setVisibility(View.VISIBLE);
                    shareAdapter.refresh(shareList, true);
                }
            }
        }
    };

    @Override
    public ActivityAlbumPathSelectBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAlbumPathSelectBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.select_path));

        shareList = new ArrayList<>();
        personList = new ArrayList<>();

        JsonUtils.getInstance().setHandler(mHandler);
        paths = getIntent().getStringArrayExtra("paths");
        disk = getIntent().getStringExtra("disk");

        myViewBinding.rvAlbumPersonal.setLayoutManager(new GridLayoutManager(this, 2));
        myViewBinding.rvAlbumPersonal.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));

        ArrayList<AlbumBean> listData = new ArrayList<>();
        // Both adapters start empty and are filled by refresh in the reply handler; clicks in
        // either grid lead to goToAdd.
        personalAdapter = new AlbumListAdapter(this, listData, 0);
        personalAdapter.setmListener(new AlbumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlbumBean bean) {
                goToAdd(bean);
            }
        });
        myViewBinding.rvAlbumPersonal.setAdapter(personalAdapter);

        myViewBinding.rvAlbumShare.setLayoutManager(new GridLayoutManager(this, 2));
        myViewBinding.rvAlbumShare.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));

        ArrayList<AlbumBean> listShareData = new ArrayList<>();
        shareAdapter = new AlbumListAdapter(this, listShareData, 0);
        shareAdapter.setmListener(new AlbumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlbumBean bean) {
                goToAdd(bean);
            }
        });
        myViewBinding.rvAlbumShare.setAdapter(shareAdapter);
    }

    private void goToAdd(AlbumBean bean) {
        Intent intent = new Intent(this, AddToAlbumActivity.class);
        intent.putExtra("file", bean);
        intent.putExtra("paths", paths);
        intent.putExtra("disk",disk);
        startActivity(intent);
        // Finishing takes this picker off the back stack, so leaving AddToAlbumActivity does not
        // return here.
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        showLoadingDialog(true);
        // Registering again on each resume matters because other screens such as
        // AlbumManagerActivity set their own handler on the same JsonUtils instance; the album
        // list reply is handled as message 10008.
        JsonUtils.getInstance().setHandler(mHandler);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetAlbumJson("album_list", "get", "", "", 0));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    private void getAlbumTypeData() {
        shareList.clear();
        personList.clear();

        for (AlbumBean bean : albumList) {
            if (bean.getShare_mode() == 0)
                personList.add(bean);
            else
                shareList.add(bean);
        }
    }

}
