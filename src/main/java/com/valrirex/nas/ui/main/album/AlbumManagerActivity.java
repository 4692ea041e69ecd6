/*
 * Shows album counts for the logged-in user and keeps the display order of the personal, share and
 * backup sections in step with the server. createdViewByBase reads the album list from the
 * launching intent, splits it with getAlbumTypeData and fills the count hints. onResume then
 * points JsonUtils at mHandler and sends a get_sort request over TcpClient, and the reply rewrites
 * both the sort array and the titles shown by SortAdapter. The sort array and sortList are shared
 * state: they go out with each request and are handed to AlbumPersonalManagerActivity when the
 * sort row is tapped, whose result refreshes the adapter.
 */
package com.valrirex.nas.ui.main.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.databinding.ActivityAlbumManagerBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumManagerActivity extends BaseActivity<ActivityAlbumManagerBinding> {

    /**
     * Section titles in their current order; kept apart from the adapter's own list and passed as
     * the "sort" extra when reordering.
     */
    private ArrayList<String> sortList;

    private SortAdapter sortAdapter;
    private ArrayList<AlbumBean> shareList;
    private ArrayList<AlbumBean> personList;
    private ArrayList<AlbumBean> backupList;
    private ArrayList<AlbumBean> albumBeans;

    /**
     * Order codes: 1 for personal, 2 for share, 3 for backup, matching the titles array in
     * mHandler. Starts in default order and is sent with each get_sort request.
     */
    private int[] sort = new int[]{1, 2, 3};
    /**
     * Built during construction with that thread's looper, so replies are handled on the thread
     * that created the activity; only message 10018 is acted on, others fall through.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10018) {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Any other status leaves the order as it was; a reply that is not valid JSON
                    // lands in the catch and is only logged.
                    if ("operate_success".equals(jsonObject.getString("status"))) {
                        ArrayList<String> _sortList = new ArrayList<>();

                        String[] sorts = jsonObject.getString("item_value").split(",");
                        String[] titles = new String[]{getStringByResId(R.string.album_personal), getStringByResId(R.string.album_share), getStringByResId(R.string.album_backup)};
                        for (int i = 0; i < sorts.length; i++) {
                            // Each index is looked up in the default section order; _sortList is
                            // built first and only then copied back.
                            // item_value is expected to hold at most three entries, each 1..3, to
                            // fit sort and sortList; e.g. "2,1,3" puts share first, then personal.
                            _sortList.add(titles[Integer.valueOf(sorts[i]) - 1]);
                            sort[i] = Integer.valueOf(sorts[i]);
                        }

                        sortAdapter.refresh(_sortList);
                        // The adapter already holds its own copy of the new titles, so clearing
                        // sortList here does not empty what is shown.
                        sortList.clear();
                        sortList.addAll(_sortList);
                    }
                } catch (JSONException e) {
                    LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                }
            }
        }
    };

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires; a
     * result without data or not RESULT_OK changes nothing.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // There are no request codes
                            Intent data = result.getData();
                            ArrayList<String> sortList = data.getStringArrayListExtra("sort");
                            // Only the displayed titles change here; sortList and sort keep their
                            // previous values until the next get_sort reply is handled.
                            sortAdapter.refresh(sortList);

                        }
                    }
                }
            });

    @Override
    public ActivityAlbumManagerBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAlbumManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // May be null when the extra is missing; getAlbumTypeData and onClick both cope with that.
        albumBeans = (ArrayList<AlbumBean>) getIntent().getSerializableExtra("list");

        // Must run before the count hints below, which read the three lists; they stay null when
        // the album list is missing or empty, hence the null checks.
        getAlbumTypeData();

        initToolBar("", getStringByResId(R.string.album_manager));

        // The total counts personal and share albums only, while backup albums get their own hint;
        // e.g. 3 personal, 2 share and 4 backup show a total of 5.
        myViewBinding.tvAlbumHint.setText(getString(R.string.hint_album_count_total, (personList == null ? 0 : personList.size()) + (shareList == null ? 0 : shareList.size())));
        myViewBinding.tvPersonalHintCount.setText(getString(R.string.hint_album_count, personList == null ? 0 : personList.size()));
        myViewBinding.tvShareHintCount.setText(getString(R.string.hint_album_count, shareList == null ? 0 : shareList.size()));
        myViewBinding.tvBackupHintCount.setText(getString(R.string.hint_album_count, backupList == null ? 0 : backupList.size()));

        myViewBinding.rlHintAlbum.setOnClickListener(this);
        myViewBinding.tvAlbumSort.setOnClickListener(this);
        myViewBinding.rvAlbumSort.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        sortList = new ArrayList<>();
        sortList.add(getStringByResId(R.string.album_personal));
        sortList.add(getStringByResId(R.string.album_share));
        sortList.add(getStringByResId(R.string.album_backup));
        // The adapter works on a copy because refresh clears its list before adding; sharing one
        // list with sortList would make a call like refresh(sortList) leave it empty.
        ArrayList<String> sortShowList = new ArrayList<>(sortList);

        int[] imageArray = new int[]{R.mipmap.album_personal, R.mipmap.album_share, R.mipmap.album_backup};
        sortAdapter = new SortAdapter(sortShowList, imageArray);
        myViewBinding.rvAlbumSort.setAdapter(sortAdapter);
        // Both sort views start hidden, and nothing in this class makes them visible again.
        myViewBinding.tvAlbumSort.setVisibility(View.GONE);
        myViewBinding.rvAlbumSort.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JsonUtils.getInstance().setHandler(mHandler);
        // Asks for the stored order using the current codes; the reply is handled in mHandler as
        // message 10018.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtAlbumSortJson("get_sort", sort));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.rl_hint_album) {
            ArrayList<AlbumBean> albums = new ArrayList<>();

            for (AlbumBean bean : albumBeans != null ? albumBeans : new ArrayList<AlbumBean>()) {
                // Keeps only albums whose hint is 1 and whose hint_user matches the logged-in ID;
                // a null albumBeans yields an empty list instead of an error.
                if (bean.getHint() == 1 && bean.getHint_user().equals(MyApplication.userLoginID)) {
                    albums.add(bean);
                }
            }

            Intent intent = new Intent(this, AlbumHintManagerActivity.class);
            intent.putExtra("list", albums);
            startActivity(intent);
        } else if (id == R.id.tv_album_sort) {
            Intent intent = new Intent(this, AlbumPersonalManagerActivity.class);
            intent.putExtra("from", "type_sort");
            intent.putExtra("sort", sortList);
            // Passes both the titles and their order codes so the next screen starts from the same
            // order; its answer arrives in intentActivityResultLauncher.
            intent.putExtra("index", sort);

            intentActivityResultLauncher.launch(intent);
        }
    }

    /**
     * Shows each section title with its icon and a 1-based position label, so the first row reads
     * index 1; refresh replaces the whole list and redraws every row.
     */
    class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int[] resIds;
        private ArrayList<String> datas;

        public SortAdapter(ArrayList<String> datas, int[] resIds) {
            this.datas = datas;
            this.resIds = resIds;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return (new UserHolder(getLayoutInflater().inflate(R.layout.item_album_sort, parent, false)));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserHolder mHolder = (UserHolder) holder;

            // resIds is never reordered; the icon is picked by the section its title names, so it
            // follows the refreshed order.
            String title = datas.get(position);
            int icon = title.equals(getStringByResId(R.string.album_share)) ? 1 : title.equals(getStringByResId(R.string.album_backup)) ? 2 : 0;
            mHolder.ivSort.setImageResource(resIds[icon]);
            mHolder.tvNick.setText(datas.get(position));
            mHolder.tvPosition.setText(getResources().getString(R.string.sort_album_index, position + 1));
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void refresh(ArrayList<String> list) {
            datas.clear();
            datas.addAll(list);
            notifyDataSetChanged();
        }

    }


    /**
     * Holds the icon, title and position views of one item_album_sort row, looked up once when the
     * row is created.
     */
    class UserHolder extends RecyclerView.ViewHolder {
        private ImageView ivSort;
        private TextView tvNick;

        private TextView tvPosition;

        public UserHolder(View view) {
            super(view);
            tvNick = view.findViewById(R.id.tv_album_title);
            tvPosition = view.findViewById(R.id.tv_album_index);
            ivSort = view.findViewById(R.id.iv_album_icon);
        }
    }

    /**
     * Splits albums whose hint is nonzero: backup_mode 1 goes to backup whatever the share mode,
     * otherwise share_mode 0 is personal and anything else is share. E.g. hint 1, backup_mode 0,
     * share_mode 2 lands in shareList. A missing or empty list returns early and leaves all three
     * lists null.
     */
    private void getAlbumTypeData(){
        if (albumBeans == null || albumBeans.size() == 0)
            return;

        shareList = new ArrayList<>();
        personList = new ArrayList<>();
        backupList = new ArrayList<>();

        for (AlbumBean bean : albumBeans) {
            if (bean.getHint() == 0)
                continue;

            if (bean.getBackup_mode() == 1)
                backupList.add(bean);
            else {
                if (bean.getShare_mode() == 0)
                    personList.add(bean);
                else
                    shareList.add(bean);
            }
        }
    }
}
