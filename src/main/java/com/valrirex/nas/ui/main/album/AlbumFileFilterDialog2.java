/*
 * Shows a full-width bottom sheet with two independent single choices: a horizontal type list and
 * a four-column date grid. Both adapters are the same inner class and share the outer currentType
 * and currentDate fields. Tapping an item only changes the pending selection and redraws that
 * list. The confirm button sends both indexes to the listener. Cancel, the close icon, back or an
 * outside tap close the dialog without reporting.
 */
package com.valrirex.nas.ui.main.album;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;

public class AlbumFileFilterDialog2 extends DialogFragment implements View.OnClickListener {

    private RecyclerView rvType;
    private RecyclerView rvDate;
    private int currentType;
    private int currentDate;
    private DialogListen mListener;
    private Button btnCancel;
    private Button btnConfirm;
    private ImageView ivClose;
    private String tag = "";

    /**
     * type indexes the album_file_type array and dateType indexes album_file_date, in the order
     * the dialog lists them.
     */
    public interface DialogListen {
        void onItemClick(int type, int dateType);
    }

    /**
     * With this constructor both selections start at 0 and no listener is set, so confirm only
     * closes the dialog.
     */
    public AlbumFileFilterDialog2() {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public AlbumFileFilterDialog2(DialogListen mListener, int type, int dateType) {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        this.mListener = mListener;
        currentType = type;
        currentDate = dateType;
    }


    @Override
    public void onClick(View view) {
        // The fragment is the click handler for all three controls and tells them apart by view
        // id.
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Confirm reports the pending pair even if nothing was tapped, for example the
                // constructor's (2, 1) comes back unchanged.
                if (mListener != null) {
                    mListener.onItemClick(currentType, currentDate);
                }
                dismiss();
                break;
            // Cancel falls through to the close icon's case, so both only dismiss.
            case R.id.btn_cancel:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_album_filter_new, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvType = view.findViewById(R.id.rv_type);
        rvType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Adapter mode 0 drives the type list from currentType, and mode 1 drives the date grid
        // from currentDate.
        rvType.setAdapter(new MyAdapter(0));

        rvDate = view.findViewById(R.id.rv_date);
        // Date entries wrap into rows of four.
        rvDate.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvDate.setAdapter(new MyAdapter(1));

        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        ivClose = view.findViewById(R.id.iv_close);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);

    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Anchored to the bottom edge at full width with wrapped height, so it appears as a
            // bottom sheet.
            window.setGravity(Gravity.BOTTOM);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            setCancelable(true);
            window.setAttributes(layoutParams);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private String[] datas;
        /**
         * mType decides which outer field this adapter reads when drawing and writes on a tap.
         */
        private int mType;

        public MyAdapter(int type) {
            mType = type;
            datas = getContext().getResources().getStringArray(type == 0 ? R.array.album_file_type : R.array.album_file_date);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_album_file_type_select2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvTitle.setText(datas[position]);
            if (mType == 0) {
                // The selected item gets bg_login_button with white text. Every other item gets
                // bg_login_edit_view with black_33 text.
                myHolder.tvTitle.setBackgroundResource(currentType != position ? R.drawable.bg_login_edit_view : R.drawable.bg_login_button);
                myHolder.tvTitle.setTextColor(currentType == position ? getContext().getColor(R.color.white) : getContext().getColor(R.color.black_33));
            } else {
                myHolder.tvTitle.setBackgroundResource(currentDate != position ? R.drawable.bg_login_edit_view : R.drawable.bg_login_button);
                myHolder.tvTitle.setTextColor(currentDate == position ? getContext().getColor(R.color.white) : getContext().getColor(R.color.black_33));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mType == 0) {
                        // A tap changes only the selection of its own list, and the other list
                        // keeps its value.
                        currentType = myHolder.getLayoutPosition();
                    } else {
                        currentDate = myHolder.getLayoutPosition();
                    }
                    // The whole list is redrawn so the previously selected item loses its
                    // highlight. Nothing is reported until confirm.
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            return datas.length;
        }
    }

    /**
     * Holds the single text view that shows the item label and its selected style.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_type);
        }
    }

}
