/*
 * Binds the flights_price_modal layout to typed fields. inflate() builds the view tree from the
 * layout resource and passes its root to bind(). bind() finds the priceSummaryLayout and
 * priceSummaryToolbar children and wraps them together with the root LinearLayout. Callers that
 * already hold an inflated view can call bind() directly, and any missing child makes bind() throw
 * instead of returning a partial binding.
 */
package com.ixrezo.flights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrezo.android.design.component.UDSToolbar;
import com.ixrezo.flights.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlightsPriceModalBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout priceSummaryLayout;

  public final UDSToolbar priceSummaryToolbar;

  private FlightsPriceModalBinding(LinearLayout rootView,
      LinearLayout priceSummaryLayout, UDSToolbar priceSummaryToolbar) {
    this.rootView = rootView;
    this.priceSummaryLayout = priceSummaryLayout;
    this.priceSummaryToolbar = priceSummaryToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FlightsPriceModalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlightsPriceModalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is the view bind() expects. Attaching is then done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.flights_price_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlightsPriceModalBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.priceSummaryLayout;
      LinearLayout priceSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryLayout == null) {
        break missingId;
      }

      id = R.id.priceSummaryToolbar;
      UDSToolbar priceSummaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryToolbar == null) {
        break missingId;
      }

      return new FlightsPriceModalBinding((LinearLayout) rootView, priceSummaryLayout,
          priceSummaryToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
