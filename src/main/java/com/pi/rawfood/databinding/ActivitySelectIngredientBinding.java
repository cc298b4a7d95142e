/*
 * Wraps the activity_select_ingredient layout: a ProgressBar, an ingredient RecyclerView, a
 * toolbar and an error text view, plus the root. inflate creates the view tree and defers to bind.
 * bind looks up each view under the root and either builds the binding or throws
 * NullPointerException for the first ID it cannot find. All fields are final and set once, so each
 * view reference stays fixed for the life of the binding.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pi.rawfood.R;

/**
 * A view binding container class that holds a reference to every named view in this layout.
 */
public final class ActivitySelectIngredientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvIngredients;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivitySelectIngredientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvIngredients,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvIngredients = rvIngredients;
    this.toolbar = toolbar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params from the root element's own attributes that depend on a
    // container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. Attaching, when asked,
    // happens on the next lines, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectIngredientBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failure one exit. Any null lookup breaks to the throw below,
    // with id still set to the ID that failed, so the checks stop at the first gap.
    missingId: {
      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvIngredients;
      RecyclerView rvIngredients = rootView.findViewById(id);
      if (rvIngredients == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout whose top element has another type throws
      // ClassCastException here instead of returning.
      return new ActivitySelectIngredientBinding((ConstraintLayout) rootView, pbLoading,
          rvIngredients, toolbar, tvError);
    }
    // Runs only after a break; the message carries the resource name of the missing view, not its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
