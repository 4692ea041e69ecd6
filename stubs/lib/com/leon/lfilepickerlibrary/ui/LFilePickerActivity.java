// Stand-in for the LFilePicker library (com.leon.lfilepickerlibrary): only the members this app calls.
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.lfilepickerlibrary.widget.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the folders and files of a folder, starting at the given path. Tapping a folder opens it,
 * "Up" goes to its parent. In multiple mode files and folders are ticked and "Done" returns them;
 * otherwise the tapped file is returned. The views are built in code.
 */
public class LFilePickerActivity extends Activity {

    public static final String EXTRA_START_PATH = "startPath";
    public static final String EXTRA_FILE_FILTER = "fileFilter";
    public static final String EXTRA_MAX_NUM = "maxNum";
    public static final String EXTRA_MUTILY_MODE = "mutilyMode";

    private File startDir;
    private File currentDir;
    private String[] fileFilter;
    private int maxNum;
    private boolean mutilyMode;
    private final List<File> files = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView tvPath;
    private TextView tvDone;
    private FileAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String startPath = intent.getStringExtra(EXTRA_START_PATH);
        startDir = new File(TextUtils.isEmpty(startPath) ? Environment.getExternalStorageDirectory().getAbsolutePath() : startPath);
        fileFilter = intent.getStringArrayExtra(EXTRA_FILE_FILTER);
        maxNum = intent.getIntExtra(EXTRA_MAX_NUM, Integer.MAX_VALUE);
        mutilyMode = intent.getBooleanExtra(EXTRA_MUTILY_MODE, true);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvUp = textView("Up", 16);
        tvUp.setOnClickListener(v -> goUp());
        tvPath = textView("", 14);
        tvPath.setSingleLine(true);
        tvPath.setEllipsize(TextUtils.TruncateAt.START);
        tvDone = textView("", 16);
        tvDone.setVisibility(mutilyMode ? View.VISIBLE : View.GONE);
        tvDone.setOnClickListener(v -> done());
        header.addView(tvUp);
        header.addView(tvPath, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(tvDone);
        root.addView(header);

        FrameLayout body = new FrameLayout(this);
        EmptyRecyclerView list = new EmptyRecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        TextView empty = textView("No files here", 14);
        empty.setGravity(Gravity.CENTER);
        body.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        body.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        adapter = new FileAdapter();
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        updateDone();
        show(startDir);
    }

    @Override
    public void onBackPressed() {
        if (currentDir.equals(startDir) || !goUp()) {
            super.onBackPressed();
        }
    }

    private boolean goUp() {
        File parent = currentDir.getParentFile();
        if (parent == null || !parent.canRead()) {
            return false;
        }
        show(parent);
        return true;
    }

    /** Lists dir: visible folders, then the visible files that pass the filter, each by name. */
    private void show(File dir) {
        currentDir = dir;
        tvPath.setText(dir.getAbsolutePath());
        List<File> dirs = new ArrayList<>();
        List<File> plain = new ArrayList<>();
        File[] entries = dir.listFiles();
        if (entries != null) {
            for (File file : entries) {
                if (file.getName().startsWith(".")) {
                    continue;
                }
                if (file.isDirectory()) {
                    dirs.add(file);
                } else if (passesFilter(file.getName())) {
                    plain.add(file);
                }
            }
        }
        Collections.sort(dirs, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        Collections.sort(plain, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        files.clear();
        files.addAll(dirs);
        files.addAll(plain);
        adapter.notifyDataSetChanged();
    }

    private boolean passesFilter(String name) {
        if (fileFilter == null || fileFilter.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : fileFilter) {
            if (lower.endsWith(suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private void toggle(File file, int position) {
        String path = file.getAbsolutePath();
        if (!selected.remove(path)) {
            if (selected.size() >= maxNum) {
                Toast.makeText(this, "At most " + maxNum + " items", Toast.LENGTH_SHORT).show();
            } else {
                selected.add(path);
            }
        }
        adapter.notifyItemChanged(position);
        updateDone();
    }

    private void updateDone() {
        tvDone.setText(selected.isEmpty() ? "Done" : "Done (" + selected.size() + ")");
    }

    private void done() {
        if (selected.isEmpty()) {
            Toast.makeText(this, "Choose at least one item", Toast.LENGTH_SHORT).show();
            return;
        }
        finishWith(selected);
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("paths", paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private TextView textView(String text, int sp) {
        TextView view = new TextView(this);
        int pad = dp(12);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(sp);
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class FileAdapter extends RecyclerView.Adapter<FileAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final CheckBox cbChoose;
            final TextView tvName;
            final TextView tvDetail;

            Holder(LinearLayout row, CheckBox cbChoose, TextView tvName, TextView tvDetail) {
                super(row);
                this.cbChoose = cbChoose;
                this.tvName = tvName;
                this.tvDetail = tvDetail;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(LFilePickerActivity.this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            CheckBox cbChoose = new CheckBox(LFilePickerActivity.this);
            cbChoose.setVisibility(mutilyMode ? View.VISIBLE : View.GONE);
            LinearLayout info = new LinearLayout(LFilePickerActivity.this);
            info.setOrientation(LinearLayout.VERTICAL);
            TextView tvName = textView("", 16);
            tvName.setPadding(dp(12), dp(8), dp(12), 0);
            TextView tvDetail = textView("", 12);
            tvDetail.setPadding(dp(12), 0, dp(12), dp(8));
            info.addView(tvName);
            info.addView(tvDetail);
            row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(cbChoose);
            return new Holder(row, cbChoose, tvName, tvDetail);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            File file = files.get(position);
            holder.tvName.setText(file.getName());
            holder.tvDetail.setText(file.isDirectory() ? "Folder" : Formatter.formatFileSize(LFilePickerActivity.this, file.length()));
            holder.cbChoose.setChecked(selected.contains(file.getAbsolutePath()));
            holder.cbChoose.setOnClickListener(v -> toggle(file, holder.getBindingAdapterPosition()));
            holder.itemView.setOnClickListener(v -> {
                if (file.isDirectory()) {
                    show(file);
                } else if (mutilyMode) {
                    toggle(file, holder.getBindingAdapterPosition());
                } else {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(file.getAbsolutePath());
                    finishWith(one);
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }
}
