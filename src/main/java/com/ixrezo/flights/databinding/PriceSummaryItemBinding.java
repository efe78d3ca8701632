/*
 * Binds the price_summary_item layout, a ConstraintLayout root with eleven required children of
 * several widget kinds, to typed public fields. inflate() builds the tree from the layout resource
 * and hands its root to bind(). bind() confirms that every child exists before constructing the
 * binding, so a caller either gets all eleven child fields non-null or gets an exception that
 * names the missing view.
 */
package com.ixrezo.flights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eg.android.ui.components.TextView;
import com.ixrezo.android.design.component.UDSMoreInfoTrigger;
import com.ixrezo.android.design.component.UDSPriceLockup;
import com.ixrezo.flights.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PriceSummaryItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView modalTripTotalLabel;

  public final UDSPriceLockup modalTripTotalPrice;

  public final UDSPriceLockup modalTripTotalSubText;

  /**
   * Divider and spacer are typed as plain View, so only generic View methods, such as visibility,
   * are available on them without a cast.
   */
  public final View priceSummaryHoizDivider;

  public final TextView priceSummaryItemLabel;

  public final UDSMoreInfoTrigger priceSummaryItemMoreInfo;

  public final TextView priceSummaryItemPrice;

  /**
   * ComposeView hosts Compose UI content inside this view-based layout; nothing here sets that
   * content, so callers must supply it.
   */
  public final ComposeView priceSummaryOkcMessage;

  public final View priceSummarySpace;

  public final TextView priceSummaryTitleLabel;

  public final TextView priceSummaryTitlePrice;

  /**
   * The constructor is private, so instances come only from bind(), after every child lookup has
   * succeeded.
   */
  private PriceSummaryItemBinding(ConstraintLayout rootView,
      TextView modalTripTotalLabel, UDSPriceLockup modalTripTotalPrice,
      UDSPriceLockup modalTripTotalSubText,
      View priceSummaryHoizDivider, TextView priceSummaryItemLabel,
      UDSMoreInfoTrigger priceSummaryItemMoreInfo,
      TextView priceSummaryItemPrice, ComposeView priceSummaryOkcMessage,
      View priceSummarySpace, TextView priceSummaryTitleLabel,
      TextView priceSummaryTitlePrice) {
    this.rootView = rootView;
    this.modalTripTotalLabel = modalTripTotalLabel;
    this.modalTripTotalPrice = modalTripTotalPrice;
    this.modalTripTotalSubText = modalTripTotalSubText;
    this.priceSummaryHoizDivider = priceSummaryHoizDivider;
    this.priceSummaryItemLabel = priceSummaryItemLabel;
    this.priceSummaryItemMoreInfo = priceSummaryItemMoreInfo;
    this.priceSummaryItemPrice = priceSummaryItemPrice;
    this.priceSummaryOkcMessage = priceSummaryOkcMessage;
    this.priceSummarySpace = priceSummarySpace;
    this.priceSummaryTitleLabel = priceSummaryTitleLabel;
    this.priceSummaryTitlePrice = priceSummaryTitlePrice;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PriceSummaryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PriceSummaryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflated root, not the parent, reaches
    // bind(). Adding it to the parent afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.price_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PriceSummaryItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in field-declaration order and stop at the first absent view. With two views
    // missing, for example modal_trip_total_label and price_summary_space, only the earlier one,
    // modal_trip_total_label, is named in the exception.
    missingId: {
      id = R.id.modal_trip_total_label;
      TextView modalTripTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (modalTripTotalLabel == null) {
        break missingId;
      }

      id = R.id.modal_trip_total_price;
      UDSPriceLockup modalTripTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (modalTripTotalPrice == null) {
        break missingId;
      }

      id = R.id.modal_trip_total_sub_text;
      UDSPriceLockup modalTripTotalSubText = ViewBindings.findChildViewById(rootView, id);
      if (modalTripTotalSubText == null) {
        break missingId;
      }

      id = R.id.price_summary_hoiz_divider;
      View priceSummaryHoizDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryHoizDivider == null) {
        break missingId;
      }

      id = R.id.price_summary_item_label;
      TextView priceSummaryItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryItemLabel == null) {
        break missingId;
      }

      id = R.id.price_summary_item_more_info;
      UDSMoreInfoTrigger priceSummaryItemMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryItemMoreInfo == null) {
        break missingId;
      }

      id = R.id.price_summary_item_price;
      TextView priceSummaryItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryItemPrice == null) {
        break missingId;
      }

      id = R.id.price_summary_okc_message;
      ComposeView priceSummaryOkcMessage = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryOkcMessage == null) {
        break missingId;
      }

      id = R.id.price_summary_space;
      View priceSummarySpace = ViewBindings.findChildViewById(rootView, id);
      if (priceSummarySpace == null) {
        break missingId;
      }

      id = R.id.price_summary_title_label;
      TextView priceSummaryTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryTitleLabel == null) {
        break missingId;
      }

      id = R.id.price_summary_title_price;
      TextView priceSummaryTitlePrice = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryTitlePrice == null) {
        break missingId;
      }

      // Argument order must match the private constructor exactly. Several neighbours share a type
      // (five TextView, two UDSPriceLockup, two View), so swapping two of them would still compile
      // but bind the wrong widget to a field.
      return new PriceSummaryItemBinding((ConstraintLayout) rootView, modalTripTotalLabel,
          modalTripTotalPrice, modalTripTotalSubText, priceSummaryHoizDivider, priceSummaryItemLabel,
          priceSummaryItemMoreInfo, priceSummaryItemPrice, priceSummaryOkcMessage,
          priceSummarySpace, priceSummaryTitleLabel, priceSummaryTitlePrice);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
