/*
 * Gives typed references to the views of the fragment_text_sticker_easy_photos layout, so callers
 * need no findViewById calls of their own. Either inflate overload builds the view tree and passes
 * its root to bind; bind can also be called directly on a root that is already inflated. bind
 * looks up all 18 child views by id. Only when every lookup returns a non-null view does it cast
 * the root to ConstraintLayout and call the private constructor. Every field is final and set
 * once, so a binding keeps the views that were found at bind time.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrirex.nas.R;

public final class FragmentTextStickerEasyPhotosBinding implements ViewBinding {
  /**
   * The inflated top-level layout. It is private, so callers reach it only through getRoot from
   * the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText et;

  /**
   * The guidelines are required like any other view: if either one is removed from the layout,
   * bind throws.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivBlack;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCyan;

  @NonNull
  public final ImageView ivGray;

  @NonNull
  public final ImageView ivGreen;

  @NonNull
  public final ImageView ivOrange;

  @NonNull
  public final ImageView ivPurple;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivWhite;

  @NonNull
  public final ImageView ivYellow;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final SeekBar mSeekBar;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSample;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * has succeeded.
   */
  private FragmentTextStickerEasyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText et, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ImageView ivBlack, @NonNull ImageView ivBlue, @NonNull ImageView ivClear,
      @NonNull ImageView ivCyan, @NonNull ImageView ivGray, @NonNull ImageView ivGreen,
      @NonNull ImageView ivOrange, @NonNull ImageView ivPurple, @NonNull ImageView ivRed,
      @NonNull ImageView ivWhite, @NonNull ImageView ivYellow, @NonNull LinearLayout llColor,
      @NonNull SeekBar mSeekBar, @NonNull TextView tvDone, @NonNull TextView tvSample) {
    this.rootView = rootView;
    this.et = et;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivBlack = ivBlack;
    this.ivBlue = ivBlue;
    this.ivClear = ivClear;
    this.ivCyan = ivCyan;
    this.ivGray = ivGray;
    this.ivGreen = ivGreen;
    this.ivOrange = ivOrange;
    this.ivPurple = ivPurple;
    this.ivRed = ivRed;
    this.ivWhite = ivWhite;
    this.ivYellow = ivYellow;
    this.llColor = llColor;
    this.mSeekBar = mSeekBar;
    this.tvDone = tvDone;
    this.tvSample = tvSample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextStickerEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is not attached anywhere and no container builds its
    // layout params; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextStickerEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the inflater can build matching layout params; the attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_text_sticker_easy_photos, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the view is already in the parent when bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static FragmentTextStickerEasyPhotosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // break missingId skips the return and falls through to the error path, with id still holding
    // the id whose lookup failed. For example, if et and both guidelines are found but iv_black is
    // not, id equals R.id.iv_black and the message names that resource; the later lookups never
    // run.
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_black;
      ImageView ivBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivBlack == null) {
        break missingId;
      }

      id = R.id.iv_blue;
      ImageView ivBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_cyan;
      ImageView ivCyan = ViewBindings.findChildViewById(rootView, id);
      if (ivCyan == null) {
        break missingId;
      }

      id = R.id.iv_gray;
      ImageView ivGray = ViewBindings.findChildViewById(rootView, id);
      if (ivGray == null) {
        break missingId;
      }

      id = R.id.iv_green;
      ImageView ivGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivGreen == null) {
        break missingId;
      }

      id = R.id.iv_orange;
      ImageView ivOrange = ViewBindings.findChildViewById(rootView, id);
      if (ivOrange == null) {
        break missingId;
      }

      id = R.id.iv_purple;
      ImageView ivPurple = ViewBindings.findChildViewById(rootView, id);
      if (ivPurple == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.iv_white;
      ImageView ivWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivWhite == null) {
        break missingId;
      }

      id = R.id.iv_yellow;
      ImageView ivYellow = ViewBindings.findChildViewById(rootView, id);
      if (ivYellow == null) {
        break missingId;
      }

      id = R.id.ll_color;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.m_seek_bar;
      SeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_sample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      // The cast runs only after all 18 lookups succeed. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, not the missing-view exception.
      return new FragmentTextStickerEasyPhotosBinding((ConstraintLayout) rootView, et, guideline2,
          guideline3, ivBlack, ivBlue, ivClear, ivCyan, ivGray, ivGreen, ivOrange, ivPurple, ivRed,
          ivWhite, ivYellow, llColor, mSeekBar, tvDone, tvSample);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first failing id is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
