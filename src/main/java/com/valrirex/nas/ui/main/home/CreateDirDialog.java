/*
 * Asks for a new folder name in a centered dialog, then either hands the name to a listener or
 * sends a create-folder request through the TCP client. The fragment tag chooses the mode. With
 * "sub_dir" or "select_disk" the disk grid is hidden and the name goes to DialogListen. Otherwise
 * a two-column grid built from MyApplication.storeList lets the user pick a disk, and the request
 * targets that disk. In both modes the name must be non-empty and must match a character pattern,
 * and the keyboard is raised half a second after the view is built.
 */
package com.valrirex.nas.ui.main.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class CreateDirDialog extends DialogFragment {
    private EditText etDir;
    private RecyclerView rvStore;
    private Button btnCancel;
    private Button btnConfirm;
    private DialogListen mListener;
    private ImageView ivCancel;
    /**
     * Index of the highlighted disk, used for both the displayed copy and MyApplication.storeList.
     * It starts at the first disk and changes only when a grid cell is tapped.
     */
    private int currentSelectPosition = 0;
    private TextView tvTitle;
    /**
     * Copy of MyApplication.storeList taken when the view is built. The grid displays this copy,
     * while the confirm step reads the shared list.
     */
    private ArrayList<StoreBean> list;
    private String name;
    private String subPath;
    private String tag = "";

    public CreateDirDialog(){
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public CreateDirDialog(DialogListen listen){
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.mListener = listen;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_dir, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getTag();
        etDir = view.findViewById(R.id.et_create_dir);
        rvStore = view.findViewById(R.id.rv_store);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        tvTitle = view.findViewById(R.id.tv_store_title);
        ivCancel = view.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear icon only empties the input field and leaves the dialog open.
                etDir.setText("");
            }
        });
        list = new ArrayList<>();
        list.addAll(MyApplication.storeList);
        // These two tags hide the disk picker because their confirm path goes to the listener and
        // never reads the selection.
        if ("sub_dir".equals(tag) || "select_disk".equals(tag)){
            rvStore.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        }else {
            tvTitle.setVisibility(View.VISIBLE);
            rvStore.setVisibility(View.VISIBLE);
            MyAdapter adapter = new MyAdapter(list);
            GridLayoutManager manager = new GridLayoutManager(getContext(),2);
            manager.setOrientation(RecyclerView.VERTICAL);
            rvStore.setLayoutManager(manager);
            rvStore.addItemDecoration(new com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration(2,10,true));
            rvStore.setAdapter(adapter);
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = etDir.getText().toString();
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showToastShort(getString(R.string.create_dir_name_empty));
                    return;
                }
                // Only CJK ideographs in the range U+4E00 to U+9FA5, ASCII letters, digits and
                // underscore are allowed. For example "my_dir1" passes, while "my dir" and "a-b"
                // are rejected before reaching the listener or the server.
                if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9_]+$",name)){
                    ToastUtil.showToastShort(getString(R.string.create_dir_name_error));
                    return;
                }

                // In listener mode only the validated name is passed on; with a null listener the
                // name goes nowhere.
                if ("sub_dir".equals(tag) || "select_disk".equals(tag)){
                    if (mListener != null){
                        mListener.onItemClick(name);
                    }
                }else {
                    // Sends the request for the disk at currentSelectPosition. The tag
                    // "secret_space" targets enc_space and any other tag targets file_manager.
                    // When no disks are stored, a long toast is shown instead.
                    if (MyApplication.storeList.size()>0){
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCreateDir("secret_space".equals(tag) ? "enc_space" : "file_manager",MyApplication.storeList.get(currentSelectPosition).getPosition(), name));
                    }else {
                        ToastUtil.showToastLong(getResources().getString(R.string.no_build_disk));
                    }

                }
                // Reached after both the send and the no-disk branches, so the dialog closes even
                // when nothing was sent. Only the two validation failures return early and keep it
                // open.
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        etDir.requestFocus();
        // The soft keyboard is shown 500 ms later. The null-context check skips this if the
        // fragment has been detached by then.
        etDir.postDelayed(new Runnable() {
            public void run() {
                if (CreateDirDialog.this.getContext() == null) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) CreateDirDialog.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etDir, 1);
            }
        },500);


    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is the screen width minus the pixel value ScreenUtils gives for 60. With
            // CENTER gravity this leaves an equal margin on each side.
            int width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(),60);
            window.setGravity(Gravity.CENTER);
            params.width = width;
            setCancelable(true);
            window.setAttributes((WindowManager.LayoutParams) params);

        }

    }

    public void setSubPath(String subPath) {
        this.subPath = subPath;
    }

    class MyAdapter extends RecyclerView.Adapter<MyHolder>{
        private ArrayList<StoreBean> datas;

        public MyAdapter(ArrayList<StoreBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With a null parent the item's root layout parameters are not resolved against the
            // RecyclerView.
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_store_list,null));
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            holder.tvPosition.setText(datas.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the selection and redraws every cell, so the old highlight turns black
                    // and the new one blue.
                    currentSelectPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            // Both colours are set on every bind because a recycled holder keeps the colour of its
            // previous position.
            if (currentSelectPosition==position){
                holder.tvPosition.setTextColor(Color.BLUE);
                holder.tvMode.setTextColor(Color.BLUE);
            }else {
                holder.tvPosition.setTextColor(Color.BLACK);
                holder.tvMode.setTextColor(Color.BLACK);
            }

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private TextView tvPosition;
        private TextView tvMode;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvPosition = itemView.findViewById(R.id.tv_position);
            tvMode = itemView.findViewById(R.id.tv_mode);
        }
    }

    /**
     * Receives the validated folder name in the sub_dir and select_disk modes.
     */
    public interface DialogListen{
        void onItemClick(String type);
    }

}
