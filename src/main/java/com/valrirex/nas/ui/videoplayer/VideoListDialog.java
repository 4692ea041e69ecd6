/*
 * A dialog laid over the video player with two tabs: the play list and details of the current
 * file. It is built with the selected index, a DialogListen, the list and the player's Handler. A
 * framework recreation through the no-arg constructor leaves these null, and the dialog then
 * dismisses itself. The first tab rebuilds MyAdapter from a fresh copy of the list. The other tab
 * builds InfoAdapter from JsonUtils' file detail and sends a message to the player's handler.
 * refreshInfo later re-reads that detail. setCurrentSelectPosition moves the highlight and
 * recopies the list.
 */
package com.valrirex.nas.ui.videoplayer;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.utils.StringUtil;

import java.util.ArrayList;

public class VideoListDialog extends DialogFragment implements View.OnClickListener{
    private String tag = "";
    private TabLayout tabLayout;
    private RecyclerView rvStore;
    private ArrayList<FileBean> musicList;
    private DialogListen mListener;
    private MyAdapter adapter;
    private InfoAdapter infoAdapter;
    private Handler mHandler;
    /**
     * Index of the highlighted row. Row taps and setCurrentSelectPosition change it, and it
     * decides the scroll target and the row colours.
     */
    private int currentSelectPosition;

    public VideoListDialog() {
    }

    /**
     * The list is kept by reference. The adapter shows a copy of it that changes only when refresh
     * is called.
     */
    public VideoListDialog(int currentSelectPosition, DialogListen listen, ArrayList<FileBean> musicList, Handler mHandler) {
        mListener = listen;
        this.musicList = musicList;
        this.mHandler = mHandler;
        this.currentSelectPosition = currentSelectPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_video_play_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (musicList == null || mListener == null || mHandler == null) {
            // Recreated by the framework without the list, the listener or the player's handler,
            // so there is nothing to show.
            dismiss();
            return;
        }
        rvStore = view.findViewById(R.id.rv_play_list);
        tag = getTag();

        showPlayList();
        tabLayout = view.findViewById(R.id.tab_list);
        // Tab 0 shows the play list and any other tab shows the details. Reselecting or leaving a
        // tab does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    showPlayList();
                } else {
                    // Each switch replaces both the layout manager and the adapter, so the one
                    // RecyclerView shows either the list or the details.
                    rvStore.setLayoutManager(new LinearLayoutManager(getContext()));
                    // The detail may be null at this point, in which case InfoAdapter puts an
                    // empty FileBean in its place.
                    infoAdapter = new InfoAdapter(getContext().getResources().getStringArray(R.array.detail_info_video), JsonUtils.getInstance().getFileDetail());
                    rvStore.setAdapter(infoAdapter);
                    // ask the player to load the file details
                    mHandler.sendEmptyMessage(6505);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void showPlayList() {
        // A new empty list is made on each call, so the adapter never holds musicList itself, and
        // refresh copies the entries in.
        ArrayList<FileBean> data = new ArrayList<>();
        adapter = new MyAdapter(data);
        rvStore.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStore.setAdapter(adapter);
        adapter.refresh(musicList);
        // Brings the highlighted entry into view.
        rvStore.scrollToPosition(currentSelectPosition);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when there is no dialog to size, and then the window settings are
        // skipped.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

            // Landscape gives a 300dp-wide panel at full height on the right. Portrait gives a
            // full-width panel along the bottom at half the screen height, for example 960 px on a
            // 1920 px screen.
            if(ScreenUtils.isOrientationLandscape(getResources())){
                layoutParams.width = ScreenUtils.dip2px(getContext(),300);
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            }else{
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenUtils.getScreenHeight(getContext())/2;
            }


            // Together with setCanceledOnTouchOutside, this lets a tap outside the dialog or the
            // back key close it.
            setCancelable(true);
            // Changes to layoutParams take effect only once they are written back to the window
            // here.
            window.setAttributes(layoutParams);
        }

    }

    /**
     * Positions passed to the listener are indexes into the adapter's copy of musicList.
     */
    public interface DialogListen {
        void onItemClick(int pos);

        void onDelete(int pos);
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<FileBean> datas;

        public MyAdapter(ArrayList<FileBean> datas) {
            this.datas = datas;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_music_play_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyHolder mHolder = (MyHolder) holder;
            mHolder.tvName.setText(datas.get(position).getName());
            // The current row is shown in blue with its delete icon hidden, so it has no delete
            // control here. Every other row is black and shows the icon.
            if(currentSelectPosition == position){
                mHolder.tvName.setTextColor(getResources().getColor(R.color.blue));
                mHolder.ivDelete.setVisibility(View.GONE);
            }else{
                mHolder.tvName.setTextColor(getResources().getColor(R.color.black));
                mHolder.ivDelete.setVisibility(View.VISIBLE);
            }
            mHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens. notifyDataSetChanged then rebinds
                    // every row, so the previous highlight turns black again.
                    currentSelectPosition = mHolder.getAdapterPosition();
                    mListener.onItemClick(mHolder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
            mHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only reports the position. The rows change only when refresh runs
                    // again, for example through setCurrentSelectPosition.
                    mListener.onDelete(mHolder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Clearing before copying cannot wipe the source, because datas is always the separate
         * list created in showPlayList.
         */
        public void refresh(ArrayList<FileBean> list) {
            datas.clear();
            datas.addAll(list);
            notifyDataSetChanged();
        }

    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private ImageView ivDelete;

        public MyHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_playing);
            tvName = itemView.findViewById(R.id.tv_song_name);
            ivDelete = itemView.findViewById(R.id.iv_delete);

        }
    }

    /**
     * Pairs each label from R.array.detail_info_video with the value at the same index in infos.
     * The row count is the label count, and initInfos writes indexes 0 to 8, so the label array
     * needs at least nine entries.
     */
    class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private String[] datas;
        private String[] infos;
        private FileBean fileInfo;
        public InfoAdapter(String []infos, FileBean fileInfo){
            // An empty FileBean takes the place of null so that the getters in initInfos have an
            // object to call.
            if(fileInfo == null){
                fileInfo = new FileBean();
            }
            this.datas = infos;
            this.fileInfo = fileInfo;
            initInfos();
        }

        private void initInfos(){
            infos = new String[datas.length];
            String path;
            String name = fileInfo.getDir();
            // A dir of "movies/clip.mp4" gives path "movies/clip.mp4" and name "clip.mp4", while a
            // dir of "clip.mp4" gives path "/clip.mp4".
            if(name.contains("/")){
                path = name;
                name = name.substring(name.lastIndexOf("/") + 1);
            }else{
                path = "/" + name;
            }
            // The text is split at the last dot, so "clip.mp4" gives "clip" and "mp4". A name with
            // no dot uses the unknown-type string instead.
            if(name.contains(".")){
                infos[0] = name.substring(0, name.lastIndexOf("."));
                infos[1] = name.substring(name.lastIndexOf(".") + 1);
            }else{
                infos[0] = name;
                infos[1] = getContext().getString(R.string.unknow_file_type);
            }
            infos[2] = fileInfo.getFilesize();
            infos[3] = fileInfo.getWidth() + " x " + fileInfo.getHeight();
            // The duration is multiplied as a long before formatting, so 90 becomes 90000 without
            // any risk of int overflow.
            infos[4] = StringUtil.formatDuration(fileInfo.getDuration() * 1000L);
            infos[5] = fileInfo.getTime();
            infos[6] = fileInfo.getModifyTime();
            // When storeList has entries, the store name is taken from it by the index
            // getStoreIdByPath returns. Otherwise the name comes from getAllStoreList, and in both
            // cases the path is appended after a slash.
            if(MyApplication.storeList.size() > 0){
                infos[7] = MyApplication.storeList.get(MyApplication.getStoreIdByPath(fileInfo.getRootPath())).getName() + "/" + path;
            }else{
                infos[7] = ((StoreBean) MyApplication.getAllStoreList().get(MyApplication.getAllStoreIdByPath(fileInfo.getRootPath()))).getName() + "/" + path;
            }
            infos[8] = fileInfo.getUploadDevice();
        }

        @Override
        public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InfoHolder(getLayoutInflater().inflate(R.layout.item_detail_info, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InfoHolder infoHolder = (InfoHolder) holder;
            infoHolder.tvPosition.setText(datas[position]);
            infoHolder.tvSize.setText(infos[position]);
            // The arrow icon is hidden on these rows, which show text only.
            infoHolder.ivIcon.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return datas.length;
        }

        class InfoHolder extends RecyclerView.ViewHolder {
            private ImageView ivIcon;
            private TextView tvPosition, tvSize;
            public InfoHolder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_next);
                tvPosition = itemView.findViewById(R.id.tv_info_type);
                tvSize = itemView.findViewById(R.id.tv_info_content);

            }
        }

        /**
         * Re-reads the detail from JsonUtils and rebuilds the values, while the labels stay the
         * same.
         */
        public void refresh(){
            fileInfo = JsonUtils.getInstance().getFileDetail();
            initInfos();
            notifyDataSetChanged();
        }
    }

    /**
     * infoAdapter is set only once the details tab has been selected, so this call depends on that
     * having happened.
     */
    public void refreshInfo(){
        infoAdapter.refresh();
    }

    /**
     * adapter is created in showPlayList, which runs in onViewCreated. Calling this copies
     * musicList again and redraws the rows with the new highlight.
     */
    public void setCurrentSelectPosition(int currentSelectPosition){
        this.currentSelectPosition = currentSelectPosition;
        adapter.refresh(musicList);
    }
}
