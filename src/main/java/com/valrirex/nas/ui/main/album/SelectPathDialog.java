/*
 * Shows a bottom dialog listing storage locations, one row each with an icon, a name, used and
 * total size, and a read-only fill bar. Tapping a row reports its index and bean to the caller and
 * closes the dialog. The fragment tag decides the list: "home" adds an "All" row first, storeList
 * is always included, and outsideList is appended unless the tag is "album" or "search_all". The
 * reported index refers to this combined list, so callers must read it, and pass
 * setCurrentSelectPosition values, in the same numbering.
 */
package com.valrirex.nas.ui.main.album;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.utils.ScreenUtils;

import java.util.ArrayList;

public class SelectPathDialog extends DialogFragment {

    private DialogListen mListener;
    /**
     * Index into the combined list of the row that gets the check mark. The default 0 is the "All"
     * row under "home" and the first storage otherwise.
     */
    private int currentSelectPosition = 0;
    private RecyclerView rvStore;
    private TextView tvTitle;
    private ArrayList<StoreBean> list;
    private String tag = "";

    public SelectPathDialog(){
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * This constructor does not chain to the no-argument one, so it repeats the style call.
     */
    public SelectPathDialog(DialogListen listen){
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.mListener = listen;
        
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_path,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tv_select_title);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rvStore = view.findViewById(R.id.rv_select_path);
        // Example: with tag "home", two stores and one outside drive, the rows are All at 0, the
        // stores at 1 and 2, and the drive at 3. A null tag matches none of the checks, so
        // outsideList is added.
        tag = getTag();
        list = new ArrayList<>();
        // The empty StoreBean only fills the slot for the "All" row. Its fields are not displayed,
        // because row 0 under "home" is bound from fixed resources.
        if ("home".equals(tag)) list.add(new StoreBean());
        list.addAll(MyApplication.storeList);
        if (!"album".equals(tag)&&!"search_all".equals(tag)) list.addAll(MyApplication.outsideList);
        MyAdapter adapter = new MyAdapter(list);
        rvStore.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStore.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            windowParams.width = ScreenUtils.getScreenWidth(getContext());
            // Width spans the screen, while height stays as the layout sets it.
            setCancelable(true);
            window.setAttributes(windowParams);
        }
    }


    public interface DialogListen {
        /**
         * item 点击事件
         *
         * @param position item位置
         */
        void onItemClick(int position, StoreBean bean);
    }
    

    public void setCurrentSelectPosition(int position){
        this.currentSelectPosition = position;
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<StoreBean> datas;

        public MyAdapter(ArrayList<StoreBean> datas){
            this.datas = datas;
        }
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_device_setting_select,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            MyHolder holder = (MyHolder) viewHolder;
            // Under "home", row 0 is the "All" entry and hides the bar. The other rows make the
            // bar visible again, because all rows share one view type and holders are recycled
            // between them.
            if ("home".equals(tag)){
                if (i == 0 ){
                    holder.ivIcon.setImageResource(R.mipmap.store_select_all);
                    holder.seekBar.setVisibility(View.GONE);
                    holder.tvPosition.setText(getContext().getString(R.string.all));
                    holder.tvSize.setText(getContext().getResources().getString(R.string.store_all));
                }else {
                    // Type 1 shows a disk icon. Any other type shows the USB icon.
                    holder.ivIcon.setImageResource(datas.get(i).getType()==1?R.mipmap.store_select_disk:R.mipmap.store_select_usb);
                    holder.seekBar.setVisibility(View.VISIBLE);
                    holder.seekBar.setProgress(datas.get(i).getUsedProcess());
                    // Disabled so the bar only displays usage and cannot be dragged.
                    holder.seekBar.setEnabled(false);
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    holder.tvPosition.setText(datas.get(i).getName());
                    holder.tvSize.setText(datas.get(i).getUsedSzie()+"/"+datas.get(i).getTotalSize());
                }
            }else {
                holder.ivIcon.setImageResource(datas.get(i).getType()==1?R.mipmap.store_select_disk:R.mipmap.store_select_usb);
                holder.seekBar.setVisibility(View.VISIBLE);
                holder.seekBar.setProgress(datas.get(i).getUsedProcess());
                holder.seekBar.setEnabled(false);
                holder.tvPosition.setText(datas.get(i).getName());
                holder.tvSize.setText(datas.get(i).getUsedSzie()+"/"+datas.get(i).getTotalSize());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is used rather than i, so the index matches the row at
                    // the moment of the tap.
                    currentSelectPosition = holder.getAdapterPosition();
                    if (mListener != null) mListener.onItemClick(currentSelectPosition,datas.get(currentSelectPosition));
                    // The dialog closes right after reporting, so the check mark is not redrawn.
                    dismiss();
                }
            });
            // Both branches set visibility, so a recycled holder does not keep a mark left over
            // from another row.
            if (currentSelectPosition == i){
                holder.ivSelect.setVisibility(View.VISIBLE);
            }else {
                holder.ivSelect.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon,ivSelect;
        private TextView tvPosition,tvSize;
        private AppCompatSeekBar seekBar;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_store_icon);
            tvPosition = itemView.findViewById(R.id.tv_position);
            tvSize = itemView.findViewById(R.id.tv_size);
            ivSelect = itemView.findViewById(R.id.device_setting_check);
            seekBar = itemView.findViewById(R.id.seekbar_disk);
        }
    }

}
