/*
 * Holds direct references to the views of the recipe layout so callers can reach them without
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated root to bind. Both paths end in bind, which looks up eleven
 * children by id in a fixed order and builds the instance only if every one is found. All fields
 * are final and set once in the private constructor, so a binding always refers to the single view
 * tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pi.rawfood.R;

public final class FragmentRecipeBinding implements ViewBinding {
  /**
   * The top of the inflated tree is kept private and exposed only through getRoot. bind casts the
   * view it receives to ConstraintLayout, so a layout whose top element is another type fails
   * there with ClassCastException.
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
  public final RecyclerView rvSubrecipes;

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

  @NonNull
  public final AppCompatTextView tvOptionals;

  /**
   * The constructor is private so that instances come only from bind, and bind passes it only
   * non-null views found in the same tree.
   */
  private FragmentRecipeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton bAdd,
      @NonNull ConstraintLayout clLocked, @NonNull AppCompatImageView ivLockBackground,
      @NonNull AppCompatImageView ivRecipe, @NonNull RecyclerView rvSubrecipes,
      @NonNull AppCompatTextView tvContributed, @NonNull AppCompatTextView tvIngredients,
      @NonNull AppCompatTextView tvInstructions, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNotes, @NonNull AppCompatTextView tvOptionals) {
    this.rootView = rootView;
    this.bAdd = bAdd;
    this.clLocked = clLocked;
    this.ivLockBackground = ivLockBackground;
    this.ivRecipe = ivRecipe;
    this.rvSubrecipes = rvSubrecipes;
    this.tvContributed = tvContributed;
    this.tvIngredients = tvIngredients;
    this.tvInstructions = tvInstructions;
    this.tvName = tvName;
    this.tvNotes = tvNotes;
    this.tvOptionals = tvOptionals;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout so callers need no cast to reach
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent gives the inflater no container to build layout parameters from,
   * so the root's layout size attributes from XML are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static FragmentRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout's own root rather
    // than the parent. A non-null parent still supplies layout parameters, and attachment is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_recipe, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view whose tree holds all the required ids is accepted. findViewById searches the view
   * itself and all of its descendants, so the children need not be direct children.
   */
  @NonNull
  public static FragmentRecipeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bAdd;
      // Each step stores the id before searching, so on failure id names exactly the missing view.
      // For example, if bAdd is found but clLocked is not, the block is left with id equal to
      // R.id.clLocked, and the later views are never searched.
      MaterialButton bAdd = (MaterialButton) rootView.findViewById(id);
      if (bAdd == null) {
        break missingId;
      }

      id = R.id.clLocked;
      ConstraintLayout clLocked = (ConstraintLayout) rootView.findViewById(id);
      if (clLocked == null) {
        break missingId;
      }

      id = R.id.ivLockBackground;
      AppCompatImageView ivLockBackground = (AppCompatImageView) rootView.findViewById(id);
      if (ivLockBackground == null) {
        break missingId;
      }

      id = R.id.ivRecipe;
      AppCompatImageView ivRecipe = (AppCompatImageView) rootView.findViewById(id);
      if (ivRecipe == null) {
        break missingId;
      }

      id = R.id.rvSubrecipes;
      RecyclerView rvSubrecipes = (RecyclerView) rootView.findViewById(id);
      if (rvSubrecipes == null) {
        break missingId;
      }

      id = R.id.tvContributed;
      AppCompatTextView tvContributed = (AppCompatTextView) rootView.findViewById(id);
      if (tvContributed == null) {
        break missingId;
      }

      id = R.id.tvIngredients;
      AppCompatTextView tvIngredients = (AppCompatTextView) rootView.findViewById(id);
      if (tvIngredients == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      AppCompatTextView tvInstructions = (AppCompatTextView) rootView.findViewById(id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      AppCompatTextView tvNotes = (AppCompatTextView) rootView.findViewById(id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvOptionals;
      AppCompatTextView tvOptionals = (AppCompatTextView) rootView.findViewById(id);
      if (tvOptionals == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeeded. The root is cast only here, so a
      // root of the wrong type fails after all the searches.
      return new FragmentRecipeBinding((ConstraintLayout) rootView, bAdd, clLocked, ivLockBackground,
          ivRecipe, rvSubrecipes, tvContributed, tvIngredients, tvInstructions, tvName, tvNotes,
          tvOptionals);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partly filled binding keeps every public field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
