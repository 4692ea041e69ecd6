/*
 * Bottom-aligned dialog with two scrolling pickers, hours 00 to 23 and minutes 00 to 59, that
 * reports a chosen time. The pickers start on currentHour and currentMin, which default to the
 * time the dialog was constructed. onSelect records each scroll in startH or startM. The confirm
 * button fills any untouched value from the start position, calls the listener, then dismisses.
 * The end hour and minute are passed through unchanged, and nothing in this class assigns them.
 */
package com.valrirex.nas.ui.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrirex.nas.R;
import com.valrirex.nas.widget.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerDialog extends DialogFragment implements View.OnClickListener, TimePickerView.OnSelectListener {

    private OnTimeChangeListener mListener;
    private TimePickerView tp1, tp2;
    // 小时
    private List<String> mHourUnits = new ArrayList<>();
    // 分钟
    private List<String> mMinuteUnits = new ArrayList<>();

    /**
     * Two-digit strings. startH and startM come from onSelect or the confirm fallback; endH and
     * endM are never assigned here, so they stay null.
     */
    private String startH, startM, endH, endM;

    /**
     * Picker start positions. Because both lists begin at 00, each value is also its index in the
     * list.
     */
    private int currentHour;
    private int currentMin;


    /**
     * Used by the framework when it recreates the dialog; no listener is attached.
     */
    public TimePickerDialog() {
        // With a null listener, confirm only dismisses the dialog.
        this(null);
    }


    public TimePickerDialog(OnTimeChangeListener listener) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        this.mListener = listener;
        Calendar calendar = Calendar.getInstance();
        // By default, the start position is the current local hour and minute.
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMin = calendar.get(Calendar.MINUTE);
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, 10);
    }


    public TimePickerDialog(int currentHour, int currentMin, OnTimeChangeListener listener) {
        this(listener);
        // Assigned after this(listener), so the caller's values replace the current time.
        this.currentHour = currentHour;
        this.currentMin = currentMin;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.common_dialog_sure).setOnClickListener(this);
        view.findViewById(R.id.common_dialog_cancel).setOnClickListener(this);

        tp1 = view.findViewById(R.id.time_picker_1);
        tp2 = view.findViewById(R.id.time_picker_2);

        tp1.setOnSelectListener(this);
        tp2.setOnSelectListener(this);

        // Data is loaded only after both pickers are found, because initData fills them.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shutdown_time_select, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            // Tapping outside the dialog or pressing back dismisses it.
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);

            // Full width and aligned to the bottom of the screen.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            setCancelable(true);
            window.setAttributes(params);
        }
        // Runs after onViewCreated has filled the lists, so the index is valid; for example, hour
        // 9 selects index 9, the entry "09".
        tp1.setSelected(currentHour);
        tp2.setSelected(currentMin);
    }

    private void initData() {
        // Builds zero-padded labels: 0 to 9 become "00" to "09", so every label has two digits.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                mHourUnits.add("0" + i);
            } else {
                mHourUnits.add(String.valueOf(i));
            }
        }

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mMinuteUnits.add("0" + i);
            } else {
                mMinuteUnits.add(String.valueOf(i));
            }
        }

        tp1.setDataList(mHourUnits);
        tp2.setDataList(mMinuteUnits);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_dialog_sure:

                // If the hour picker was never scrolled, onSelect never ran, so the start value is
                // used, padded the same way: 7 becomes "07".
                if (TextUtils.isEmpty(startH)) {
                    startH = currentHour < 10 ? "0" + currentHour : String.valueOf(currentHour);
                }
                if (TextUtils.isEmpty(startM)) {
                    startM = currentMin < 10 ? "0" + currentMin : String.valueOf(currentMin);
                }

                if (mListener != null) {
                    // endH and endM are passed as they are, which is null in this class.
                    mListener.onTimeChange(startH, startM, endH, endM);
                }
                dismiss();

                break;
            case R.id.common_dialog_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onSelect(View view, String selected) {
        // Dispatches by picker id: time_picker_1 holds hours and time_picker_2 holds minutes.
        switch (view.getId()) {
            case R.id.time_picker_1:
                startH = selected;
                break;
            case R.id.time_picker_2:
                startM = selected;
                break;
        }
    }


    public interface OnTimeChangeListener {
        /**
         * Receives two-digit hour and minute strings; the end pair comes from endH and endM.
         */
        void onTimeChange(String startHour, String startMin, String endHour, String endMin);
    }
}
