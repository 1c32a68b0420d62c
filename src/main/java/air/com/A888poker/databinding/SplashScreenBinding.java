/*
 * Binds the splash layout's root RelativeLayout and its two ImageViews into one object with typed
 * fields. Both inflate overloads inflate the layout and hand the root to bind. bind looks up the
 * children and builds the binding through the private constructor.
 */
package air.com.A888poker.databinding;

import air.com.A888poker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logoCircleimageView;

  @NonNull
  public final ImageView logoImageView;

  private SplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView logoCircleimageView, @NonNull ImageView logoImageView) {
    this.rootView = rootView;
    this.logoCircleimageView = logoCircleimageView;
    this.logoImageView = logoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root is added to parent here, and only when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the ID of the first missing one is reported.
    int id;
    // A break out of this labelled block skips the constructor call and falls through to the error
    // report, with id still holding the ID whose lookup failed.
    missingId: {
      id = R.id.logoCircleimageView;
      ImageView logoCircleimageView = ViewBindings.findChildViewById(rootView, id);
      if (logoCircleimageView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // Reached only when both children were found; rootView must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new SplashScreenBinding((RelativeLayout) rootView, logoCircleimageView, logoImageView);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
