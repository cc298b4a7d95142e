/*
 * Wraps the activity_video layout: a ScrollView, a ConstraintLayout for scrolled content, a
 * toolbar and two text views for a title and a description, plus the root. inflate loads the
 * layout and passes its root to bind. bind searches the root's whole subtree by ID, so views
 * nested inside scrollView are still found from the root. It returns a binding only if all five
 * views exist, and otherwise throws for the first one missing.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pi.rawfood.R;

/**
 * A view binding container class that holds a reference to every named view in this layout.
 */
public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A second ConstraintLayout besides the root; it is held separately from rootView and found by
   * its own ID.
   */
  @NonNull
  public final ConstraintLayout scrollViewContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind is the only caller and has checked each view for null first.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout scrollViewContent,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.scrollViewContent = scrollViewContent;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so adding the root to a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent. A non-null
    // parent still provides layout params. Attaching is done just below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order; the first null breaks out with id naming that view. For
    // example, if scrollViewContent is missing, toolbar and the two text views are never searched.
    missingId: {
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewContent;
      ConstraintLayout scrollViewContent = rootView.findViewById(id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose top element is any other type throws
      // ClassCastException here.
      return new ActivityVideoBinding((ConstraintLayout) rootView, scrollView, scrollViewContent,
          toolbar, tvDescription, tvTitle);
    }
    // Resolves the missing ID to its resource name so the NullPointerException message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
