/*
 * Binds the recipe list layout's root to its two MaterialButtons and its RecyclerView, so callers
 * can use them directly. Both inflate overloads lead into bind, which searches for bRestore,
 * bUnlock and rvRecipes in that order and throws on the first one that is absent. The root itself
 * must be a ConstraintLayout, because bind casts it when constructing the binding.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pi.rawfood.R;

public final class FragmentRecipeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bRestore;

  @NonNull
  public final MaterialButton bUnlock;

  @NonNull
  public final RecyclerView rvRecipes;

  private FragmentRecipeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bRestore, @NonNull MaterialButton bUnlock,
      @NonNull RecyclerView rvRecipes) {
    this.rootView = rootView;
    this.bRestore = bRestore;
    this.bUnlock = bUnlock;
    this.rvRecipes = rvRecipes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root. A non-null
    // parent only supplies layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_recipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bRestore;
      // If bRestore is present but bUnlock is missing, id stays at R.id.bUnlock, and rvRecipes is
      // never looked up.
      MaterialButton bRestore = (MaterialButton) rootView.findViewById(id);
      if (bRestore == null) {
        break missingId;
      }

      id = R.id.bUnlock;
      MaterialButton bUnlock = (MaterialButton) rootView.findViewById(id);
      if (bUnlock == null) {
        break missingId;
      }

      id = R.id.rvRecipes;
      RecyclerView rvRecipes = (RecyclerView) rootView.findViewById(id);
      if (rvRecipes == null) {
        break missingId;
      }

      // Three successful lookups are needed to get here, so all three public fields of the result
      // are non-null.
      return new FragmentRecipeListBinding((ConstraintLayout) rootView, bRestore, bUnlock,
          rvRecipes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first absent id, so a layout lacking
    // rvRecipes is reported by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
