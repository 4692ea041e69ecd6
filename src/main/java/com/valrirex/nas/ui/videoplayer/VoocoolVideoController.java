/*
 * Provides the playback control overlay for a video view: a seek bar, time text, play/pause,
 * previous/next, speed, list, replay and full-screen buttons. The player drives it through the
 * control-component callbacks once attach hands it a ControlWrapper. Play-state changes toggle
 * panels and icons, setProgress fills both progress bars, and visibility changes swap the full
 * control bar for a thin bottom bar. User actions go either to the ControlWrapper (toggle, seek,
 * speed, full screen) or, as empty messages, to the Handler given at construction. The chosen
 * speed index is stored with MMKV under "video_speed" and reapplied whenever playback enters state
 * 3.
 */
package com.valrirex.nas.ui.videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.valrirex.nas.R;
import com.valrirex.nas.ui.main.album.AlbumFileFilterDialog;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.widget.ToastUtil;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 描述：播放视频控制界面
 */
public class VoocoolVideoController extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set only by attach, and read by almost every callback and click handler, so attach must run
     * before any playback event or click reaches this view.
     */
    protected ControlWrapper mControlWrapper;
    private Context mContext;
    /**
     * Receives the empty messages sent for previous, next, list and replay clicks; only the
     * three-argument constructor assigns it.
     */
    private Handler mHandler;

    private LinearLayout mBottomContainer;
    private SeekBar mVideoProgress;
    /**
     * When true, the thin mBottomProgress bar stands in for the control bar whenever the controls
     * hide; showBottomProgress changes it.
     */
    private boolean mIsShowBottomProgress = true;
    private ProgressBar mBottomProgress;
    private ImageView mPlayButton, ivLast, ivNext, pauseTip;
    private TextView mCurrTime;
    private LinearLayout llReplay;
    private TextView tvSpeed, tvList;
    /**
     * Becomes true when the user pauses with a play button and false when the user resumes;
     * playback-state callbacks never reset it.
     */
    public boolean pauseByHand = false;
    /**
     * True during a seek-bar drag, so that setProgress stops overwriting the thumb position.
     */
    private boolean mIsDragging;
    private FragmentManager fragmentManager;
    /**
     * Index into the speed table of getSpeed; the default 3 maps to 1.0x, and each constructor
     * reloads the saved index.
     */
    private int sortType = 3;
    private TextView replayTip;
    private ImageView mFullScreen;
    /**
     * Tracks full screen locally: toggleFullScreen flips it, and it is never read back from the
     * player.
     */
    private boolean fullFlag = false;

    /**
     * Sets up the same views and listeners as the other constructors but assigns neither
     * fragmentManager nor mHandler.
     */
    public VoocoolVideoController(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays hidden until onPlayStateChanged reports a state that makes it visible.
        this.setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mFullScreen = findViewById(R.id.iv_full_select);
        mFullScreen.setOnClickListener(this);
        mBottomContainer = findViewById(R.id.bottom_container);
        //底部播放进度条
        mVideoProgress = findViewById(R.id.seekbar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        //当前时间
        mCurrTime = findViewById(R.id.tv_current_time);
        //播放速度
        tvSpeed = findViewById(R.id.tv_speed_time);
        //播放列表
        tvList = findViewById(R.id.tv_list_select);
        //播放暂停按钮
        mPlayButton = findViewById(R.id.iv_play_pause);
        //播放上一个
        ivLast = findViewById(R.id.iv_play_last);
        //播放下一个
        ivNext = findViewById(R.id.iv_play_next);
        pauseTip = findViewById(R.id.iv_pause);
        llReplay = findViewById(R.id.ll_replay);
        replayTip = findViewById(R.id.replay_tip);
        //添加点击事件
        mPlayButton.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        tvList.setOnClickListener(this);
        ivLast.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        pauseTip.setOnClickListener(this);
        llReplay.setOnClickListener(this);

        //底部播放进度条
        mBottomProgress = findViewById(R.id.bottom_progress);
        // Restores the last chosen speed index, or 3 (1.0x) if none is stored.
        sortType = MMKVUtil.getInstance().getInt("video_speed",3);

        //6.0以下系统将seekBar高度设为自适应
        if (Build.VERSION.SDK_INT <= 22) {
            mVideoProgress.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mContext = context;
    }

    public VoocoolVideoController(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        //全屏切换
        mFullScreen = findViewById(R.id.iv_full_select);
        mFullScreen.setOnClickListener(this);
        //底部容器
        mBottomContainer = findViewById(R.id.bottom_container);
        //底部播放进度条
        mVideoProgress = findViewById(R.id.seekbar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        //当前时间
        mCurrTime = findViewById(R.id.tv_current_time);
        //播放速度
        tvSpeed = findViewById(R.id.tv_speed_time);
        //播放列表
        tvList = findViewById(R.id.tv_list_select);
        //播放暂停按钮
        mPlayButton = findViewById(R.id.iv_play_pause);
        //播放上一个
        ivLast = findViewById(R.id.iv_play_last);
        //播放下一个
        ivNext = findViewById(R.id.iv_play_next);
        pauseTip = findViewById(R.id.iv_pause);
        llReplay = findViewById(R.id.ll_replay);
        replayTip = findViewById(R.id.replay_tip);
        //添加点击事件
        mPlayButton.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        tvList.setOnClickListener(this);
        ivLast.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        pauseTip.setOnClickListener(this);
        llReplay.setOnClickListener(this);


        //底部播放进度条
        mBottomProgress = findViewById(R.id.bottom_progress);
        sortType = MMKVUtil.getInstance().getInt("video_speed",3);

        //6.0以下系统将seekBar高度设为自适应
        if (Build.VERSION.SDK_INT <= 22) {
            mVideoProgress.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mContext = context;
    }

    /**
     * The only constructor that stores the FragmentManager used to show the speed dialog and the
     * Handler that receives button messages.
     */
    public VoocoolVideoController(@NonNull Context context, FragmentManager fragmentManager , Handler mHandler) {
        super(context);
        this.setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        //全屏切换
        mFullScreen = findViewById(R.id.iv_full_select);
        mFullScreen.setOnClickListener(this);
        //底部容器
        mBottomContainer = findViewById(R.id.bottom_container);
        //底部播放进度条
        mVideoProgress = findViewById(R.id.seekbar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        //当前时间
        mCurrTime = findViewById(R.id.tv_current_time);
        //播放速度
        tvSpeed = findViewById(R.id.tv_speed_time);
        //播放列表
        tvList = findViewById(R.id.tv_list_select);
        //播放上一个
        ivLast = findViewById(R.id.iv_play_last);
        //播放下一个
        ivNext = findViewById(R.id.iv_play_next);
        pauseTip = findViewById(R.id.iv_pause);
        llReplay = findViewById(R.id.ll_replay);
        replayTip = findViewById(R.id.replay_tip);

        //播放暂停按钮
        mPlayButton = findViewById(R.id.iv_play_pause);


        //添加点击事件
        mPlayButton.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        tvList.setOnClickListener(this);
        ivLast.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        pauseTip.setOnClickListener(this);
        llReplay.setOnClickListener(this);

        //底部播放进度条
        mBottomProgress = findViewById(R.id.bottom_progress);
        sortType = MMKVUtil.getInstance().getInt("video_speed",3);

        //6.0以下系统将seekBar高度设为自适应
        if (Build.VERSION.SDK_INT <= 22) {
            mVideoProgress.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mContext = context;
        this.fragmentManager = fragmentManager;
        this.mHandler = mHandler;
    }

    /**
     * Inflated by every constructor; the layout must provide each id the constructors look up,
     * because the results are dereferenced at once.
     */
    protected int getLayoutId() {
        return R.layout.voocool_video_controller;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: previous, next, list and replay post empty messages to mHandler,
        // while play/pause, speed and full screen act through mControlWrapper.
        int id = v.getId();
        if (id == R.id.iv_play_pause || id == R.id.iv_pause) {
            // While the replay panel is shown, the play buttons restart playback instead of
            // toggling it, so the toggle below is skipped.
            if (llReplay.getVisibility() == VISIBLE) {
                mPlayButton.setImageResource(R.mipmap.icon_pause);
                //重新播放
                mHandler.sendEmptyMessage(6512);
                return;
            }
            // Icons and tip are chosen from the state before togglePlay runs. If the video is
            // playing now, it is about to pause, so the play icon and pause tip show and
            // pauseByHand becomes true.
            mPlayButton.setImageResource(!mControlWrapper.isPlaying() ? R.mipmap.icon_pause : R.mipmap.icon_play);
            pauseTip.setVisibility(mControlWrapper.isPlaying() ? VISIBLE : GONE);
            pauseByHand = mControlWrapper.isPlaying();
            mControlWrapper.togglePlay();
        } else if (id == R.id.iv_play_last) {
            mHandler.sendEmptyMessage(6502);
        } else if (id == R.id.iv_play_next) {
            mHandler.sendEmptyMessage(6503);
        } else if (id == R.id.ll_replay) {
            //重新播放
            llReplay.setVisibility(GONE);
            mHandler.sendEmptyMessage(6512);
        } else if (id == R.id.tv_speed_time) {
            // The dialog preselects the current sortType, and a selection is accepted only while
            // the video is playing.
            AlbumFileFilterDialog albumFileFilterDialog = new AlbumFileFilterDialog(
                    new AlbumFileFilterDialog.DialogListen() {
                        @Override
                        public void onItemClick(int index) {
                            if (!mControlWrapper.isPlaying()) {
                                ToastUtil.showToastShort(mContext.getString(R.string.play_on_pause_tip));
                                return;
                            }
                            // Stored before being applied, so state 3 in onPlayStateChanged
                            // reapplies the same speed on the next start.
                            sortType = index;
                            MMKVUtil.getInstance().putInt("video_speed",index);
                            mControlWrapper.setSpeed(getSpeed(sortType));
                        }
                    }, sortType);
            // showNow needs the FragmentManager from the three-argument constructor.
            albumFileFilterDialog.showNow(fragmentManager, "video_speed");
        }else if (id == R.id.tv_list_select) {
            mHandler.sendEmptyMessage(6504);
        }else if (id == R.id.iv_full_select) {
            toggleFullScreen();
        }
    }

    /**
     * Asks the player to switch full screen for the hosting activity, then sets the gap to the
     * right of the next button to 35dp in full screen and 0 otherwise.
     */
    private void toggleFullScreen(){
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen(activity);
        // Flipped here rather than in onPlayerStateChanged, so it follows only this button's
        // presses.
        fullFlag = !fullFlag ;
        LogUtil.showLog("video","===fullscreen flag=="+fullFlag);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivNext.getLayoutParams();
        lp.rightMargin = fullFlag ? ScreenUtils.dip2px(mContext,35) : 0;
        ivNext.setLayoutParams(lp);
    }
    public boolean isFullScreen(){
        return fullFlag;
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing progress updates and auto-hide keeps the controls and the thumb steady during
        // the drag; onStopTrackingTouch restarts both.
        mIsDragging = true;
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Maps the thumb back to milliseconds: duration 120000, progress 250 and max 1000 give
        // 30000. The product is formed before dividing, so the integer result keeps its precision.
        long newPosition = (mControlWrapper.getDuration() * seekBar.getProgress()) / mVideoProgress.getMax();
        mControlWrapper.seekTo((int) newPosition);
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic updates from setProgress already write the time text, so only drags are
        // handled here.
        if (!fromUser) {
            return;
        }

        long duration = mControlWrapper.getDuration();
        // Uses the same mapping as on release, but shows only the target time while dragging,
        // without the duration part that setProgress adds.
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        if (mCurrTime != null)
            mCurrTime.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    /**
     * Takes effect on the next visibility or play-state change; it does not hide or show the bar
     * right away.
     */
    public void showBottomProgress(boolean isShow) {
        mIsShowBottomProgress = isShow;
    }


    public boolean isPauseByHand() {
        return pauseByHand;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Visible controls replace the thin bar, and hidden controls bring it back with a 300 ms
        // fade-in. The animation passed in is applied to the control bar in both cases.
        if (isVisible) {
            mBottomContainer.setVisibility(VISIBLE);
            if (anim != null) {
                mBottomContainer.startAnimation(anim);
            }
            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(GONE);
            }
        } else {
            mBottomContainer.setVisibility(GONE);
            if (anim != null) {
                mBottomContainer.startAnimation(anim);
            }
            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(VISIBLE);
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(300);
                mBottomProgress.startAnimation(fadeIn);
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onPlayStateChanged(int playState) {
        // Case values are the player's play-state codes; -1, 1, 2 and 8 all make the overlay and
        // control bar visible.
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                setVisibility(VISIBLE);
                mBottomContainer.setVisibility(VISIBLE);
                // For -1 the replay panel appears with the play_error text. The other three states
                // hide it and reset the text to play_again, so a later replay panel reads
                // correctly.
                if (playState == -1) {
                    llReplay.setVisibility(VISIBLE);
                    replayTip.setText(mContext.getString(R.string.play_error));
                } else {
                    llReplay.setVisibility(GONE);
                    replayTip.setText(mContext.getString(R.string.play_again));

                }
                break;
            // Shows either the full bar or the thin bar, depending on whether the controls are
            // showing. It restarts progress updates and reapplies the saved speed, so a speed
            // chosen earlier carries across starts.
            case 3:
                mPlayButton.setSelected(true);
                if (mIsShowBottomProgress) {
                    if (mControlWrapper.isShowing()) {
                        mBottomProgress.setVisibility(GONE);
                        mBottomContainer.setVisibility(VISIBLE);
                    } else {
                        mBottomContainer.setVisibility(GONE);
                        mBottomProgress.setVisibility(VISIBLE);
                    }
                } else {
                    mBottomContainer.setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                //开始刷新进度
                mControlWrapper.startProgress();
                mControlWrapper.setSpeed(getSpeed(sortType));
                mPlayButton.setImageResource(R.mipmap.icon_pause);
                pauseTip.setVisibility(GONE);
                llReplay.setVisibility(GONE);
                break;
            // Shows the pause tip and the play icon without touching progress updates.
            case 4:
                mPlayButton.setSelected(false);
                pauseTip.setVisibility(VISIBLE);
                mPlayButton.setImageResource(R.mipmap.icon_play);
                break;
            // Both 0 and 5 clear the primary and secondary progress of both bars; 5 also shows the
            // replay panel and the play icon.
            case 0:
            case 5:
                setVisibility(VISIBLE);
                mBottomContainer.setVisibility(VISIBLE);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                if (playState == 5) {
                    llReplay.setVisibility(VISIBLE);
                    mPlayButton.setImageResource(R.mipmap.icon_play);
                }
                break;
            // States 6 and 7 stop and resume progress updates, and the button selection mirrors
            // whether the player reports playing.
            case 6:
                mPlayButton.setSelected(mControlWrapper.isPlaying());
                //暂停刷新进度
                mControlWrapper.stopProgress();
                break;
            case 7:
                mPlayButton.setSelected(mControlWrapper.isPlaying());
                mControlWrapper.startProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // 10 deselects the full-screen button and 11 selects it; any other value leaves it as it
        // is.
        switch (playerState) {
            case 10:
                mFullScreen.setSelected(false);
                break;
            case 11:
                mFullScreen.setSelected(true);
                break;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // On screens with a cutout, pads both bars away from it based on the requested
        // orientation: left padding in landscape, right in reverse landscape, none in portrait.
        // Any other orientation keeps the current padding.
        if (activity != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mBottomContainer.setPadding(0, 0, 0, 0);
                mBottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mBottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                mBottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mBottomContainer.setPadding(0, 0, cutoutHeight, 0);
                mBottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // Skipped while dragging, so the thumb under the finger is not pulled back.
        if (mIsDragging) {
            return;
        }

        if (mVideoProgress != null) {
            // For a zero or negative duration the seek bar is disabled and keeps its previous
            // progress.
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                // Scales position to the seek-bar range: position 30000 of duration 120000 with
                // max 1000 gives 250. The same value goes to the thin bar.
                int pos = (int) (position * 1.0 / duration * mVideoProgress.getMax());
                mVideoProgress.setProgress(pos);
                mBottomProgress.setProgress(pos);
            } else {
                mVideoProgress.setEnabled(false);
            }
            int percent = mControlWrapper.getBufferedPercentage();
            if (percent >= 95) { //缓冲接近完成时直接填满
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
                mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
            } else {
                // Below 95 the buffer percentage is scaled by 10, so 40 percent gives 400 on the
                // secondary track of both bars.
                mVideoProgress.setSecondaryProgress(percent * 10);
                mBottomProgress.setSecondaryProgress(percent * 10);
            }
        }

        if (mCurrTime != null) {
            // The time text reads position/duration; onProgressChanged replaces it with only the
            // target time during a drag.
            mCurrTime.setText(PlayerUtils.stringForTime(position) + "/" + PlayerUtils.stringForTime(duration));
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the control bar without animation, as a normal hide would, including the
        // thin-bar swap, and unlocking shows it again.
        onVisibilityChanged(!isLocked, null);
    }

    /**
     * Maps a speed-dialog index to a rate: 0 gives 2.0, 1 gives 1.5, 2 gives 1.25, 3 gives 1.0, 4
     * gives 0.75 and 5 gives 0.5. Any other index falls back to 1.0.
     */
    private float getSpeed(int sortType) {
        float speed = 1.0f;
        switch (sortType) {
            case 5:
                speed = 0.5f;
                break;
            case 4:
                speed = 0.75f;
                break;
            case 3:
                speed = 1.0f;
                break;
            case 2:
                speed = 1.25f;
                break;
            case 1:
                speed = 1.5f;
                break;
            case 0:
                speed = 2.0f;
                break;
            default:
                break;
        }
        return speed;
    }
}
