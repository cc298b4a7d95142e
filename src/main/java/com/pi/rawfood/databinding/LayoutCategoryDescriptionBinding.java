/*
 * Binds a layout whose ConstraintLayout root contains one TextView, tvCategory. Callers either
 * inflate the layout, optionally attaching it to a parent, or bind an existing tree. In both cases
 * bind makes one lookup and throws if the view is absent, so tvCategory in a returned binding is
 * never null.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pi.rawfood.R;

public final class LayoutCategoryDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as TextView rather than an AppCompat type, so the cast in bind accepts any
   * TextView subclass with this id.
   */
  @NonNull
  public final TextView tvCategory;

  private LayoutCategoryDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the returned root is detached and has no
    // container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. The parent, if given,
    // contributes only layout parameters.
    View root = inflater.inflate(R.layout.layout_category_description, parent, false);
    // With attachToParent true, parent must be non-null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvCategory;
      TextView tvCategory = (TextView) rootView.findViewById(id);
      // A null result means the id is absent from this tree, and the block is left with id still
      // set for the error message.
      if (tvCategory == null) {
        break missingId;
      }

      return new LayoutCategoryDescriptionBinding((ConstraintLayout) rootView, tvCategory);
    }
    // Converts the id to its full resource name so that the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
