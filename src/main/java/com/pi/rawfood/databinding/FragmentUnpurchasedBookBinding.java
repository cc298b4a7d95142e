/*
 * Binds the layout for a book that has not been unlocked, holding its three MaterialButtons, its
 * cover image and four text views. Callers get an instance either through inflate, which inflates
 * the layout and optionally adds it to a parent, or through bind on a view tree they already have.
 * Both paths run the same eight id lookups, and the result is immutable. Every field refers to a
 * view inside the tree returned by getRoot.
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

import com.google.android.material.button.MaterialButton;
import com.pi.rawfood.R;

public final class FragmentUnpurchasedBookBinding implements ViewBinding {
  /**
   * This is returned unchanged by getRoot. bind casts it to ConstraintLayout only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bRestore;

  @NonNull
  public final MaterialButton bUnlock;

  @NonNull
  public final MaterialButton bViewRecipes;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatTextView tvCategories;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvIngredients;

  @NonNull
  public final AppCompatTextView tvRecipes;

  /**
   * The constructor does no validation of its own. It relies on bind having rejected any null view
   * before it is called.
   */
  private FragmentUnpurchasedBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bRestore, @NonNull MaterialButton bUnlock,
      @NonNull MaterialButton bViewRecipes, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatTextView tvCategories, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvIngredients, @NonNull AppCompatTextView tvRecipes) {
    this.rootView = rootView;
    this.bRestore = bRestore;
    this.bUnlock = bUnlock;
    this.bViewRecipes = bViewRecipes;
    this.ivCover = ivCover;
    this.tvCategories = tvCategories;
    this.tvDescription = tvDescription;
    this.tvIngredients = tvIngredients;
    this.tvRecipes = tvRecipes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnpurchasedBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnpurchasedBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root instead of the
    // parent. The attachment, if requested, is done separately below.
    View root = inflater.inflate(R.layout.fragment_unpurchased_book, parent, false);
    // A true flag with a null parent reaches addView on null, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnpurchasedBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bRestore;
      // Searches run from bRestore through tvRecipes. If, say, ivCover is missing, the block is
      // left with id set to R.id.ivCover, and the four text views are never searched.
      MaterialButton bRestore = (MaterialButton) rootView.findViewById(id);
      if (bRestore == null) {
        break missingId;
      }

      id = R.id.bUnlock;
      MaterialButton bUnlock = (MaterialButton) rootView.findViewById(id);
      if (bUnlock == null) {
        break missingId;
      }

      id = R.id.bViewRecipes;
      MaterialButton bViewRecipes = (MaterialButton) rootView.findViewById(id);
      if (bViewRecipes == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = (AppCompatImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvCategories;
      AppCompatTextView tvCategories = (AppCompatTextView) rootView.findViewById(id);
      if (tvCategories == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = (AppCompatTextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvIngredients;
      AppCompatTextView tvIngredients = (AppCompatTextView) rootView.findViewById(id);
      if (tvIngredients == null) {
        break missingId;
      }

      id = R.id.tvRecipes;
      AppCompatTextView tvRecipes = (AppCompatTextView) rootView.findViewById(id);
      if (tvRecipes == null) {
        break missingId;
      }

      // Only when all eight views were found does construction happen, so no public field of a
      // returned binding is null.
      return new FragmentUnpurchasedBookBinding((ConstraintLayout) rootView, bRestore, bUnlock,
          bViewRecipes, ivCover, tvCategories, tvDescription, tvIngredients, tvRecipes);
    }
    // The int id is turned back into its resource name, so the exception names the missing view
    // rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
