/*
 * Binds a layout whose root is a ShopWithPointsWidget, exposing that one view both through
 * getRoot() and through widgetPointsDetails; inflate() builds it, and bind() checks for null and
 * casts.
 */
package com.ixrezo.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrezo.hotels.R;
import com.ixrezo.hotels.search.swp.ShopWithPointsWidget;

import f7.ViewBinding;

public final class SwpSearchWidgetBinding implements ViewBinding {
  @NonNull
  private final ShopWithPointsWidget rootView;

  @NonNull
  public final ShopWithPointsWidget widgetPointsDetails;

  private SwpSearchWidgetBinding(@NonNull ShopWithPointsWidget rootView,
      @NonNull ShopWithPointsWidget widgetPointsDetails) {
    this.rootView = rootView;
    this.widgetPointsDetails = widgetPointsDetails;
  }

  @Override
  @NonNull
  public ShopWithPointsWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static SwpSearchWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwpSearchWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added by hand below, so addView
    // runs after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.swp_search_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwpSearchWidgetBinding bind(@NonNull View rootView) {
    // An explicit runtime check, since the @NonNull annotation alone does not stop a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ShopWithPointsWidget fails this cast with ClassCastException.
    ShopWithPointsWidget view = (ShopWithPointsWidget) rootView;
    return new SwpSearchWidgetBinding((ShopWithPointsWidget) rootView, view);
  }
}
