/*
 * Wraps a layout whose root is a HotelResultsInfoWebView in a ViewBinding; both inflate overloads
 * funnel into bind(), which null-checks the view and casts it.
 */
package com.ixrezo.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrezo.hotels.R;
import com.ixrezo.hotels.widget.HotelResultsInfoWebView;

import f7.ViewBinding;

public final class HotelResultsInfoViewStubBinding implements ViewBinding {
  @NonNull
  private final HotelResultsInfoWebView rootView;

  private HotelResultsInfoViewStubBinding(@NonNull HotelResultsInfoWebView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HotelResultsInfoWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelResultsInfoViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelResultsInfoViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params suited to it; attaching is
    // done by hand below, and with attachToParent true a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.hotel_results_info_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelResultsInfoViewStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a HotelResultsInfoWebView.
    return new HotelResultsInfoViewStubBinding((HotelResultsInfoWebView) rootView);
  }
}
