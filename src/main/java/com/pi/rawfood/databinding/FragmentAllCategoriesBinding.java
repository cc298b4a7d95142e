/*
 * Wraps the fragment_all_categories layout: a ProgressBar, a RecyclerView and a plain TextView for
 * errors, plus the ConstraintLayout root. inflate loads the layout and passes its root to bind.
 * bind finds each view by ID and builds the binding only when all three exist, throwing
 * NullPointerException for the first one missing. Fields are final and non-null once constructed.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pi.rawfood.R;

/**
 * A view binding container class that holds a reference to every named view in this layout.
 */
public final class FragmentAllCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvRecipes;

  @NonNull
  public final TextView tvError;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private FragmentAllCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvRecipes, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvRecipes = rvRecipes;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so a caller that needs container layout params should use the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. The parent, if
    // given, only shapes layout params, and attaching below requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_all_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order pbLoading, rvRecipes, tvError; id always holds the one being
    // checked, so a break reports the first view not found.
    missingId: {
      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvRecipes;
      RecyclerView rvRecipes = rootView.findViewById(id);
      if (rvRecipes == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, or it throws ClassCastException.
      return new FragmentAllCategoriesBinding((ConstraintLayout) rootView, pbLoading, rvRecipes,
          tvError);
    }
    // Reached only after a break; the exception text carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
