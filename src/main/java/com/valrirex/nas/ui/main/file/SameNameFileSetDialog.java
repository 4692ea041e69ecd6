/*
 * Centered dialog that lists the strings of R.array.same_file_set. Tapping a row saves that row's
 * index in MMKV under "file_set_mode", notifies the listener, then closes the dialog. The last row
 * is styled as a button and only dismisses, with no saving and no notification. A checkbox writes
 * its state to "file_mode_default" every time it changes, independently of the rows.
 */
package com.valrirex.nas.ui.main.file;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.ScreenUtils;

public class SameNameFileSetDialog extends DialogFragment {

    private String tag = "";
    private RecyclerView rvStore;

    private DialogListen mListener;

    public interface DialogListen {
        void onItemClick();
    }

    /**
     * Fragments recreated by the framework come through this no-argument constructor, and then
     * mListener stays null. That is why the click path checks the listener before calling it.
     */
    public SameNameFileSetDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public SameNameFileSetDialog(DialogListen mListener) {
        // 设置dialog样式
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        this.mListener = mListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_same_file_set,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvStore = view.findViewById(R.id.rv_same_file_set);
        tag = getTag();
        MyAdapter mAdapter = new MyAdapter();
        rvStore.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStore.setAdapter(mAdapter);

        CheckBox checkBox = view.findViewById(R.id.cb_default);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // This is written on every toggle rather than on a row tap, so the value sticks
                // even if the dialog is closed through the last row.
                MMKVUtil.getInstance().putBoolean("file_mode_default", b);
            }
        });
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private String[] datas;

        /**
         * The strings are loaded once, when the adapter is built. getContext() needs the fragment
         * to be attached, which holds because the adapter is created in onViewCreated.
         */
        public MyAdapter() {
            datas = getContext().getResources().getStringArray(R.array.same_file_set);
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_same_file_set, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            MyHolder holder = (MyHolder) viewHolder;
            holder.tvSet.setText(datas[position]);
            // Only the last row gets the button background, marking it as the close action.
            if (position == datas.length - 1) {
                holder.tvSet.setBackgroundResource(R.drawable.bg_little_blue_button);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens. For example, with four strings,
                    // tapping index 3 only dismisses, while tapping index 1 stores 1 under
                    // "file_set_mode".
                    if (holder.getAdapterPosition() == datas.length - 1) {
                        dismiss();
                    } else {
                        // The index is stored before the listener is notified, so a listener that
                        // reads "file_set_mode" already sees the new choice.
                        MMKVUtil.getInstance().putInt("file_set_mode", holder.getAdapterPosition());
                        if (mListener != null) {
                            mListener.onItemClick();
                        }
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.length;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvSet;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvSet = itemView.findViewById(R.id.tv_file_set);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not being shown as a dialog, so the window
        // setup is skipped in that case.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The width is 80 percent of the screen width, truncated to an int. A 1080 px wide
            // screen gives 864 px.
            lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.80);
            setCancelable(true);
            window.setAttributes(lp);
        }
    }
}
