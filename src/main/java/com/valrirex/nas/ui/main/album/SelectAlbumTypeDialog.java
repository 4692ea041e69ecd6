/*
 * Shows a bottom dialog with two options, reused for choosing either an album type or a share type
 * depending on the fragment tag. The caller passes the current choice and a listener, and the
 * choice decides which check mark is shown. Tapping either option moves the marks, reports 0 or 1
 * to the listener and dismisses the dialog. The choice is written into the saved state, so a
 * recreated dialog shows the same mark.
 */
package com.valrirex.nas.ui.main.album;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrirex.nas.R;
import com.valrirex.nas.utils.ScreenUtils;

public class SelectAlbumTypeDialog extends DialogFragment {

    private TextView tvTitle,tvType1,tvType2;
    private FrameLayout flPersonal,flShare;
    private ImageView ivPersonal,ivShare;
    /**
     * 0 marks the first option, and any other value marks the second.
     */
    private int currentSelectPosition=0;
    private String tag;
    private DialogListen mListener;

    /**
     * The framework uses the no-argument constructor when it recreates the fragment, so this
     * constructor sets the style itself. The other constructor chains to it.
     */
    public SelectAlbumTypeDialog(){
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    public SelectAlbumTypeDialog(int currentSelectPosition,DialogListen listen){
        this();
        this.currentSelectPosition = currentSelectPosition;
        this.mListener = listen;
        
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_album_type,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getTag();
        // Saved state takes priority over the constructor value, so the mark the user last saw is
        // kept after recreation.
        if (savedInstanceState != null) {
            currentSelectPosition = savedInstanceState.getInt("current_select_position", currentSelectPosition);
        }
        tvTitle = view.findViewById(R.id.tv_select_title);
        // Tapping the title closes the dialog without reporting a choice.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvType1 = view.findViewById(R.id.tv_type_1);
        tvType2 = view.findViewById(R.id.tv_type_2);
        flPersonal = view.findViewById(R.id.fl_album_personal);
        flShare = view.findViewById(R.id.fl_album_share);
        ivPersonal =view.findViewById(R.id.iv_check_personal);
        ivShare =view.findViewById(R.id.iv_check_share);
        flPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPersonal.setVisibility(View.VISIBLE);
                ivShare.setVisibility(View.GONE);
                currentSelectPosition = 0;
                if (mListener != null) {
                    // There is no listener when the dialog was built through the no-argument
                    // constructor. In that case a tap only moves the mark and closes the dialog.
                    mListener.onItemClick(currentSelectPosition);
                }
                dismiss();
            }
        });
        flShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivShare.setVisibility(View.VISIBLE);
                ivPersonal.setVisibility(View.GONE);
                currentSelectPosition = 1;
                if (mListener != null) {
                    mListener.onItemClick(currentSelectPosition);
                }
                dismiss();
            }
        });
        // Only the tags "album_type" and "share_type" change the texts. With any other tag, the
        // layout's own texts stay.
        if ("album_type".equals(tag)){
            tvTitle.setText(getResources().getString(R.string.album_type_select));
            tvType1.setText(getResources().getString(R.string.album_personal));
            tvType2.setText(getResources().getString(R.string.album_share));
        }else if ("share_type".equals(tag)){
            tvTitle.setText(getResources().getString(R.string.share_type_title));
            tvType1.setText(getResources().getString(R.string.album_share_type_1));
            tvType2.setText(getResources().getString(R.string.album_share_type_2));
        }
        // The value is read once here, so setCurrentSelectPosition only affects the marks if it is
        // called before the view is created.
        if (currentSelectPosition == 0){
            ivPersonal.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.GONE);
        }else {
            ivShare.setVisibility(View.VISIBLE);
            ivPersonal.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            // The dialog spans the full screen width at a fixed 250 dp height, sits at the bottom,
            // and closes when the user taps outside it.
            windowParams.width = ScreenUtils.getScreenWidth(getContext());
            windowParams.height = ScreenUtils.dip2px(getContext(), 250);
            setCancelable(true);
            window.setAttributes(windowParams);
        }
    }
    
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_select_position", currentSelectPosition);
    }

    public void setCurrentSelectPosition(int position){
        this.currentSelectPosition = position;
    }

    public interface DialogListen {
        /**
         * item 点击事件
         *
         * @param position item位置
         */
        void onItemClick(int position);
    }
}
