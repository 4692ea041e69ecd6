/*
 * Binds album rows for a RecyclerView in one of three layouts and reports row taps to an
 * OnItemClickListener. Each row shows the name, the file count, a subtitle taken from share and
 * backup mode, and a cover fetched from the server by Glide with its memory and disk caches turned
 * off. Because every cover load goes to the network, each holder remembers which album it last
 * loaded, and a rebind skips the fetch unless a refresh is forced. refresh replaces the rows and
 * sets whether the following binds must reload covers.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.utils.StringUtil;

import java.util.ArrayList;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<AlbumBean> datas;
    private Context mContext;
    /**
     * Layout choice: 0 is the list layout, 1 the home layout, any other value the vertical layout.
     */
    private int mType;
    private OnItemClickListener mListener;

    public AlbumListAdapter(Context mContext, ArrayList<AlbumBean> arrayList, int type) {
        // The caller's list is kept, not copied, so refresh also rewrites that list.
        this.datas = arrayList;
        this.mContext = mContext;
        this.mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mType == 0) {
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_album_list, parent, false));
        } else if (mType == 1) {
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_album_list_home, parent, false));
        } else {
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_album_list_vertical, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        AlbumBean albumBean = datas.get(position);
        myHolder.tvName.setText(albumBean.getName());
        myHolder.tvNum.setText(albumBean.getFileCount() + "");
        //相册类型，为0非共享相册
        if (albumBean.getShare_mode() != 0) {
            //共享相册，共享的所有者
            if (albumBean.getOwner().equals(MyApplication.userLoginID)) {
                myHolder.tvSub.setText(mContext.getString(R.string.album_share_myself));
            } else {
                myHolder.tvSub.setText(mContext.getString(R.string.album_share_user, StringUtil.hidePhoneNumber(MyApplication.getNickByUUID(albumBean.getOwner()))));
            }

        } else {
            // For non-shared albums, backup_mode 1 gives album_type_3 and any other value gives
            // album_type_1.
            if (albumBean.getBackup_mode() == 1) {
                myHolder.tvSub.setText(mContext.getString(R.string.album_type_3));
            } else {
                myHolder.tvSub.setText(mContext.getString(R.string.album_type_1));
            }

        }


        // When neither flag is set and the row already shows this album's cover, no load starts.
        String coverId = String.valueOf(albumBean.getAlbum_id());
        // Example with the global flag off and refresh(list, false) called: a holder that showed
        // album 3 and is rebound to album 7 loads 7's cover, while rebinding it to 7 again loads
        // nothing.
        if (MyApplication.needRefreshAlbumCover || refreshCover || !coverId.equals(myHolder.coverAlbumId)) {
            myHolder.coverAlbumId = coverId;
            // Same cover URL form as the hint screen, plus websocket_id as an extra query
            // parameter.
            String path = MyConstants.file_http_base_url
                    + albumBean.getAlbum_id() + ".jpg" +
                    "?disk=" + albumBean.getDisk() +
                    "&user=" + MyApplication.userLoginID +
                    "&device_id=" + MyApplication.currentDevID +
                    "&file_type=cover&websocket_id=" + MyApplication.webSocket_id;
            // Memory and disk caches are skipped, so each load fetches the current cover from the
            // server.
            Glide.with(mContext)
                    .load(path).placeholder(R.mipmap.album_default_bg).override(300, 300).error(R.mipmap.album_default_bg)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(myHolder.ivPoster);
        }

        //这里只是对布局的回调,上层需要设置OnItemClickListener的处理
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter position is -1 when the row's data is not known yet, and such clicks
                // are ignored. mListener must be set before any click.
                int i = myHolder.getAdapterPosition();
                if (i >= 0) {
                    mListener.onItemClick(datas.get(i));//传入的当前position是adapter的position
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvSub;
        private TextView tvNum;
        private ImageView ivPoster;
        /**
         * Album id whose cover was last requested into ivPoster; it is null until the first load,
         * so the first bind always loads.
         */
        private String coverAlbumId;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_album_name);
            tvSub = itemView.findViewById(R.id.tv_share_name);
            tvNum = itemView.findViewById(R.id.tv_file_count);
            ivPoster = itemView.findViewById(R.id.iv_album_poster);
        }
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Defaults to true so binds before any refresh load covers; the value set by refresh holds for
     * all binds until the next refresh.
     */
    private boolean refreshCover = true;//是否需要刷新相册封面

    public void refresh(ArrayList<AlbumBean> list, boolean refreshCover) {
        this.refreshCover = refreshCover;
        // datas is cleared before the copy, so passing the adapter's own list would leave it
        // empty.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(AlbumBean deviceBean);
    }
}
