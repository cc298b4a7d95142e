/*
 * Binds a layout containing a single MaterialButton, exposing bFilter next to its ConstraintLayout
 * root. bind makes one lookup and either returns the binding or throws, naming the id that was
 * absent.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pi.rawfood.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bFilter;

  private ItemFilterBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton bFilter) {
    this.rootView = rootView;
    this.bFilter = bFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment gives a detached root whose layout parameters come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the returned object is the layout root, and it can be
    // attached to parent explicitly.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bFilter;
      // With only one required view, a failure here always reports R.id.bFilter.
      MaterialButton bFilter = (MaterialButton) rootView.findViewById(id);
      if (bFilter == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the supplied view is not a
      // ConstraintLayout.
      return new ItemFilterBinding((ConstraintLayout) rootView, bFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
