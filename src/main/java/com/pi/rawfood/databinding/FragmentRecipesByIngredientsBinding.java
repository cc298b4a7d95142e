/*
 * Binds the recipes-by-ingredients layout, whose top element is a NestedScrollView, to its button,
 * two ConstraintLayouts, two RecyclerViews and one TextView. The inflate overloads produce a root
 * and pass it to bind, which searches that root by id in a fixed order and throws on the first
 * missing id. Unlike the other children, scrollView is not searched for: it is the root view
 * itself, so the field and getRoot return the same object.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pi.rawfood.R;

public final class FragmentRecipesByIngredientsBinding implements ViewBinding {
  /**
   * This is a NestedScrollView rather than a ConstraintLayout, so getRoot and both casts in bind
   * expect that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton bAddFilter;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout filtersContainer;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final RecyclerView rvRecipes;

  /**
   * This is the same object as rootView. bind fills it by casting the root, so it can never be
   * reported as missing.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvError;

  private FragmentRecipesByIngredientsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton bAddFilter, @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout filtersContainer, @NonNull RecyclerView rvFilters,
      @NonNull RecyclerView rvRecipes, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.bAddFilter = bAddFilter;
    this.content = content;
    this.filtersContainer = filtersContainer;
    this.rvFilters = rvFilters;
    this.rvRecipes = rvRecipes;
    this.scrollView = scrollView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipesByIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipesByIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters here. Attachment happens in the
    // next step and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recipes_by_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipesByIngredientsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bAddFilter;
      // The lookups run in a fixed order, so when several views are absent only the first one,
      // counting from bAddFilter, is reported.
      MaterialButton bAddFilter = (MaterialButton) rootView.findViewById(id);
      if (bAddFilter == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filtersContainer;
      ConstraintLayout filtersContainer = (ConstraintLayout) rootView.findViewById(id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = (RecyclerView) rootView.findViewById(id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.rvRecipes;
      RecyclerView rvRecipes = (RecyclerView) rootView.findViewById(id);
      if (rvRecipes == null) {
        break missingId;
      }

      // No null check is needed because the root arrived non-null. The cast throws
      // ClassCastException if the root is not a NestedScrollView, and it does so before tvError is
      // looked up.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvError;
      // tvError is typed as a plain TextView, so any TextView subclass carrying this id passes the
      // cast.
      TextView tvError = (TextView) rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // The root is cast a second time here. Because scrollView already passed the same cast, this
      // one cannot fail.
      return new FragmentRecipesByIngredientsBinding((NestedScrollView) rootView, bAddFilter,
          content, filtersContainer, rvFilters, rvRecipes, scrollView, tvError);
    }
    // Reached only through a break, so id holds the first id that findViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
