/*
 * Inflates a layout resource whose root is a FragmentContainerView and wraps that root so it can
 * be reached both as getRoot() and as fragmentNavHost. Both inflate() overloads end in bind(),
 * which does the null check and the cast and then builds the binding.
 */
package com.ixrezo.talravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.ixrezo.talravik.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityTalraVikBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentNavHost;

  private ActivityTalraVikBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentNavHost) {
    this.rootView = rootView;
    this.fragmentNavHost = fragmentNavHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalraVikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalraVikBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that the view is added at most once, by the explicit
    // addView below; passing parent still lets LayoutInflater build layout params for the root
    // from it.
    View root = inflater.inflate(R.layout.activity_booking_servicing, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument inflate() passes a
    // null parent with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalraVikBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the nav host container.
    FragmentContainerView fragmentNavHost = (FragmentContainerView) rootView;

    // The cast above throws ClassCastException for any other root type, and both fields receive
    // that same instance.
    return new ActivityTalraVikBinding(fragmentNavHost, fragmentNavHost);
  }
}
