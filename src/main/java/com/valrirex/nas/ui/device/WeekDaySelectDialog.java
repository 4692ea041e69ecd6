/*
 * Bottom-anchored dialog that lets the user tick days in a list and reports them as a bit mask.
 * The constructor decodes an incoming mask into checkFlags through setCurrentWeek. MyAdapter draws
 * one row per entry of R.array.week_day, shows a tick from checkFlags and toggles it on tap.
 * onClick encodes the flags back into a mask for ClickListen. checkFlags is the only state, shared
 * by the adapter and the click handler.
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
import com.valrirex.nas.utils.LogUtil;

public class WeekDaySelectDialog extends DialogFragment implements View.OnClickListener {
    private ClickListen clickListen;
    private String tag = "";
    private int currentWeek = -1;
    private RecyclerView rvWeek;
    /**
     * One flag per day index, always seven long; index i corresponds to bit i of the mask.
     */
    private boolean[] checkFlags;
    private TextView tvCancel, tvConfirm;

    /**
     * Framework re-creation path: all days start unticked and no listener is set, so buttons only
     * dismiss.
     */
    public WeekDaySelectDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        checkFlags = new boolean[7];
    }

    public WeekDaySelectDialog(int currentWeek, ClickListen clickListen) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.clickListen = clickListen;
        checkFlags = new boolean[7];
        setCurrentWeek(currentWeek);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shutdown_date_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getTag();
        rvWeek = (RecyclerView) view.findViewById(R.id.rv_date_week);

        tvCancel = (TextView) view.findViewById(R.id.common_dialog_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.common_dialog_sure);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // A vertical list of day rows; MyAdapter reads checkFlags directly, so no copy of the
        // selection exists.
        rvWeek.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWeek.setAdapter(new MyAdapter());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width at the bottom of the screen, height wrapping the list.
            window.setGravity(Gravity.BOTTOM);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            setCancelable(true);
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, for both buttons.
        dismiss();
        if (clickListen == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.common_dialog_cancel:
                clickListen.cancelClick();
                break;
            case R.id.common_dialog_sure:
                // Bit i is set when day i is ticked; each bit is flipped at most once, so the XOR
                // acts like an OR. Ticking days 0 and 2 gives 1 + 4 = 5, and no ticks skip the
                // loop and report 0.
                int select = 0;
                if (!emptySelect()) {
                    for (int i = 0; i < checkFlags.length; i++) {
                        if (checkFlags[i]) {
                            select = select ^ (1 << i);
                        }
                    }
                }
                clickListen.confirmClick(select);
                break;

            default:
                break;
        }
    }


    /**
     * True when no flag is set.
     */
    private boolean emptySelect() {
        for (int i = 0; i < checkFlags.length; i++) {
            if (checkFlags[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Only turns flags on and never clears them, so it relies on the fresh array from the
     * constructor. Example: 5 has bits 0 and 2, so flags 0 and 2 become true; a negative value
     * such as -1 sets all seven.
     */
    public void setCurrentWeek(int currentWeek) {
        for (int i = 0; i < 7; i++) {
            int resWeek = currentWeek & (1 << i);
            LogUtil.showLog("chw","==show week ="+currentWeek +"="+i+" =="+(1 << i)+"==result=="+resWeek);
            // Each tested bit is at most 64, so a set bit always gives a positive result.
            if (resWeek > 0) {
                checkFlags[i] = true;
            }
        }
    }

    public interface ClickListen {
        void confirmClick(int select);

        void cancelClick();
    }

    public interface ClickListenForEditView {
        void confirmClick();
    }


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvDay;
        private ImageView ivSelect;

        public MyHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tv_week);
            ivSelect = itemView.findViewById(R.id.iv_select);

        }
    }

    /**
     * Row count comes from R.array.week_day, which must have at most seven entries because rows
     * index checkFlags by position.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private String[] days;

        private MyAdapter() {
            days = getResources().getStringArray(R.array.week_day);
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
            myHolder.ivSelect.setVisibility(checkFlags[position] ? View.VISIBLE : View.GONE);

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, not when it was bound, so a
                    // recycled row flips the right flag; the full refresh redraws its tick.
                    checkFlags[myHolder.getLayoutPosition()] = !checkFlags[myHolder.getLayoutPosition()];
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return days.length;
        }
    }


}
