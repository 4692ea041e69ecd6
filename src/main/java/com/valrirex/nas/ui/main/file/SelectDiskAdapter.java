/*
 * Binds each StoreBean to a row showing its name, a "used/total" size text and a usage bar, and
 * reports taps by row position to the registered listener. When the encrept flag is set, every
 * name is followed by "-" and the secret-space title.
 */
package com.valrirex.nas.ui.main.file;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.bean.StoreBean;

import java.util.ArrayList;

public class SelectDiskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, so the caller's list and this adapter share the same data.
     */
    private ArrayList<StoreBean> storeList;

    private OnItemClickListener itemClickListener;
    private boolean encrept;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public SelectDiskAdapter(Context mContext, ArrayList<StoreBean> storeList, boolean encrept) {
        this.mContext = mContext;
        this.storeList = storeList;
        this.encrept = encrept;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_path, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyHolder myHolder = (MyHolder) holder;
        // For example, with encrept set, a store named Disk1 shows as Disk1-, followed by the
        // secret_space_title string.
        myHolder.tvName.setText(encrept ? storeList.get(position).getName()
                + "-" + mContext.getString(R.string.secret_space_title) : storeList.get(position).getName());
        myHolder.tvSize.setText(storeList.get(position).getUsedSzie() + "/" + storeList.get(position).getTotalSize());
        // The SeekBar serves only as a read-only usage gauge. It is disabled and made
        // non-focusable so the user cannot drag it.
        myHolder.sb.setProgress(storeList.get(position).getUsedProcess());
        myHolder.sb.setFocusable(false);
        myHolder.sb.setFocusableInTouchMode(false);
        myHolder.sb.setEnabled(false);

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time. setItemClickListener has to be called before
                // any row can be tapped, because the listener is used here without a check.
                itemClickListener.onItemClick(myHolder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return storeList.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvSize;
        private SeekBar sb;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_disk_name);
            tvSize = itemView.findViewById(R.id.tv_disk_size);
            sb = itemView.findViewById(R.id.sb_disk_used);
        }
    }
}
