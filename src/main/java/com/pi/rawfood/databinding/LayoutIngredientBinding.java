/*
 * Binds the ingredient layout, a ConstraintLayout root holding one AppCompatTextView,
 * tvIngredient. inflate builds the tree and passes it to bind, and callers with an existing tree
 * can call bind directly. bind makes one lookup and either constructs the immutable binding or
 * throws, naming the absent id.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pi.rawfood.R;

public final class LayoutIngredientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvIngredient;

  private LayoutIngredientBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvIngredient) {
    this.rootView = rootView;
    this.tvIngredient = tvIngredient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root. A parent, when present,
    // only provides layout parameters, and attaching then needs it to be non-null.
    View root = inflater.inflate(R.layout.layout_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIngredientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvIngredient;
      // The cast requires the view with this id to be an AppCompatTextView, not just any TextView,
      // or ClassCastException is thrown.
      AppCompatTextView tvIngredient = (AppCompatTextView) rootView.findViewById(id);
      if (tvIngredient == null) {
        break missingId;
      }

      // This is reached only with a non-null tvIngredient, so the public field of the result is
      // never null.
      return new LayoutIngredientBinding((ConstraintLayout) rootView, tvIngredient);
    }
    // Turns the absent id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
