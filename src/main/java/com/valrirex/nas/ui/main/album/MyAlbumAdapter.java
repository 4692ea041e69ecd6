/*
 * Builds the settings list for creating or editing an album: row 0 shows the cover, rows 1 to 3
 * show storage, album type and share type, and row 4 holds the allow-share checkbox. Each row's
 * view type is its own position, so onCreateViewHolder picks a layout per row and onBindViewHolder
 * can cast safely by position. The hosting screen feeds choices in through the setters and then
 * calls refresh, because the setters only store values for the next bind. Every row tap goes to
 * the listener with the row's adapter position, and the caller decides what to do with it.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.main.home.ModuleAdapter;
import com.valrirex.nas.utils.MMKVUtil;

public class MyAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row titles. Their length sets the row count, and index n labels row n.
     */
    private String[] datas;
    private int[] resIds;
    /**
     * mStorePosition indexes MyApplication.storeList. For mAlbumType and mShareType, 0 means the
     * first option and any other value means the second.
     */
    private int mStorePosition,mAlbumType,mShareType;//当前选择存储位置，当前 选择相册类型
    private ModuleAdapter.OnItemClickListener mListener;
    private Context mContext;
    private String albumPoster;
    private AlbumBean albumBean;
    /**
     * byModify turns on when setAlbumBean is called and is never cleared. backup locks the two
     * type rows.
     */
    private boolean byModify,backup;

    public MyAlbumAdapter(Context context, String[] datas) {
        this.datas = datas;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder hodler;
        // Positions 0 and 4 get their own layouts. Every other position, including any past 4,
        // uses the plain setting row.
        if (viewType == 0) {
            hodler = new ImagekHodler(LayoutInflater.from(mContext).inflate(R.layout.item_device_image_content, null));
        } else if (viewType == 4) {
            hodler = new CheckHodler(LayoutInflater.from(mContext).inflate(R.layout.item_device_setting_check, null));
        } else {
            hodler = new MyHodler(LayoutInflater.from(mContext).inflate(R.layout.item_device_setting_content, null));
        }
        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows past 4 are created but are not bound here.
        if (position == 0) {
            ImagekHodler imagekHodler = (ImagekHodler) holder;
            imagekHodler.tvContent.setText(byModify?mContext.getString(R.string.album_cover_modify):datas[position]);
            // A locally picked poster takes priority over the server cover. Glide skips both its
            // memory and disk caches, so a new pick saved at the same path is read again rather
            // than served from cache.
            if (!TextUtils.isEmpty(albumPoster)) {
                Glide.with(mContext)
                        .load(albumPoster)
                        .skipMemoryCache(true)
                        .override(100,100)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.mipmap.album_default_bg)
                        .into(imagekHodler.iv);
            } else if (byModify){
                // With no local pick in edit mode, the cover comes from the file server. The
                // request is keyed by album id and disk and carries the current user, device and
                // websocket ids.
                String poster_url = MyConstants.file_http_base_url+albumBean.getAlbum_id()+".jpg?disk="+albumBean.getDisk()+"&user="+MyApplication.userLoginID+"&device_id="+MyApplication.currentDevID+"&file_type=cover&websocket_id="+MyApplication.webSocket_id;
                Glide.with(mContext)
                        .load(poster_url)
                        .override(100,100)
                        .error(R.mipmap.album_default_bg)
                        .into(imagekHodler.iv);
            }
            imagekHodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setItemClickListener must have been called before any row is tapped, since
                    // each click handler calls mListener directly.
                    mListener.onItemClick(imagekHodler.getAdapterPosition());
                }
            });
        }else if (position == 1||position == 2||position == 3){
            MyHodler mhodler = (MyHodler) holder;
            mhodler.tvContent.setText(datas[position]);
            if (position == 1){
                mhodler.tvSub.setVisibility(View.VISIBLE);
                mhodler.tvSub.setText(mContext.getResources().getString(R.string.album_create_tip));
                // In edit mode the storage index is recomputed from the album's disk, which
                // overrides any value from setSelectStorePosition. The arrow is hidden because the
                // row is not meant to change.
                if (byModify) mStorePosition = MyApplication.getStoreIdByPath(albumBean.getDisk());
                mhodler.ivNext.setVisibility(byModify?View.GONE:View.VISIBLE);
                // The size check keeps an out-of-range index from throwing. If the check fails,
                // the subtitle keeps whatever the layout or the last bind left there.
                if (MyApplication.storeList.size()>mStorePosition)mhodler.subTitle.setText(MyApplication.storeList.get(mStorePosition).getName());
            }else if (position == 2){
                mhodler.tvSub.setVisibility(View.GONE);
                // Backup albums hide the arrow and show the backup label instead of the personal
                // or shared type.
                mhodler.ivNext.setVisibility(backup?View.GONE:View.VISIBLE);
                if(backup){
                    mhodler.subTitle.setText(mContext.getString(R.string.album_backup));
                }else {
                    mhodler.subTitle.setText(mAlbumType == 0?mContext.getString(R.string.album_personal):mContext.getString(R.string.album_share));
                }
            }else {
                mhodler.tvSub.setVisibility(View.GONE);
                mhodler.ivNext.setVisibility(backup?View.GONE:View.VISIBLE);
                mhodler.subTitle.setText(mShareType == 0?mContext.getString(R.string.album_share_type_1):mContext.getString(R.string.album_share_type_2));
            }
            mhodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(mhodler.getAdapterPosition());
                }
            });

        }else if (position == 4){
            CheckHodler checkHodler = (CheckHodler) holder;
            checkHodler.tvContent.setText(datas[position]);
            checkHodler.cb.setVisibility(View.VISIBLE);
            checkHodler.tvSub.setText(mContext.getResources().getString(R.string.create_album_share_tip));
            // The box state comes from the persisted "allow_share" flag, which defaults to false.
            checkHodler.cb.setChecked(MMKVUtil.getInstance().getBoolean("allow_share",false));
            checkHodler.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The key depends on the adapter position. At row 4 it is "allow_share", the
                    // same flag read above, so each toggle is saved at once.
                    MMKVUtil.getInstance().putBoolean(checkHodler.getAdapterPosition()==1?"hide_album":"allow_share",b);
                }
            });
            checkHodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   mListener.onItemClick(checkHodler.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row a distinct type. A holder is therefore only reused
        // for the same row, which keeps the casts in onBindViewHolder valid.
        return position;
    }

    class MyHodler extends RecyclerView.ViewHolder {
        private TextView tvContent, tvSub,subTitle;
        private ImageView ivNext;

        public MyHodler(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.device_setting_item_content);
            tvSub = itemView.findViewById(R.id.device_setting_item_content_sub);
            subTitle = itemView.findViewById(R.id.device_setting_item_subtitle);
            ivNext = itemView.findViewById(R.id.device_setting_next_step);
        }
    }

    class CheckHodler extends RecyclerView.ViewHolder {

        private CheckBox cb;
        private TextView tvContent, tvSub;

        public CheckHodler(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.device_setting_item_content);
            tvSub = itemView.findViewById(R.id.device_setting_item_content_sub);
            cb = itemView.findViewById(R.id.device_setting_check);
        }
    }

    class ImagekHodler extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private ImageView iv;

        public ImagekHodler(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.device_setting_item_content);
            iv = itemView.findViewById(R.id.device_setting_item_img);
        }
    }

    public interface OnItemClickListener {
        /**
         * item 点击事件
         *
         * @param position item位置
         */
        void onItemClick(int position);
    }

    /**
     * Takes ModuleAdapter's listener type, not the interface declared in this class.
     */
    public void setItemClickListener(ModuleAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setSelectStorePosition(int position) {
        this.mStorePosition = position;
    }

    public void setSelectAlubmType(int position) {
        this.mAlbumType = position;
    }

    public void setAlbumPoster(String path) {
        this.albumPoster = path;
    }

    public void setmShareType(int type){
        this.mShareType = type;
    }

    /**
     * This is the only method that asks the list to redraw. Call it after the other setters so
     * their values appear.
     */
    public void refresh(String[] datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Switches the adapter into edit mode for this album. albumBean must not be null, since rows 0
     * and 1 read it while byModify is true.
     */
    public void setAlbumBean(AlbumBean albumBean){
        this.albumBean = albumBean;
        this.byModify = true;
    }

    public void setBackup(boolean backup){
        this.backup = backup;
    }
}
