/*
 * Wraps the activity_recipe layout in one object that holds the root and ten required child views.
 * Either inflate overload loads the layout and hands its root to bind. bind looks up each view by
 * ID under that root and stores them in final public fields, with the root reachable through
 * getRoot. bind either returns a binding in which every field is filled or throws, so a caller
 * holding an instance never sees a null view. The constructor is private, so inflate and bind are
 * the only ways to get an instance.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pi.rawfood.R;

/**
 * A view binding container class that holds a reference to every named view in this layout.
 */
public final class ActivityRecipeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is ConstraintLayout rather
   * than the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bAdd;

  @NonNull
  public final ConstraintLayout clLocked;

  @NonNull
  public final AppCompatImageView ivLockBackground;

  @NonNull
  public final AppCompatImageView ivRecipe;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvContributed;

  @NonNull
  public final AppCompatTextView tvIngredients;

  @NonNull
  public final AppCompatTextView tvInstructions;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNotes;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private ActivityRecipeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton bAdd,
      @NonNull ConstraintLayout clLocked, @NonNull AppCompatImageView ivLockBackground,
      @NonNull AppCompatImageView ivRecipe, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvContributed, @NonNull AppCompatTextView tvIngredients,
      @NonNull AppCompatTextView tvInstructions, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNotes) {
    this.rootView = rootView;
    this.bAdd = bAdd;
    this.clLocked = clLocked;
    this.ivLockBackground = ivLockBackground;
    this.ivRecipe = ivRecipe;
    this.toolbar = toolbar;
    this.tvContributed = tvContributed;
    this.tvIngredients = tvIngredients;
    this.tvInstructions = tvInstructions;
    this.tvName = tvName;
    this.tvNotes = tvNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, which is what
    // bind needs; when attaching, inflate would return the parent instead. A non-null parent still
    // supplies layout params for the root, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_recipe, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here throws NullPointerException, so
      // that flag needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecipeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this labeled block leaves it naming
    // the first missing view in the order checked. For example, with tvName and tvNotes both
    // absent, the checks stop at tvName and only tvName is reported.
    missingId: {
      id = R.id.bAdd;
      MaterialButton bAdd = rootView.findViewById(id);
      if (bAdd == null) {
        break missingId;
      }

      id = R.id.clLocked;
      ConstraintLayout clLocked = rootView.findViewById(id);
      if (clLocked == null) {
        break missingId;
      }

      id = R.id.ivLockBackground;
      AppCompatImageView ivLockBackground = rootView.findViewById(id);
      if (ivLockBackground == null) {
        break missingId;
      }

      id = R.id.ivRecipe;
      AppCompatImageView ivRecipe = rootView.findViewById(id);
      if (ivRecipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContributed;
      AppCompatTextView tvContributed = rootView.findViewById(id);
      if (tvContributed == null) {
        break missingId;
      }

      id = R.id.tvIngredients;
      AppCompatTextView tvIngredients = rootView.findViewById(id);
      if (tvIngredients == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      AppCompatTextView tvInstructions = rootView.findViewById(id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      AppCompatTextView tvNotes = rootView.findViewById(id);
      if (tvNotes == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a root of any other type
      // fails here with ClassCastException.
      return new ActivityRecipeBinding((ConstraintLayout) rootView, bAdd, clLocked,
          ivLockBackground, ivRecipe, toolbar, tvContributed, tvIngredients, tvInstructions, tvName,
          tvNotes);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full name in
    // package:type/entry form, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
