/*
 * Binds a layout whose ConstraintLayout root holds one text view, tvIngredient. bind finds it by
 * id in the given tree and throws, naming the id, if it is absent. The same id constant serves the
 * ingredient layout, since one R.id value is shared across all layouts of the package.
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

public final class LayoutBookHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvIngredient;

  private LayoutBookHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvIngredient) {
    this.rootView = rootView;
    this.tvIngredient = tvIngredient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the layout root is returned, and any attachment is
    // done by addView below on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.layout_book_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvIngredient;
      // findViewById searches the root and all its descendants, so tvIngredient may sit at any
      // depth.
      AppCompatTextView tvIngredient = (AppCompatTextView) rootView.findViewById(id);
      if (tvIngredient == null) {
        break missingId;
      }

      // The supplied root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutBookHeaderBinding((ConstraintLayout) rootView, tvIngredient);
    }
    // Only R.id.tvIngredient can reach here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
