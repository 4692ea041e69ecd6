/*
 * Shows module tiles either as home-screen entries or as a list of extra modules that can carry an
 * add or remove badge. The type given to the constructor fixes the layout and the click payload
 * for the adapter's lifetime. Type 0 inflates item_home_module and reports the module's type value
 * on click. Any other type inflates item_more_module and reports the row position, and in edit
 * mode it shows the badge.
 */
package com.valrirex.nas.ui.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.bean.HomeModuleBean;

import java.util.ArrayList;

public class HomeMoreModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<HomeModuleBean> datas;
    private OnItemClickListener mListener;
    /**
     * Read only while binding, so a change made through setOnEditMode shows once the rows are
     * rebound.
     */
    private boolean onEditMode = false;
    private int mType = 0;//0 主页   其他：更多模块列表

    public HomeMoreModuleAdapter(Context context, ArrayList<HomeModuleBean> list,int type) {
        this.mContext = context;
        this.datas = list;
        this.mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, and every row uses the holder class chosen by mType.
        if (mType == 0){
            HomeHolder holder = new HomeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_module, parent, false));
            return holder;
        }else {
            MyHolder holder = new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more_module, parent, false));
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (mType == 0){
            HomeHolder holder = (HomeHolder) viewHolder;
            holder.name.setText(datas.get(position).getName());
            holder.icon.setImageResource(datas.get(position).getResId());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the bean's getType() at the holder's current adapter position. A
                    // listener must be set before any tile is tapped.
                    mListener.onItemClick(datas.get(holder.getAdapterPosition()).getType());
                }
            });
        }else {
            MyHolder holder = (MyHolder) viewHolder;
            holder.tvName.setText(datas.get(position).getName());
            holder.ivIcon.setImageResource(datas.get(position).getResId());
            if (onEditMode){
                holder.ivAdd.setVisibility(View.VISIBLE);
                // Type 1 shows the remove badge; any other non-zero type, e.g. 2, shows the add
                // badge.
                holder.ivAdd.setImageResource(mType==1?R.mipmap.icon_remove_module:R.mipmap.icon_add_module);
            }else {
                holder.ivAdd.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes getLayoutPosition, the position as currently drawn, which can differ
                    // from the adapter position while updates are pending.
                    mListener.onItemClick(holder.getLayoutPosition());
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class HomeHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon;
        public HomeHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_module_name);
            icon = itemView.findViewById(R.id.iv_module_icon);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView ivIcon;
        private ImageView ivAdd;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_module_name);
            ivIcon = itemView.findViewById(R.id.iv_module_icon);
            ivAdd = itemView.findViewById(R.id.iv_add_or_close);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }
    public void setOnEditMode(boolean flag){
        // Only stores the flag; badges appear or hide after notifyDataSetChanged or refresh
        // rebinds the rows.
        this.onEditMode = flag;
    }

    public void refresh(ArrayList<HomeModuleBean> datas) {
        // Clears and refills the list given to the constructor in place, so whoever holds that
        // list sees the new contents.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

}
