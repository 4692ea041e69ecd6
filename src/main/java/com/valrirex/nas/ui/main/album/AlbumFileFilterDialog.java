/*
 * Shows a bottom-right single-choice list, and the fragment tag decides both which string array
 * fills the list and where the initially checked row comes from. The tag is read in onViewCreated,
 * which sets currentType and then builds the adapter. The adapter reads the same tag and
 * currentType to check one row. Tapping a row stores its index, closes the dialog and passes the
 * index to the listener. The chosen index is not written back to MMKV here.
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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.ScreenUtils;

public class AlbumFileFilterDialog extends DialogFragment {

    private RecyclerView rvFilter;
    private int currentType;
    private String tag = "";
    private DialogListen mListener;

    public interface DialogListen {
        void onItemClick(int type);
    }

    public AlbumFileFilterDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public AlbumFileFilterDialog(DialogListen mListener, int currentType) {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        this.mListener = mListener;
        this.currentType = currentType;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_album_file_filter, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getTag();
        // Tag "file_common" reads "common_file_sort" with default 4, and "video_speed" reads
        // "video_speed" with default 3. "backup" and "album" keep the constructor value. Any other
        // tag, including "sort" and a null tag (equals(null) is false), reads "album_file_sort"
        // with default 0.
        if ("file_common".equals(tag)) {
            currentType = MMKVUtil.getInstance().getInt("common_file_sort", 4);
        } else if ("video_speed".equals(tag)) {
            currentType = MMKVUtil.getInstance().getInt("video_speed", 3);
        } else if ("backup".equals(tag) || "album".equals(tag)) {
            // keep the type passed in by the caller
        } else {
            currentType = MMKVUtil.getInstance().getInt("album_file_sort", 0);
        }
        // The adapter is created after currentType is resolved, so the first bind already checks
        // the right row.
        rvFilter = view.findViewById(R.id.rv_filter);
        rvFilter.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFilter.setAdapter(new MyAdapter());

    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            // Only the "video_speed" list in landscape gets a fixed width of 300 passed through
            // dip2px. Every other case spans the full width.
            if ("video_speed".equals(tag) && ScreenUtils.isOrientationLandscape(getResources())) {
                layoutParams.width = ScreenUtils.dip2px(getContext(), 300);
            } else {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            setCancelable(true);
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Fills the list from a string array chosen by the outer tag and shows a check mark on the row
     * whose index equals currentType.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private String[] datas;

        public MyAdapter() {
            // The "sort" choice is made first, and the file_common and video_speed checks then
            // override it. So "backup", "album" and any other tag end up with album_file_type. The
            // adapter is only built in onViewCreated, where getContext() is available.
            if ("sort".equals(tag)) {
                datas = getContext().getResources().getStringArray(R.array.album_file_sort);
            } else {
                datas = getContext().getResources().getStringArray(R.array.album_file_type);
            }
            if ("file_common".equals(tag)) {
                datas = getContext().getResources().getStringArray(R.array.file_sort_type);
            } else if ("video_speed".equals(tag)) {
                datas = getContext().getResources().getStringArray(R.array.play_speed);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_album_file_type_select, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvTitle.setText(datas[position]);
            // If the stored index is past the end of the array, no row shows a check.
            myHolder.ivSelect.setVisibility(currentType == position ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is stored before dismiss() and then reported. The value sent to
                    // the listener is the row's layout position, an index into the same array.
                    currentType = myHolder.getLayoutPosition();
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemClick(myHolder.getLayoutPosition());
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return datas.length;
        }
    }

    /**
     * Holds the title and check-mark views of one row.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView ivSelect;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_type);
            ivSelect = itemView.findViewById(R.id.device_setting_check);
        }
    }

}
