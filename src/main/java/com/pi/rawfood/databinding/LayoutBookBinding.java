/*
 * Binds the book layout, giving access to its two images and its single text view under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind, and bind can also be
 * given an existing tree. bind checks ivCover, ivFree and tvFree in that order and throws, naming
 * the first one not found, so a returned binding always has all three.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pi.rawfood.R;

public final class LayoutBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final AppCompatTextView tvFree;

  private LayoutBookBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivFree, @NonNull AppCompatTextView tvFree) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivFree = ivFree;
    this.tvFree = tvFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout size has no container to be resolved against until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the layout root is returned. A non-null
    // parent still provides layout parameters.
    View root = inflater.inflate(R.layout.layout_book, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivCover;
      // The id is assigned before each search, so when a view is missing, id holds that view's id
      // for the message below. If ivCover exists but ivFree does not, tvFree is never searched.
      AppCompatImageView ivCover = (AppCompatImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivFree;
      AppCompatImageView ivFree = (AppCompatImageView) rootView.findViewById(id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.tvFree;
      AppCompatTextView tvFree = (AppCompatTextView) rootView.findViewById(id);
      if (tvFree == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed.
      return new LayoutBookBinding((ConstraintLayout) rootView, ivCover, ivFree, tvFree);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
