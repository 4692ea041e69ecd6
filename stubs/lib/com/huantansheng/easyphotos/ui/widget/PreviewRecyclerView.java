// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): only the members this app calls.
package com.huantansheng.easyphotos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of a full-screen preview pager (callers attach their own PagerSnapHelper).
 * It leaves gestures of two or more fingers to the page, so pinching a zoomable photo does not
 * scroll to the next one.
 */
public class PreviewRecyclerView extends RecyclerView {

    public PreviewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getPointerCount() > 1) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
