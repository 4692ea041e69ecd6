/*
 * Shows a titled list of strings with one row marked, reports the tapped position to a listener,
 * then dismisses itself. The title, labels, preselected row and listener arrive only through the
 * four-argument constructor and are kept in plain fields. An instance the framework recreates
 * through the no-argument constructor therefore has no labels and dismisses itself. In onStart the
 * window is placed at the bottom, full width and as tall as its content.
 */
package com.valrirex.nas.ui.netservice;

import android.content.DialogInterface;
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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;

public class SmbSelectDialog extends DialogFragment {

    private RecyclerView rvWeek;

    private String tag = "";

    private String mTitle;
    private String[] mContent;
    /**
     * Row that shows the check mark. A value outside 0 to length-1 marks no row.
     */
    private int currentSelect;

    private TextView tvTitle;

    private OnItemClickListener mSelectListener;

    /**
     * Used by the framework when restoring the fragment. It leaves mContent null, which makes
     * onViewCreated dismiss.
     */
    public SmbSelectDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public SmbSelectDialog(String title, String[] content, int selectIndex, OnItemClickListener listener) {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        this.mTitle = title;
        this.mContent = content;
        this.currentSelect = selectIndex;
        this.mSelectListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_smb_select, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mContent == null) {
            // Recreated by the framework without the labels, so there is nothing to show.
            dismiss();
            return;
        }
        tag = getTag();
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
        rvWeek = view.findViewById(R.id.rv_select);
        rvWeek.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWeek.setAdapter(new MyAdapter());
    }

    /**
     * The window is adjusted here because getDialog() exists by this point. Touching outside
     * cancels the dialog without calling the listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            setCancelable(true);
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The same array instance as mContent, so the row count is the length of that array.
         */
        private String[] days;

        private MyAdapter() {
            this.days = mContent;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_week_day_select, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvDay.setText(days[position]);
            // Every bind sets visibility explicitly, so recycled rows do not keep a stale check
            // mark.
            myHolder.ivSelect.setVisibility(currentSelect == position ? View.VISIBLE : View.GONE);

            // Uses getLayoutPosition() at click time, not the bound position. The listener runs
            // before dismiss(), and a null listener just dismisses.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectListener != null) {
                        mSelectListener.onItemClick(myHolder.getLayoutPosition());
                    }
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return days.length;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvDay;
        private ImageView ivSelect;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tv_week);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }


    /**
     * Receives the tapped row's position within the array given to the dialog.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
