/*
 * Wraps the activity_shopping_list layout: two AppCompatButtons, a RecyclerView and a toolbar,
 * plus the root. Either inflate overload loads the layout and passes the root to bind. bind finds
 * each view by ID, in a fixed order, and returns a binding only when all four exist; otherwise it
 * throws NullPointerException naming the first missing one. After that, the fields never change.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pi.rawfood.R;

/**
 * A view binding container class that holds a reference to every named view in this layout.
 */
public final class ActivityShoppingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bClear;

  @NonNull
  public final AppCompatButton bConversionChart;

  @NonNull
  public final RecyclerView rvShoppingListItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private ActivityShoppingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bClear, @NonNull AppCompatButton bConversionChart,
      @NonNull RecyclerView rvShoppingListItems, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bClear = bClear;
    this.bConversionChart = bConversionChart;
    this.rvShoppingListItems = rvShoppingListItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given container layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root that bind expects.
    // If it were true, inflate would return the parent. The parent only shapes the layout params,
    // and an attach request with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search. When bClear exists but bConversionChart does not, the
    // block breaks with id set to bConversionChart's ID, and the later views are never searched.
    missingId: {
      id = R.id.bClear;
      AppCompatButton bClear = rootView.findViewById(id);
      if (bClear == null) {
        break missingId;
      }

      id = R.id.bConversionChart;
      AppCompatButton bConversionChart = rootView.findViewById(id);
      if (bConversionChart == null) {
        break missingId;
      }

      id = R.id.rvShoppingListItems;
      RecyclerView rvShoppingListItems = rootView.findViewById(id);
      if (rvShoppingListItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; anything else throws
      // ClassCastException.
      return new ActivityShoppingListBinding((ConstraintLayout) rootView, bClear, bConversionChart,
          rvShoppingListItems, toolbar);
    }
    // Turns the failing integer ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
