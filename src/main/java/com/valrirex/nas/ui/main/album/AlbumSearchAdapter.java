/*
 * Adapter for album search results. Each row shows the album name, an owner label chosen from the
 * share mode, and a cover image loaded from the file server by URL. Tapping a row hands its
 * AlbumBean to the listener set through setmListener, and refrsh swaps the shown list in place.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.utils.StringUtil;

import java.util.ArrayList;

public class AlbumSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<AlbumBean> datas;
    private OnItemClickListener mListener;

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public AlbumSearchAdapter(Context context, ArrayList<AlbumBean> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        MyHolder holder = new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_album_search, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyHolder holder = (MyHolder) viewHolder;
        AlbumBean albumBean = datas.get(i);
        holder.tvName.setText(albumBean.getName());
        // 0 shows the personal label and 2 shows the backup label. 1 shows "shared by me" when the
        // owner equals the logged-in user ID; otherwise it shows the owner's nickname passed
        // through hidePhoneNumber.
        switch (albumBean.getShare_mode()) {
            case 0:
                holder.tvOwner.setText(mContext.getString(R.string.album_personal));
                break;
            case 1:
                // The owner must be non-null, since equals is called on it.
                if (albumBean.getOwner().equals(MyApplication.userLoginID)) {
                    holder.tvOwner.setText(mContext.getString(R.string.album_share_myself));
                } else {
                    holder.tvOwner.setText(mContext.getString(R.string.album_share_user, StringUtil.hidePhoneNumber(MyApplication.getNickByUUID(albumBean.getOwner()))));
                }
                break;
            case 2:
                holder.tvOwner.setText(mContext.getString(R.string.album_backup));
                break;
        }

        // For album id a1 on disk d, this gives the base URL followed by
        // "a1.jpg?disk=d&user=…&device_id=…&file_type=cover"; the values are appended as they are,
        // without encoding.
        String imageUrl = MyConstants.file_http_base_url + albumBean.getAlbum_id() + ".jpg"
                + "?disk=" + albumBean.getDisk()
                + "&user=" + MyApplication.userLoginID
                + "&device_id=" + MyApplication.currentDevID
                + "&file_type=" + "cover";

        // With both caches off, every bind fetches the cover again, so a changed cover appears on
        // the next redraw; the placeholder shows until it loads.
        Glide.with(mContext).load(imageUrl).placeholder(R.mipmap.album_default_bg)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.ivCover);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adapter position is read at click time so the click maps to the row's data. It
                // is -1 when the row's data is not known yet, and such clicks are ignored.
                int i = holder.getAdapterPosition();
                if (i >= 0) {
                    // setmListener must have been called before rows can be clicked, since
                    // mListener is used without a check.
                    mListener.onItemClick(datas.get(i));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvOwner;
        private ImageView ivCover;

        public MyHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvOwner = (TextView) itemView.findViewById(R.id.tv_owner);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AlbumBean userBean);
    }

    /**
     * Clears before copying, so passing the adapter's own list would leave it empty.
     */
    public void refrsh(ArrayList<AlbumBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }
}
