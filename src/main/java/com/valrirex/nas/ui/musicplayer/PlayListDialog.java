/*
 * Shows the current music queue as a bottom sheet covering two thirds of the screen, with a song
 * count, a play-mode toggle, a clear action and a close button. The caller supplies the list, the
 * selected index, the mode and a DialogListen, and every user action is forwarded to that listener
 * rather than changing playback here. The adapter shares the caller's list object, so changes the
 * listener makes to it appear on the next bind or count refresh. The highlighted row is tracked in
 * currentSelectPosition, which both the adapter and setCurrentSelectPosition update before
 * rebinding.
 */
package com.valrirex.nas.ui.musicplayer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.utils.SetTextViewDrawable;

import java.util.ArrayList;

public class PlayListDialog extends DialogFragment implements View.OnClickListener {

    private RecyclerView rvStore;
    private MyAdapter adapter;
    private String tag = "";
    private TextView tvClear, tvNum, tvMode;
    private ImageView ivClose;
    private DialogListen mListener;
    private ArrayList<FileBean> musicList;
    /**
     * Index of the highlighted row; the row at this position is drawn blue and has no delete icon.
     */
    private int currentSelectPosition;
    private String[] playModeList;
    private int[] cycleViewResource;
    /**
     * Indexes both playModeList and cycleViewResource, so it must stay in 0..2 and the string
     * array needs at least three entries.
     */
    private int playMode;

    /**
     * This constructor leaves the list and listener null, which makes onViewCreated dismiss at
     * once.
     */
    public PlayListDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public PlayListDialog(int currentSelectPosition, int playMode, DialogListen listen, ArrayList<FileBean> musicList) {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        mListener = listen;
        this.musicList = musicList;
        this.playMode = playMode;
        this.currentSelectPosition = currentSelectPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_music_play_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (musicList == null || mListener == null) {
            // Recreated by the framework without the queue or the listener, so there is nothing to show.
            dismiss();
            return;
        }

        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        tvClear = (TextView) view.findViewById(R.id.tv_list_clear);
        tvNum = (TextView) view.findViewById(R.id.tv_list_count);
        tvMode = (TextView) view.findViewById(R.id.tv_list_mode);
        ivClose.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvMode.setOnClickListener(this);
        tvNum.setText(getString(R.string.play_list_num, musicList.size()));
        rvStore = (RecyclerView) view.findViewById(R.id.rv_play_list);
        tag = getTag();
        // The adapter holds the same list reference as musicList, not a copy.
        adapter = new MyAdapter(musicList);
        rvStore.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStore.setAdapter(adapter);

        // The icon order must match the music_play_mode string array, since one playMode value
        // indexes both.
        cycleViewResource = new int[]{R.mipmap.icon_single_song_blue,
                R.mipmap.icon_list_cycle_blue, R.mipmap.play_round_blue};
        playModeList = getResources().getStringArray(R.array.music_play_mode);

        SetTextViewDrawable.setLeftView(tvMode, cycleViewResource[playMode]);
        tvMode.setText(playModeList[playMode]);

        // Brings the highlighted song into view when the dialog opens.
        rvStore.smoothScrollToPosition(currentSelectPosition);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // For example, a 1920-pixel-tall screen gives a 1280-pixel-high window.
            lp.height = 2 * ScreenUtils.getScreenHeight(getContext()) / 3;
            setCancelable(true);
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_list_clear:
                mListener.onClean();
                dismiss();
                break;
            case R.id.tv_list_mode:
                // Cycles 0, 1, 2 and back to 0; the listener gets the new mode before the label
                // and icon change.
                playMode++;
                if (playMode == 3) playMode = 0;
                mListener.onModeChange(playMode);
                SetTextViewDrawable.setLeftView(tvMode, cycleViewResource[playMode]);
                tvMode.setText(playModeList[playMode]);
                break;

        }
    }

    /**
     * Requires onViewCreated to have run, because the adapter is created there; the full rebind
     * moves the highlight to the new row.
     */
    public void setCurrentSelectPosition(int currentSelectPosition) {
        LogUtil.showLog("music", "=== set play list currentSelectPosition==" + currentSelectPosition);
        this.currentSelectPosition = currentSelectPosition;

        adapter.notifyDataSetChanged();

    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<FileBean> datas;

        public MyAdapter(ArrayList<FileBean> datas) {

            this.datas = datas;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_music_play_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MyHolder localHolder = (MyHolder) holder;
            localHolder.tvName.setText(datas.get(position).getName());

            // Rows are recycled, so both branches set the color and the delete icon's visibility
            // explicitly.
            if (currentSelectPosition == position) {
                localHolder.tvName.setTextColor(getResources().getColor(R.color.blue_std));
                localHolder.ivDelete.setVisibility(View.GONE);

            } else {
                localHolder.tvName.setTextColor(getResources().getColor(R.color.black_00));
                localHolder.ivDelete.setVisibility(View.VISIBLE);

            }


            localHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Uses the holder's adapter position at click time rather than the bound
                    // position, so a row shifted by later changes reports where it is now.
                    currentSelectPosition = localHolder.getAdapterPosition();
                    mListener.onItemClick(localHolder.getAdapterPosition());

                    // Rebinds every row so the old highlight clears and the new one appears.
                    notifyDataSetChanged();
                }
            });

            localHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onDelete(localHolder.getAdapterPosition());
                    // Reads the size after the listener call, so a removal the listener makes on
                    // the shared list shows in the count, e.g. 10 songs become 9.
                    tvNum.setText(getString(R.string.play_list_num, datas.size()));
                }
            });

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon, ivDelete;
        private TextView tvName;

        public MyHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_playing);
            tvName = (TextView) view.findViewById(R.id.tv_song_name);
            ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Callbacks for the dialog's actions; positions are adapter indexes and onModeChange receives
     * the new mode in 0..2.
     */
    public interface DialogListen {

        void onDelete(int position);

        void onClean();

        void onItemClick(int position);

        void onModeChange(int index);
    }

    /**
     * Returns the mode after any cycling done in the dialog.
     */
    public int getPlayMode() {
        return playMode;
    }
}
