/*
 * Binds the activity_web layout, whose root is a FrameLayout, exposing two Buttons, an included
 * toolbar binding, a LinearLayoutCompat and a WebView as typed fields. Both inflate overloads pass
 * the inflated root to bind. bind checks five ids in a fixed order, binds the toolbar through its
 * own binding class, and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding has every field set.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

/**
 * All fields are final and set once, only through bind, so none can be null on a returned
 * instance.
 */
public final class ActivityWebBinding implements ViewBinding {
    /**
     * Typed as FrameLayout so getRoot can return it without a cast by callers.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    /**
     * Holds the binding of the included toolbar, not the toolbar view itself.
     */
    @NonNull
    public final IncludeToolbarLayoutBinding includeToolbar;

    @NonNull
    public final LinearLayoutCompat llAgree;

    @NonNull
    public final WebView webView;

    private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnConfirm, @NonNull IncludeToolbarLayoutBinding includeToolbar,
            @NonNull LinearLayoutCompat llAgree, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.includeToolbar = includeToolbar;
        this.llAgree = llAgree;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, leaving the root without parent layout
     * parameters.
     */
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; attachToParent true then calls addView, so it requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The five ids must lie in rootView's subtree; their order fixes which one is reported when
     * several are absent.
     */
    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Setting id before each lookup keeps the failing id available after the break; if
            // both buttons are missing, btn_cancel is reported.
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.include_toolbar;
            View includeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbar == null) {
                break missingId;
            }
            // Fails immediately if the included toolbar lacks any of its own views, before
            // ll_agree and web_view are checked.
            IncludeToolbarLayoutBinding binding_includeToolbar = IncludeToolbarLayoutBinding.bind(includeToolbar);

            id = R.id.ll_agree;
            LinearLayoutCompat llAgree = ViewBindings.findChildViewById(rootView, id);
            if (llAgree == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // ClassCastException results if rootView is not a FrameLayout, even when all five
            // children exist.
            return new ActivityWebBinding((FrameLayout) rootView, btnCancel, btnConfirm,
                    binding_includeToolbar, llAgree, webView);
        }
        // Converts the failing id into its full resource name, in package:id/entry form, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
