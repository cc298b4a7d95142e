/*
 * Binds the shopping item layout. inflate loads R.layout.layout_shopping_item and hands its root
 * to bind, which finds the two buttons, the checkbox and the two text views by id and keeps them
 * with the root ConstraintLayout. Callers reach each view through the public final fields and the
 * whole row through getRoot.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pi.rawfood.R;

public final class LayoutShoppingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bAdd;

  @NonNull
  public final AppCompatButton bSubtract;

  @NonNull
  public final CheckBox cbRemove;

  @NonNull
  public final AppCompatTextView tvShoppingName;

  @NonNull
  public final AppCompatTextView tvWeight;

  private LayoutShoppingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bAdd, @NonNull AppCompatButton bSubtract,
      @NonNull CheckBox cbRemove, @NonNull AppCompatTextView tvShoppingName,
      @NonNull AppCompatTextView tvWeight) {
    this.rootView = rootView;
    this.bAdd = bAdd;
    this.bSubtract = bSubtract;
    this.cbRemove = cbRemove;
    this.tvShoppingName = tvShoppingName;
    this.tvWeight = tvWeight;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoppingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoppingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that inflate returns the layout root instead of
    // parent, while parent still supplies layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_shopping_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoppingItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. id always holds the id
    // just tried, so if bAdd is found but bSubtract is not, the exception names bSubtract.
    missingId: {
      id = R.id.bAdd;
      AppCompatButton bAdd = rootView.findViewById(id);
      if (bAdd == null) {
        break missingId;
      }

      id = R.id.bSubtract;
      AppCompatButton bSubtract = rootView.findViewById(id);
      if (bSubtract == null) {
        break missingId;
      }

      id = R.id.cbRemove;
      CheckBox cbRemove = rootView.findViewById(id);
      if (cbRemove == null) {
        break missingId;
      }

      id = R.id.tvShoppingName;
      AppCompatTextView tvShoppingName = rootView.findViewById(id);
      if (tvShoppingName == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      AppCompatTextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutShoppingItemBinding((ConstraintLayout) rootView, bAdd, bSubtract, cbRemove,
          tvShoppingName, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
