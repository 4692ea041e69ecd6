/*
 * Binds the activity_change_phone layout, rooted at a LinearLayout, to ten typed members: a
 * Button, two TextViews, a RelativeLayout, three EditTexts, two LinearLayouts and an
 * IncludeToolbarLayoutBinding for the included toolbar. inflate produces the root and hands it to
 * bind. bind resolves each ID in a fixed sequence, builds the nested toolbar binding last, and
 * constructs the instance only after every lookup succeeds. A missing view aborts the whole bind
 * with a NullPointerException, so none of the nine view fields in a returned instance is null.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changePhoneCompleteBtn;

  @NonNull
  public final TextView changePhoneGetSmsBtn;

  @NonNull
  public final RelativeLayout changePhoneInputLayout;

  @NonNull
  public final EditText changePhonePhoneEd;

  @NonNull
  public final TextView changePhonePhoneIcon;

  @NonNull
  public final LinearLayout changePhonePhoneLayout;

  @NonNull
  public final EditText changePhonePhoneSmsEd;

  @NonNull
  public final LinearLayout changePhonePhoneSmsLayout;

  @NonNull
  public final EditText changePhonePwdEd;

  /**
   * Built from the include_toolbar view by IncludeToolbarLayoutBinding.bind. The toolbar's own
   * children are reached through this field rather than through this class.
   */
  @NonNull
  public final IncludeToolbarLayoutBinding includeToolbar;

  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePhoneCompleteBtn, @NonNull TextView changePhoneGetSmsBtn,
      @NonNull RelativeLayout changePhoneInputLayout, @NonNull EditText changePhonePhoneEd,
      @NonNull TextView changePhonePhoneIcon, @NonNull LinearLayout changePhonePhoneLayout,
      @NonNull EditText changePhonePhoneSmsEd, @NonNull LinearLayout changePhonePhoneSmsLayout,
      @NonNull EditText changePhonePwdEd, @NonNull IncludeToolbarLayoutBinding includeToolbar) {
    this.rootView = rootView;
    this.changePhoneCompleteBtn = changePhoneCompleteBtn;
    this.changePhoneGetSmsBtn = changePhoneGetSmsBtn;
    this.changePhoneInputLayout = changePhoneInputLayout;
    this.changePhonePhoneEd = changePhonePhoneEd;
    this.changePhonePhoneIcon = changePhonePhoneIcon;
    this.changePhonePhoneLayout = changePhonePhoneLayout;
    this.changePhonePhoneSmsEd = changePhonePhoneSmsEd;
    this.changePhonePhoneSmsLayout = changePhonePhoneSmsLayout;
    this.changePhonePwdEd = changePhonePwdEd;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects, not the
    // parent. Passing true for attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup records that ID and leaves the block. For example, if the first six views are
    // found and change_phone_phone_sms_ed is absent, id becomes R.id.change_phone_phone_sms_ed,
    // and none of the later views are looked up.
    missingId: {
      Button changePhoneCompleteBtn = ViewBindings.findChildViewById(rootView, R.id.change_phone_complete_btn);
      if (changePhoneCompleteBtn == null) {
        id = R.id.change_phone_complete_btn;
        break missingId;
      }

      // Typed as TextView, so any TextView or TextView subclass with this ID satisfies the lookup.
      TextView changePhoneGetSmsBtn = ViewBindings.findChildViewById(rootView, R.id.change_phone_get_sms_btn);
      if (changePhoneGetSmsBtn == null) {
        id = R.id.change_phone_get_sms_btn;
        break missingId;
      }

      RelativeLayout changePhoneInputLayout = ViewBindings.findChildViewById(rootView, R.id.change_phone_input_layout);
      if (changePhoneInputLayout == null) {
        id = R.id.change_phone_input_layout;
        break missingId;
      }

      EditText changePhonePhoneEd = ViewBindings.findChildViewById(rootView, R.id.change_phone_phone_ed);
      if (changePhonePhoneEd == null) {
        id = R.id.change_phone_phone_ed;
        break missingId;
      }

      TextView changePhonePhoneIcon = ViewBindings.findChildViewById(rootView, R.id.change_phone_phone_icon);
      if (changePhonePhoneIcon == null) {
        id = R.id.change_phone_phone_icon;
        break missingId;
      }

      LinearLayout changePhonePhoneLayout = ViewBindings.findChildViewById(rootView, R.id.change_phone_phone_layout);
      if (changePhonePhoneLayout == null) {
        id = R.id.change_phone_phone_layout;
        break missingId;
      }

      EditText changePhonePhoneSmsEd = ViewBindings.findChildViewById(rootView, R.id.change_phone_phone_sms_ed);
      if (changePhonePhoneSmsEd == null) {
        id = R.id.change_phone_phone_sms_ed;
        break missingId;
      }

      LinearLayout changePhonePhoneSmsLayout = ViewBindings.findChildViewById(rootView, R.id.change_phone_phone_sms_layout);
      if (changePhonePhoneSmsLayout == null) {
        id = R.id.change_phone_phone_sms_layout;
        break missingId;
      }

      EditText changePhonePwdEd = ViewBindings.findChildViewById(rootView, R.id.change_phone_pwd_ed);
      if (changePhonePwdEd == null) {
        id = R.id.change_phone_pwd_ed;
        break missingId;
      }

      View includeToolbar = ViewBindings.findChildViewById(rootView, R.id.include_toolbar);
      if (includeToolbar == null) {
        id = R.id.include_toolbar;
        break missingId;
      }
      // The included view is wrapped only after all other lookups have passed; this is the last
      // step before construction.
      IncludeToolbarLayoutBinding binding_includeToolbar = IncludeToolbarLayoutBinding.bind(includeToolbar);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, changePhoneCompleteBtn,
          changePhoneGetSmsBtn, changePhoneInputLayout, changePhonePhoneEd, changePhonePhoneIcon,
          changePhonePhoneLayout, changePhonePhoneSmsEd, changePhonePhoneSmsLayout,
          changePhonePwdEd, binding_includeToolbar);
    }
    // Only reached after a break, so id holds the first missing ID, and its resource name is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
