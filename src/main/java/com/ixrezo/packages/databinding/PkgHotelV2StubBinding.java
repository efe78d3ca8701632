/*
 * Wraps the inflated pkg_hotel_v2_stub layout, whose root view is itself a HotelResultsPresenter,
 * so callers reach the presenter through getRoot(). Both inflate overloads end in bind, which
 * checks for null and casts.
 */
package com.ixrezo.packages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ixrezo.hotels.searchresults.HotelResultsPresenter;
import com.ixrezo.packages.R;

public final class PkgHotelV2StubBinding implements ViewBinding {
  private final HotelResultsPresenter rootView;

  private PkgHotelV2StubBinding(HotelResultsPresenter rootView) {
    this.rootView = rootView;
  }

  @Override
  public HotelResultsPresenter getRoot() {
    return rootView;
  }

  public static PkgHotelV2StubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PkgHotelV2StubBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach left false and adds the view afterwards, so bind receives the layout
    // root rather than the parent. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.pkg_hotel_v2_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PkgHotelV2StubBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a HotelResultsPresenter fails here with ClassCastException.
    return new PkgHotelV2StubBinding((HotelResultsPresenter) rootView);
  }
}
