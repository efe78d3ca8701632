/*
 * Binds a layout whose root is a HotelSearchPresenter; the inflate overloads build the view and
 * hand it to bind(), which validates and casts it, so rootView and widgetHotelSearch end up as one
 * object.
 */
package com.ixrezo.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrezo.hotels.R;
import com.ixrezo.hotels.search.HotelSearchPresenter;

import f7.ViewBinding;

public final class HotelSearchPresenterStubBinding implements ViewBinding {
  @NonNull
  private final HotelSearchPresenter rootView;

  /**
   * Same instance as rootView; either reference reaches the same presenter.
   */
  @NonNull
  public final HotelSearchPresenter widgetHotelSearch;

  private HotelSearchPresenterStubBinding(@NonNull HotelSearchPresenter rootView,
      @NonNull HotelSearchPresenter widgetHotelSearch) {
    this.rootView = rootView;
    this.widgetHotelSearch = widgetHotelSearch;
  }

  @Override
  @NonNull
  public HotelSearchPresenter getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelSearchPresenterStubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelSearchPresenterStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hotel_search_presenter_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelSearchPresenterStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the layout's root is not a HotelSearchPresenter, so
    // a mismatched view fails here rather than later.
    HotelSearchPresenter view = (HotelSearchPresenter) rootView;
    return new HotelSearchPresenterStubBinding((HotelSearchPresenter) rootView, view);
  }
}
