/*
 * Inflates or wraps the coupon in-app notification container layout and keeps typed references to
 * its LinearLayout root and the one coupon view inside it. Both inflate overloads inflate the
 * layout detached, add it to the parent only on request, and then hand the root to bind. bind
 * looks the child up by id and throws with the resource name if it is absent, so a returned
 * binding always has a non-null couponInappView.
 */
package com.ixrezo.bookings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrezo.bookings.R;
import com.ixrezo.bookings.marketing.carnival.CouponInAppNotificationView;

public final class CouponInappNotificationContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CouponInAppNotificationView couponInappView;

  private CouponInappNotificationContainerBinding(LinearLayout rootView,
      CouponInAppNotificationView couponInappView) {
    this.rootView = rootView;
    this.couponInappView = couponInappView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponInappNotificationContainerBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is never attached to any container.
    return inflate(inflater, null, false);
  }

  public static CouponInappNotificationContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView attaches the root exactly once; if
    // attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.coupon_inapp_notification_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponInappNotificationContainerBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup break past the return straight to the throw, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.coupon_inapp_view;
      CouponInAppNotificationView couponInappView = ViewBindings.findChildViewById(rootView, id);
      if (couponInappView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CouponInappNotificationContainerBinding((LinearLayout) rootView, couponInappView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
