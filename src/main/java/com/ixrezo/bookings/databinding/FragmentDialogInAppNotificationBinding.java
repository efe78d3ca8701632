/*
 * Binds the in-app notification dialog layout: two buttons, an image, a main text and a title,
 * resolved by id into public final fields. inflate puts the layout's views directly into the given
 * parent and then binds against that parent, so the parent becomes the binding's root. bind checks
 * the five ids in a fixed order and stops at the first one missing, reporting its resource name in
 * a NullPointerException, so a returned binding never holds a null view.
 */
package com.ixrezo.bookings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eg.android.ui.components.TextView;
import com.ixrezo.android.design.component.UDSButton;
import com.ixrezo.bookings.R;

public final class FragmentDialogInAppNotificationBinding implements ViewBinding {
  /**
   * Typed as a plain View because inflate stores the caller's parent here rather than a view
   * created from the layout.
   */
  private final View rootView;

  public final UDSButton inAppCtaCancelButton;

  public final UDSButton inAppCtaShopDealButton;

  public final ImageView inAppDialogImage;

  public final TextView inAppMainText;

  public final TextView inAppTitle;

  private FragmentDialogInAppNotificationBinding(View rootView,
      UDSButton inAppCtaCancelButton, UDSButton inAppCtaShopDealButton,
      ImageView inAppDialogImage, TextView inAppMainText,
      TextView inAppTitle) {
    this.rootView = rootView;
    this.inAppCtaCancelButton = inAppCtaCancelButton;
    this.inAppCtaShopDealButton = inAppCtaShopDealButton;
    this.inAppDialogImage = inAppDialogImage;
    this.inAppMainText = inAppMainText;
    this.inAppTitle = inAppTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentDialogInAppNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the views are inflated straight into it; a null parent fails
    // here with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Using the two-argument inflate with a non-null parent attaches the inflated views to that
    // parent immediately.
    inflater.inflate(R.layout.fragment_dialog_in_app_notification, parent);
    // Binds against the parent itself, so getRoot returns the same container the caller passed in.
    return bind(parent);
  }

  public static FragmentDialogInAppNotificationBinding bind(View rootView) {
    int id;
    // Lookups run in the order cancel button, shop deal button, image, main text, title; if both
    // the image and the title are missing, only the image id is reported.
    missingId: {
      id = R.id.in_app_cta_cancel_button;
      UDSButton inAppCtaCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppCtaCancelButton == null) {
        break missingId;
      }

      id = R.id.in_app_cta_shop_deal_button;
      UDSButton inAppCtaShopDealButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppCtaShopDealButton == null) {
        break missingId;
      }

      id = R.id.in_app_dialog_image;
      ImageView inAppDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (inAppDialogImage == null) {
        break missingId;
      }

      id = R.id.in_app_main_text;
      TextView inAppMainText = ViewBindings.findChildViewById(rootView, id);
      if (inAppMainText == null) {
        break missingId;
      }

      id = R.id.in_app_title;
      TextView inAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppTitle == null) {
        break missingId;
      }

      return new FragmentDialogInAppNotificationBinding(rootView, inAppCtaCancelButton,
          inAppCtaShopDealButton, inAppDialogImage, inAppMainText, inAppTitle);
    }
    // Converts the numeric id of the first missing view into its resource name so the exception
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
