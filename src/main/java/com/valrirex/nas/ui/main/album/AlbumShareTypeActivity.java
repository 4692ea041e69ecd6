/*
 * Lets the user pick one of two share modes for album files and, for the second mode, a set of
 * target users, then either returns the choice to the caller or sends an add or modify share
 * request through TcpClient. Requests are JSON strings built by JsonUtils, and replies come back
 * to mHandler as messages keyed by code. currentSelectPosition is the chosen row (0 or 1) and is
 * read by the type list, the toolbar confirm and the handler. selectList holds the users returned
 * by the picker, and userList holds the users already sharing; UserAdapter shows either list
 * behind a leading add tile. When from is "create", the files' share state is never checked, and
 * confirm only hands the choice back.
 */
package com.valrirex.nas.ui.main.album;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.ShareFileBean;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.databinding.ActivityAlbumShareTypeBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.base.ui.adapter.GridSpacingItemDecoration;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.StringUtil;
import com.valrirex.nas.widget.RoundImageView;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumShareTypeActivity extends BaseActivity<ActivityAlbumShareTypeBinding> {

    /**
     * Row index in the type list, 0 or 1; row 1 is the mode that needs target users, and the type
     * sent to the server is this value plus 1.
     */
    private int currentSelectPosition;
    /**
     * Users returned by the picker, merged with userList; sent with the share request and
     * published to MyApplication.shareUersList.
     */
    private ArrayList<ShareUserBean> selectList = new ArrayList<>();
    /**
     * "create" makes confirm return the choice to the caller, and "share" forces a modify request;
     * the picker result can overwrite it.
     */
    private String from = "";
    private String[] paths;
    private String disk = "";
    /**
     * Share state of each checked file, filled on message 10037 and read by checkShareUserSame.
     */
    private ArrayList<ShareFileBean> shareFileCheckList;
    /**
     * Set when the server answers a check with already_exist; it turns confirm into a modify
     * request.
     */
    private boolean hasShared = false;

    private ArrayList<FileBean> fileList;
    /**
     * Users already holding the share, either taken from the check result or resolved from the
     * user list; it is a separate list from the one the adapter draws.
     */
    private ArrayList<ShareUserBean> userList;
    private UserAdapter userAdapter;


    @Override
    public ActivityAlbumShareTypeBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityAlbumShareTypeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        JsonUtils.getInstance().setHandler(mHandler);
        initToolBar("", getStringByResId(R.string.share_type_title), getStringByResId(R.string.confirm), true);
        setToolBarRightColor(R.color.blue);
        from = getIntent().getStringExtra("from");
        userList = new ArrayList<>();
        if (!"create".equals(from)) {
            paths = getIntent().getStringArrayExtra("paths");
            disk = getIntent().getStringExtra("disk");
            fileList = (ArrayList<FileBean>) getIntent().getSerializableExtra("list");
            // The extra is 1-based, so subtracting 1 gives the row index; a missing extra defaults
            // to 1 and selects row 0.
            currentSelectPosition = getIntent().getIntExtra("type", 1) - 1;
        }
        myViewBinding.rvShareType.setLayoutManager(new LinearLayoutManager(this));
        myViewBinding.rvShareType.setAdapter(new MyAdapter());

        myViewBinding.rvShareUser.setLayoutManager(new GridLayoutManager(this, 4));
        myViewBinding.rvShareUser.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));

        // The adapter keeps this list for itself; refresh copies users into it, so later changes
        // to userList or selectList only show after another refresh.
        ArrayList<ShareUserBean> arrayList = new ArrayList<>();
        userAdapter = new UserAdapter(arrayList);

        myViewBinding.rvShareUser.setAdapter(userAdapter);

        JsonUtils.getInstance().setHandler(mHandler);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetLoginInfoJson("get"));
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (!"create".equals(from)) {
            if (fileList != null) {
                // Runs on every resume, including the return from the user picker, so the check
                // request is sent again each time.
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareFileCheckJson(fileList, paths));
            }
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    /**
     * Linear search by uuid, used so that users from userList that the picker already returned are
     * not added twice.
     */
    private boolean checkSameUser(String uuid) {
        if (selectList.size() == 0) return false;

        for (int i = 0; i < selectList.size(); i++) {
            if (uuid.equals(selectList.get(i).getUuid())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_right_tv) {
            if ("create".equals(from)) {
                Intent intent = new Intent();
                // The caller gets the 0-based row index, not the 1-based server type; users are
                // attached only for row 1.
                intent.putExtra("type", currentSelectPosition);
                if (currentSelectPosition == 1) {
                    intent.putExtra("user", selectList);
                }
                // 6533 is the result code the caller has to match.
                setResult(6533, intent);
                finish();
            } else if ("share".equals(from) || hasShared) {
                // Row 1 with no picked user is rejected before any request, and no loading dialog
                // is shown.
                if (currentSelectPosition == 1 && selectList.size() == 0) {
                    ToastUtil.showToastShort(getStringByResId(R.string.album_share_user_least));
                } else {
                    showLoadingDialog(true);
                    // Adding 1 turns the row index back into the 1-based type; the loading dialog
                    // shown above is closed when message 10009 arrives.
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareFileJson("modify", fileList, paths, currentSelectPosition + 1, selectList));
                }
            } else {
                showLoadingDialog(true);
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareFileJson("add", fileList, paths, currentSelectPosition + 1, selectList));
            }
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so its looper is the main one
     * and replies can touch the views.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // share targets of the checked files
                case 10037:

                    shareFileCheckList = JsonUtils.getInstance().getShareTarget();
                    // Pre-fill only when every checked file has the same user set and no users are
                    // selected yet. Otherwise the grid keeps its current contents.
                    if (checkShareUserSame() && selectList.isEmpty()) {

                        // Users are read from the first entry only.
                        ArrayList<ShareUserBean> shareUsers = shareFileCheckList.get(0).getShareUsers();

                        if (shareUsers != null) {
                            // userList now refers to this list, so the picker callback later
                            // merges these users into selectList.
                            userList = shareUsers;
                            userAdapter.refresh(userList);
                            MyApplication.shareUersList = userList;
                        }
                    }

                    break;
                // result of the share check
                case 10036:
                    String shah = (String) msg.obj;
                    LogUtil.showLog("chw", "==result state==" + shah);
                    // already_exist marks the files as shared; a second check is then sent with
                    // the file list and no paths.
                    if ("already_exist".equals(shah)) {
                        hasShared = true;
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareFileCheckJson(fileList));
                    } else {
                        hasShared = false;
                    }

                    break;
                // result of adding or modifying the share
                case 10009:
                    showLoadingDialog(false);
                    String sha = (String) msg.obj;
                    LogUtil.showLog("chw", "==result state==" + sha);
                    // The success strings, operate_fail and repeat_operate all close the screen;
                    // only already_exist keeps it open for another choice, and any other string is
                    // shown to the user as it is.
                    if ("create_success".equals(sha) || "operate_success".equals(sha)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        finish();
                    } else if ("already_exist".equals(sha)) {
                        ToastUtil.showToastShort(getString(R.string.select_repeat));
                    } else if ("operate_fail".equals(sha)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                        finish();
                    } else if ("repeat_operate".equals(sha)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                        finish();
                    } else {
                        ToastUtil.showToastShort(sha);
                    }
                    break;
                // user list: resolve the nick names of the single file's target users
                case 10031:
                    // Only a single file in row 1 uses this reply; in every other case the message
                    // is dropped.
                    if (fileList != null && fileList.size() == 1 && currentSelectPosition == 1) {
                        myViewBinding.rvShareUser.setVisibility(View.VISIBLE);
                        String userJson = (String) msg.obj;
                        try {
                            // Expects an object whose "list" array holds objects with user_id and
                            // user_name; a parse failure is only logged.
                            JSONArray jsonArray = new JSONObject(userJson).getJSONArray("list");
                            int length = jsonArray.length();
                            String[] userIds = new String[length];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                userIds[i] = jsonArray.getJSONObject(i).getString("user_id");
                            }
                            // Each target uuid becomes a bean whose nick comes from the first list
                            // entry with the same user_id, and stays unset if none matches.
                            // Example: targets [u1, u2] with a list holding only u2 named Bo gives
                            // u1 with no nick and u2 with nick Bo.
                            String[] targetUsers = fileList.get(0).getTargetUsers();
                            if (targetUsers != null) {
                                for (int i = 0; i < targetUsers.length; i++) {
                                    ShareUserBean bean = new ShareUserBean();
                                    bean.setUuid(targetUsers[i]);
                                    for (int j = 0; j < length; j++) {
                                        if (bean.getUuid().equals(userIds[j])) {
                                            bean.setNick(jsonArray.getJSONObject(j).getString("user_name"));
                                            break;
                                        }
                                    }
                                    // Beans are appended without clearing userList first, so a
                                    // repeated message adds the same targets again.
                                    userList.add(bean);
                                }
                                userAdapter.refresh(userList);
                            }
                        } catch (JSONException e) {
                            LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * True when every checked file avoids share mode 1 and all of them carry the same target users
     * as the first. It expects at least one entry, because get(0) is called without a size check.
     */
    private boolean checkShareUserSame() {
        LogUtil.showLog("chw", "==shareFileCheckList size==" + shareFileCheckList.size());
        ShareFileBean shareFileBean = shareFileCheckList.get(0);
        if (shareFileBean.getShare_mode() == 1) {
            return false;
        } else if (shareFileCheckList.size() == 1 && shareFileBean.getShare_mode() == 2) {
            return true;
        } else {
            for (int i = 1; i < shareFileCheckList.size(); i++) {
                LogUtil.showLog("chw", "check share users==" + Arrays.toString(shareFileBean.getTargetUsers()) + "==" + Arrays.toString(shareFileCheckList.get(i).getTargetUsers()));
                //如有一个是共同目录就不行
                if (shareFileCheckList.get(i).getShare_mode() == 1) {
                    return false;
                }
                // Arrays.equals compares in order, so [a, b] and [b, a] count as different and the
                // method returns false; two null arrays count as equal.
                if (!Arrays.equals(shareFileBean.getTargetUsers(), shareFileCheckList.get(i).getTargetUsers())) {
                    return false;
                }
            }
        }
        return true;
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Two rows; index 1 is the mode that shows the user grid, matching the checks on
         * currentSelectPosition.
         */
        private String[] contents = {getStringByResId(R.string.album_share_type_1), getStringByResId(R.string.album_share_type_2)};
        private String[] subs = {getStringByResId(R.string.album_share_tip_1), getStringByResId(R.string.album_share_tip_2)};

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_album_share_type_select, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvPosition.setText(contents[position]);
            myHolder.tvSize.setText(subs[position]);
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentSelectPosition = myHolder.getAdapterPosition();

                    if (currentSelectPosition == 1) {
                        // The picker opens only when no users are known at all; otherwise the
                        // existing grid is shown again.
                        if (userList.size() == 0 && selectList.size() == 0) {
                            Intent intent = new Intent(AlbumShareTypeActivity.this, AlubmSelectShareUserActivity.class);
                            intent.putExtra("from", from);
                            intentActivityResultLauncher.launch(intent);
                        } else {
                            myViewBinding.rvShareUser.setVisibility(View.VISIBLE);
                        }
                    } else {
                        myViewBinding.rvShareUser.setVisibility(View.GONE);
                    }

                    // Rebinds both rows so the check icon moves to the newly chosen row.
                    notifyDataSetChanged();
                }
            });

            if (currentSelectPosition == position) {
                myHolder.ivSelect.setVisibility(View.VISIBLE);
            } else {
                myHolder.ivSelect.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return contents.length;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvPosition, tvSize;
        private ImageView ivSelect;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvPosition = itemView.findViewById(R.id.tv_content);
            tvSize = itemView.findViewById(R.id.tv_sub);

            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<ShareUserBean> datas;

        public UserAdapter(ArrayList<ShareUserBean> data) {
            this.datas = data;
        }

        @NonNull
        @Override
        public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserHolder(getLayoutInflater().inflate(R.layout.item_share_user_has_selected, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserHolder userHolder = (UserHolder) holder;
            // Index 0 is the empty bean that refresh inserts as the add tile, so position p at 1
            // or more shows the user passed to refresh at p minus 1.
            if (position == 0) {
                userHolder.ivMove.setVisibility(View.GONE);
                userHolder.tvNick.setText(getStringByResId(R.string.add));
                userHolder.userIcon.setImageResource(R.mipmap.icon_add_user);
            } else {
                userHolder.ivMove.setVisibility(View.VISIBLE);
                userHolder.tvNick.setText(StringUtil.hidePhoneNumber(datas.get(position).getNick()));
                Glide.with(AlbumShareTypeActivity.this).load(datas.get(position).getIcon()).placeholder(R.mipmap.all_share_user).into(userHolder.userIcon);
            }


            userHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userHolder.getAdapterPosition() == 0) {
                        Intent intent = new Intent(AlbumShareTypeActivity.this, AlubmSelectShareUserActivity.class);
                        intent.putExtra("from", from);
                        intentActivityResultLauncher.launch(intent);

                    } else {
                        // The tapped bean is removed from the grid and, when present, from
                        // selectList, which may hold fewer users than the grid.
                        selectList.remove(datas.remove(userHolder.getAdapterPosition()));
                        // The global list follows selectList after every removal.
                        MyApplication.shareUersList = selectList;
                        notifyDataSetChanged();
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void refresh(ArrayList<ShareUserBean> userBeans) {
            datas.clear();
            // The empty bean backs the add tile. Example: refresh with [a, b] gives [add, a, b]
            // and an item count of 3.
            datas.add(new ShareUserBean());
            datas.addAll(userBeans);
            notifyDataSetChanged();
        }
    }

    class UserHolder extends RecyclerView.ViewHolder {
        private TextView tvNick;
        private RoundImageView userIcon;
        private ImageView ivMove;

        public UserHolder(@NonNull View itemView) {
            super(itemView);
            tvNick = itemView.findViewById(R.id.tv_user_nick);
            userIcon = itemView.findViewById(R.id.iv_user_icon);
            ivMove = itemView.findViewById(R.id.iv_move);
        }
    }

    /**
     * Registered in a field initializer so that it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // 6532 is the picker's success code; any other result leaves the selection and the
            // grid unchanged.
            if (result.getResultCode() == 6532) {
                // from can change here, which changes which branch confirm takes.
                from = result.getData().getStringExtra("from");
                // selectList is replaced by the picker's list, then users from userList that are
                // not already in it are appended. Example: picked [a] with userList [a, b] gives
                // [a, b] and a grid of [add, a, b].
                selectList = (ArrayList<ShareUserBean>) result.getData().getSerializableExtra("user");
                myViewBinding.rvShareUser.setVisibility(View.VISIBLE);
                if (selectList != null) {
                    for (int i = 0; i < userList.size(); i++) {
                        if (!checkSameUser(userList.get(i).getUuid())) {
                            selectList.add(userList.get(i));
                        }
                    }
                }
                userAdapter.refresh(selectList);

                MyApplication.shareUersList = selectList;
            }
        }
    });

}
