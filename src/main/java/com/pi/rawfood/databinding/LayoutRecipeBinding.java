/*
 * Holds typed references to the views of the recipe layout. inflate loads R.layout.layout_recipe
 * and passes its root to bind, which looks up ivLock and tvRecipeName by id and stores them with
 * the root ConstraintLayout. bind can also be called alone on a view inflated elsewhere, and a
 * missing id stops binding with a NullPointerException that names it.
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

public final class LayoutRecipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatTextView tvRecipeName;

  private LayoutRecipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatTextView tvRecipeName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.tvRecipeName = tvRecipeName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent; parent
    // is still passed so the root gets layout params from it. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLock;
      AppCompatImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tvRecipeName;
      AppCompatTextView tvRecipeName = rootView.findViewById(id);
      if (tvRecipeName == null) {
        break missingId;
      }

      return new LayoutRecipeBinding((ConstraintLayout) rootView, ivLock, tvRecipeName);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
