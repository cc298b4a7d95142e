/*
 * Wraps the activity_website layout: a toolbar and a WebView, plus the ConstraintLayout root.
 * inflate loads the layout and passes the root to bind. bind finds both views by ID and returns
 * the binding only if both exist; otherwise it throws NullPointerException naming the first
 * missing ID.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pi.rawfood.R;

/**
 * A view binding container class that holds a reference to every named view in this layout.
 */
public final class ActivityWebsiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView wvContent;

  private ActivityWebsiteBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root rather than the parent. Attaching
    // is done by hand, and only works with a non-null parent.
    View root = inflater.inflate(R.layout.activity_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebsiteBinding bind(@NonNull View rootView) {
    int id;
    // toolbar is checked before wvContent, so when both are absent the message names toolbar.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wvContent;
      WebView wvContent = rootView.findViewById(id);
      if (wvContent == null) {
        break missingId;
      }

      // Assumes the root element is a ConstraintLayout; any other type throws ClassCastException.
      return new ActivityWebsiteBinding((ConstraintLayout) rootView, toolbar, wvContent);
    }
    // Converts the failing integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
