/*
 * Streams audio from URLs through a single MediaPlayer in a long-lived service, and mirrors its
 * state to a custom ongoing notification, a MediaSession and any registered watchers. Notification
 * buttons, MediaSession callbacks, audio-focus loss and headphone unplug all become broadcasts
 * handled by the inner receiver, which pauses, resumes, skips or hides the notification. A timer
 * ticks once a second while playing, pushing the position to watchers and the bound handler and
 * refreshing the notification. Skipping builds an HTTP URL from the shared MyApplication.audioList
 * entry at currentPlayIndex and restarts the player. onCreate must build the remote views before
 * the notification and the MediaSession before any refresh, since later updates use all three.
 */
package com.valrirex.nas.ui.musicplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 音乐播放服务
 */
public class MusicPlayerService extends Service {


    public static final String TAG = "MusicService";
    /**
     * Action strings used both by the notification's PendingIntents and by the service's own
     * sendBroadcast calls, so every control path ends in MyBroadCastReceiver.
     */
    private static final String ACTION_PLAY_CLOSE = "com.valrirex.action.close";
    private static final String ACTION_NEXT_SONG = "com.valrirex.action.nextsong";
    private static final String ACTION_PRE_SONG = "com.valrirex.action.presong";
    private static final String ACTION_PAUSE = "com.valrirex.action.pause";
    private static final String ACTION_CONTINUE_PLAYING_SONG = "com.valrirex.action.continueplaying";
    private static final String ACTION_PLAY_SONG = "com.valrirex.action.playsong";
    private static final String ACTION_GO_PLAYER = "com.valrirex.action.player";
    private static final String ACTION_PLAY_SONG_MAIN = "com.valrirex.action.play_main";
    private static final String ACTION_PAUSE_MAIN = "com.valrirex.action.pause_main";
    /**
     * Created in onCreate and handed out by onBind; it is set to null in onDestroy.
     */
    public MusicBinder mBinder;
    private MediaPlayer mPlayer;
    /**
     * Copy-on-write so the timer thread can iterate while watchers are added or removed from other
     * threads without a ConcurrentModificationException.
     */
    private List<Watcher> watcherList = new CopyOnWriteArrayList<>();
    private Timer timer;
    private MyBroadCastReceiver myBroadCastReceiver;
    /**
     * Track length in milliseconds, cached in onPrepared; until the next track is prepared it
     * still holds the previous track's length.
     */
    private int duration;
    /**
     * One ID is shared by every notify and cancel, so each refresh replaces the same notification.
     */
    private int NOTIFICATION_ID = 1;
    private Handler handler;
    private Intent intentPlay;
    /**
     * Index into MyApplication.audioList; the receiver moves it and playNextOrLast wraps it back
     * to 0 when it runs past the end.
     */
    private int currentPlayIndex;
    /**
     * Title shown in the notification and the session metadata; it is passed through trimSongName
     * before display.
     */
    private String defaultSongName;
    /**
     * Built once in initRemoteViews and initNotification; each refresh edits remoteViews and then
     * re-posts notification through manager.
     */
    private static RemoteViews remoteViews;
    private static Notification notification;
    private static NotificationManager manager;

    private PendingIntent playPendingIntent;
    private FileBean currentPlayFile;
    private MediaSession mediaSession;
    private MediaMetadata.Builder metaDataBuilder;
    private PlaybackState.Builder stateBuilder;

    private boolean onMusicPlayingShow = true;
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mListener;
    private AudioAttributes mAttribute;
    private AudioFocusRequest mFocusRequest;
    /**
     * Passed to AudioFocusRequest, so focus callbacks are delivered on the looper of the thread
     * that constructed the service.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * 标识通知栏是否关闭了
     */
    private boolean onNotifyClose = false;

    /**
     * Returns the binder created in onCreate; clients call MusicBinder.getService to reach this
     * instance.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The player is created once per service and reused for every track; play() resets it for
        // each new source.
        mBinder = new MusicBinder();
        mPlayer = new MediaPlayer();
        //时间计时器
        timer = new Timer();
        // Runs on the Timer's own background thread, first after 1 s and then every 1 s, and does
        // nothing while paused or stopped. Message 5562 is sent once per registered watcher on
        // each tick.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (mPlayer.isPlaying()){
                    //调用观察者节点
                    for (Watcher w : watcherList) {
                        w.update(mPlayer.getCurrentPosition(), duration);
                        handler.sendEmptyMessage(5562);//更新音乐播放界面进度
                    }
                    //更新通知状态栏播放进度
                    if (!onNotifyClose) {
                        // While the user has closed the notification, ticks skip the refresh so it
                        // is not re-posted every second; onPrepared and ACTION_PLAY_SONG clear the
                        // flag.
                        updateNotificationShow();
                    }
                }
            }
        }, 1000, 1000);

        //初始化自定义通知栏视图
        initRemoteViews();
        //初始化通知栏
        initNotification();
        //初始化mediaSession
        initMediaSession();

        //注册广播
        Log.d(TAG, "onCreate");
        // One receiver handles every control action plus the system's becoming-noisy broadcast
        // fired when headphones are unplugged.
        myBroadCastReceiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NEXT_SONG);
        intentFilter.addAction(ACTION_PAUSE);
        intentFilter.addAction(ACTION_PAUSE_MAIN);
        intentFilter.addAction(ACTION_PRE_SONG);
        intentFilter.addAction(ACTION_PLAY_SONG);
        intentFilter.addAction(ACTION_PLAY_SONG_MAIN);
        intentFilter.addAction(ACTION_PLAY_CLOSE);
        intentFilter.addAction(ACTION_CONTINUE_PLAYING_SONG);
        intentFilter.addAction(ACTION_GO_PLAYER);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Not exported, so broadcasts from other apps are ignored, while this app's own
        // PendingIntents and sendBroadcast calls, plus the system broadcast, still arrive.
        registerReceiver(myBroadCastReceiver, intentFilter, RECEIVER_NOT_EXPORTED);

        // 获取音频管理器
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Every negative focus code is a loss (permanent, transient or can-duck), so any loss
        // pauses; positive gain codes are ignored. With setWillPauseWhenDucked(true), ducking is
        // reported here rather than applied by the system.
        mListener = new AudioManager.OnAudioFocusChangeListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onAudioFocusChange(int focusChange) {
                LogUtil.showLog(TAG, "==onAudioFocusChange==" + focusChange);
                // A focus loss gives focus up and pauses via broadcast. Focus is requested again
                // only when ACTION_PLAY_SONG or ACTION_PLAY_SONG_MAIN is handled.
                if (focusChange < 0) {
                    abandonAudioFocus();
                    sendBroadcast(new Intent(ACTION_PAUSE));
                }
            }
        };
        // 设置音频属性和音频焦点回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置音频属性
            mAttribute = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
        }
        // AudioFocusRequest exists only from API 26; older devices use the listener-based calls in
        // requestAudioFocus and abandonAudioFocus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建音频焦点请求
            mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    // 被要求降低音量时是否由本应用自行暂停
                    .setWillPauseWhenDucked(true)
                    // 当另外一个音频进入或离开时，是否延迟获得焦点
                    .setAcceptsDelayedFocusGain(true)
                    // 音频焦点改变时的监听器
                    .setOnAudioFocusChangeListener(mListener, mHandler)
                    // 设置音频属性
                    .setAudioAttributes(mAttribute)
                    // 创建焦点请求对象
                    .build();

        }
        // 请求音频焦点
        requestAudioFocus();
    }

    /**
     * 请求焦点
     */
    private void requestAudioFocus(){
        // The grant result is not read; playback state changes only through the listener and the
        // broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            mAudioManager.requestAudioFocus(mFocusRequest);
        }else {
            mAudioManager.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Abandoning has to pass the same request object or listener used when requesting, which is
     * why both are kept in fields.
     */
    private void abandonAudioFocus(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            mAudioManager.abandonAudioFocusRequest(mFocusRequest);
        }else {
            mAudioManager.abandonAudioFocus(mListener);
        }
    }

    /**
     * START_STICKY lets the system recreate the service after it is killed; the restart delivers a
     * null intent, which the check below ignores.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommnad");
        // Only intents carrying a "url" extra start playback; "name" sets the displayed title and
        // "currentPosition" is a start offset in milliseconds.
        if (intent != null && intent.getStringExtra("url") != null) {
            //首次启动Activity发送过来的Intent为非null
            String url = intent.getStringExtra("url");
            int currentPosition = intent.getIntExtra("currentPosition", 0);
            defaultSongName = intent.getStringExtra("name");
            //开始播放
            play(url);
            changePlayProgress(currentPosition);
        }
        return START_STICKY;
    }

    //添加一个观察者节点
    public void addWatcher(Watcher watcher) {
        // Duplicates are allowed, so a watcher added twice is updated twice per tick; remove drops
        // one occurrence.
        watcherList.add(watcher);
    }

    //删除一个观察者节点
    public void removeWatcher(Watcher watcher) {
        watcherList.remove(watcher);
    }

    //设置后台通知是否显示
    public void setOnMusicPlayingShow(boolean show){
        onMusicPlayingShow = show;
    }
    //播放音乐
    public void play(String url) {
        // stop then reset return the player to its idle state, so a new data source can be set
        // whatever state the previous track left it in. prepareAsync returns at once, and the
        // actual start happens in onPrepared.
        try {
            if (mPlayer.isPlaying()){
                mPlayer.pause();
            }
            mPlayer.stop();
            mPlayer.reset();
            Log.d(TAG, "play reset ");
            mPlayer.setDataSource(url);
            Log.d(TAG, "play setDataSource "  );
            mPlayer.prepareAsync();
            Log.d(TAG, "play prepare "  );

            //当播放完一首音乐的时候，进行下一首音乐的播放
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (handler != null){
                        //顺序循环:播放下一首
                        if(handler!=null){
                            handler.sendMessage(handler.obtainMessage(5563));
                        }
                    }
                    Log.d(TAG, "sendBroadcast->nextsong");
                }
            });

            //准备好后开始播放
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Read only once the player is prepared, when the length of the stream is
                    // known.
                    duration = mPlayer.getDuration();
                    LogUtil.showLog(TAG, "==duration==" + duration);

                    mPlayer.start();
                    Log.d(TAG, "play start "  );
                    mediaSession.setPlaybackState(stateBuilder.setState(PlaybackState.STATE_PLAYING,1,1.0f).build());
                    updateNotificationShow();
                    // The refresh above runs whatever the flag says, so starting a new track shows
                    // a notification the user had closed, and later timer ticks keep it updated.
                    onNotifyClose = false;
                    EventBus.getDefault().post(new PhoneStateEvent("play_next", "next"));
                }
            });
        } catch (IOException e) {
            // Failures raised synchronously while setting up the source are turned into
            // ACTION_PAUSE, so the notification, session and UI show a paused state.
            e.printStackTrace();
            sendBroadcast(new Intent(ACTION_PAUSE));
        }catch (Exception e){
            e.printStackTrace();
            sendBroadcast(new Intent(ACTION_PAUSE));
        }
    }

    /**
     * Drops the text after the last dot: "song.mp3" gives "song", "a.b.flac" gives "a.b", a name
     * with no dot is returned as is, and null gives "".
     */
    private static String trimSongName(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf(".");
        return dot < 0 ? name : name.substring(0, dot);
    }

    //暂停播放
    public void pauseMusic() {
        // These direct controls change only the player; the notification and MediaSession are
        // updated on the broadcast path in the receiver.
        mPlayer.pause();
    }

    //继续播放
    public void continuePlaying() {
        mPlayer.start();
    }

    //停止播放
    public void stopMusic() {
        mPlayer.stop();
    }

    //调整进度条
    public void changePlayProgress(int position) {
        // Position is in milliseconds.
        mPlayer.seekTo(position);
    }

    /**
     * The handler receives 5562 on each progress tick and 5563 when a track completes.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setCurrentPlayIndex(int currentPlayIndex) {
        this.currentPlayIndex = currentPlayIndex;
    }

    /**
     * After onCreate remoteViews is always set, so the title updates at once in both the
     * notification and the session metadata.
     */
    public void setDefaultSongName(String name){
        this.defaultSongName = name;
        if (remoteViews != null){
            LogUtil.showLog("music", "==refresh notify name==" + name);
            remoteViews.setTextViewText(R.id.tv_notification_song_name, trimSongName(name));
            manager.notify(NOTIFICATION_ID, notification);
            metaDataBuilder.putString(MediaMetadata.METADATA_KEY_TITLE, trimSongName(name));
            mediaSession.setMetadata(metaDataBuilder.build());
        }

    }

    /**
     * Callers move currentPlayIndex first and then call this. An index at or past the end wraps to
     * 0: with 4 tracks, index 4 becomes 0.
     */
    public void playNextOrLast(){
        if (mPlayer.isPlaying()) {
            //如果当前正在播放，则先停止当前播放的歌曲
            mPlayer.pause();
        }
        mPlayer.stop();
        if (currentPlayIndex >= MyApplication.audioList.size()){
            currentPlayIndex = 0;
        }
        FileBean fileBean = MyApplication.audioList.get(currentPlayIndex);
        String filePath = "";
        // Files at the root have an empty dir, so only the name is used; otherwise dir and name
        // are joined with "/", e.g. "music" and "a.mp3" give "music/a.mp3".
        if (TextUtils.isEmpty(fileBean.getDir())){
            filePath = fileBean.getName();
        }else {
            filePath = fileBean.getDir() + "/" + fileBean.getName();
        }

        // The query carries the current store's disk position, the logged-in user ID, the device
        // ID and the websocket ID from MyApplication.
        String file_http = MyConstants.file_http_base_url + filePath +
                "?disk=" + MyApplication.storeList.get(MyApplication.currentStoreId).getPosition() +
                "&user=" + MyApplication.userLoginID +
                "&device_id=" + MyApplication.currentDevID +
                "&filetype=data" +
                "&websocket_id=" + MyApplication.webSocket_id;
        play(file_http);
        // The current file and the title are recorded after play() has been called; the title
        // keeps the full name and is trimmed only for display.
        currentPlayFile = fileBean;
        defaultSongName = fileBean.getName();
        remoteViews.setTextViewText(R.id.tv_notification_song_name, trimSongName(defaultSongName));
        manager.notify(NOTIFICATION_ID, notification);
        metaDataBuilder.putString(MediaMetadata.METADATA_KEY_TITLE, trimSongName(defaultSongName));
        mediaSession.setMetadata(metaDataBuilder.build());
    }

    //观察者节点
    public interface Watcher {
        /**
         * Called on the timer's background thread with position and duration in milliseconds, so
         * implementations that touch views must post to the main thread.
         */
        public void update(int progress, int duration);
    }


    //自定义通知栏视图
    private void initRemoteViews() {

        // Each button gets its own request code (5100 to 5103) so their PendingIntents do not
        // replace one another; 5101 is reused by updateNotificationShow to swap the play button's
        // action.
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification);

        //上一曲
        Intent intentPre = new Intent(ACTION_PRE_SONG);

        PendingIntent pendingIntentPre = PendingIntent.getBroadcast(this, 5100,
                intentPre, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setOnClickPendingIntent(R.id.btn_notification_previous,
                pendingIntentPre);

        //播放
        Intent intentPlay = new Intent(ACTION_PAUSE);
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(this,
                5101, intentPlay, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_play,
                playPendingIntent);

        //下一首
        Intent intentNext = new Intent(ACTION_NEXT_SONG);

        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(this, 5102,
                intentNext, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_next, pendingIntentNext);

        //关闭通知栏
        Intent intentClose = new Intent(ACTION_PLAY_CLOSE);
        // Without FLAG_CANCEL_CURRENT an existing matching close intent is reused rather than
        // recreated.
        PendingIntent pendingIntentClose = PendingIntent.getBroadcast(this, 5103,
                intentClose, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_close, pendingIntentClose);

    }
    //初始化自定义通知栏
    @TargetApi(Build.VERSION_CODES.O)
    private void initNotification() {

        //创建NotificationChannel
        createNotificationChannel("play_control", "播放控制", NotificationManager.IMPORTANCE_HIGH);

        //点击跳转到播放界面
        Intent intent = new Intent(getApplicationContext(), NotificationClickReceiver.class);
        // Tapping the notification body goes to NotificationClickReceiver, which opens the player
        // activity.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //通知栏消息
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "play_control")
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.ic_launcher))
                .setCustomBigContentView(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        // Built once; later updates change remoteViews and call manager.notify with this same
        // object.
        notification = builder.build();

    }

    /**
     * notify show
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void updateNotificationShow() {

        // The button does the opposite of the current state: tapping it while playing sends pause,
        // otherwise it sends play. Request code 5101 with FLAG_CANCEL_CURRENT replaces the earlier
        // intent.
        intentPlay = new Intent(mPlayer.isPlaying() ? ACTION_PAUSE : ACTION_PLAY_SONG);
        playPendingIntent = PendingIntent.getBroadcast(this, 5101,
                intentPlay, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_play,
                playPendingIntent);
        if (mPlayer.isPlaying()) {
            remoteViews.setImageViewResource(R.id.btn_notification_play,
                    R.mipmap.notify_pause);
        } else {
            remoteViews.setImageViewResource(R.id.btn_notification_play,
                    R.mipmap.notify_play);
        }
        remoteViews.setImageViewResource(R.id.iv_album_cover, R.mipmap.ic_launcher);
        remoteViews.setTextViewText(R.id.tv_notification_song_name, trimSongName(defaultSongName));
        remoteViews.setTextViewText(R.id.tv_notification_singer, "");
        remoteViews.setTextViewText(R.id.tv_duration, StringUtil.formatDuration(mPlayer.getDuration()));
        remoteViews.setTextViewText(R.id.tv_current_time, StringUtil.formatDuration(mPlayer.getCurrentPosition()));
        // Skips the bar before the length is known, avoiding a division by zero; e.g. 30000 ms of
        // 120000 ms gives 30000 * 100 / 120000 = 25.
        if (mPlayer.getDuration() > 0){
            remoteViews.setProgressBar(R.id.seekbar, 100, mPlayer.getCurrentPosition() * 100 / mPlayer.getDuration(), false);
        }
        manager.notify(NOTIFICATION_ID, notification);
        // Shared flag in WindowUtils recording that the player notification is posted; onDestroy
        // clears it.
        WindowUtils.isNotifyShow = true;
        metaDataBuilder.putString(MediaMetadata.METADATA_KEY_TITLE, trimSongName(defaultSongName));
        mediaSession.setMetadata(metaDataBuilder.build());
    }

    /**
     * 初始化MediaSession
     */
    public void initMediaSession(){
        // Callbacks never touch the player directly; they broadcast the same actions as the
        // notification buttons, so lock-screen and headset controls take the receiver path.
        mediaSession = new MediaSession(this,"music_player_session");
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPause() {
                super.onPause();
                mediaSession.setPlaybackState(stateBuilder.setState(PlaybackState.STATE_PAUSED,mPlayer.getCurrentPosition(),0).build());
                sendBroadcast(new Intent(ACTION_PAUSE));
            }

            @Override
            public void onPlay() {
                super.onPlay();
                mediaSession.setPlaybackState(stateBuilder.setState(PlaybackState.STATE_PLAYING,mPlayer.getCurrentPosition(),0).build());
                sendBroadcast(new Intent(ACTION_PLAY_SONG));
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                sendBroadcast(new Intent(ACTION_NEXT_SONG));
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                sendBroadcast(new Intent(ACTION_PRE_SONG));
            }
        });
        mediaSession.setActive(true);
        metaDataBuilder = new MediaMetadata.Builder();
        stateBuilder = new PlaybackState.Builder();
        // Advertises only pause, play, previous and next, so other transport controls are not
        // offered for this session.
        stateBuilder.setActions(PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_SKIP_TO_PREVIOUS
                | PlaybackState.ACTION_SKIP_TO_NEXT);
    }

    //创建NotificationChannel
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        // IMPORTANCE_HIGH, but lights, vibration and sound are all off, so refreshes do not alert
        // the user.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.enableLights(false);//关闭通道的灯光
        channel.enableVibration(false);//关闭通道的振动
        channel.setVibrationPattern(new long[]{0});
        channel.setSound(null, null);//设置通道的声音
        // manager is first assigned here, so every notify and cancel depends on initNotification
        // having run in onCreate.
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        manager.createNotificationChannel(channel);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "musicService:onDestroy");
        // Stops future timer ticks before the player is released and set to null below.
        timer.cancel();
        if (mBinder != null)
            mBinder = null;
        handler = null;

        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        //清除通知栏
        manager.cancel(NOTIFICATION_ID);
        // Unregistered here because onCreate registered it; focus is given up so other apps can
        // take over audio.
        unregisterReceiver(myBroadCastReceiver);
        abandonAudioFocus();

        // Resets the shared WindowUtils flags so other screens no longer see a player, window or
        // notification as active.
        WindowUtils.isPlaying = false;
        WindowUtils.isShown = false;
        WindowUtils.isNotifyShow = false;
        mediaSession.setActive(false);
        mediaSession.release();

        super.onDestroy();
    }



    //服务获取类
    public class MusicBinder extends Binder {
        /**
         * Lets a bound client call the public controls on this running instance.
         */
        public MusicPlayerService getService() {
            return MusicPlayerService.this;
        }
    }

    //广播接收器
    private class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.showLog("MusicService","==action=="+intent.getAction());
            switch (intent.getAction()) {
                // Both pause actions pause the player and the session, but only ACTION_PAUSE posts
                // the EventBus event; the _MAIN variant pauses without it.
                case ACTION_PAUSE://由于播放按钮和停止按钮是同一个按钮
                case ACTION_PAUSE_MAIN:
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                    updateNotificationShow();
                    if (intent.getAction().equals(ACTION_PAUSE))
                        EventBus.getDefault().post(new PhoneStateEvent("play_pause","pause"));
                    mediaSession.setPlaybackState(stateBuilder.setState(PlaybackState.STATE_PAUSED,mPlayer.getCurrentPosition(),0).build());
                    break;
                // Queues pause and close broadcasts to this same receiver, then hides the popup
                // window and pauses directly, so sound stops at once rather than after the queued
                // pause.
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY://耳机断开，立即暂停播放
                    sendBroadcast(new Intent(ACTION_PAUSE));
                    sendBroadcast(new Intent(ACTION_PLAY_CLOSE));

                    WindowUtils.hidePopupWindow();
                    WindowUtils.isShown = false;
                    pauseMusic();
                    break;
                case ACTION_PLAY_SONG_MAIN:
                case ACTION_PLAY_SONG:
                    if (!mPlayer.isPlaying()) {
                        mPlayer.start();
                    }
                    // Playing again lifts the closed state, so the notification is posted and the
                    // timer keeps it updated.
                    onNotifyClose = false;
                    updateNotificationShow();
                    if (intent.getAction().equals(ACTION_PLAY_SONG))
                        EventBus.getDefault().post(new PhoneStateEvent("play_pause","play"));
                    requestAudioFocus();
                    mediaSession.setPlaybackState(stateBuilder.setState(PlaybackState.STATE_PLAYING,mPlayer.getCurrentPosition(),1).build());
                    break;
                case ACTION_PLAY_CLOSE:
                    // Only the notification is removed; playback continues, and the flag stops
                    // timer ticks from re-posting it.
                    onNotifyClose = true;
                    manager.cancel(NOTIFICATION_ID);
                    break;
                case ACTION_PRE_SONG:
                    // Going back from the first track jumps to the last: with 4 tracks, 0 becomes
                    // 4 and then 3 after the decrement.
                    if (currentPlayIndex == 0){
                        // 第一首时回到列表末尾
                        currentPlayIndex = MyApplication.audioList.size();
                    }
                    currentPlayIndex--;
                    playNextOrLast();
                    break;
                case ACTION_NEXT_SONG:
                    // No bound check here; playNextOrLast wraps an index past the end, e.g. 3 of 4
                    // tracks becomes 4 and then 0.
                    currentPlayIndex++;
                    playNextOrLast();
                    break;

                case ACTION_GO_PLAYER:
                    // Opens the player screen exactly as NotificationClickReceiver does, with the
                    // same extra and flags.
                    Intent intentC = new Intent(Intent.ACTION_MAIN);
                    intentC.addCategory(Intent.CATEGORY_LAUNCHER);
                    intentC.setClass(context, MusicPlayerActivity.class);
                    intentC.putExtra("from", "notify");
                    intentC.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intentC);
                    break;
            }
        }
    }

    public FileBean getCurrentPlayFile() {
        return currentPlayFile;
    }

    public void setCurrentPlayFile(FileBean currentPlayFile) {
        this.currentPlayFile = currentPlayFile;
    }

    /**
     * Returns the live player; it is null after onDestroy.
     */
    public MediaPlayer getmPlayer() {
        return mPlayer;
    }

}
