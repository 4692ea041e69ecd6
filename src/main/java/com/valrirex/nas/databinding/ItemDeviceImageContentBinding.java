/*
 * Binds the device setting item layout, under a FrameLayout root, to two TextViews, an icon
 * ImageView, a plain View used as a line, and a next-step ImageView. Both inflate overloads end in
 * bind, which searches the five ids in order, from device_setting_item_content to
 * device_setting_next_step, and throws with the resource name of the first missing id. A returned
 * binding therefore holds all five children together with the root.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemDeviceImageContentBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView deviceSettingItemContent;

    @NonNull
    public final TextView deviceSettingItemContentSub;

    @NonNull
    public final ImageView deviceSettingItemImg;

    /**
     * Typed as a plain View, so any widget type with this id satisfies the lookup.
     */
    @NonNull
    public final View deviceSettingItemLine;

    @NonNull
    public final ImageView deviceSettingNextStep;

    private ItemDeviceImageContentBinding(@NonNull FrameLayout rootView,
            @NonNull TextView deviceSettingItemContent,
            @NonNull TextView deviceSettingItemContentSub, @NonNull ImageView deviceSettingItemImg,
            @NonNull View deviceSettingItemLine, @NonNull ImageView deviceSettingNextStep) {
        this.rootView = rootView;
        this.deviceSettingItemContent = deviceSettingItemContent;
        this.deviceSettingItemContentSub = deviceSettingItemContentSub;
        this.deviceSettingItemImg = deviceSettingItemImg;
        this.deviceSettingItemLine = deviceSettingItemLine;
        this.deviceSettingNextStep = deviceSettingNextStep;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params, and nothing
     * is attached.
     */
    @NonNull
    public static ItemDeviceImageContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceImageContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent build layout params while
        // inflate still returns the item, which bind needs.
        View root = inflater.inflate(R.layout.item_device_image_content, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceImageContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.device_setting_item_content;
            TextView deviceSettingItemContent = ViewBindings.findChildViewById(rootView, id);
            if (deviceSettingItemContent == null) {
                break missingId;
            }

            id = R.id.device_setting_item_content_sub;
            TextView deviceSettingItemContentSub = ViewBindings.findChildViewById(rootView, id);
            if (deviceSettingItemContentSub == null) {
                break missingId;
            }

            id = R.id.device_setting_item_img;
            ImageView deviceSettingItemImg = ViewBindings.findChildViewById(rootView, id);
            if (deviceSettingItemImg == null) {
                break missingId;
            }

            // The line is looked up as a View, so this step only checks that some view with the id
            // exists.
            id = R.id.device_setting_item_line;
            View deviceSettingItemLine = ViewBindings.findChildViewById(rootView, id);
            if (deviceSettingItemLine == null) {
                break missingId;
            }

            id = R.id.device_setting_next_step;
            ImageView deviceSettingNextStep = ViewBindings.findChildViewById(rootView, id);
            if (deviceSettingNextStep == null) {
                break missingId;
            }

            // The FrameLayout cast requires the layout's root element to be a FrameLayout.
            return new ItemDeviceImageContentBinding((FrameLayout) rootView,
                    deviceSettingItemContent, deviceSettingItemContentSub, deviceSettingItemImg,
                    deviceSettingItemLine, deviceSettingNextStep);
        }
        // Reached only after a break, when id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
