/*
 * Binds a layout whose root view is itself a HotelResultsPresenter. inflate() creates the view
 * from the layout and optionally attaches it, and bind() checks and casts it, exposing the one
 * view both as root and as a named field.
 */
package com.ixrezo.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrezo.hotels.R;
import com.ixrezo.hotels.searchresults.HotelResultsPresenter;

import f7.ViewBinding;

public final class HotelResultsPresenterV2StubBinding implements ViewBinding {
  @NonNull
  private final HotelResultsPresenter rootView;

  /**
   * Always the same object as rootView, because bind() passes the one cast view for both
   * constructor arguments.
   */
  @NonNull
  public final HotelResultsPresenter widgetHotelResultsV2;

  private HotelResultsPresenterV2StubBinding(@NonNull HotelResultsPresenter rootView,
      @NonNull HotelResultsPresenter widgetHotelResultsV2) {
    this.rootView = rootView;
    this.widgetHotelResultsV2 = widgetHotelResultsV2;
  }

  @Override
  @NonNull
  public HotelResultsPresenter getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelResultsPresenterV2StubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelResultsPresenterV2StubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView below rather than by the inflater, so a
    // null parent with attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.hotel_results_presenter_v2_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelResultsPresenterV2StubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails this cast with ClassCastException.
    HotelResultsPresenter view = (HotelResultsPresenter) rootView;
    return new HotelResultsPresenterV2StubBinding((HotelResultsPresenter) rootView, view);
  }
}
