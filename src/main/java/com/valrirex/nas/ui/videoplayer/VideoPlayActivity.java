/*
 * Plays a video stored on the NAS through a player view backed by ExoPlayer, and keeps a play list
 * that can be stepped through, shown in a dialog, or pruned. The stream URL is built from the
 * current FileBean plus app-wide device, user and socket ids, in a form chosen by the "from"
 * extra. Requests go out through TcpClient, and mHandler, which is registered with JsonUtils,
 * handles both the controller's commands and the favourite and file-list results. Setup reads the
 * intent and starts playback; each onResume then rebuilds playList, either from
 * MyApplication.videoPreviewList or by requesting the current folder's listing.
 */
package com.valrirex.nas.ui.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.AlbumBean;
import com.valrirex.nas.bean.BatchArgBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityVideoPlayBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.musicplayer.MusicPlayerService;
import com.valrirex.nas.ui.musicplayer.WindowUtils;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/**
 * Description: ExoPlayer
 */
public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {
    /**
     * Read from the intent's currentStoreId extra, defaulting to 0, each time a non-album URL is
     * built.
     */
    private int currentStoreId;
    private FileBean uploadMarkBean;
    /**
     * Cached favourite state of the current file; it picks between the plain and focused toolbar
     * icons and between "add" and "delete" when the icon is clicked.
     */
    private boolean hasFav;
    /**
     * Index into playList of the file being played; it can run ahead of the list, so getcurrentUrl
     * adds fileBean to an empty list before reading index 0.
     */
    private int currentPlayIndex;
    /**
     * Name of the playing file; refreshPlayIndex matches on it to find the file again after the
     * list is replaced or shortened.
     */
    private String currentSongName = "";
    /**
     * Source screen tag, set to "default" when the extra is missing; it selects the URL form, the
     * detail request format, the play-list source and whether favourites apply.
     */
    private String from = "";
    private VoocoolVideoController mController;
    private ArrayList<FileBean> playList = new ArrayList<>();
    /**
     * Kept so that later refresh and delete callbacks reach the dialog currently shown.
     */
    private VideoListDialog playListDialog;
    private AlbumBean album;

    /**
     * Broadcast by stopMusic so that music playback pauses and closes before the video starts.
     */
    private final static String ACTION_PAUSE = "com.valrirex.action.pause";
    private final static String ACTION_PLAY_CLOSE = "com.valrirex.action.close";

    /**
     * Bound to the main looper, so every case below runs on the UI thread and can touch the player
     * view and toolbar directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6502://pre
                    // Going back from the first item (or from -1) wraps to the last item; with the
                    // list not there yet it stays on the current file, as next does.
                    if (currentPlayIndex == 0 || currentPlayIndex == -1) {
                        currentPlayIndex = Math.max(playList.size() - 1, 0);
                    } else {
                        currentPlayIndex--;
                    }
                    playOtherVideo();
                    checkFavState();
                    break;
                case 6503://next
                    // Wraps past the end, so with three items index 2 becomes 3 and then 0; on an
                    // empty list it also lands on 0.
                    currentPlayIndex++;
                    if (currentPlayIndex >= playList.size()) {
                        currentPlayIndex = 0;
                    }
                    playOtherVideo();
                    checkFavState();
                    break;
                case 6504://play list
                    // A new dialog is built on each request and is handed the live playList, so a
                    // delete inside the dialog changes the list this screen plays from.
                    playListDialog = new VideoListDialog(currentPlayIndex, new VideoListDialog.DialogListen() {
                        public void onItemClick(int index) {
                            currentPlayIndex = index;
                            playOtherVideo();
                            checkFavState();
                        }

                        public void onDelete(int index) {
                            // The bounds check ignores stale indexes; afterwards the current file
                            // is found again by name, so deleting item 0 from [A,B,C] while C
                            // plays moves the index from 2 to 1.
                            if (index < playList.size()) {
                                playList.remove(index);
                            }
                            refreshPlayIndex();
                            playListDialog.setCurrentSelectPosition(currentPlayIndex);
                        }
                    }, playList, mHandler);
                    playListDialog.show(getSupportFragmentManager(), "");
                    break;
                case 10010://refresh list
                    if (playListDialog != null) {
                        playListDialog.refreshInfo();
                    }
                    break;
                // Restarts the same currentUrl without recomputing it from the play list.
                case 6512://reload current url
                    ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.release();
                    ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.setUrl(currentUrl);
                    ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.start();
                    break;

                case 6505://file detail
                    LogUtil.showLog("video", "==play list size==" + playList.size() + "==index==" + currentPlayIndex);
                    // Skips the request when the index no longer points inside the list, for
                    // example before the list has loaded.
                    if (playList.size() <= currentPlayIndex) {
                        break;
                    }
                    ArrayList<FileBean> listShare = new ArrayList<>();
                    listShare.add(playList.get(currentPlayIndex));
                    // The detail request takes a different format per source: last-record screens
                    // use the upload format, shared files are addressed to the file's sharing
                    // user, and the secret space adds the enc_space type.
                    switch (from) {
                        case "last_record_more":
                        case "last_record":
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatDetailLastUploadJson("detail", listShare));
                            break;
                        case "share":
                        case "share_space_other":
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteOhterJson(listShare.get(0).getShare_user(), "detail", listShare));
                            break;
                        case "secret_space":
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("enc_space", "detail", listShare));
                            break;
                        default:
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("detail", listShare));
                            break;
                    }
                    break;

                case 10014://fav
                    // Hides the loading dialog shown by onClick when the favourite request was
                    // sent.
                    showLoadingDialog(false);
                    String result = (String) msg.obj;
                    if ("create_success".equals(result) || "operate_success".equals(result)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        if (!"secret_space".equals(from)) {
                            // Only a success flips the cached state; in the secret space the icon
                            // is left unchanged.
                            hasFav = !hasFav;
                            setToolRightView(!hasFav ? R.mipmap.icon_fav : R.mipmap.icon_fav_focus);
                        }
                    } else if ("already_exist".equals(result)) {
                        ToastUtil.showToastShort(getString(R.string.create_exist));
                    } else if ("operate_fail".equals(result)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        ToastUtil.showToastShort(result);
                    }
                    break;
                case 10015://fav check
                    // An arg1 of 2 marks the file as a favourite; any other value clears the
                    // state.
                    hasFav = msg.arg1 == 2;
                    setToolRightView(!hasFav ? R.mipmap.icon_fav : R.mipmap.icon_fav_focus);
                    break;
                case 10008://file list for play
                    playList.clear();
                    playList.addAll(JsonUtils.getInstance().getCurrentFileList());
                    // With an empty listing the list falls back to the current file alone, so next
                    // and previous keep replaying it instead of failing.
                    if (playList.size() == 0) {
                        playList.add(fileBean);
                    }
                    refreshPlayIndex();
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * getcurrentUrl(false) first moves fileBean and currentUrl to playList[currentPlayIndex]; the
     * old source is then released before the new URL is set and started.
     */
    private void playOtherVideo() {
        getcurrentUrl(false);
        ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.release();
        ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.setUrl(currentUrl);
        ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.start();
    }

    private void checkFavState() {
        // Files shared by another user and files opened from "outside" get no favourite check or
        // icon.
        if (fileBean != null && fileBean.getShare_mode() > 0 && !fileBean.getShare_user().equals(MyApplication.userLoginID)) {
            return;
        }
        if ("outside".equals(from)) {
            return;
        }
        // Shows the cached icon at once, then asks the server for the file's real favourite state
        // by root path and file path.
        if (fileBean != null && !"secret_space".equals(from)) {
            setToolRightView(hasFav ? R.mipmap.icon_fav_focus : R.mipmap.icon_fav);
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileCheckJson(fileBean.getRootPath(), getFilePath(fileBean)));
        }
    }

    @Override
    public ActivityVideoPlayBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityVideoPlayBinding.inflate(getLayoutInflater());
    }

    private FileBean fileBean;
    private String currentUrl;


    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        from = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(from)) {
            from = "default";
        }
        // The handler is registered before any request is sent in this method.
        JsonUtils.getInstance().setHandler(mHandler);
        // A fresh list replaces the field's initial one; it stays empty until onResume calls
        // goPlaylist.
        playList = new ArrayList<>();
        //url
        getcurrentUrl(true);
        LogUtil.showLog("play", "==url==" + currentUrl);
        ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.setUrl(currentUrl);
        StandardVideoController uiController = new StandardVideoController(this);

        PrepareView prepareView = new PrepareView(this);
        // The prepare view starts playback when it is tapped; the gesture view and
        // setCanChangePosition allow seeking by touch.
        prepareView.setClickStart();
        uiController.addControlComponent(prepareView);
        // The custom controller is kept in mController so onResume can ask whether the user paused
        // by hand; it is also given mHandler.
        uiController.addControlComponent(mController = new VoocoolVideoController(this, getSupportFragmentManager(), mHandler));
        uiController.addControlComponent(new GestureView(this));
        uiController.setCanChangePosition(true);
        uiController.setEnableInNormal(true);
        ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.setVideoController(uiController);
        ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.setPlayerFactory(ExoMediaPlayerFactory.create());
        ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.post(new Runnable() {
            // start is posted so it runs from the view's message queue after this setup has
            // finished.
            @Override
            public void run() {
                ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.start();
            }
        });
        //check fav state
        checkFavState();
        // Stops the music player before video playback begins.
        stopMusic();
    }

    /**
     * Turn off audio playback
     */
    private void stopMusic() {
        // Pauses and closes music, hides its floating window and resets its shown flag, then stops
        // MusicPlayerService.
        sendBroadcast(new Intent(ACTION_PAUSE));
        sendBroadcast(new Intent(ACTION_PLAY_CLOSE));
        WindowUtils.hidePopupWindow();
        WindowUtils.isShown = false;
        stopService(new Intent(this, MusicPlayerService.class));
    }

    /**
     * With first true the file comes from the intent's "file" extra; otherwise from playList at
     * currentPlayIndex. Albums use pathSrc with file_type=data, the secret space adds
     * file_type=enc_space and the encrypt id, and every other source uses getFilePath. The method
     * then updates the title, currentSongName and hasFav.
     */
    private void getcurrentUrl(boolean first) {
        String filePath;
        if ("album".equals(from)) {
            if (first) {
                fileBean = (FileBean) getIntent().getSerializableExtra("file");
            } else {
                // An empty list gets the current file so that index 0 can be read below.
                if (playList.size() == 0) {
                    playList.add(fileBean);
                }
                fileBean = playList.get(currentPlayIndex);
            }
            currentUrl = MyConstants.file_http_base_url + fileBean.getPathSrc() + "?disk=" + fileBean.getRootPath() + "&user=" + getOwner(fileBean) + "&device_id=" + MyApplication.currentDevID + "&file_type=data&websocket_id=" + MyApplication.webSocket_id;
        } else {
            if (first) {
                fileBean = (FileBean) getIntent().getSerializableExtra("file");
            } else {
                if (playList.size() == 0) {
                    playList.add(fileBean);
                }
                fileBean = playList.get(currentPlayIndex);
            }
            currentStoreId = getIntent().getIntExtra("currentStoreId", 0);

            filePath = getFilePath(fileBean);
            if ("secret_space".equals(from)) {
                currentUrl = MyConstants.file_http_base_url + filePath + "?disk=" + fileBean.getRootPath() + "&user=" + getOwner(fileBean) + "&device_id=" + MyApplication.currentDevID + "&file_type=enc_space&encrypt_id=" + MyApplication.encrypt_id + "&websocket_id=" + MyApplication.webSocket_id;
            } else {
                currentUrl = MyConstants.file_http_base_url + filePath + "?disk=" + fileBean.getRootPath() + "&user=" + getOwner(fileBean) + "&device_id=" + MyApplication.currentDevID + "&filetype=data&websocket_id=" + MyApplication.webSocket_id;
            }
        }
        //current name
        initToolBar("", fileBean.getName());
        currentSongName = fileBean.getName();
        //check fav state
        hasFav = fileBean.getFavMode() == 1;
        if (!"secret_space".equals(from)) {
            if (fileBean.getShare_mode() > 0 && !fileBean.getShare_user().equals(MyApplication.userLoginID)) {
                return;
            }
            if ("outside".equals(from)) {
                return;
            }
            setToolRightView(hasFav ? R.mipmap.icon_fav_focus : R.mipmap.icon_fav);
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_right_tv) {
            //toggle favourite
            showLoadingDialog(true);
            // The path comes from getFilePath, so it matches the form used by the favourite check
            // request.
            String filePath = getFilePath(fileBean);
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(hasFav ? "delete" : "add", fileBean.getRootPath(), new String[]{filePath}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A video the user paused stays paused when the screen returns; any other is resumed.
        if (!mController.isPauseByHand()) {
            ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.resume();
        }
        // Runs on every resume, so playList is rebuilt each time the screen comes back.
        goPlaylist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ActivityVideoPlayBinding) myViewBinding).videoPlayView.release();
        // The shared preview list is emptied when this screen closes; a resume reads it again.
        MyApplication.videoPreviewList.clear();
    }

    @Override
    public void onBackPressed() {
        //let the player consume back first
        if (!((ActivityVideoPlayBinding) myViewBinding).videoPlayView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private void goPlaylist() {
        String map;
        // Last-record screens copy the shared preview list without a fallback, so playList can
        // stay empty here.
        if ("last_record".equals(from) || "last_record_more".equals(from)) {
            LogUtil.showLog("video", "play list==" + MyApplication.videoPreviewList);
            playList.clear();
            playList.addAll(MyApplication.videoPreviewList);
            refreshPlayIndex();
        } else if ("home_type".equals(from) || "album".equals(from)) {
            playList.clear();
            // Home-type and album screens copy the shared list and fall back to the current file
            // when it is empty.
            if (MyApplication.videoPreviewList != null && MyApplication.videoPreviewList.size() > 0) {
                playList.addAll(MyApplication.videoPreviewList);
            }
            if (playList.size() == 0) {
                playList.add(fileBean);
            }
            //find the currentPlay index
            refreshPlayIndex();
        } else {
            // Every other source asks the server for the listing of the current file's folder,
            // identified by root path and directory; case 10008 then fills playList from
            // JsonUtils' current file list.
            LinkedHashMap fileMap = new LinkedHashMap();
            fileMap.put("msg_type", "file_manager");
            fileMap.put("user", MyApplication.userLoginID);
            fileMap.put("device_id", MyApplication.currentDevID);
            List<BatchArgBean> fileMapArgList = new ArrayList<>();
            fileMapArgList.add(new BatchArgBean(fileBean.getRootPath(), fileBean.getDir()));
            fileMap.put("list", fileMapArgList);
            fileMap.put("cmd", "get");
            fileMap.put("file_type", 1);
            map = new Gson().toJson(fileMap);
            TcpClient.getInstance().sendMessage(map);
        }
    }

    /**
     * Finds the index of the current video in playList
     */
    private void refreshPlayIndex() {
        // When no name matches, the index is left unchanged; when names repeat, the last match
        // wins because the loop does not stop early.
        for (int j = 0; j < playList.size(); j++) {
            if (playList.get(j).getName().equals(currentSongName)) {
                currentPlayIndex = j;
            }
        }
    }

    private String getOwner(FileBean file) {
        // Only share_mode 1 uses the sharing user as owner; any other mode uses the logged-in
        // user.
        return file.getShare_mode() == 1 ? file.getShare_user() : MyApplication.userLoginID;
    }

    private String getFilePath(FileBean file) {
        String filePath;
        // The && binds tighter than ||, so album files always use pathSrc, and other files use it
        // only when shared with a non-empty pathSrc.
        if (file.getShare_mode() > 0 && !TextUtils.isEmpty(file.getPathSrc()) || "album".equals(from)) {
            filePath = file.getPathSrc();
        } else if (TextUtils.isEmpty(file.getDir())) {//root path
            filePath = file.getName();
        } else if ("last_record".equals(from) || "last_record_more".equals(from)) {
            filePath = file.getDir();
        } else {
            filePath = file.getDir() + "/" + file.getName();
        }
        return filePath;
    }

}
