/*
 * Plays audio files stored on a remote device through a bound MusicPlayerService, building HTTP
 * stream URLs from each FileBean plus session values held in MyApplication. createdViewByBase
 * reads the "from" and "file" extras, sets up the animations and listeners, and binds the service.
 * Once bound, the connection either restores state from the service (when "from" is "notify") or
 * starts playback, then asks the server over TcpClient for the folder's playlist. Server replies
 * and service events come back as messages to myHandler on the main thread, which updates the
 * shared fileList, currentPlayIndex, currentUrl, currentSongName and favorite state that the
 * buttons also use. Most controls dereference musicService, so they depend on the binding having
 * completed, and onPause/onResume hand the player between this screen and a floating window
 * through WindowUtils.
 */
package com.valrirex.nas.ui.musicplayer;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.BatchArgBean;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityMusicPlayerBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.StringUtil;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The service calls update() as the Watcher, but those values reach the screen only when myHandler
 * handles message 5562.
 */
public class MusicPlayerActivity extends BaseActivity<ActivityMusicPlayerBinding> implements MusicPlayerService.Watcher {

    public static final String TAG = "music";
    /**
     * Starts true because playback begins as soon as the service connects; the "notify" path
     * overwrites it from WindowUtils.isPlaying.
     */
    private boolean isPlaying=true;
    /**
     * Also used directly as an index into cycleViewResource, so it must stay 0, 1 or 2.
     */
    private int currentPlayMode = 0;//0: 单曲循环    1:列表循环    2:顺序播放
    /**
     * -1 means the current song has no known position in fileList yet; refreshPlayIndex or the
     * navigation buttons set it.
     */
    private int currentPlayIndex = -1;
    private MusicPlayerService musicService;
    private ArrayList<FileBean> fileList;
    private PlayListDialog playListDialog;
    private int[] cycleViewResource;
    private FileBean fileBean,uploadMarkBean;
    private ObjectAnimator rotationAnimator;
    private ObjectAnimator playBarAnimator,playBarStop;
    /**
     * Compared against "notify", "secret_space", "outside" and "last_record", always as
     * "literal".equals(from), so a null extra simply matches none of them.
     */
    private String from="";
    private static final String ACTION_PRE_SONG = "com.valrirex.action.presong";
    private static final String ACTION_NEXT_SONG = "com.valrirex.action.nextsong";
    /**
     * play_pause sends this action and ACTION_PAUSE_MAIN only when the toggle started on this
     * screen, so a change that arrived through EventBus is not echoed back.
     */
    private static final String ACTION_PLAY_SONG_MAIN = "com.valrirex.action.play_main";
    private static final String ACTION_PAUSE_MAIN = "com.valrirex.action.pause_main";
    private static final String ACTION_CONTINUE_PLAYING_SONG = "com.valrirex.action.continueplaying";
    private int totalDuration,currentPlayPosition,currentStoreId;
    /**
     * hasFav picks the toolbar favorite icon and the add/delete command; overlayRequested keeps
     * the overlay settings screen from opening more than once per activity instance.
     */
    private boolean hasFav,canShowOverlay=false,encryptMode=false,newEnter=false,overlayRequested=false;
    private String currentUrl,currentSongName;

    /**
     * Scans the whole list by name, so with duplicate names the last match wins, and with no match
     * the index keeps its old value; fileList must be non-null.
     */
    private void refreshPlayIndex(){
        for (int i=0;i<fileList.size();i++){
            if (fileList.get(i).getName().equals(currentSongName)){
                currentPlayIndex = i;
            }
        }
    }

    /**
     * Bound to the main looper so TcpClient/JsonUtils replies and service events can touch views
     * directly.
     */
    private Handler myHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==10008){
                //播放列表返回
                fileList= JsonUtils.getInstance().getCurrentFileList();
                // audioList is refilled in the same order as fileList, which onDelete relies on
                // when it removes the same position from both.
                MyApplication.audioList.clear();
                MyApplication.audioList.addAll(fileList);
                // The index is re-derived by song name because the position in the new list
                // decides it, not the old index.
                refreshPlayIndex();
                if (musicService!=null) musicService.setCurrentPlayIndex(currentPlayIndex);
            }else if (msg.what==5562){
                    //播放进度
                    showLoadingDialog(false);
                    myViewBinding.tvDuration.setText(StringUtil.formatDuration(totalDuration));
                    myViewBinding.tvCurrentTime.setText(StringUtil.formatDuration(currentPlayPosition));
                    // Skipped while the duration is still 0 to avoid dividing by zero; e.g.
                    // position 30000 of 120000 gives 30000*100/120000 = 25 percent.
                    if (totalDuration>0){
                        myViewBinding.seekbar.setProgress(currentPlayPosition*100/totalDuration);
                    }
            }else if (msg.what==10014){
                //收藏操作结果
                showLoadingDialog(false);
                String type = (String) msg.obj;
                // Success flips hasFav locally instead of asking the server again; in secret space
                // only the toast is shown and the icon is left alone.
                if ("create_success".equals(type)||"operate_success".equals(type)){
                    ToastUtil.showToastShort(getString(R.string.create_success));
                    if (!"secret_space".equals(from)){
                        hasFav=!hasFav;
                        setToolRightView(hasFav ?R.mipmap.icon_fav_focus:R.mipmap.icon_fav);
                    }
                }else if ("already_exist".equals(type)){
                    ToastUtil.showToastShort(getString(R.string.create_exist));
                }else if ("operate_fail".equals(type)){
                    ToastUtil.showToastShort(getString(R.string.create_fail));
                }else {
                    // Any other reply text is shown to the user unchanged.
                    ToastUtil.showToastShort(type);
                }

            }else if (msg.what==10015){
                //收藏状态
                hasFav =msg.arg1 == 2;
                setToolRightView(hasFav ?R.mipmap.icon_fav_focus :R.mipmap.icon_fav);
            }else if (msg.what==5563){
                // Songs opened from "last_record" do not advance or repeat when a track ends.
                if ("last_record".equals(from)){
                    return;
                }
                //判断下一首播放
                switch (currentPlayMode){
                    case 0:
                        //单曲循环
                        musicService.play(currentUrl);
                        break;
                    case 1:
                    case 2:
                        //列表循环
                        currentPlayIndex=currentPlayIndex+1;
                        if (fileList==null){
                            return;
                        }
                        if (currentPlayMode==2&&currentPlayIndex==fileList.size()){
                            return;
                        }
                        if (currentPlayIndex==-1||currentPlayIndex>=fileList.size()){
                            currentPlayIndex = 0;
                        }
                        // This local fileBean shadows the field, so the song picked at launch is
                        // left unchanged.
                        FileBean fileBean = fileList.get(currentPlayIndex);
                        hasFav = fileBean.getFavMode()==1;
                        if (!"secret_space".equals(from)){
                            setToolRightView(hasFav ?R.mipmap.icon_fav_focus:R.mipmap.icon_fav);
                        }
                        String path = getFilePath(fileBean);
                        currentUrl = getPlayUrl(fileBean);
                        musicService.setCurrentPlayFile(fileBean);

                        musicService.play(currentUrl);
                        currentSongName = fileList.get(currentPlayIndex).getName();
                        myViewBinding.tvSongName.setText(currentSongName);
                        // Passes the new name to WindowUtils so the floating player shows the same
                        // title.
                        WindowUtils.refreshTitle(currentSongName);
                        musicService.setCurrentPlayIndex(currentPlayIndex);
                        musicService.setDefaultSongName(currentSongName);
                        // Only touches the dialog while it is attached, so a closed dialog is
                        // never updated.
                        if (playListDialog!=null&&playListDialog.isAdded()){
                            playListDialog.setCurrentSelectPosition(currentPlayIndex);
                        }
                        break;
                }
            }
        }
    };

    @Override
    public ActivityMusicPlayerBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityMusicPlayerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        getWindow().setStatusBarColor(Color.parseColor("#F1F5FF"));
        from = getIntent().getStringExtra("from");
        JsonUtils.getInstance().setHandler(myHandler);
        newEnter = true;
        // For "notify" no file extra is read; fileBean stays null until onServiceConnected takes
        // it from the service, and the favorite check below is skipped by its null test.
        if (!"notify".equals(from)){
            fileBean = (FileBean) getIntent().getSerializableExtra("file");
            currentStoreId = getIntent().getIntExtra("currentStoreId",0);
            currentSongName = fileBean.getName();
            //判断收藏值
            hasFav = fileBean.getFavMode()==1;
            if (!"secret_space".equals(from)){
                // The favorite icon is shown only for the user's own files (share mode 0 or shared
                // by this user) and not for "outside" launches.
                if ((fileBean.getShare_mode()==0||fileBean.getShare_user().equals(MyApplication.userLoginID))&&!"outside".equals(from)){
                    setToolRightView(hasFav ?R.mipmap.icon_fav_focus:R.mipmap.icon_fav);
                }
                encryptMode=false;
            }else {
                encryptMode=true;
            }
            // "last_record" always starts in mode 0; otherwise the saved mode is used, defaulting
            // to 1 on first use.
            if ("last_record".equals(from)){
                currentPlayMode = 0;
            }else {
                currentPlayMode= MMKVUtil.getInstance().getInt("music_mode",1);
            }
        }

        initToolBar("",getStringByResId(R.string.play_song_title));

        myViewBinding.seekbar.setProgress(0);

        // One full turn every 8 seconds, repeated forever, with a linear interpolator so there is
        // no slowdown between turns.
        rotationAnimator = ObjectAnimator.ofFloat(myViewBinding.ivAnim, "rotation", 0f, 360f);
        rotationAnimator.setDuration(8000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
        // The arm swings from 0 to 30 degrees in 500 ms when playing starts; playBarStop swings it
        // back.
        playBarAnimator= ObjectAnimator.ofFloat(myViewBinding.ivAnimBar, "rotation", 0f, 30f);
        // If layout has not run yet, getLeft and getTop return 0, giving a pivot of (10, 10).
        int pivotX = myViewBinding.ivAnimBar.getLeft() + 10;
        int pivotY = myViewBinding.ivAnimBar.getTop() + 10;
        myViewBinding.ivAnimBar.setPivotX(pivotX);
        myViewBinding.ivAnimBar.setPivotY(pivotY);
        playBarAnimator.setDuration(500);
        // Reopened from the notification while paused, the disc starts paused and the arm stays
        // down.
        if ("notify".equals(from)&&!WindowUtils.isPlaying){
            rotationAnimator.pause();
        }else {
            playBarAnimator.start();
        }
        // The start angle is captured once here, so every stop animation runs from this captured
        // angle to 0.
        playBarStop= ObjectAnimator.ofFloat(myViewBinding.ivAnimBar, "rotation", myViewBinding.ivAnimBar.getRotation(), 0f);
        playBarStop.setDuration(500);

        //初始化播放列表控制
        //单曲循环
        //列表循环
        //顺序播放
        cycleViewResource=new int[]{R.mipmap.icon_single_song, R.mipmap.icon_list_cycle, R.mipmap.play_round};
        // The mode is used as an array index here, so a stored value outside 0..2 cannot be
        // displayed.
        myViewBinding.ivPlayMode.setImageResource(cycleViewResource[currentPlayMode]);
        myViewBinding.ivPlayMode.setOnClickListener(this);
        myViewBinding.ivPlayLast.setOnClickListener(this);
        myViewBinding.ivPlayNext.setOnClickListener(this);
        myViewBinding.ivPlayPause.setOnClickListener(this);
        myViewBinding.ivPlayList.setOnClickListener(this);
        //歌名
        myViewBinding.tvSongName.setHorizontallyScrolling(true);
        // -1 repeats the marquee forever, and setSelected(true) is what lets a TextView marquee
        // actually scroll.
        myViewBinding.tvSongName.setMarqueeRepeatLimit(-1);
        myViewBinding.tvSongName.setSelected(true);
        myViewBinding.tvSongName.setText(currentSongName);
        myViewBinding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser){
                    // Only user drags seek, so setProgress from message 5562 never triggers a
                    // seek; progress 25 with duration 120000 seeks to 30000.
                    musicService.changePlayProgress(progress*totalDuration/100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Binding is asynchronous; musicService stays null until onServiceConnected runs.
        bindToService();
        // Asks the server whether this file is a favorite; the answer arrives as message 10015.
        if (!"secret_space".equals(from)&&fileBean!=null&&(fileBean.getShare_mode()<=0||fileBean.getShare_user().equals(MyApplication.userLoginID))&&!"outside".equals(from)){
            //收藏文件
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileCheckJson(fileBean.getRootPath(), getFilePath(fileBean)));
        }
    }

    private void bindToService(){
        Intent i=new Intent(this, MusicPlayerService.class);
        // BIND_AUTO_CREATE creates the service if needed; onResume also starts it, so it keeps
        // running after onDestroy unbinds.
        bindService(i, conn, BIND_AUTO_CREATE);
    }

    private ServiceConnection conn=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works because the service returns its own MusicBinder from the same
            // process.
            musicService=((MusicPlayerService.MusicBinder)service).getService();
            musicService.addWatcher(MusicPlayerActivity.this);
            musicService.setHandler(myHandler);
            // Set to true while this screen is visible and back to false in onPause.
            musicService.setOnMusicPlayingShow(true);
            // The "notify" path only restores what the service is already playing; it rebuilds
            // currentUrl so replay and single-song repeat still work, and posts 5562 itself to
            // draw the progress at once.
            if ("notify".equals(from)){
                fileBean = musicService.getCurrentPlayFile();
                currentSongName = fileBean.getName();
                String path = getFilePath(fileBean);
                currentUrl = MyConstants.file_http_base_url + path + "?disk=" + fileBean.getRootPath() + "&user=" + getOwner(fileBean) + "&device_id=" + MyApplication.currentDevID+"&filetype=data&websocket_id="+MyApplication.webSocket_id;
                myViewBinding.tvSongName.setText(currentSongName);
                isPlaying = WindowUtils.isPlaying;
                myViewBinding.ivPlayPause.setImageResource(isPlaying ?R.mipmap.icon_pause:R.mipmap.icon_play);
                currentPlayPosition = musicService.getmPlayer().getCurrentPosition();
                totalDuration = musicService.getmPlayer().getDuration();
                myHandler.sendEmptyMessage(5562);
                LogUtil.showLog(TAG, "==name==" + currentSongName + "==path==" + path + "==url==" + currentUrl);
            }else {
                String path=getFilePath(fileBean);
                if ("secret_space".equals(from)){
                    // Same secret-space URL as getPlayUrl, with the file_type and encrypt_id
                    // parameters.
                    currentUrl = MyConstants.file_http_base_url + path + "?disk=" + fileBean.getRootPath() + "&user=" + getOwner(fileBean) + "&device_id=" + MyApplication.currentDevID+"&file_type=data&encrypt_id="+ MyApplication.encrypt_id+"&websocket_id="+MyApplication.webSocket_id;
                }else {
                    currentUrl = MyConstants.file_http_base_url + path + "?disk=" + fileBean.getRootPath() + "&user=" + getOwner(fileBean) + "&device_id=" + MyApplication.currentDevID+"&filetype=data&websocket_id="+MyApplication.webSocket_id;
                }
                LogUtil.showLog(TAG,"==currentUrl=="+currentUrl);
                musicService.setCurrentPlayFile(fileBean);
                // Playback starts as soon as binding completes, before the playlist has arrived.
                musicService.play(currentUrl);
            }
            musicService.setDefaultSongName(currentSongName);
            //获取列表播放列表对象
            goPlaylist();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected:musicService");
        }
    };


    /**
     * The value goes to the service as-is, with no percent conversion, unlike the seek bar
     * listener.
     */
    public void changeProgressFromUser(int progress) {
        musicService.changePlayProgress(progress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.showLog(TAG, "===music play on resume==");
        // onResume runs repeatedly, and EventBus throws if the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The floating window is hidden while this screen is in front and shown again from
        // onPause.
        WindowUtils.hidePopupWindow();
        // Overlay permission only exists as a runtime setting from API 23.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            boolean canOverlay = Settings.canDrawOverlays(this);
            if (!canOverlay) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The settings screen opens at most once per instance; later checks just leave
                // canShowOverlay false.
                if (!overlayRequested) startActivityForResult(intent, 13001);
                overlayRequested = true;
            } else {
                canShowOverlay = true;
            }
        }
        myViewBinding.seekbar.setProgress(0);
        Intent playIntent = new Intent(this, MusicPlayerService.class);
        // Starting the service as well as binding it keeps it alive once this activity unbinds.
        startService(playIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent event){
        switch (event.getEventType()){
            case "play_pause":
                // Toggles only when the requested state differs: playing with msg "pause" gives
                // true != false and pauses, while msg "play" gives true != true and does nothing.
                if (isPlaying != "play".equals(event.getMsg()))
                    play_pause(true);
                break;
            case "play_next":
                // Only the screen is switched to the playing state here; the song name and index
                // are not changed.
                isPlaying=true;
                myViewBinding.ivPlayPause.setImageResource(R.mipmap.icon_pause);
                rotationAnimator.resume();
                playBarAnimator.start();
                playBarStop.cancel();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.toolbar_right_tv:
                showLoadingDialog(true);
                FileBean fileBean1;
                // Falls back to the launch file when the index is -1 or past the list; an index
                // equal to the size, left by mode 2 at the end, is clamped to the last song.
                if (currentPlayIndex==-1||currentPlayIndex>fileList.size()){
                    fileBean1 = fileBean;
                }else {
                    fileBean1 = fileList.get(currentPlayIndex==fileList.size()?fileList.size()-1:currentPlayIndex);
                }
                String path = getFilePath(fileBean1);
                // Sends delete when already a favorite and add otherwise; the result comes back as
                // message 10014.
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileOperationJson(hasFav?"delete":"add", fileBean1.getRootPath(),new String[]{path}));
                break;
            case R.id.iv_play_mode:
                // Cycles 0, 1, 2, 0 and saves the mode so the next launch starts in it.
                currentPlayMode++;
                if (currentPlayMode==3){
                    currentPlayMode = 0;
                }
                myViewBinding.ivPlayMode.setImageResource(cycleViewResource[currentPlayMode]);
                MMKVUtil.getInstance().putInt("music_mode",currentPlayMode);
                break;
            case R.id.iv_play_pause:
                play_pause(false);
                break;
            case R.id.iv_play_last:
                // Set before the switch, so the stop-and-reset step in mode 0 always runs.
                isPlaying=true;
                myViewBinding.ivPlayPause.setImageResource(R.mipmap.icon_pause);
                //上一首
                switch (currentPlayMode){
                    case 0:
                        //单曲循环
                        if (isPlaying){
                            //重置文件
                            musicService.pauseMusic();
                            musicService.stopMusic();
                        }
                        musicService.play(currentUrl);
                        break;
                    case 1:
                    case 2:
                        //列表循环
                        if ("last_record".equals(from)){
                            musicService.play(currentUrl);
                        }else {
                            //上一首
                            if (currentPlayIndex==0||currentPlayIndex==-1){
                                currentPlayIndex = fileList.size()-1;
                            }else {
                                currentPlayIndex--;
                            }
                            musicService.setCurrentPlayIndex(currentPlayIndex);
                            // A negative index is read as position 0.
                            FileBean fileBean = fileList.get(currentPlayIndex<0?0:currentPlayIndex);
                            musicService.setCurrentPlayFile(fileBean);
                            hasFav = fileBean.getFavMode()==1;
                            path = getFilePath(fileBean);
                            currentUrl = getPlayUrl(fileBean);
                            musicService.play(currentUrl);
                            // Own files get a fresh favorite check; the reply updates hasFav
                            // through message 10015.
                            if (!"secret_space".equals(from)&&(fileBean.getShare_mode()==0||fileBean.getShare_user().equals(MyApplication.userLoginID))&&!"outside".equals(from)){
                                setToolRightView(hasFav ?R.mipmap.icon_fav_focus:R.mipmap.icon_fav);
                                //收藏文件
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileCheckJson(fileBean.getRootPath(), getFilePath(fileBean)));
                            }
                        }
                        break;
                }
                // The name is taken from the list only for a valid index; otherwise the previous
                // currentSongName is kept, as for "last_record" or mode 0.
                if (fileList!=null&&currentPlayIndex>=0&&fileList.size()>currentPlayIndex){
                    currentSongName = fileList.get(currentPlayIndex).getName();
                }
                myViewBinding.tvSongName.setText(currentSongName);
                WindowUtils.refreshTitle(currentSongName);
                musicService.setDefaultSongName(currentSongName);
                break;
            case R.id.iv_play_next:
                isPlaying=true;
                myViewBinding.ivPlayPause.setImageResource(R.mipmap.icon_pause);
                //下一首
                if ("last_record".equals(from)){
                    musicService.play(currentUrl);
                    break;
                }
                // The next button does not look at currentPlayMode: every mode advances and wraps
                // past the last song to 0.
                currentPlayIndex++;
                if (currentPlayIndex>=fileList.size()){
                    currentPlayIndex = 0;
                }
                FileBean nextFile = fileList.get(currentPlayIndex);
                hasFav = nextFile.getFavMode()==1;
                path = getFilePath(nextFile);
                currentUrl = getPlayUrl(nextFile);
                musicService.play(currentUrl);
                currentSongName = fileList.get(currentPlayIndex).getName();
                myViewBinding.tvSongName.setText(currentSongName);
                musicService.setCurrentPlayIndex(currentPlayIndex);
                WindowUtils.refreshTitle(currentSongName);
                musicService.setDefaultSongName(currentSongName);
                musicService.setCurrentPlayFile(nextFile);
                if (!"secret_space".equals(from)&&(nextFile.getShare_mode()==0||nextFile.getShare_user().equals(MyApplication.userLoginID))&&!"outside".equals(from)){
                    setToolRightView(hasFav ?R.mipmap.icon_fav_focus:R.mipmap.icon_fav);
                    //收藏文件
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtFavFileCheckJson(nextFile.getRootPath(), getFilePath(nextFile)));
                }
                break;
            case R.id.iv_play_list:
                //显示播放列表控制界面
                if ("last_record".equals(from)){
                    ToastUtil.showToastShort(getString(R.string.no_more_song));
                }else {
                    // Re-syncing by name first makes the dialog highlight the song actually
                    // playing.
                    refreshPlayIndex();
                    playListDialog=new PlayListDialog(currentPlayIndex, currentPlayMode, new PlayListDialog.DialogListen() {
                        @Override
                        public void onItemClick(int position) {
                            LogUtil.showLog(TAG,"===play position=="+position);
                            currentPlayIndex = position;
                            // A playing song is paused and stopped before the selected one starts.
                            if (isPlaying){
                                //重置文件
                                musicService.pauseMusic();
                                musicService.stopMusic();
                            }
                            FileBean fileBean = fileList.get(position);
                            musicService.setCurrentPlayFile(fileBean);
                            hasFav = fileBean.getFavMode()==1;
                            String path = getFilePath(fileBean);
                            currentUrl = getPlayUrl(fileBean);

                            musicService.play(currentUrl);
                            currentSongName = fileList.get(currentPlayIndex).getName();
                            myViewBinding.tvSongName.setText(currentSongName);
                            WindowUtils.refreshTitle(currentSongName);
                            musicService.setDefaultSongName(currentSongName);
                            musicService.setCurrentPlayIndex(currentPlayIndex);
                        }

                        @Override
                        public void onDelete(int position) {
                            LogUtil.showLog(TAG,"==delete position=="+position);
                            // Both lists lose the same position, which assumes they still share
                            // the order set by message 10008; if the removed song was current, the
                            // index keeps its old value.
                            fileList.remove(position);
                            MyApplication.audioList.remove(position);
                            refreshPlayIndex();
                            playListDialog.setCurrentSelectPosition(currentPlayIndex);
                        }

                        @Override
                        public void onModeChange(int playMode) {
                            // The dialog may report 3, which wraps to 0; unlike the mode button,
                            // this choice is not saved to MMKV.
                            currentPlayMode = playMode;
                            if (currentPlayMode==3){
                                currentPlayMode = 0;
                            }
                            myViewBinding.ivPlayMode.setImageResource(cycleViewResource[currentPlayMode]);
                        }

                        @Override
                        public void onClean() {
                            // Only fileList is cleared here; MyApplication.audioList keeps its
                            // entries.
                            fileList.clear();
                        }
                    }, fileList);
                    // showNow commits at once, so isAdded is already true for later handler
                    // messages.
                    playListDialog.showNow(getSupportFragmentManager(),"");
                }

                break;
        }
    }

    /**
     * fromMain is true when the change came through EventBus; then no broadcast is sent, and only
     * the screen and animations follow the new state.
     */
    private void play_pause(boolean fromMain){
        isPlaying=!isPlaying;
        if (isPlaying){
            myViewBinding.ivPlayPause.setImageResource(R.mipmap.icon_pause);
            //发广播继续播放
            if (!fromMain){
                sendBroadcast(new Intent(ACTION_PLAY_SONG_MAIN));
            }
            rotationAnimator.resume();
            playBarAnimator.start();
            playBarStop.cancel();
        }else {
            myViewBinding.ivPlayPause.setImageResource(R.mipmap.icon_play);
            //发广播暂停
            if (!fromMain){
                sendBroadcast(new Intent(ACTION_PAUSE_MAIN));
            }
            rotationAnimator.pause();
            playBarAnimator.cancel();
            playBarStop.start();
        }
    }

    @Override
    public void update(int position, int duration) {
        // Only stores the values; they are drawn when myHandler handles 5562.
        currentPlayPosition = position;
        totalDuration = duration;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicService!=null)
            musicService.setOnMusicPlayingShow(false);
        // WindowUtils keeps the state so the floating window and a later "notify" launch start in
        // the same play/pause state.
        WindowUtils.setIsPlaying(isPlaying);
        // While the stored flag is true, no floating window is shown; the write keeps it true.
        if (MMKVUtil.getInstance().getBoolean("first_play_music",false)){
            MMKVUtil.getInstance().putBoolean("first_play_music",true);
            return;
        }
        // With permission the floating window takes over with the current song name; without it
        // the permission screen is requested once.
        if (canShowOverlay){
            //通知播放
            WindowUtils.showPopupWindow(getApplicationContext(), currentSongName);
        }else {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                boolean canOverlay = Settings.canDrawOverlays(this);
                if (!canOverlay) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    if (!overlayRequested) startActivityForResult(intent, 13001);
                    overlayRequested = true;
                } else {
                    canShowOverlay = true;
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        //解绑服务
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // Unbinding does not stop playback because the service was also started in onResume.
        unbindService(conn);
        super.onDestroy();
    }

    private void goPlaylist(){
        // The loading dialog stays up until message 5562 or 10014 calls showLoadingDialog(false).
        if (!"notify".equals(from)){
            //显示loading
            showLoadingDialog(true);
        }
        if (!"last_record".equals(from)){
            //发送网络请求获取播放文件列表
            LinkedHashMap<String, Object> uploadMap =new LinkedHashMap<>();
            uploadMap.put("msg_type","file_manager");
            uploadMap.put("user",MyApplication.userLoginID);
            uploadMap.put("device_id",MyApplication.currentDevID);
            List<BatchArgBean> list=new ArrayList<>();
            list.add(new BatchArgBean(fileBean.getRootPath(),""));
            uploadMap.put("list",list);
            uploadMap.put("cmd", "get");
            uploadMap.put("cycle", 1);
            uploadMap.put("file_type", 2);
            TcpClient.getInstance().sendMessage(new Gson().toJson(uploadMap));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not used; the permission is read again straight from Settings.
        if (requestCode == 13001) {
            if (Settings.canDrawOverlays(this)) {
                canShowOverlay = true;
            } else {
                canShowOverlay = false;
                Toast.makeText(this, "未获得悬浮窗权限", Toast.LENGTH_SHORT).show();
            }
            LogUtil.showLog("chw", "====can overlay ==" + canShowOverlay);
        }
    }

    /**
     * Shared files (mode 1) use pathSrc when present; otherwise an empty dir gives the bare name,
     * "last_record" gives dir alone, and the rest join them, e.g. dir "Music" and name "a.mp3"
     * give "Music/a.mp3".
     */
    private String getFilePath(FileBean fileBean){
        if (fileBean.getShare_mode()==1&&!TextUtils.isEmpty(fileBean.getPathSrc())){
            return fileBean.getPathSrc();
        }
        return TextUtils.isEmpty(fileBean.getDir())?fileBean.getName():"last_record".equals(from)?fileBean.getDir():fileBean.getDir()+"/"+fileBean.getName();
    }

    /**
     * Share-mode-1 files are requested as their sharing user; all others as the logged-in user.
     */
    private String getOwner(FileBean fileBean){
        return fileBean.getShare_mode()==1? fileBean.getShare_user():MyApplication.userLoginID;
    }

    /**
     * Secret-space files add encrypt_id and use the file_type parameter; all other files use
     * filetype.
     */
    private String getPlayUrl(FileBean fileBean){
        String path = getFilePath(fileBean);
        if ("secret_space".equals(from)){
            return MyConstants.file_http_base_url + path + "?disk=" + fileBean.getRootPath() + "&user=" + getOwner(fileBean) + "&device_id=" + MyApplication.currentDevID+"&file_type=data&encrypt_id="+ MyApplication.encrypt_id+"&websocket_id="+MyApplication.webSocket_id;
        }
        return MyConstants.file_http_base_url + path + "?disk=" + fileBean.getRootPath() + "&user=" + getOwner(fileBean) + "&device_id=" + MyApplication.currentDevID+"&filetype=data&websocket_id="+MyApplication.webSocket_id;
    }
}
