/*
 * Shows a list of path strings, one TextView row per entry, and reports a tapped row's position
 * and text to the registered listener. refresh replaces the entries in place and redraws the whole
 * list.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;

import java.util.ArrayList;

public class FileNavgationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so refresh also changes the list that the caller passed to the
     * constructor.
     */
    private ArrayList<String> paths;

    private OnItemClickListener mListener;

    public FileNavgationAdapter(Context context, ArrayList<String> paths) {
        mContext = context;
        this.paths = paths;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_file_navgation, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.tvPath.setText(paths.get(position));
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read with getLayoutPosition at click time, so it matches the row
                // as currently laid out rather than as first bound; a listener must be set before
                // any row is tapped.
                mListener.onItemClick(myHolder.getLayoutPosition(), paths.get(myHolder.getLayoutPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String lastPath);
    }

    public void refresh(ArrayList<String> array) {
        paths.clear();
        paths.addAll(array);
        notifyDataSetChanged();
    }


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvPath;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvPath = itemView.findViewById(R.id.tv_dir);
        }
    }
}
