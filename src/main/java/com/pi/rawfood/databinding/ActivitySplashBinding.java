/*
 * Wraps the activity_splash layout: an image view and a ScalableVideoView from the
 * scalablevideoview library, plus the ConstraintLayout root. inflate loads the layout and hands
 * the root to bind. bind finds both views by ID and throws NullPointerException if either is
 * absent, naming the first one missing. Fields are final and set once.
 */
package com.pi.rawfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pi.rawfood.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

/**
 * A view binding container class that holds a reference to every named view in this layout.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ScalableVideoView vvBackground;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull ScalableVideoView vvBackground) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.vvBackground = vvBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind receives the layout root. If attachToParent
    // is true, the parent is added to by hand and must not be null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Checks ivBackground first, then vvBackground; if both are missing, the message names only
    // ivBackground.
    missingId: {
      id = R.id.ivBackground;
      AppCompatImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.vvBackground;
      ScalableVideoView vvBackground = rootView.findViewById(id);
      if (vvBackground == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivBackground, vvBackground);
    }
    // Reached only by a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
