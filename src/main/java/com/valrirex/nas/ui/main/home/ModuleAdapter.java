/*
 * Shows a list or grid of labelled icons, one per entry in modules, taking the icon at the same
 * index in resId. setItemType picks the layout every item is inflated with and must be called
 * before view holders are created. Clicks report the item's position to the listener set through
 * setItemClickListener.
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

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.MyHolder> {
   private Context mContext;
   private String [] modules;
   private int[] resId;
    private OnItemClickListener mListener;
    /**
     * Layout selector: 5, 6, 0, 1 and 2 each map to their own layout, and any other value maps to
     * the "operation more" layout. It is 0 unless setItemType is called.
     */
    private int itemType;
    public ModuleAdapter(Context mContext, String[] modules, int[] resId) {
        this.mContext = mContext;
        this.modules = modules;
        this.resId = resId;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (itemType==5){
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_module,parent,false));
        }else if (itemType==6){
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_module,parent,false));
        }else if (itemType==0){
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_file_oparetion,parent,false));
        }else if (itemType==1){
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_upload_module,parent,false));
        }else if (itemType==2){
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_option,parent,false));
        }else{
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_operation_more,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.name.setText(modules[position]);
        // resId is read at the same position, so it must be at least as long as modules, whose
        // length sets the item count.
        holder.icon.setImageResource(resId[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time. The listener must already be set,
                // because it is called without a null check.
                mListener.onItemClick(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return modules.length;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_module_name);
            icon = itemView.findViewById(R.id.iv_module_icon);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public void setItemType(int type){
        this.itemType = type;
    }
}
