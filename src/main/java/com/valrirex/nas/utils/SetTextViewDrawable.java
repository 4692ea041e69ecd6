package com.valrirex.nas.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sets one compound drawable of a TextView from a drawable, mipmap or colour resource, at its
 * own size, keeping the drawables on the other sides; or clears them.
 */
public class SetTextViewDrawable {
    private static final int LEFT = 0, TOP = 1, RIGHT = 2;

    public static void setLeftView(TextView textView, int resId) {
        setView(textView, resId, LEFT);
    }

    public static void setTopView(TextView textView, int resId) {
        setView(textView, resId, TOP);
    }

    public static void setRightView(TextView textView, int resId) {
        setView(textView, resId, RIGHT);
    }

    /**
     * Removes all compound drawables.
     */
    public static void claearView(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Removes the image of an ImageView used in the same place.
     */
    public static void claearView(ImageView imageView) {
        imageView.setImageDrawable(null);
    }

    private static void setView(TextView textView, int resId, int side) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        drawables[side] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
