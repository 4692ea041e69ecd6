/*
 * Searches a list already loaded from the device by filtering it in memory, then lets the user
 * open results or run batch operations on selected files. onResume registers mHandler with the
 * JsonUtils singleton and calls goSearch, which sends a list request over TcpClient chosen by the
 * "from" extra. Replies arrive on mHandler, which stores the full list in totalList or albumList;
 * for file sources it also refilters through filterData once a search has been run. Selecting
 * files opens FileOperationDialog, whose actions either start another activity or send a command.
 * The result of a sent command returns on mHandler, which clears the selection and calls goSearch
 * so the results refresh.
 */
package com.valrirex.nas.ui.main.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.BatchArgBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivitySearchCurrentPageBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.doc.DocPreviewActivity;
import com.valrirex.nas.ui.main.album.AlbumDeleteDialog;
import com.valrirex.nas.ui.main.album.AlbumDetailActivity;
import com.valrirex.nas.ui.main.album.AlbumPathSelectActivity;
import com.valrirex.nas.ui.main.album.AlbumSearchAdapter;
import com.valrirex.nas.ui.main.album.AlbumShareTypeActivity;
import com.valrirex.nas.ui.musicplayer.MusicPlayerActivity;
import com.valrirex.nas.ui.videoplayer.VideoPlayActivity;
import com.valrirex.nas.utils.FileUtil;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;
import com.valrirex.nas.widget.CommonConfirmDialog;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;
import com.valrirex.nas.widget.flowlayout.FlowLayout;
import com.valrirex.nas.widget.flowlayout.TagAdapter;
import com.valrirex.nas.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Keeps two lists side by side: the complete reply (totalList or albumList) and the filtered
 * results (fileList or albumResultList). The adapters only ever receive the filtered list.
 */
public class SearchCurrentPageActivity extends BaseActivity<ActivitySearchCurrentPageBinding> {

    /**
     * Source of the search, read from the "from" extra; it picks the request, the share-owner
     * filtering, the dialog layouts and which operations are allowed. goSearch switches on it
     * directly, and a switch on a null String throws NullPointerException, so callers must pass
     * the extra.
     */
    private String from = "";
    /**
     * Unfiltered file list from the latest list reply. For the two share spaces it holds only the
     * entries owned, or not owned, by the logged-in user.
     */
    private ArrayList<FileBean> totalList;
    /**
     * Filtered results handed to mAdapter. Item clicks index into this list, so it must stay in
     * the same order as the adapter rows.
     */
    private ArrayList<FileBean> fileList;
    /**
     * Filtered album results; cleared and refilled on each filterData call in album mode.
     */
    private ArrayList<AlbumBean> albumResultList;
    private FileListAdapter mAdapter;
    private AlbumSearchAdapter albumSearchAdapter;
    /**
     * Folder the search was opened from. goSearch builds the list request from its root path, dir,
     * type and share fields. It stays null for the "share" and "list_type" sources.
     */
    private FileBean fileBean;
    private int currentSelectPosition;

    private String disk = "";
    private String path = "";
    private FileOperationDialog operationDialog;
    /**
     * Rebuilt on every showMoreDialog call, so its listener always sees the operation type and
     * paths of that call.
     */
    private FileOperationDialog moreDialog;
    private DetailInfoDialog infoDialog;

    /**
     * Select-all toggle state; flipped by tv_select_all and reset to false by
     * refreshSelectState(false).
     */
    private boolean selectAll = false;

    /**
     * Created only for the "list_type" source and filled from the display-folder reply with
     * folders of type fromType.
     */
    public ArrayList<BatchArgBean> displayFolder;

    /**
     * Owner uuid for the "share" source, sent with the request in goSearch.
     */
    private String shareUser = "";

    /**
     * Read from the "page" extra. goSearch passes currentPage + 50 as the last list-request
     * argument, so a page value of 100 sends 150.
     */
    private int currentPage = 0;
    /**
     * Name of the file being renamed, without its extension; renameFile sets it and the rename
     * dialog callback compares against it.
     */
    private String srcFileName = "";
    /**
     * Last key passed to filterData; mHandler reuses it when a new list arrives.
     */
    private String currentSearchKey = "";
    /**
     * Stays false until the first IME search. List replies that arrive before then are only
     * stored, so the history tags stay visible.
     */
    private boolean hasSearched = false;
    /**
     * Tab index 0 to 6, where 0 means all types.
     */
    private int searchType;
    /**
     * File type from the "type" extra in "list_type" mode. It filters the display folders and is
     * sent as file_type by goPlaylist.
     */
    private int fromType;

    @Override
    public ActivitySearchCurrentPageBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivitySearchCurrentPageBinding.inflate(getLayoutInflater());
    }

    /**
     * Runs on the main looper so reply handling can touch views. Most cases read parsed data from
     * the JsonUtils singleton; operation results and exif data come in msg.obj as strings.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // file or album list received
                case 10008:
                    // Merges the album, share and backup lists into albumList. Album mode does not
                    // refilter here, so new data shows only after the next filterData call.
                    if ("album".equals(from)) {
                        albumList = JsonUtils.getInstance().getAlbumList();
                        albumList.addAll(JsonUtils.getInstance().getShareList());
                        albumList.addAll(JsonUtils.getInstance().getBackupList());
                    } else {
                        totalList = JsonUtils.getInstance().getCurrentFileList();
                        // Rebuilds the list by share owner. "share_space_my" keeps entries whose
                        // share user equals the logged-in ID, and "share_space_other" keeps the
                        // rest. For example, with entries owned by A and B and A logged in, mine
                        // keeps A's entry and other keeps B's. Each entry needs a non-null share
                        // user, because equals is called on it.
                        if ("share_space_my".equals(from) || "share_space_other".equals(from)) {
                            if (totalList == null) {
                                totalList = new ArrayList<>();
                            }
                            totalList = new ArrayList<>();
                            for (FileBean temp : JsonUtils.getInstance().getCurrentFileList()) {
                                if ("share_space_my".equals(from)) {
                                    if (temp.getShare_user().equals(MyApplication.userLoginID)) {
                                        totalList.add(temp);
                                    }
                                } else {
                                    if (!temp.getShare_user().equals(MyApplication.userLoginID)) {
                                        totalList.add(temp);
                                    }
                                }
                            }
                        }

                        // Reapplies the saved key and tab so an operation or return to this screen
                        // keeps the shown results current.
                        if (hasSearched) {
                            filterData(currentSearchKey, searchType);
                        }
                    }

                    break;
                // display folders received
                case 10017:
                    ArrayList<BatchArgBean> list = JsonUtils.getInstance().getDisplayFolderList();
                    // displayFolder is replaced only when the reply is non-empty; an empty reply
                    // keeps the previous folders. This case relies on displayFolder existing, and
                    // it is created only for "list_type".
                    if (list.size() > 0) {
                        displayFolder.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getFile_type() == fromType) {
                                displayFolder.add(list.get(i));
                            }
                        }
                    }
                    // Sends the follow-up playlist request with whatever folders are now held.
                    goPlaylist(fromType);
                    break;
                // operation results
                case 10009:
                case 10014:
                case 10020:
                    // All three result codes follow one path: close the loading and operation
                    // dialogs, leave selection mode, then react to the result string. mAdapter
                    // exists only for non-album sources.
                    showLoadingDialog(false);
                    if (operationDialog != null && operationDialog.isVisible()) {
                        operationDialog.dismiss();
                    }
                    mAdapter.selectAll(false);
                    myViewBinding.flSelect.setVisibility(View.GONE);
                    refreshSelectState(false);
                    String operateResult = (String) msg.obj;
                    // The list is fetched again, and the reply refilters it with the current tab.
                    if ("create_success".equals(operateResult)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        if (searchType == 0) {
                            goSearch();
                        } else {
                            goSearch();
                        }
                    } else if ("operate_success".equals(operateResult) || "recycle_success".equals(operateResult) || "move_out_success".equals(operateResult) || "move_in_success".equals(operateResult)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        if (searchType == 0) {
                            goSearch();
                        } else {
                            goSearch();
                        }
                    } else if ("already_exist".equals(operateResult) || "repeat_operate".equals(operateResult)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    } else if ("same_path".equals(operateResult)) {
                        ToastUtil.showToastShort(getStringByResId(R.string.same_path));
                    } else if (operateResult != null && operateResult.contains("failed")) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else if ("not_active".equals(operateResult)) {
                        ToastUtil.showToastShort(getString(R.string.not_active));
                    } else {
                        ToastUtil.showToastShort(operateResult);
                    }

                    break;
                // file detail with exif info
                case 10010:

                    showLoadingDialog(false);

                    // Either the exif payload or "no_exif"; captured for the detail dialog's
                    // button.
                    String exif = (String) msg.obj;
                    // A new dialog is built for each reply, showing the file detail from
                    // JsonUtils. Its button opens ImageEXIFActivity with the exif payload; when
                    // there is none, it only shows a toast and leaves the dialog open.
                    infoDialog = new DetailInfoDialog(new DetailInfoDialog.DialogListen() {
                        @Override
                        public void onItemClick(String detail) {
                            if ("no_exif".equals(exif)) {
                                ToastUtil.showToastShort(getString(R.string.image_info_no_more));
                                return;
                            }

                            infoDialog.dismiss();
                            Intent intent = new Intent(SearchCurrentPageActivity.this, ImageEXIFActivity.class);
                            intent.putExtra("exif", exif);
                            redirectActivity(intent);
                        }
                    }, JsonUtils.getInstance().getFileDetail());
                    // showNow commits the fragment at once, so infoDialog is on screen before the
                    // next message is handled.
                    infoDialog.showNow(getSupportFragmentManager(), "img");

                    break;

            }
        }
    };
    /**
     * Sort mode from the MMKV key "common_file_sort" (default 0), sent with every list and
     * playlist request.
     */
    private int sortType;
    /**
     * Search history, newest first and at most 10 entries, persisted under "search_key" as keys
     * each followed by ";".
     */
    private ArrayList<String> searchKeys;

    /**
     * Reads the source and its extras, loads history, wires the editor and history tags, then
     * installs either the album adapter or the file adapter. No list request is sent here;
     * onResume sends the first one.
     */
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {

        // Registered before any request goes out, so the replies reach mHandler.
        JsonUtils.getInstance().setHandler(mHandler);
        from = getIntent().getStringExtra("from");
        LogUtil.showLog("tcp", "from==" + from);

        // "file_list", "home" and every unlisted source carry the folder as "file". "list_type"
        // hides the tabs and history because it searches display folders by type. "share" carries
        // the owner uuid instead of a folder.
        if ("file_list".equals(from) || "home".equals(from)) {
            fileBean = (FileBean) getIntent().getSerializableExtra("file");
        } else if ("list_type".equals(from)) {
            displayFolder = new ArrayList<>();
            fromType = getIntent().getIntExtra("type", 0);
            myViewBinding.searchTabLayout.setVisibility(View.GONE);
            myViewBinding.flHistory.setVisibility(View.GONE);
            myViewBinding.tagFlow.setVisibility(View.GONE);
        } else if ("share".equals(from)) {
            shareUser = getIntent().getStringExtra("uuid");
        } else {
            fileBean = (FileBean) getIntent().getSerializableExtra("file");
        }

        currentPage = getIntent().getIntExtra("page", 0);
        sortType = MMKVUtil.getInstance().getInt("common_file_sort", 0);

        searchKeys = new ArrayList<>();
        // A stored value such as "cat;dog;" splits into ["cat", "dog"], because Java's split drops
        // trailing empty strings. The default ";" therefore yields no keys, and a cleared value ""
        // is caught by isEmpty.
        String searchKeyJson = MMKVUtil.getInstance().getString("search_key", ";");
        if (!TextUtils.isEmpty(searchKeyJson)) {
            String[] searchKeyValue = searchKeyJson.split(";");
            for (int i = 0; i < searchKeyValue.length; i++) {
                searchKeys.add(searchKeyValue[i]);
            }
        }
        if (searchKeys.size() == 0) {
            myViewBinding.flHistory.setVisibility(View.GONE);
        }

        // Each history tag is inflated from item_search_key and shows its key text.
        myViewBinding.tagFlow.setAdapter(new TagAdapter<String>(searchKeys) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View convertView = LayoutInflater.from(SearchCurrentPageActivity.this).inflate(R.layout.item_search_key, null);

                TextView tvKey = convertView.findViewById(R.id.tv_search_key);

                tvKey.setText(s);
                return convertView;
            }
        });

        // Tapping a tag only fills the field and moves the cursor to the end; the search still
        // needs the IME search action.
        myViewBinding.tagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                myViewBinding.etSearch.setText(searchKeys.get(position));
                myViewBinding.etSearch.setSelection(searchKeys.get(position).length());
                return false;
            }
        });

        myViewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the IME search action is handled; other actions return false so default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = myViewBinding.etSearch.getText().toString().trim();
                    // A blank or whitespace-only key shows a toast and consumes the action without
                    // filtering.
                    if (TextUtils.isEmpty(searchKey)) {
                        ToastUtil.showToastShort(getStringByResId(R.string.ftp_port_empty));
                        return true;
                    }

                    // A new key goes to the front; at 10 entries the last one (index 9) is dropped
                    // first, so the list never exceeds 10. For example, with k1..k10 stored,
                    // entering k11 removes k10 and puts k11 at index 0. A repeated key keeps its
                    // old position and nothing is rewritten.
                    if (!searchKeys.contains(searchKey)) {
                        if (searchKeys.size() == 10) {
                            searchKeys.remove(9);
                        }
                        searchKeys.add(0, searchKey);

                        // Each key is written with a trailing ";", so ["cat", "dog"] becomes
                        // "cat;dog;", which the split above reads back.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < searchKeys.size(); i++) {
                            sb.append(searchKeys.get(i)).append(";");
                        }
                        MMKVUtil.getInstance().putString("search_key", sb.toString());
                        myViewBinding.tagFlow.onChanged();
                    }

                    // Filters with the current tab. hasSearched is set afterwards so later list
                    // replies refilter with this key.
                    filterData(searchKey, searchType);
                    hasSearched = true;
                    return true;
                }

                return false;
            }
        });

        // Created before the adapters and listeners that read them, so filterData and item clicks
        // never see null lists.
        fileList = new ArrayList<>();
        albumResultList = new ArrayList<>();

        myViewBinding.tvClearHistory.setOnClickListener(this);
        myViewBinding.tvCancel.setOnClickListener(this);
        myViewBinding.tvCancelSelect.setOnClickListener(this);
        myViewBinding.tvSelectAll.setOnClickListener(this);

        // Focuses the field and asks for the keyboard so the user can type at once.
        myViewBinding.etSearch.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(myViewBinding.etSearch, InputMethodManager.SHOW_IMPLICIT);

        myViewBinding.rvResult.setLayoutManager(new LinearLayoutManager(this));

        // Album mode uses AlbumSearchAdapter, and a click opens AlbumDetailActivity with source
        // "list". Tabs are not wired in this branch, so searchType stays 0.
        if ("album".equals(from)) {

            albumSearchAdapter = new AlbumSearchAdapter(this, new ArrayList<>());
            albumSearchAdapter.setmListener(new AlbumSearchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(AlbumBean file) {
                    Intent intent = new Intent(SearchCurrentPageActivity.this, AlbumDetailActivity.class);
                    intent.putExtra("file", file);
                    intent.putExtra("from", "list");
                    startActivity(intent);
                }
            });
            myViewBinding.rvResult.setAdapter(albumSearchAdapter);

        } else {

            // File mode uses stable ids and turns on encrypt mode only for the secret space
            // source.
            mAdapter = new FileListAdapter(this, new ArrayList<>());
            mAdapter.setHasStableIds(true);
            mAdapter.setEncryptMode("secret_space".equals(from));
            mAdapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {

                    // Before any filter has run, fileList is empty, so the adapter's current list
                    // is copied in and the index refers to that.
                    if (fileList.size() == 0) {
                        fileList.addAll(mAdapter.getCurrentList());
                    }

                    if (fileList.size() == 0) {
                        LogUtil.showLog("chw", "==file list size == 0");
                        return;
                    }

                    // Entries of type 0 open by the MIME group of their extension; any other type
                    // opens as a folder in FileListActivity.
                    String fileName = fileList.get(index).getName();
                    if (fileList.get(index).getType() == 0) {
                        // The suffix keeps its dot and is lowercased with Locale.ROOT, so
                        // "Photo.JPG" gives ".jpg". A name without a dot gives "".
                        String suffix = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")) : "";
                        switch (FileUtil.getMIMEType(suffix.toLowerCase(Locale.ROOT))) {

                            case "image":
                                Intent intent = new Intent(SearchCurrentPageActivity.this, ImageDisplayActivity.class);
                                intent.putExtra("currentStoreId", currentSelectPosition);
                                intent.putExtra("file", fileList.get(index));
                                intent.putExtra("from", from);
                                // The image viewer receives the whole result list through
                                // MyApplication.imagePreviewList, so it can page through the
                                // search results.
                                MyApplication.imagePreviewList = fileList;
                                startActivity(intent);
                                break;
                            case "video":
                                intent = new Intent(SearchCurrentPageActivity.this, VideoPlayActivity.class);
                                intent.putExtra("currentStoreId", currentSelectPosition);
                                intent.putExtra("file", fileList.get(index));
                                intent.putExtra("from", from);
                                startActivity(intent);
                                break;
                            case "audio":
                                intent = new Intent(SearchCurrentPageActivity.this, MusicPlayerActivity.class);
                                intent.putExtra("currentStoreId", currentSelectPosition);
                                intent.putExtra("file", fileList.get(index));
                                intent.putExtra("from", from);
                                startActivity(intent);
                                break;
                            case "txt":
                            case "doc":
                                intent = new Intent(SearchCurrentPageActivity.this, DocPreviewActivity.class);
                                intent.putExtra("currentStoreId", currentSelectPosition);
                                intent.putExtra("file", fileList.get(index));
                                intent.putExtra("from", from);
                                startActivity(intent);
                                break;
                            // The unknow group and any group not listed here open nothing.
                            case "unknow":
                                break;

                        }
                    } else {
                        Intent intent = new Intent(SearchCurrentPageActivity.this, FileListActivity.class);
                        intent.putExtra("root", currentSelectPosition);
                        intent.putExtra("file", fileList.get(index));
                        // Share spaces and the secret space pass their own source so the folder
                        // opens in the same mode; every other source opens it as "search_all".
                        if ("share_space_my".equals(from) || "share_space_other".equals(from) || "secret_space".equals(from)) {
                            intent.putExtra("from", from);
                        } else {
                            intent.putExtra("from", "search_all");
                        }
                        redirectActivity(intent);
                    }
                }

                @Override
                public void onFileSelect(int count) {

                    // Called with the selection count after each change. The operation dialog is
                    // created once and reused, and its listener reads the current selection on
                    // each click.
                    myViewBinding.tvSelectNum.setText(getString(R.string.selected_num, count));
                    if (operationDialog == null) {
                        operationDialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
                            @Override
                            public void onItemClick(int type) {
                                // Builds one path per selected file. Share spaces use the dir
                                // alone; other sources use dir + "/" + name, or just the name when
                                // dir is empty or "./". For example, dir "docs" and name "a.txt"
                                // give "docs/a.txt", while dir "./" gives "a.txt".
                                ArrayList<FileBean> list = mAdapter.getSelectList();
                                String[] paths = new String[list.size()];
                                for (int i = 0; i < list.size(); i++) {
                                    if ("share_space_my".equals(from) || "share_space_other".equals(from)) {
                                        paths[i] = list.get(i).getDir();
                                    } else {
                                        if (!TextUtils.isEmpty(list.get(i).getDir()) && !"./".equals(list.get(i).getDir())) {
                                            paths[i] = list.get(i).getDir() + "/" + list.get(i).getName();
                                        } else {
                                            paths[i] = list.get(i).getName();
                                        }
                                    }
                                }

                                switch (type) {
                                    case 0:
                                        // Index 0 is a move for normal sources but a copy, via
                                        // moveOrCopy(1), for share spaces and "share".
                                        if (!TextUtils.isEmpty(from) && (from.contains("share_space") || "share".equals(from))) {
                                            moveOrCopy(1);
                                        } else {
                                            moveOrCopy(0);
                                        }
                                        break;
                                    case 1:
                                        toDownload(list);
                                        break;
                                    case 2:
                                        // Index 2 depends on the source. For "share_space_other"
                                        // and "share" it sends a detail request to the share owner
                                        // of the first item. For "share_space_my" it opens the
                                        // share-type screen, and for every other source it copies.
                                        if (!"share_space_other".equals(from) && !"share".equals(from)) {
                                            if ("share_space_my".equals(from)) {
                                                Intent albumShare = new Intent(SearchCurrentPageActivity.this, AlbumShareTypeActivity.class);
                                                albumShare.putExtra("paths", paths);
                                                albumShare.putExtra("disk", list.get(0).getRootPath());
                                                albumShare.putExtra("list", list);
                                                startActivity(albumShare);
                                            } else {
                                                moveOrCopy(1);
                                            }
                                        } else {
                                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteOhterJson(list.get(0).getShare_user(),
                                                    "detail", mAdapter.getSelectList())

                                            );
                                        }
                                        break;
                                    case 3:
                                        // Index 3 shows a toast on an empty selection. Secret
                                        // space and "share_space_my" get the more menu. Other
                                        // sources leave selection mode and open the share-type
                                        // screen with the paths, the first item's disk and the
                                        // list.
                                        if (list.size() == 0) {
                                            ToastUtil.showToastShort(getString(R.string.upload_path_empty));
                                        } else {
                                            if ("secret_space".equals(from) || "share_space_my".equals(from)) {
                                                showMoreDialog(paths);
                                            } else {
                                                operationDialog.dismiss();
                                                myViewBinding.flSelect.setVisibility(View.GONE);

                                                mAdapter.selectAll(false);
                                                refreshSelectState(false);

                                                Intent albumShare = new Intent(SearchCurrentPageActivity.this, AlbumShareTypeActivity.class);
                                                albumShare.putExtra("paths", paths);
                                                albumShare.putExtra("disk", list.get(0).getRootPath());
                                                albumShare.putExtra("list", list);
                                                startActivity(albumShare);
                                            }
                                        }
                                        break;
                                    case 4:
                                        showMoreDialog(paths);
                                        break;
                                }
                            }
                        });
                    }
                    // A count of 0 keeps the checkboxes shown, closes the dialog and restores the
                    // default bar.
                    if (count == 0) {
                        mAdapter.showCheckboxButton(true);
                        if (operationDialog != null && operationDialog.isVisible()) {
                            operationDialog.dismiss();
                        }
                        refreshSelectState(false);
                    } else {
                        refreshSelectState(true);

                        // Share spaces, secret space and "share" tag the dialog with the source
                        // and pass the file count; other sources tag it "outside" or "normal".
                        // showNow runs only when the dialog is not yet added, so later count
                        // changes reuse the one already shown.
                        if (!TextUtils.isEmpty(from) && (from.contains("share_space") || "secret_space".equals(from) || "share".equals(from))) {
                            if (!operationDialog.isAdded()) {
                                operationDialog.showNow(getSupportFragmentManager(), from);
                            }
                            operationDialog.setFileCount(count);
                        } else {
                            if (!operationDialog.isAdded()) {
                                operationDialog.showNow(getSupportFragmentManager(), "outside".equals(from) ? "outside" : "normal");
                            }
                        }
                    }
                }
            });

            myViewBinding.rvResult.setAdapter(mAdapter);

            // A tab change refilters the field's raw, untrimmed text with the new index, even
            // before any search. An empty field matches every name, since contains("") is true.
            myViewBinding.searchTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    searchType = tab.getPosition();
                    filterData(myViewBinding.etSearch.getText().toString(), searchType);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }

    }

    /**
     * While selecting, shows the select bar instead of the default bar and locks the tabs. Leaving
     * selection resets the select-all flag and its label.
     */
    private void refreshSelectState(boolean selected) {
        myViewBinding.flDefault.setVisibility(selected ? View.GONE : View.VISIBLE);
        myViewBinding.flSelect.setVisibility(selected ? View.VISIBLE : View.GONE);
        myViewBinding.searchTabLayout.setEnabled(!selected);
        if (!selected) {
            selectAll = false;
            myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
        }
    }

    /**
     * Leaves selection mode, then hands the list to startDownLoad with the first item's root path
     * and a secret-space flag. The list must not be empty.
     */
    private void toDownload(ArrayList<FileBean> list) {
        mAdapter.selectAll(false);
        myViewBinding.flSelect.setVisibility(View.GONE);
        refreshSelectState(false);
        operationDialog.dismiss();
        startDownLoad(list.get(0).getRootPath(), list, "secret_space".equals(from));
    }

    /**
     * Secret space is refused with a toast before anything changes. Otherwise the selection is
     * stored in MyApplication.operateList before selectAll(false) resets it, then
     * SelectDiskActivity opens with cmd "move" for 0 and "copy" for any other value.
     */
    private void moveOrCopy(int cmd) {
        if ("secret_space".equals(from)) {
            ToastUtil.showToastShort(getStringByResId(R.string.secret_operation_limit));
            return;
        }
        MyApplication.operateList = mAdapter.getSelectList();
        LogUtil.showLog("tcp", "==select len==" + MyApplication.operateList.size());
        operationDialog.dismiss();
        myViewBinding.flSelect.setVisibility(View.GONE);
        mAdapter.selectAll(false);
        refreshSelectState(false);
        Intent intent = new Intent(SearchCurrentPageActivity.this, SelectDiskActivity.class);

        String requestFrom = from;

        if ("secret_space".equals(from)) {
            requestFrom = cmd == 0 ? "secret_move_between" : "secret_move_copy";
        }
        intent.putExtra("from", requestFrom);

        intent.putExtra("cmd", cmd == 0 ? "move" : "copy");
        redirectActivity(intent);
    }

    /**
     * Closes whichever dialogs are showing and replaces MyApplication.operateList with the current
     * selection before clearing it. It then opens SelectDiskActivity as "secret_move_out" with cmd
     * "move_out".
     */
    private void secretMoveOut() {
        if (moreDialog.isAdded()) {
            moreDialog.dismiss();
        }

        if (operationDialog.isVisible()) {
            operationDialog.dismiss();
        }

        MyApplication.operateList.clear();
        MyApplication.operateList.addAll(mAdapter.getSelectList());

        mAdapter.selectAll(false);

        Intent intent = new Intent(this, SelectDiskActivity.class);
        intent.putExtra("from", "secret_move_out");
        intent.putExtra("cmd", "move_out");
        redirectActivity(intent);

    }

    /**
     * Whether the favourite item in the more menu removes rather than adds; always true for the
     * "fav" source.
     */
    private boolean favState = false;

    /**
     * The operation type computed from the paths selects the item order, and the dialog receives
     * the source, favourite state and type to lay out its items. The listener maps each item index
     * through that same type. A click with an empty selection does nothing.
     */
    private void showMoreDialog(String[] list) {
        favState = MyConstants.getMuliteFilesFavState(mAdapter.getSelectList());
        if ("fav".equals(from)) {
            favState = true;
        }

        int operationType = MyConstants.getFileOperationType(list);
        LogUtil.showLog("chw", "===more operation type==" + operationType);

        moreDialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
            @Override
            public void onItemClick(int type) {
                ArrayList<FileBean> selectList = mAdapter.getSelectList();
                if (selectList.size() == 0) {
                    return;
                }

                // Each operation type has its own item order, so one index means different
                // actions. For example, index 1 toggles the favourite in 2022/2023 but deletes in
                // 2024.
                switch (operationType) {
                    case 2022:
                    case 2023:
                        switch (type) {
                            case 0:
                                moreDialog.dismiss();
                                // Renaming uses only the first selected path.
                                renameFile(selectList.get(0).getRootPath(), list);
                                break;
                            case 1:
                                moreDialog.dismiss();
                                // Favourite item by source: "outside" deletes, "fav" removes from
                                // favourites, secret space moves the files out, and other sources
                                // add or remove the favourite according to favState.
                                if ("outside".equals(from)) {
                                    deleteFiles(selectList);
                                } else if ("fav".equals(from)) {
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(selectList));
                                } else if ("secret_space".equals(from)) {
                                    secretMoveOut();
                                } else {
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState ? "delete" : "add",
                                            selectList.get(0).getRootPath(),
                                            list));
                                }
                                break;
                            case 2:
                                // For "outside", index 2 requests file detail with the loading
                                // dialog shown and the menu left open; other sources delete.
                                if ("outside".equals(from)) {
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", selectList));
                                } else {
                                    moreDialog.dismiss();
                                    deleteFiles(selectList);
                                }
                                break;
                            case 3:
                                moreDialog.dismiss();
                                // Index 3 requests detail for "outside", requests enc_space detail
                                // for secret space, and adds to an album otherwise.
                                if ("outside".equals(from)) {
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", selectList));
                                } else if ("secret_space".equals(from)) {
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("enc_space", "detail", selectList));
                                } else {
                                    addToAlbum(list);
                                }
                                break;
                            case 4:
                                showLoadingDialog(true);
                                moreDialog.dismiss();
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", selectList));
                                break;
                            // Index 5 moves the selection into the secret space.
                            case 5:
                                addToSecretSpace();
                                break;
                        }
                        break;
                    case 2024:
                        switch (type) {
                            case 0:
                                moreDialog.dismiss();
                                if ("outside".equals(from)) {
                                    deleteFiles(selectList);
                                } else if ("fav".equals(from)) {
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(selectList));
                                } else if ("secret_space".equals(from)) {
                                    secretMoveOut();
                                } else {
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState ? "delete" : "add",
                                            selectList.get(0).getRootPath(),
                                            list));
                                }
                                break;
                            case 1:
                                moreDialog.dismiss();
                                deleteFiles(selectList);
                                break;
                            case 2:
                                moreDialog.dismiss();
                                addToAlbum(list);
                                break;
                            case 3:
                                addToSecretSpace();
                                break;
                        }
                        break;
                    case 2025:
                    case 2027:
                        switch (type) {
                            case 0:
                                moreDialog.dismiss();
                                if (selectList.size() > 0) {
                                    renameFile(selectList.get(0).getRootPath(), list);
                                }
                                break;
                            case 1:
                                moreDialog.dismiss();
                                if ("outside".equals(from)) {
                                    if (selectList.size() > 0) {
                                        deleteFiles(selectList);
                                    }
                                } else if ("fav".equals(from)) {
                                    // In "fav" mode with this type, only the first selected file
                                    // is removed from favourites.
                                    showLoadingDialog(true);
                                    ArrayList<FileBean> temp = new ArrayList<>();
                                    temp.add(selectList.get(0));
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(temp));
                                } else if ("secret_space".equals(from)) {
                                    secretMoveOut();
                                } else {
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState ? "delete" : "add",
                                            selectList.get(0).getRootPath(),
                                            list));
                                }
                                break;
                            case 2:
                                moreDialog.dismiss();
                                if ("outside".equals(from)) {
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", selectList));
                                } else if (selectList.size() > 0) {
                                    deleteFiles(selectList);
                                }
                                break;
                            case 3:
                                // Detail requests go to enc_space for secret space and to the
                                // normal space otherwise.
                                showLoadingDialog(true);
                                moreDialog.dismiss();
                                if ("secret_space".equals(from)) {
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("enc_space", "detail", selectList));
                                } else {
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", selectList));
                                }
                                break;
                            case 4:
                                addToSecretSpace();
                                break;
                        }
                        break;
                    case 2026:
                    case 2028:
                        switch (type) {
                            case 0:
                                moreDialog.dismiss();
                                // These two types hide the select bar and restore the toolbar
                                // before acting.
                                myViewBinding.flSelect.setVisibility(View.GONE);
                                hideToolBar(false);
                                if ("outside".equals(from)) {
                                    deleteFiles(selectList);
                                } else if ("fav".equals(from)) {
                                    showLoadingDialog(true);
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(selectList));
                                } else if ("secret_space".equals(from)) {
                                    secretMoveOut();
                                } else {
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState ? "delete" : "add",
                                            selectList.get(0).getRootPath(),
                                            list));
                                }
                                break;
                            case 1:
                                myViewBinding.flSelect.setVisibility(View.GONE);
                                hideToolBar(false);
                                moreDialog.dismiss();
                                deleteFiles(selectList);
                                break;
                            case 2:
                                addToSecretSpace();
                                break;
                        }
                        break;
                }
            }
        });

        // The source, favourite state and type must be set before showNow so the dialog builds its
        // items from them.
        moreDialog.setMoreType(from);
        moreDialog.setFavState(favState);
        moreDialog.setFileOperationType(operationType);
        moreDialog.showNow(getSupportFragmentManager(), "more");

    }

    /**
     * Sends a move_in command to enc_space for the selection. The disk is the first store's
     * position for "outside" and the first selected item's root path otherwise. The reply comes
     * back as a result on mHandler.
     */
    private void addToSecretSpace() {
        moreDialog.dismiss();
        showLoadingDialog(true);
        TcpClient.getInstance().sendMessage(
                JsonUtils.getInstance().formatCopyMoveJson("enc_space", "move_in", 2,
                        mAdapter.getSelectList(),
                        "outside".equals(from) ? MyApplication.storeList.get(0).getPosition() : mAdapter.getSelectList().get(0).getRootPath(),
                        ""));
    }

    /**
     * The first selected item's root path is read before selectAll(false) resets the selection.
     * The album path screen then receives the paths and that disk.
     */
    private void addToAlbum(String[] list) {
        operationDialog.dismiss();
        myViewBinding.flSelect.setVisibility(View.GONE);
        String disk = mAdapter.getSelectList().get(0).getRootPath();
        mAdapter.selectAll(false);
        refreshSelectState(false);
        Intent intent = new Intent(SearchCurrentPageActivity.this, AlbumPathSelectActivity.class);
        intent.putExtra("paths", list);
        intent.putExtra("disk", disk);
        startActivity(intent);
    }

    /**
     * For paths[0] "docs/photo.jpg", srcFileName becomes "photo" and prefills the dialog. On
     * confirm, the suffix ".jpg" is kept only when the last dot comes after the last slash, and
     * prePath is "docs/". So the new name "trip" sends "docs/trip.jpg", while "docs.v2/readme"
     * keeps no suffix.
     */
    private void renameFile(String disk, String[] paths) {

        if (paths[0].contains("/")) {
            srcFileName = paths[0].substring(paths[0].lastIndexOf("/") + 1);
        } else {
            srcFileName = paths[0];
        }

        if (srcFileName.contains(".")) {
            srcFileName = srcFileName.substring(0, srcFileName.lastIndexOf("."));
        }

        MessageDialog dialog = new MessageDialog(getString(R.string.rename), true, srcFileName, new MessageDialog.ClickListenForEditView() {
            @Override
            public void confirmClick(String newName) {

                String suffix = "";
                if (paths[0].lastIndexOf(".") > paths[0].lastIndexOf("/")) {
                    suffix = paths[0].substring(paths[0].lastIndexOf("."));
                }
                // srcFileName holds the name without its extension
                if (srcFileName.equals(newName)) {
                    ToastUtil.showToastShort(getString(R.string.rename_same));
                } else {
                    showLoadingDialog(true);
                    String prePath = "";
                    if (paths[0].contains("/")) {
                        prePath = paths[0].substring(0, paths[0].lastIndexOf("/") + 1);
                    }
                    if ("secret_space".equals(from)) {
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson("enc_space", disk, paths[0], prePath + newName + suffix));
                    } else {
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson(disk, paths[0], prePath + newName + suffix));
                    }
                }
            }

            @Override
            public void cancelClick() {

            }
        });

        dialog.showNow(getSupportFragmentManager(), "rename");
    }

    /**
     * "fav" and secret space ask for confirmation, then remove from favourites or delete in
     * enc_space. Other sources show AlbumDeleteDialog, where type 0 deletes and any other type
     * sends "recycle". The selection is cleared right after the dialog is shown, but the listener
     * keeps the list it was given.
     */
    private void deleteFiles(ArrayList<FileBean> list) {
        if ("fav".equals(from) || "secret_space".equals(from)) {
            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                @Override
                public void onConfirmClick() {
                    showLoadingDialog(true);
                    if ("fav".equals(from)) {
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(list));
                    } else if ("secret_space".equals(from)) {
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("enc_space", "delete", list));
                    }
                }
            }, getString(R.string.delete_title), getString(
                    "secret_space".equals(from) ? R.string.delete_secret_tip : R.string.delete_fav_tip
            ));

            confirmDialog.showNow(getSupportFragmentManager(), "delete");
        } else {
            AlbumDeleteDialog deleteDialog = new AlbumDeleteDialog(new AlbumDeleteDialog.DialogListen() {
                @Override
                public void onItemClick(int type) {
                    showLoadingDialog(true);
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson(type == 0 ? "delete" : "recycle", list));
                }
            });
            deleteDialog.showNow(getSupportFragmentManager(), "");
        }
        mAdapter.selectAll(false);
    }

    /**
     * Does nothing without network except show a toast. Otherwise it sends the list request for
     * the current source, and mHandler handles the reply.
     */
    private void goSearch() {

        if (!NetworkUtils.hasNetwork(this)) {
            ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
            return;
        }

        LogUtil.showLog("chw", "==go search from==" + from + "==filebean==" + fileBean);

        switch (from) {
            // With an opened folder, "share_space_my" has no break and falls through to the folder
            // listing below.
            case "share_space_my":

                if (fileBean == null) {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareFileJson("get", null, new String[]{""}, 0, null));
                    break;
                }
                // with an opened folder, list it like a normal folder
            case "file_list":
            case "search_all":
                // A folder with share_mode above 0 is listed through the share-list request using
                // its dir and share user; fileBean must be non-null on this path.
                if (fileBean != null && fileBean.getShare_mode() > 0) {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetSharelistJson(fileBean.getRootPath(), fileBean.getDir(), fileBean.getShare_user(), sortType, 0, currentPage + 50));
                } else {
                    // A folder (type 1) whose dir does not already contain its name requests dir +
                    // "/" + name, so dir "docs" with name "pics" asks for "docs/pics". Files and
                    // folders whose dir already contains the name request dir.
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager",
                            fileBean.getRootPath(),
                            fileBean.getType() == 1 && !fileBean.getDir().contains(fileBean.getName()) ? fileBean.getDir() + "/" + fileBean.getName() : fileBean.getDir(),
                            sortType, 0, currentPage + 50));
                }
                break;
            case "home":
                if (fileBean == null) {
                    // Without a folder, lists the root of the store at
                    // MyApplication.currentStoreId.
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager",
                            MyApplication.storeList.get(MyApplication.currentStoreId).getPosition(),
                            "",
                            sortType, 0, currentPage + 50));
                } else {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager",
                            fileBean.getRootPath(),
                            fileBean.getType() == 1 && !fileBean.getDir().contains(fileBean.getName()) ? fileBean.getDir() + "/" + fileBean.getName() : fileBean.getDir(),
                            sortType, 0, currentPage + 50));
                }
                break;
            case "home_file":

                // A stored disk_index of 0 lists "all" stores; any other value lists the current
                // store.
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager",
                        MMKVUtil.getInstance().getInt("disk_index", 0) == 0 ? "all" : MyApplication.storeList.get(MyApplication.currentStoreId).getPosition(),
                        "",
                        sortType, 0, currentPage + 50));

                break;
            case "share":

                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareOwnerFileJson(shareUser,
                        "",
                        ""));

                break;
            case "share_space":
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareFileJson("get", null, new String[]{""}, 0, null));
                break;
            case "share_space_other":

                if (fileBean == null) {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareFileJson("get", null, new String[]{""}, 0, null));
                } else {
                    // Files shared by others in a folder are requested with a fixed 1000 instead
                    // of the page-based count.
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetSharelistJson(fileBean.getRootPath(),
                            fileBean.getType() == 1 && !fileBean.getDir().contains(fileBean.getName()) ? fileBean.getDir() + "/" + fileBean.getName() : fileBean.getDir(),
                            fileBean.getShare_user(), sortType, 0, 1000));
                }
                break;

            case "secret_space":

                // No folder, or a folder with an empty dir, asks for the secret space root list.
                if (fileBean == null || TextUtils.isEmpty(fileBean.getDir())) {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSecretSpacelist());
                } else {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("enc_space",
                            fileBean == null ? null : fileBean.getRootPath(),
                            fileBean.getDir(), sortType, 0, currentPage + 50));
                }
                break;
            case "list_type":
                // Requests display folders first; the 10017 case then sends the playlist request.
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetDisplayFolderJson());
                break;
            case "album":
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetAlbumJson("album_list", "get", "", "", 0));
                break;
        }

    }

    //播放列表
    private void goPlaylist(int fileType) {
        // Builds the request by hand; LinkedHashMap keeps keys in insertion order, so Gson writes
        // them in the order put. The message carries the logged-in user, device, displayFolder,
        // sort mode, cmd "get", cycle 1 and the file type.
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("msg_type", "file_manager");
        hashMap.put("user", MyApplication.userLoginID);
        hashMap.put("device_id", MyApplication.currentDevID);
        hashMap.put("list", displayFolder);
        hashMap.put("sort_mode", sortType);
        hashMap.put("cmd", "get");
        hashMap.put("cycle", 1);
        hashMap.put("file_type", fileType);

        TcpClient.getInstance().sendMessage(new Gson().toJson(hashMap));
    }

    /**
     * Merged album, share and backup list from the last album reply; null until the first one
     * arrives.
     */
    private ArrayList<AlbumBean> albumList;

    /**
     * Saves the key, filters the held list by name and tab, then updates the result count, empty
     * view, tab visibility and adapter, and hides the keyboard.
     */
    private void filterData(String value, int searchType) {
        currentSearchKey = value;
        showLoadingDialog(true, getStringByResId(R.string.search_loading));

        if ("album".equals(from)) {
            albumResultList.clear();
            if (albumList == null || albumList.size() == 0) {
                showLoadingDialog(false);
                myViewBinding.tvEmpty.setVisibility(View.VISIBLE);
                return;
            }

            for (AlbumBean temp : albumList) {
                // Albums match by case-sensitive contains and only when hint is 0.
                if (temp.getName().contains(value) && temp.getHint() == 0) {
                    albumResultList.add(temp);
                }
            }
        } else {
            fileList.clear();

            // With no list held, shows a toast and returns before any view is updated.
            if (totalList == null || totalList.size() == 0) {
                showLoadingDialog(false);
                ToastUtil.showToastShort(getString(R.string.search_result_empty));
                return;
            }

            for (FileBean temp : totalList) {
                // A name matches if it contains the key as typed, or after lowercasing the name.
                // The key itself is not lowercased, so "Report" matches "Report.doc" but "REPORT"
                // does not match "report.doc".
                if (temp.getName().contains(value)
                        || temp.getName().toLowerCase().contains(value)
                        || temp.getName().toLowerCase(Locale.ROOT).contains(value)) {
                    // Tabs: 1 keeps folders (type 1), 2 images, 3 videos, 4 doc or txt, 5 audio, 6
                    // zip or unknow; 0 keeps every match.
                    if (searchType == 0) {
                        fileList.add(temp);
                    } else {
                        switch (searchType) {
                            case 1:
                                if (temp.getType() == 1) {
                                    fileList.add(temp);
                                }
                                break;
                            case 2:
                                if (FileUtil.getMIMEType(getSuff(temp)).equals("image")) {
                                    fileList.add(temp);
                                }
                                break;
                            case 3:
                                if (FileUtil.getMIMEType(getSuff(temp)).equals("video")) {
                                    fileList.add(temp);
                                }
                                break;
                            case 4:
                                if (FileUtil.getMIMEType(getSuff(temp)).equals("doc") || FileUtil.getMIMEType(getSuff(temp)).equals("txt")) {
                                    fileList.add(temp);
                                }
                                break;
                            case 5:
                                if (FileUtil.getMIMEType(getSuff(temp)).equals("audio")) {
                                    fileList.add(temp);
                                }
                                break;
                            case 6:
                                if (FileUtil.getMIMEType(getSuff(temp)).equals("zip") || FileUtil.getMIMEType(getSuff(temp)).equals("unknow")) {
                                    fileList.add(temp);
                                }

                                break;
                        }
                    }

                }
            }
        }


        // After any completed filter the history is hidden, even when no results were found.
        myViewBinding.tagFlow.setVisibility(View.GONE);
        myViewBinding.flHistory.setVisibility(View.GONE);


        if ("list_type".equals(from)) {
            myViewBinding.searchTabLayout.setVisibility(View.GONE);
        } else {
            // The tab bar stays hidden for album and "list_type" searches; file searches show it.
            if (searchType == 0) {
                myViewBinding.searchTabLayout.setVisibility("album".equals(from) ? View.GONE : View.VISIBLE);
            } else {
                myViewBinding.searchTabLayout.setVisibility(View.VISIBLE);
            }
        }

        showLoadingDialog(false);

        myViewBinding.tvEmpty.setVisibility(View.GONE);
        myViewBinding.tvSearchResult.setVisibility(View.VISIBLE);

        ArrayList<?> list = "album".equals(from) ? albumResultList : fileList;
        // The count shown comes from whichever result list matches the mode.
        myViewBinding.tvSearchResult.setText(getString(R.string.search_result, list.size()));

        if ("album".equals(from)) {

            if (albumResultList.size() == 0) {
                myViewBinding.rvResult.setVisibility(View.GONE);
                myViewBinding.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                myViewBinding.rvResult.setVisibility(View.VISIBLE);
                myViewBinding.tvEmpty.setVisibility(View.GONE);
            }

            albumSearchAdapter.refrsh(albumResultList);

        } else {

            if (fileList.size() == 0) {
                myViewBinding.rvResult.setVisibility(View.GONE);
                myViewBinding.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                myViewBinding.rvResult.setVisibility(View.VISIBLE);
                myViewBinding.tvEmpty.setVisibility(View.GONE);
            }

            mAdapter.refrsh(fileList);
        }

        // Hides the keyboard so the results are not covered.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(myViewBinding.etSearch.getWindowToken(), 0);

    }

    /**
     * Returns the text from the last dot on, dot included: "a.tar.gz" gives ".gz" and a name
     * without a dot gives "". Unlike the click path, it does not lowercase.
     */
    private String getSuff(FileBean item) {
        String suffix = item.getName().contains(".") ? item.getName().substring(item.getName().lastIndexOf(".")) : "";
        return suffix;
    }


    /**
     * Re-registers the handler and requests the list again, so coming back from an operation
     * screen reloads and, after a search, refilters the results.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JsonUtils.getInstance().setHandler(mHandler);
        goSearch();
    }

    @Override
    protected void onClickTitleBack() {
        close();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear:
                myViewBinding.etSearch.setText("");
                break;
            // Leaves selection mode and restores the default bar and the tabs.
            case R.id.tv_cancel_select:
                myViewBinding.flSelect.setVisibility(View.GONE);
                myViewBinding.flDefault.setVisibility(View.VISIBLE);
                myViewBinding.searchTabLayout.setEnabled(true);
                mAdapter.selectAll(false);
                refreshSelectState(false);
                break;
            case R.id.tv_clear_history:
                // Stores "", which the isEmpty check in createdViewByBase reads as no history.
                MMKVUtil.getInstance().putString("search_key", "");
                searchKeys.clear();
                myViewBinding.tagFlow.onChanged();
                break;
            case R.id.tv_cancel:
                close();
                break;
            case R.id.tv_select_all:
                // The label shows the next action: after everything is selected it reads Cancel,
                // otherwise Select all.
                if (selectAll) {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                } else {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_Cancel));
                }
                selectAll = !selectAll;
                mAdapter.selectAll(selectAll);
                break;
        }
    }

    private void close() {
        goBackByQuick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes through close() and is consumed; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
