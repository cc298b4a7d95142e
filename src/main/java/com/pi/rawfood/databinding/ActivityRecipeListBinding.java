/*
 * Wraps the activity_recipe_list layout: two buttons, a RecyclerView and a toolbar, plus the root.
 * inflate loads the layout and passes its root to bind. bind finds all four views by ID and keeps
 * them in final fields. It returns only when every view is found; otherwise it throws, naming the
 * first missing one.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pi.rawfood.R;

/**
 * A view binding container class that holds a reference to every named view in this layout.
 */
public final class ActivityRecipeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bRestore;

  @NonNull
  public final MaterialButton bUnlock;

  @NonNull
  public final RecyclerView rvRecipes;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller, and by then all four views are known to be non-null.
   */
  private ActivityRecipeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bRestore, @NonNull MaterialButton bUnlock,
      @NonNull RecyclerView rvRecipes, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bRestore = bRestore;
    this.bUnlock = bUnlock;
    this.rvRecipes = rvRecipes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecipeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the root to a container,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root and not the parent. The
    // parent, if given, only supplies layout params. Passing true for attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_recipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecipeListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order bRestore, bUnlock, rvRecipes, toolbar. After a break, id holds the
    // first one not found; for example, if both buttons are missing, only bRestore is reported.
    missingId: {
      id = R.id.bRestore;
      MaterialButton bRestore = rootView.findViewById(id);
      if (bRestore == null) {
        break missingId;
      }

      id = R.id.bUnlock;
      MaterialButton bUnlock = rootView.findViewById(id);
      if (bUnlock == null) {
        break missingId;
      }

      id = R.id.rvRecipes;
      RecyclerView rvRecipes = rootView.findViewById(id);
      if (rvRecipes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityRecipeListBinding((ConstraintLayout) rootView, bRestore, bUnlock,
          rvRecipes, toolbar);
    }
    // Resolves the integer ID to its resource name so the exception message is readable rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
