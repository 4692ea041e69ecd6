/*
 * Binds the item_puzzle_easy_photos layout: a FrameLayout root holding a plain View and a
 * SquarePuzzleView. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves both children and is the only caller of the constructor, so both fields are always set.
 */
package com.valrirex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huantansheng.easyphotos.models.puzzle.SquarePuzzleView;
import com.valrirex.nas.R;

/**
 * 拼图样式布局
 */
public final class ItemPuzzleEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View mSelector;

  @NonNull
  public final SquarePuzzleView puzzle;

  private ItemPuzzleEasyPhotosBinding(@NonNull FrameLayout rootView, @NonNull View mSelector,
      @NonNull SquarePuzzleView puzzle) {
    this.rootView = rootView;
    this.mSelector = mSelector;
    this.puzzle = puzzle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached. Attaching
    // happens below only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_puzzle_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleEasyPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // m_selector is checked before puzzle, so if both are absent the error names m_selector.
    missingId: {
      id = R.id.m_selector;
      View mSelector = ViewBindings.findChildViewById(rootView, id);
      if (mSelector == null) {
        break missingId;
      }

      id = R.id.puzzle;
      SquarePuzzleView puzzle = ViewBindings.findChildViewById(rootView, id);
      if (puzzle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemPuzzleEasyPhotosBinding((FrameLayout) rootView, mSelector, puzzle);
    }
    // The id left by the break becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
