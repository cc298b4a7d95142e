/*
 * Binds a layout whose ConstraintLayout root contains a single TextView, tvCategory. Both inflate
 * overloads end in bind, which searches the tree for that id. bind returns the binding only when
 * the view is found and otherwise throws with the id's resource name.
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

public final class LayoutCategorySectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCategory;

  private LayoutCategorySectionBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutCategorySectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout comes back detached, with no container to
    // derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachment is not requested here. Adding to
    // parent is a separate step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_category_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategorySectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvCategory;
      // This lookup searches the root and its descendants, and the cast accepts any TextView
      // subclass.
      TextView tvCategory = (TextView) rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      // The constructor receives the root cast to ConstraintLayout, so a root of another type
      // fails with ClassCastException.
      return new LayoutCategorySectionBinding((ConstraintLayout) rootView, tvCategory);
    }
    // Since tvCategory is the only lookup, a failure here always names R.id.tvCategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
