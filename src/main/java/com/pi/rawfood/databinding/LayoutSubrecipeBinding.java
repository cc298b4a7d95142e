/*
 * Binds the subrecipe layout, whose four text views show a name, ingredients, optionals and
 * instructions. inflate loads R.layout.layout_subrecipe and passes the root to bind, which
 * collects the views by id and wraps them with the root ConstraintLayout. If any view is absent,
 * binding fails rather than returning a partly filled object.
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

public final class LayoutSubrecipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvIngredients;

  @NonNull
  public final AppCompatTextView tvInstructions;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOptionals;

  private LayoutSubrecipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvIngredients, @NonNull AppCompatTextView tvInstructions,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOptionals) {
    this.rootView = rootView;
    this.tvIngredients = tvIngredients;
    this.tvInstructions = tvInstructions;
    this.tvName = tvName;
    this.tvOptionals = tvOptionals;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubrecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubrecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand so the returned view is always the layout root; parent,
    // when given, only provides layout params unless attachment is asked for, and then it must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_subrecipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubrecipeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tvIngredients, tvInstructions, tvName, tvOptionals. The first one
    // missing in that order is the one reported, since id keeps its value when the block is left.
    missingId: {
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

      id = R.id.tvOptionals;
      AppCompatTextView tvOptionals = rootView.findViewById(id);
      if (tvOptionals == null) {
        break missingId;
      }

      return new LayoutSubrecipeBinding((ConstraintLayout) rootView, tvIngredients, tvInstructions,
          tvName, tvOptionals);
    }
    // The resource name gives the message a readable id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
