/*
 * Binds the views of the activity_music_player layout into one object so callers reach each child
 * view through a typed final field. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up twelve child ids in a fixed order, stops at the first one absent and
 * throws with its resource name, and otherwise builds the object. The fields are set once in the
 * private constructor and never change afterwards.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityMusicPlayerBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayoutCompat; getRoot returns it, and every other
     * field is a view found beneath it.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivAnim;

    @NonNull
    public final ImageView ivAnimBar;

    @NonNull
    public final ImageView ivPlayLast;

    @NonNull
    public final ImageView ivPlayList;

    @NonNull
    public final ImageView ivPlayMode;

    @NonNull
    public final ImageView ivPlayNext;

    @NonNull
    public final ImageView ivPlayPause;

    @NonNull
    public final LinearLayoutCompat llMediaControl;

    @NonNull
    public final AppCompatSeekBar seekbar;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvSongName;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after each
     * lookup has returned a view.
     */
    private ActivityMusicPlayerBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivAnim,
            @NonNull ImageView ivAnimBar, @NonNull ImageView ivPlayLast, @NonNull ImageView ivPlayList,
            @NonNull ImageView ivPlayMode, @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPause,
            @NonNull LinearLayoutCompat llMediaControl, @NonNull AppCompatSeekBar seekbar,
            @NonNull TextView tvCurrentTime, @NonNull TextView tvDuration, @NonNull TextView tvSongName) {
        this.rootView = rootView;
        this.ivAnim = ivAnim;
        this.ivAnimBar = ivAnimBar;
        this.ivPlayLast = ivPlayLast;
        this.ivPlayList = ivPlayList;
        this.ivPlayMode = ivPlayMode;
        this.ivPlayNext = ivPlayNext;
        this.ivPlayPause = ivPlayPause;
        this.llMediaControl = llMediaControl;
        this.seekbar = seekbar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvDuration = tvDuration;
        this.tvSongName = tvSongName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument inflate with no parent and no attaching, so the returned
     * root is detached.
     */
    @NonNull
    public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false so that the parent, if given, only
        // supplies layout params; attaching is done just below by addView, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_music_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws NullPointerException here if the inflated layout lacks one of the required
        // ids.
        return bind(root);
    }

    /**
     * Fails fast, so the returned binding never holds a null view. Since lookups run in the order
     * below, when several ids are absent the message names the earliest: with both iv_play_list
     * and seekbar missing it reports iv_play_list.
     */
    @NonNull
    public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.iv_anim;
            ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivAnim == null) {
                break missingId;
            }

            id = R.id.iv_anim_bar;
            ImageView ivAnimBar = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimBar == null) {
                break missingId;
            }

            id = R.id.iv_play_last;
            ImageView ivPlayLast = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayLast == null) {
                break missingId;
            }

            id = R.id.iv_play_list;
            ImageView ivPlayList = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayList == null) {
                break missingId;
            }

            id = R.id.iv_play_mode;
            ImageView ivPlayMode = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayMode == null) {
                break missingId;
            }

            id = R.id.iv_play_next;
            ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayNext == null) {
                break missingId;
            }

            id = R.id.iv_play_pause;
            ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.ll_media_control;
            LinearLayoutCompat llMediaControl = ViewBindings.findChildViewById(rootView, id);
            if (llMediaControl == null) {
                break missingId;
            }

            id = R.id.seekbar;
            AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tv_current_time;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_song_name;
            TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
            if (tvSongName == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast throws ClassCastException
            // if rootView is not a LinearLayoutCompat.
            return new ActivityMusicPlayerBinding((LinearLayoutCompat) rootView, ivAnim, ivAnimBar,
                    ivPlayLast, ivPlayList, ivPlayMode, ivPlayNext, ivPlayPause, llMediaControl,
                    seekbar, tvCurrentTime, tvDuration, tvSongName);
        }
        // Reached only through a break, so id still holds the id whose lookup came back null;
        // getResourceName turns it into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
