/*
 * Wraps the fragment_all_recipes layout: an AppCompat SearchView, a ProgressBar, a RecyclerView
 * and a TextView for errors, plus the ConstraintLayout root. inflate loads the layout and passes
 * its root to bind. bind finds each view by ID in a fixed order and either returns a complete
 * binding or throws NullPointerException for the first one missing. Every field is final, so the
 * view references do not change after binding.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pi.rawfood.R;

/**
 * A view binding container class that holds a reference to every named view in this layout.
 */
public final class FragmentAllRecipesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as androidx.appcompat.widget.SearchView, so the view with this ID must be that class or
   * a subclass.
   */
  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvRecipes;

  @NonNull
  public final TextView tvError;

  private FragmentAllRecipesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView etSearch, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvRecipes, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.etSearch = etSearch;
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
  public static FragmentAllRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root. Attaching, when
    // requested, is done by hand below and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_all_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllRecipesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // etSearch is checked first. If it is missing, the block breaks at once and the other three
      // views are never searched.
      id = R.id.etSearch;
      SearchView etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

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

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
      return new FragmentAllRecipesBinding((ConstraintLayout) rootView, etSearch, pbLoading,
          rvRecipes, tvError);
    }
    // Turns the missing integer ID into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
