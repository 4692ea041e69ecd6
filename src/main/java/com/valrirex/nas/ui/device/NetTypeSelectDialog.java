/*
 * A bottom-anchored dialog that lists network setting options and lets the user highlight one. The
 * fragment tag picks which string array is shown and is the MMKV key the starting selection is
 * read from. Tapping a row only moves the highlight. The confirm button dismisses the dialog and
 * hands the highlighted index to ClickListen, and cancel calls cancelClick.
 */
package com.valrirex.nas.ui.device;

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
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.ScreenUtils;

public class NetTypeSelectDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvConfirm;

    private RecyclerView rvWeek;


    private ClickListen clickListen;


    /**
     * Index of the highlighted row. It starts at the value stored in MMKV under the tag key, or 0
     * when none is stored.
     */
    private int currentSelect;
    private String tag = "";

    public NetTypeSelectDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * The listener only arrives through this constructor. With the no-argument one, buttons just
     * dismiss.
     */
    public NetTypeSelectDialog(ClickListen clickListen) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.clickListen = clickListen;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shutdown_date_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The tag both selects the option array in MyAdapter and names the MMKV key read below.
        // This dialog never writes that key.
        tag = getTag();
        rvWeek = view.findViewById(R.id.rv_date_week);


        tvCancel = view.findViewById(R.id.common_dialog_cancel);
        tvConfirm = view.findViewById(R.id.common_dialog_sure);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        currentSelect = MMKVUtil.getInstance().getInt(tag, 0);
        rvWeek.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWeek.setAdapter(new MyAdapter(tag));
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            // Pins the window to the bottom at full width and 200 dp height, cancellable by an
            // outside touch.
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);

            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = ScreenUtils.dip2px(getContext(), 200f);
            setCancelable(true);
            dialogWindow.setAttributes(p);
        }
    }


    @Override
    public void onClick(View v) {
        // Dismisses first, so the dialog closes even when there is no listener to notify.
        dismiss();
        if (clickListen == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.common_dialog_cancel:
                clickListen.cancelClick();
                break;
            case R.id.common_dialog_sure:
                // Hands over the index into the shown array, not its text.
                clickListen.confirmClick(currentSelect);
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface ClickListenForEditView {
        public void confirmClick();
    }

    public interface ClickListen {
        public void confirmClick(int select);

        public void cancelClick();
    }

    class MyAdapter extends RecyclerView.Adapter {

        private String[] days;

        private MyAdapter(String type) {
            // The tag "ip_type" shows net_ip_type. Any other tag, including null, shows
            // net_ip_config.
            boolean isIpType = "ip_type".equals(type);

            days = getResources().getStringArray(isIpType ? R.array.net_ip_type : R.array.net_ip_config);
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
            // Only the row at currentSelect shows the check mark.
            myHolder.ivSelect.setVisibility(currentSelect == position ? View.VISIBLE : View.GONE);
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position, then rebinds every row so the previous
                    // check mark clears.
                    currentSelect = myHolder.getLayoutPosition();
                    notifyDataSetChanged();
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
}
