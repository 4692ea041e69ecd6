/*
 * Searches files on a storage server and lets the user act on the results. The user types a
 * keyword, picks one from a saved history, or switches the type tab. goSearch then sends a JSON
 * request built by JsonUtils over TcpClient. Replies come back as Messages on mHandler, which is
 * registered with JsonUtils in createdViewByBase and again in onResume. Results fill
 * FileListAdapter: a tap opens a folder or a preview, and selecting items opens an operation
 * dialog. Those actions either launch another screen or send a TCP command; a successful outcome
 * in the handler re-runs the last search with currentSearchKey and searchType. The "from" intent
 * extra picks which variant of most actions is used.
 */
package com.valrirex.nas.ui.main.home;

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
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivitySearchBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.doc.DocPreviewActivity;
import com.valrirex.nas.ui.main.album.AlbumDeleteDialog;
import com.valrirex.nas.ui.main.album.AlbumPathSelectActivity;
import com.valrirex.nas.ui.main.album.AlbumShareTypeActivity;
import com.valrirex.nas.ui.main.album.SelectPathDialog;
import com.valrirex.nas.ui.main.file.DetailInfoDialog;
import com.valrirex.nas.ui.main.file.FileListActivity;
import com.valrirex.nas.ui.main.file.FileListAdapter;
import com.valrirex.nas.ui.main.file.FileOperationDialog;
import com.valrirex.nas.ui.main.file.ImageDisplayActivity;
import com.valrirex.nas.ui.main.file.ImageEXIFActivity;
import com.valrirex.nas.ui.main.file.SelectDiskActivity;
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
import java.util.Locale;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * Entry context from the intent. It is compared with values such as "home", "share",
     * "share_space…", "secret_space", "fav" and "outside". Comparisons use "x".equals(from) or an
     * isEmpty guard before contains, so a missing extra is tolerated.
     */
    private String from = "";
    /**
     * Type code sent with every search. It is set only by the tab listener, so it stays 0 until a
     * tab is selected.
     */
    private int searchType;
    /**
     * While true, the handler drops search-result messages. It becomes false only when the
     * keyboard search action fires, so results of earlier tab-triggered searches are not shown.
     */
    private boolean beforeSearch = true;
    /**
     * Results of the latest search. The handler creates it on the first result message and then
     * refills the same list object each time.
     */
    private ArrayList<FileBean> fileList;
    private FileListAdapter mAdapter;
    private FileOperationDialog operationDialog;
    private FileOperationDialog moreDialog;
    private DetailInfoDialog infoDialog;
    private boolean selectAll = false;
    /**
     * Search history, newest first, capped at ten entries. It is persisted under
     * "search_key_current" as one string with each key followed by ";".
     */
    private ArrayList<String> searchKeys;
    /**
     * Index of the chosen store. It indexes the store list when a search is sent and is passed as
     * "root" or "currentStoreId" to the screens opened from a result.
     */
    private int currentSelectPosition;
    /**
     * Base name of the item being renamed, without extension. renameFile sets it, and the confirm
     * callback compares the edited text against it.
     */
    private String srcFileName = "";
    /**
     * Key of the most recent search attempt, reused to refresh results after a file operation
     * succeeds.
     */
    private String currentSearchKey = "";

    /**
     * Inflates the layout binding that the rest of the class reaches through myViewBinding.
     */
    @Override
    public ActivitySearchBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivitySearchBinding.inflate(getLayoutInflater());
    }

    /**
     * Sets up every listener in one pass: history tags, keyboard search, buttons, result list with
     * selection dialog, and type tabs.
     */
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The handler is registered before anything can send a request, so replies to searches
        // started from this screen reach mHandler.
        JsonUtils.getInstance().setHandler(mHandler);
        from = getIntent().getStringExtra("from");
        // The store label appears only when entered from home. It shows the first store's name, or
        // the "all" string when the store list is empty.
        if ("home".equals(from)){
            myViewBinding.tvDisk.setVisibility(View.VISIBLE);
            myViewBinding.tvDisk.setText(MyApplication.storeList.size() > 0 ? MyApplication.storeList.get(0).getName() : getStringByResId(R.string.all));
        } else {
            myViewBinding.tvDisk.setVisibility(View.GONE);
        }
        // Empties JsonUtils' cached file list so the handler starts from a fresh list rather than
        // one left by an earlier screen.
        JsonUtils.getInstance().clearFileList();
        searchKeys = new ArrayList<>();
        // A stored value such as "b;a;" splits to ["b","a"]. Java's split drops trailing empty
        // strings, so the closing ";" adds no empty tag, and the isEmpty guard skips a cleared
        // history.
        String searchStr = MMKVUtil.getInstance().getString("search_key_current",";");
        if(!TextUtils.isEmpty(searchStr)){
            String[] sourceStrArray = searchStr.split(";");
            for (int i = 0; i < sourceStrArray.length; i++) {
                searchKeys.add(sourceStrArray[i]);
            }
        }
        myViewBinding.tvClearHistory.setVisibility(searchKeys.size() == 0 ? View.GONE :View.VISIBLE);
        // The tag adapter is built over the same searchKeys list, so tagFlow.onChanged() after
        // editing that list redraws the tags.
        myViewBinding.tagFlow.setAdapter(new TagAdapter<String>(searchKeys) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_key, null);
                TextView tvKey = (TextView) view.findViewById(R.id.tv_search_key);
                tvKey.setText(s);
                return view;
            }
        });
        // A tapped tag fills the box, moves the cursor to its end and raises the keyboard. It does
        // not search by itself; the user still submits with the keyboard action.
        myViewBinding.tagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                myViewBinding.etSearch.setText(searchKeys.get(position));
                myViewBinding.etSearch.setSelection(searchKeys.get(position).length());
                myViewBinding.etSearch.requestFocus();
                ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(myViewBinding.etSearch,InputMethodManager.SHOW_IMPLICIT);
                return false;
            }
        });
        myViewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // Set before the empty check, so even a rejected empty submission lets later
                    // result messages through.
                    beforeSearch = false;
                    String searchKey = myViewBinding.etSearch.getText().toString().trim();
                    // A blank key is refused with a toast, and returning true keeps the editor
                    // action consumed.
                    if (TextUtils.isEmpty(searchKey)) {
                        ToastUtil.showToastShort(getStringByResId(R.string.ftp_port_empty));
                        return true;
                    }
                    // Only a new key changes the history; a repeated key keeps its old position.
                    // Example: with ten keys, a new "k" drops the entry at index 9 and is inserted
                    // at index 0.
                    if (!searchKeys.contains(searchKey)) {
                        // keep at most ten history entries, newest first
                        if (searchKeys.size() == 10) {
                            searchKeys.remove(9);
                        }
                        searchKeys.add(0, searchKey);
                        // The whole list is rewritten, e.g. ["k","j"] becomes "k;j;", so the
                        // stored order matches the display order.
                        StringBuffer searchBuffer = new StringBuffer();
                        for (int i = 0; i < searchKeys.size(); i++) {
                            searchBuffer.append(searchKeys.get(i)).append(";");
                        }
                        MMKVUtil.getInstance().putString("search_key_current", searchBuffer.toString());
                        myViewBinding.tagFlow.onChanged();
                    }
                    // The search runs whether or not the key was new to the history.
                    goSearch(searchKey,searchType);
                    return true;
                }
                return false;
            }
        });
        myViewBinding.tvClearHistory.setOnClickListener(this);
        myViewBinding.ivClear.setOnClickListener(this);
        myViewBinding.tvCancel.setOnClickListener(this);
        myViewBinding.tvDisk.setOnClickListener(this);
        myViewBinding.tvCancelSelect.setOnClickListener(this);
        myViewBinding.tvSelectAll.setOnClickListener(this);
        myViewBinding.etSearch.requestFocus();
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(myViewBinding.etSearch,InputMethodManager.SHOW_IMPLICIT);
        // The adapter starts empty and is filled later by refrsh calls from the handler.
        myViewBinding.rvResult.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<FileBean> btfts = new ArrayList<>();
        mAdapter = new FileListAdapter(this,btfts);
        mAdapter.setHasStableIds(true);
        mAdapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions from the adapter index into fileList, which the handler passes to
                // refrsh in the same order. If fileList is still empty, the adapter's current list
                // is copied into it first.
                if (fileList.size() == 0) {
                    fileList.addAll(mAdapter.getCurrentList());
                }
                if (fileList.size() == 0) {
                    LogUtil.showLog("chw","==file list size == 0");
                    return;
                }
                String fileName = fileList.get(position).getName();
                // Any non-zero type is handled as a folder: FileListActivity opens it with the
                // chosen store index and marks the entry as "search_all".
                if (fileList.get(position).getType() != 0) {
                    Intent intent = new Intent(SearchActivity.this, FileListActivity.class);
                    intent.putExtra("root", currentSelectPosition);
                    intent.putExtra("file", fileList.get(position));
                    intent.putExtra("from", "search_all");
                    redirectActivity(intent);
                } else {
                    // Names without a dot are ignored because there is no extension to classify.
                    if (!fileName.contains(".")) {
                        return;
                    }
                    // The extension is taken from the last dot and lowercased with Locale.ROOT,
                    // e.g. "Trip.MP4" gives ".mp4". A category not listed in the switch opens
                    // nothing.
                    String fileType = FileUtil.getMIMEType(fileName.substring(fileName.lastIndexOf(".")).toLowerCase(Locale.ROOT));
                    switch (fileType) {
                        case "image": {
                            Intent intent = new Intent(SearchActivity.this, ImageDisplayActivity.class);
                            intent.putExtra("currentStoreId", currentSelectPosition);
                            intent.putExtra("file", fileList.get(position));
                            // The whole result list is handed to the image viewer through the
                            // static MyApplication.imagePreviewList, alongside the tapped file.
                            MyApplication.imagePreviewList = fileList;
                            startActivity(intent);
                        }
                        break;
                        case "video":{
                            Intent intent = new Intent(SearchActivity.this, VideoPlayActivity.class);
                            intent.putExtra("currentStoreId", currentSelectPosition);
                            intent.putExtra("file", fileList.get(position));
                            startActivity(intent);
                        }
                        break;
                        case "audio":{
                            Intent intent = new Intent(SearchActivity.this, MusicPlayerActivity.class);
                            intent.putExtra("currentStoreId", currentSelectPosition);
                            intent.putExtra("file", fileList.get(position));
                            startActivity(intent);
                        }
                        break;
                        case "doc":
                        case "txt": {
                            Intent intent = new Intent(SearchActivity.this, DocPreviewActivity.class);
                            intent.putExtra("currentStoreId", currentSelectPosition);
                            intent.putExtra("file", fileList.get(position));
                            startActivity(intent);
                        }
                        break;
                    }
                }
            }

            // Called with the number of selected rows after each change. It updates the counter
            // and shows or hides the operation dialog.
            @Override
            public void onFileSelect(int selectNum) {
                myViewBinding.tvSelectNum.setText(getString(R.string.selected_num,selectNum));
                // The dialog is built once and kept. Its listener reads the selection when an
                // entry is clicked, not when the dialog was built.
                if(operationDialog == null){
                    operationDialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
                        @Override
                        public void onItemClick(int type) {
                            ArrayList<FileBean> operateList = mAdapter.getSelectList();
                            // pathArray holds one path per selected item. An empty or "./" dir
                            // means the store root, so only the name is used; otherwise dir
                            // "photos" with name "a.jpg" gives "photos/a.jpg".
                            String[] pathArray = new String[operateList.size()];
                            for (int i = 0; i < operateList.size(); i++) {
                                if(TextUtils.isEmpty(operateList.get(i).getDir())
                                        || "./".equals(operateList.get(i).getDir())){
                                    pathArray[i] = operateList.get(i).getName();
                                } else {
                                    pathArray[i] = operateList.get(i).getDir() + "/" + operateList.get(i).getName();
                                }
                            }
                            switch (type) {
                                case 0:{
                                    // Entry 0 copies in share contexts and moves everywhere else;
                                    // in moveOrCopy, 0 means move and 1 means copy.
                                    if (!TextUtils.isEmpty(from)
                                            && (from.contains("share_space")
                                            || "share".equals(from))) {
                                        moveOrCopy(1);
                                        return;
                                    } else {
                                        moveOrCopy(0);
                                    }
                                }
                                break;
                                case 1: {
                                    toDownload(operateList);
                                }
                                break;
                                // Entry 2 depends on context: another user's or a plain share asks
                                // for details for the first item's share user. The user's own
                                // share space opens the share-type screen, and any other context
                                // copies.
                                case 2:{
                                    if ("share_space_other".equals(from) || "share".equals(from)){
                                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteOhterJson(operateList.get(0).getShare_user(),"detail",mAdapter.getSelectList()));
                                        return;
                                    }
                                    if ("share_space_my".equals(from)) {
                                        Intent intent = new Intent(SearchActivity.this, AlbumShareTypeActivity.class);
                                        intent.putExtra("paths", pathArray);
                                        intent.putExtra("disk",operateList.get(0).getRootPath());
                                        intent.putExtra("list",operateList);
                                        startActivity(intent);
                                        return;
                                    }
                                    moveOrCopy(1);
                                }
                                break;
                                // Entry 3 refuses an empty selection. Otherwise pathArray is
                                // already built, so selection mode can be torn down before the
                                // share-type screen opens with those paths.
                                case 3:{
                                    if(operateList.size() == 0){
                                        ToastUtil.showToastShort(getString(R.string.upload_path_empty));
                                        return;
                                    }
                                    operationDialog.dismiss();
                                    myViewBinding.flSelect.setVisibility(View.GONE);
                                    mAdapter.selectAll(false);
                                    refreshSelectState(false);
                                    Intent intent = new Intent(SearchActivity.this, AlbumShareTypeActivity.class);
                                    intent.putExtra("paths", pathArray);
                                    intent.putExtra("disk",operateList.get(0).getRootPath());
                                    intent.putExtra("list",operateList);
                                    startActivity(intent);
                                }
                                break;
                                case 4:showMoreDialog(pathArray); break;
                            }
                        }
                    });
                }
                // At zero selections the checkboxes stay visible for further picking, the dialog
                // closes, and the default bar returns.
                if (selectNum == 0) {
                    mAdapter.showCheckboxButton(true);
                    if (operationDialog != null && operationDialog.isVisible()) {
                        operationDialog.dismiss();
                    }
                    refreshSelectState(false);
                } else {
                    refreshSelectState(true);
                    // Share and secret contexts show the dialog tagged with from and pass it the
                    // count. Other contexts use "outside" or "normal". The isAdded check keeps
                    // repeated selection changes from showing it twice.
                    if (!TextUtils.isEmpty(from) && (from.contains("share_space")
                            || "secret_space".equals(from)
                            || "share".equals(from ))) {
                        if(!operationDialog.isAdded()){
                            operationDialog.showNow(getSupportFragmentManager(),from);
                        }
                        operationDialog.setFileCount(selectNum);
                    } else {
                        if(!operationDialog.isAdded()){
                            operationDialog.showNow(getSupportFragmentManager(), !"outside".equals(from) ? "normal" : "outside");
                        }
                    }
                }
            }
        });
        myViewBinding.rvResult.setAdapter(mAdapter);
        myViewBinding.searchTabLayout.setTabTextColors(getResources().getColor(R.color.black),getResources().getColor(R.color.blue));
        myViewBinding.searchTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.showLog("search","===tab position=="+tab.getPosition());
                // map tab position to the server's search type code
                switch (tab.getPosition()){
                    case 0: searchType = 0; break;
                    case 1: searchType = 5; break;
                    case 2: searchType = 3; break;
                    case 3: searchType = 1; break;
                    case 4: searchType = 4; break;
                    case 5: searchType = 2; break;
                    case 6: searchType = 7; break;
                }
                // Every tab change re-runs the search with the box text untrimmed. Unlike the
                // keyboard path, it neither rejects an empty key nor records history.
                goSearch(myViewBinding.etSearch.getText().toString(),searchType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Swaps the default and selection bars and disables the tabs while items are selected, so the
     * type cannot change mid-selection.
     */
    private void refreshSelectState(boolean isSelect){
        myViewBinding.flDefault.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        myViewBinding.flSelect.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        myViewBinding.searchTabLayout.setEnabled(!isSelect);
    }

    /**
     * Clears selection mode first, then passes the list to startDownLoad. The first item's root
     * path serves as the store, and the flag is true only in secret space.
     */
    private void toDownload(ArrayList<FileBean> operateList){
        mAdapter.selectAll(false);
        myViewBinding.flSelect.setVisibility(View.GONE);
        refreshSelectState(false);
        operationDialog.dismiss();
        startDownLoad(operateList.get(0).getRootPath(),operateList,"secret_space".equals(from));
    }

    /**
     * The selection is saved to MyApplication.operateList before selectAll(false) clears the
     * adapter, so SelectDiskActivity can read it. Secret space maps to "secret_move_between" for a
     * move or "secret_move_copy" for a copy; other contexts pass from unchanged.
     */
    private void moveOrCopy(int type){
        MyApplication.operateList = mAdapter.getSelectList();
        LogUtil.showLog("tcp","==select len=="+MyApplication.operateList.size());
        operationDialog.dismiss();
        myViewBinding.flSelect.setVisibility(View.GONE);
        mAdapter.selectAll(false);
        refreshSelectState(false);
        Intent intent = new Intent(this, SelectDiskActivity.class);
        intent.putExtra("from", "secret_space".equals(from) ? type == 0 ? "secret_move_between" : "secret_move_copy": from);
        intent.putExtra("cmd", type == 0 ? "move" : "copy");
        redirectActivity(intent);
    }


    /**
     * Set fresh on each showMoreDialog call and read by that dialog's listener when an entry is
     * clicked.
     */
    private int operationType;
    private boolean favState = false;
    /**
     * Builds a new secondary dialog each time. The operation type code computed from the paths
     * decides the menu, so the same index means different actions per group: index 0 is rename for
     * 2022/2023 but the favourite toggle for 2024.
     */
    private void showMoreDialog(String[] pathArray){
        favState = MyConstants.getMuliteFilesFavState(mAdapter.getSelectList());
        operationType = MyConstants.getFileOperationType(pathArray);
        moreDialog = new FileOperationDialog(new FileOperationDialog.DialogListen() {
            @Override
            public void onItemClick(int type) {
                // Clicks are ignored if the selection became empty while the dialog was open.
                if(mAdapter.getSelectList().size() == 0) return;
                switch (operationType) {
                    case 2022:
                    case 2023:{
                        switch (type){
                            case 0: {
                                moreDialog.dismiss();
                                renameFile(mAdapter.getSelectList().get(0).getRootPath(), pathArray);
                            }
                            break;
                            case 1: {
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                // Toggles favourite for all paths: "delete" when the selection is
                                // already favourited, "add" otherwise, using the first item's root
                                // path as the store.
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState ? "delete" : "add",mAdapter.getSelectList().get(0).getRootPath(),pathArray));
                            }
                            break;
                            case 2: {
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                            }
                            break;
                            case 3: {
                                moreDialog.dismiss();
                                addToAlbum(pathArray);
                            }
                            break;
                            case 4: {
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                // Requests details for the selection; the reply arrives as a
                                // detail message in mHandler, which shows the info dialog.
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail",mAdapter.getSelectList()));
                            }
                            break;
                            case 5:addToSecretSpace();break;
                        }
                    }
                    break;
                    case 2024:{
                        switch (type){
                            case 0:
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState ? "delete" : "add",mAdapter.getSelectList().get(0).getRootPath(),pathArray));
                                break;
                            case 1:
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                                break;
                            case 2: {
                                moreDialog.dismiss();
                                addToAlbum(pathArray);
                            }
                            break;
                            case 3:addToSecretSpace();break;
                        }
                    }
                    break;
                    case 2025:
                    case 2027: {
                        switch (type){
                            case 0:
                                moreDialog.dismiss();
                                if (mAdapter.getSelectList().size() > 0) {
                                    renameFile(mAdapter.getSelectList().get(0).getRootPath(),pathArray);
                                }
                                break;
                            case 1: {
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState ? "delete" : "add",mAdapter.getSelectList().get(0).getRootPath(),pathArray));
                            }
                            break;
                            case 2: {
                                moreDialog.dismiss();
                                if (mAdapter.getSelectList().size() > 0) {
                                    deleteFiles(mAdapter.getSelectList());
                                }
                            }
                            break;
                            case 3: {
                                moreDialog.dismiss();
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail",mAdapter.getSelectList()));
                            }
                            break;
                            case 4:addToSecretSpace();break;
                        }
                    }break;
                    case 2026:
                    case 2028:{
                        switch (type){
                            case 0:
                                moreDialog.dismiss();
                                // This group also resets the selection bars itself before sending
                                // the favourite toggle.
                                myViewBinding.flSelect.setVisibility(View.GONE);
                                refreshSelectState(false);
                                showLoadingDialog(true);
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(favState ? "delete" : "add",mAdapter.getSelectList().get(0).getRootPath(),pathArray));
                                break;
                            case 1:
                                myViewBinding.flSelect.setVisibility(View.GONE);
                                refreshSelectState(false);
                                moreDialog.dismiss();
                                deleteFiles(mAdapter.getSelectList());
                                break;
                            case 2:addToSecretSpace();break;
                        }
                    }break;
                }
            }
        });
        // Context, favourite state and operation type are passed to the dialog before showNow, so
        // it can build the matching menu.
        moreDialog.setMoreType(from);
        moreDialog.setFavState(favState);
        moreDialog.setFileOperationType(operationType);
        moreDialog.showNow(getSupportFragmentManager(),"more");
    }

    /**
     * Moves the selection into the encrypted space with "move_in". For "outside" the source is the
     * first known store's position; otherwise it is the first selected item's root path.
     */
    private void addToSecretSpace(){
        moreDialog.dismiss();
        showLoadingDialog(true);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatCopyMoveJson("enc_space","move_in",2,mAdapter.getSelectList(),
                "outside".equals(from) ? MyApplication.storeList.get(0).getPosition() : mAdapter.getSelectList().get(0).getRootPath(),
                ""));
    }

    /**
     * The root path is read before selectAll(false) clears the selection; the album picker then
     * gets that disk and the already built paths.
     */
    private void addToAlbum(String[] pathArray){
        operationDialog.dismiss();
        myViewBinding.flSelect.setVisibility(View.GONE);
        String path = mAdapter.getSelectList().get(0).getRootPath();
        refreshSelectState(false);
        mAdapter.selectAll(false);
        Intent intent = new Intent(this, AlbumPathSelectActivity.class);
        intent.putExtra("paths", pathArray);
        intent.putExtra("disk",path);
        startActivity(intent);
    }

    /**
     * Renames only the first selected path. Example: "docs/report.v2.pdf" gives srcFileName
     * "report.v2", which pre-fills the edit dialog.
     */
    private void renameFile(String currentStoreKey, String[] pathArray){
        if (pathArray[0].contains("/")) {
            srcFileName = pathArray[0].substring(pathArray[0].lastIndexOf("/") + 1);
        } else {
            srcFileName = pathArray[0];
        }
        if(srcFileName.contains(".")){
            srcFileName = srcFileName.substring(0,srcFileName.lastIndexOf("."));
        }
        MessageDialog editNameDialog = new MessageDialog(getString(R.string.rename), true,srcFileName, new MessageDialog.ClickListenForEditView() {
            @Override
            public void cancelClick() {

            }

            @Override
            public void confirmClick(String editString) {
                // The new path keeps the old directory and extension. Typing "final" for
                // "docs/report.v2.pdf" sends "docs/final.pdf", and a path without "/" keeps an
                // empty parent.
                String oldPath = pathArray[0];
                String suffixName = "";
                String oldName = oldPath.substring(oldPath.lastIndexOf("/") + 1);
                if (oldName.contains(".")) {
                    suffixName = oldName.substring(oldName.lastIndexOf("."));
                }
                // An unchanged name gets a toast and sends nothing, and no loading indicator is
                // shown.
                if (srcFileName.equals(editString)) {
                    ToastUtil.showToastShort(getString(R.string.rename_same));
                    return;
                }
                showLoadingDialog(true);
                String parentPath = "";
                if (oldPath.contains("/")) {
                    parentPath = oldPath.substring(0, oldPath.lastIndexOf("/") + 1);
                }
                // In secret space the rename request carries "enc_space" as an extra first
                // argument.
                if ("secret_space".equals(from)) {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson("enc_space",currentStoreKey, pathArray[0], parentPath + editString + suffixName));
                } else {
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatRenameJson(currentStoreKey, pathArray[0], parentPath + editString + suffixName));
                }
            }
        });
        editNameDialog.showNow(getSupportFragmentManager(),"rename");
    }

    /**
     * Favourites and secret space ask for a plain confirmation, then send their own delete
     * request. Other contexts offer a choice: entry 0 sends "delete" and any other entry sends
     * "recycle".
     */
    private void deleteFiles(ArrayList<FileBean> fileList){
        if ("fav".equals(from) || "secret_space".equals(from)) {
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
                @Override
                public void onConfirmClick() {
                    showLoadingDialog(true);
                    if ("fav".equals(from)) {
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileDeleteJson(fileList));
                    } else if ("secret_space".equals(from)) {
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("enc_space", "delete", fileList));
                    }
                }
            }, getString(R.string.delete_title), getString("secret_space".equals(from) ? R.string.delete_secret_tip : R.string.delete_fav_tip));
            commonConfirmDialog.showNow(getSupportFragmentManager(),"delete");
        } else {
            new AlbumDeleteDialog(new AlbumDeleteDialog.DialogListen() {
                @Override
                public void onItemClick(int type) {
                    showLoadingDialog(true);
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson(type == 0 ? "delete" : "recycle", fileList));
                }
            }).showNow(getSupportFragmentManager(),"");
        }
    }

    /**
     * Runs on the main looper, so the UI can be updated directly when JsonUtils delivers replies
     * here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // search result
                case 10008:{
                    // The loading indicator is cleared even for a result that is then dropped
                    // because no keyboard search has happened yet.
                    showLoadingDialog(false);
                    if(beforeSearch) return;
                    myViewBinding.tagFlow.setVisibility(View.GONE);
                    myViewBinding.flHistory.setVisibility(View.GONE);
                    if(fileList == null) {
                        fileList = new ArrayList<>();
                    }
                    // The same list object is refilled from JsonUtils' current list, so earlier
                    // references to fileList see the new results.
                    fileList.clear();
                    fileList.addAll(JsonUtils.getInstance().getCurrentFileList());
                    LogUtil.showLog("tcp","===search result size=="+fileList.size());
                    myViewBinding.tvSearchResult.setVisibility(View.VISIBLE);
                    myViewBinding.tvSearchResult.setText(getString(R.string.search_result,fileList.size()));
                    if (fileList.size() == 0) {
                        myViewBinding.rvResult.setVisibility(View.GONE);
                        myViewBinding.tvEmpty.setVisibility(View.VISIBLE);
                        // With no results, the tabs hide only on the "all" type (0), so a filtered
                        // tab with no matches still lets the user switch type.
                        myViewBinding.searchTabLayout.setVisibility(searchType == 0 ? View.GONE : View.VISIBLE);
                    } else {
                        myViewBinding.searchTabLayout.setVisibility(View.VISIBLE);
                        myViewBinding.rvResult.setVisibility(View.VISIBLE);
                        myViewBinding.tvEmpty.setVisibility(View.GONE);
                    }
                    // The adapter is redrawn with the new list and the keyboard is dropped so the
                    // results are visible.
                    mAdapter.refrsh(fileList);
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(myViewBinding.etSearch.getWindowToken(),0);
                }
                break;
                // file create / operate results
                case 10009:
                case 10014:
                case 10020:{
                    // Every outcome first closes the dialog and resets selection mode. msg.obj
                    // carries a result string: the success strings re-run the last search so the
                    // list reflects the change, and others show a matching toast.
                    showLoadingDialog(false);
                    if(operationDialog != null && operationDialog.isVisible()){
                        operationDialog.dismiss();
                    }
                    mAdapter.selectAll(false);
                    myViewBinding.flSelect.setVisibility(View.GONE);
                    refreshSelectState(false);
                    String createResult = (String) msg.obj;
                    if("create_success".equals(createResult)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        goSearch(currentSearchKey,searchType);
                    } else if("operate_success".equals(createResult)
                                || "recycle_success".equals(createResult)
                                ||"move_out_success".equals(createResult)
                                ||"move_in_success".equals(createResult)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        goSearch(currentSearchKey,searchType);
                    } else if("already_exist".equals(createResult) || "repeat_operate".equals(createResult)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    } else if ("same_path".equals(createResult)){
                        ToastUtil.showToastShort(getStringByResId(R.string.same_path));
                    } else if(createResult != null && createResult.contains("failed")){
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else if ("not_active".equals(createResult)) {
                        ToastUtil.showToastShort(getString(R.string.not_active));
                    } else {
                        ToastUtil.showToastShort(createResult);
                    }
                }
                break;
                // file detail info
                case 10010:{
                    // msg.obj is the EXIF text or "no_exif". The dialog shows JsonUtils' file
                    // detail, and its action opens the EXIF screen unless there is no EXIF.
                    showLoadingDialog(false);
                    String exif = (String) msg.obj;
                    infoDialog = new DetailInfoDialog(new DetailInfoDialog.DialogListen() {
                        @Override
                        public void onItemClick(String type) {
                            if("no_exif".equals(exif)){
                                ToastUtil.showToastShort(getString(R.string.image_info_no_more));
                                return;
                            }
                            infoDialog.dismiss();
                            Intent intent = new Intent(SearchActivity.this, ImageEXIFActivity.class);
                            intent.putExtra("exif",exif);
                            redirectActivity(intent);
                        }
                    }, JsonUtils.getInstance().getFileDetail());
                    infoDialog.showNow(getSupportFragmentManager(),"img");
                }
                break;
            }
        }
    };

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_cancel: goBackByQuick(); break;
            case R.id.iv_clear:myViewBinding.etSearch.setText("");break;
            // Leaves selection mode by the same visibility changes as refreshSelectState(false),
            // then deselects every row.
            case R.id.tv_cancel_select:{
                myViewBinding.flSelect.setVisibility(View.GONE);
                myViewBinding.flDefault.setVisibility(View.VISIBLE);
                myViewBinding.searchTabLayout.setEnabled(true);
                mAdapter.selectAll(false);
            }
                break;
            case R.id.tv_select_all: {
                // The label shows the next action: after selecting all it reads cancel, after
                // deselecting it reads select all.
                if (selectAll) {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_SelectAll));
                } else {
                    myViewBinding.tvSelectAll.setText(getString(R.string.lfile_Cancel));
                }
                selectAll = !selectAll;
                mAdapter.selectAll(selectAll);
            }
            break;
            // Choosing a store updates currentSelectPosition and the label only; the new store is
            // used by the next search.
            case R.id.tv_disk:{
                SelectPathDialog dialog = new SelectPathDialog(new SelectPathDialog.DialogListen() {
                    @Override
                    public void onItemClick(int position, StoreBean file) {
                        currentSelectPosition = position;
                        myViewBinding.tvDisk.setText(MyApplication.storeList.get(currentSelectPosition).getName());
                    }
                });
                dialog.setCurrentSelectPosition(currentSelectPosition);
                dialog.showNow(getSupportFragmentManager(),"search_all");
            }
            break;
            // Clears the persisted history and the in-memory list, then redraws the tags.
            case R.id.tv_clear_history:{
                MMKVUtil.getInstance().putString("search_key_current","");
                searchKeys.clear();
                myViewBinding.tagFlow.onChanged();
            }
            break;
        }
    }

    /**
     * The key is recorded before the network check, so a refused attempt still becomes the key
     * used for later refreshes. The request targets the store at currentSelectPosition in
     * getAllStoreList.
     */
    private void goSearch(String key, int searchType){
        currentSearchKey = key;
        if (!NetworkUtils.hasNetwork(this)) {
            ToastUtil.showToastShort(getString(R.string.net_error_for_service_error));
            return;
        }
        showLoadingDialog(true,getStringByResId(R.string.search_loading));
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSearchKey(MyApplication.getAllStoreList().get(currentSelectPosition).getPosition(),key,searchType));
    }

    /**
     * Registers mHandler again on each return to this screen, then repeats the search for any text
     * in the box so results reflect changes made in screens opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JsonUtils.getInstance().setHandler(mHandler);
        String key = myViewBinding.etSearch.getText().toString();
        if(!TextUtils.isEmpty(key)){
            goSearch(key,searchType);
        }
    }


}
