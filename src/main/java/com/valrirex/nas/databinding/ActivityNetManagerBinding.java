/*
 * Binds the activity_net_manager layout into typed fields: three EditTexts, two ImageViews, two
 * LinearLayouts and a TextView. inflate inflates the layout and hands its root to bind. bind
 * checks eight ids in order, throws on the first absent one, and otherwise builds the object
 * through the private constructor. The fields are final and set once.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityNetManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Typed as TextView, not Button; the lookup only needs the view under login_btn to be a
     * TextView or a subclass.
     */
    @NonNull
    public final TextView loginBtn;

    @NonNull
    public final EditText loginPwdEd;

    @NonNull
    public final EditText loginPwdEdAgain;

    @NonNull
    public final ImageView loginPwdEye;

    @NonNull
    public final ImageView loginPwdEyeAgain;

    @NonNull
    public final LinearLayout loginPwdLayout;

    @NonNull
    public final EditText resetPwdPhoneEd;

    @NonNull
    public final LinearLayout resetPwdPhoneLayout;

    /**
     * Private; bind is its only caller and passes it views that are all non-null.
     */
    private ActivityNetManagerBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView loginBtn,
            @NonNull EditText loginPwdEd, @NonNull EditText loginPwdEdAgain, @NonNull ImageView loginPwdEye,
            @NonNull ImageView loginPwdEyeAgain, @NonNull LinearLayout loginPwdLayout,
            @NonNull EditText resetPwdPhoneEd, @NonNull LinearLayout resetPwdPhoneLayout) {
        this.rootView = rootView;
        this.loginBtn = loginBtn;
        this.loginPwdEd = loginPwdEd;
        this.loginPwdEdAgain = loginPwdEdAgain;
        this.loginPwdEye = loginPwdEye;
        this.loginPwdEyeAgain = loginPwdEyeAgain;
        this.loginPwdLayout = loginPwdLayout;
        this.resetPwdPhoneEd = resetPwdPhoneEd;
        this.resetPwdPhoneLayout = resetPwdPhoneLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, returning a detached root.
     */
    @NonNull
    public static ActivityNetManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the optional parent only shapes layout params; attaching
        // happens through addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_net_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetManagerBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.login_btn;
            TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.login_pwd_ed;
            EditText loginPwdEd = ViewBindings.findChildViewById(rootView, id);
            if (loginPwdEd == null) {
                break missingId;
            }

            id = R.id.login_pwd_ed_again;
            EditText loginPwdEdAgain = ViewBindings.findChildViewById(rootView, id);
            if (loginPwdEdAgain == null) {
                break missingId;
            }

            id = R.id.login_pwd_eye;
            ImageView loginPwdEye = ViewBindings.findChildViewById(rootView, id);
            if (loginPwdEye == null) {
                break missingId;
            }

            id = R.id.login_pwd_eye_again;
            ImageView loginPwdEyeAgain = ViewBindings.findChildViewById(rootView, id);
            if (loginPwdEyeAgain == null) {
                break missingId;
            }

            id = R.id.login_pwd_layout;
            LinearLayout loginPwdLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginPwdLayout == null) {
                break missingId;
            }

            id = R.id.reset_pwd_phone_ed;
            EditText resetPwdPhoneEd = ViewBindings.findChildViewById(rootView, id);
            if (resetPwdPhoneEd == null) {
                break missingId;
            }

            id = R.id.reset_pwd_phone_layout;
            LinearLayout resetPwdPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (resetPwdPhoneLayout == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast throws ClassCastException if
            // rootView is not a LinearLayoutCompat.
            return new ActivityNetManagerBinding((LinearLayoutCompat) rootView, loginBtn, loginPwdEd,
                    loginPwdEdAgain, loginPwdEye, loginPwdEyeAgain, loginPwdLayout, resetPwdPhoneEd,
                    resetPwdPhoneLayout);
        }
        // id is the first absent id in lookup order: login_pwd_eye when both it and
        // reset_pwd_phone_ed are missing. Throwing here means no partly filled binding is ever
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
