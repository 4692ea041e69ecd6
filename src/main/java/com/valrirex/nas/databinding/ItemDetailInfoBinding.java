/*
 * Binds the detail info item layout to an ImageView iv_next and two TextViews, tv_info_content and
 * tv_info_type, under a LinearLayout root. The inflate overloads inflate the layout and hand its
 * root to bind, which resolves each id in turn and either builds the instance or throws naming the
 * first missing id.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ItemDetailInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final TextView tvInfoContent;

    @NonNull
    public final TextView tvInfoType;

    private ItemDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
            @NonNull TextView tvInfoContent, @NonNull TextView tvInfoType) {
        this.rootView = rootView;
        this.ivNext = ivNext;
        this.tvInfoContent = tvInfoContent;
        this.tvInfoType = tvInfoType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, leaving the caller to place the view.
     */
    @NonNull
    public static ItemDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here. Attaching inside inflate would make it
        // return the parent, and bind would then get the wrong view.
        View root = inflater.inflate(R.layout.item_detail_info, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            // Reached only once iv_next was found, so a miss here reports tv_info_content, not
            // iv_next.
            id = R.id.tv_info_content;
            TextView tvInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoContent == null) {
                break missingId;
            }

            id = R.id.tv_info_type;
            TextView tvInfoType = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoType == null) {
                break missingId;
            }

            // Requires a LinearLayout as the layout's root element.
            return new ItemDetailInfoBinding((LinearLayout) rootView, ivNext, tvInfoContent,
                    tvInfoType);
        }
        // getResourceName yields the full package-qualified name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
