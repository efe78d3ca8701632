/*
 * Binds a layout whose root view is itself the only image view, so that one view is exposed both
 * as the root and as staticMapImageView. Both inflate overloads end in bind, which is the only
 * place the fields are set.
 */
package com.ixrezo.android.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrezo.android.maps.R;

import androidx.viewbinding.ViewBinding;

public final class EgStaticMapViewLayoutBinding implements ViewBinding {
  private final AppCompatImageView rootView;

  public final AppCompatImageView staticMapImageView;

  private EgStaticMapViewLayoutBinding(AppCompatImageView rootView,
      AppCompatImageView staticMapImageView) {
    this.rootView = rootView;
    this.staticMapImageView = staticMapImageView;
  }

  @Override
  public AppCompatImageView getRoot() {
    return rootView;
  }

  public static EgStaticMapViewLayoutBinding inflate(LayoutInflater inflater) {
    return EgStaticMapViewLayoutBinding.inflate(inflater, null, false);
  }

  public static EgStaticMapViewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind always receives the
    // inflated view itself rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.eg_static_map_view_layout, parent, false);
    // When attachToParent is true, a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return EgStaticMapViewLayoutBinding.bind(root);
  }

  public static EgStaticMapViewLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly because the layout has no child to look up, and a root of any
    // other view type fails here with a ClassCastException.
    AppCompatImageView staticMapImageView = (AppCompatImageView) rootView;

    return new EgStaticMapViewLayoutBinding((AppCompatImageView) rootView, staticMapImageView);
  }
}
