/*
 * Binds the price_summary_dialog_breakdown layout, a ConstraintLayout root with a label TextView
 * and a price TextView, to typed fields. inflate() creates the view tree and hands its root to
 * bind(). bind() looks up both children and either returns a binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.ixrezo.flights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eg.android.ui.components.TextView;
import com.ixrezo.flights.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PriceSummaryDialogBreakdownBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView priceSummaryDialogBreakdownItemLabel;

  public final TextView priceSummaryDialogBreakdownItemPrice;

  private PriceSummaryDialogBreakdownBinding(ConstraintLayout rootView,
      TextView priceSummaryDialogBreakdownItemLabel,
      TextView priceSummaryDialogBreakdownItemPrice) {
    this.rootView = rootView;
    this.priceSummaryDialogBreakdownItemLabel = priceSummaryDialogBreakdownItemLabel;
    this.priceSummaryDialogBreakdownItemPrice = priceSummaryDialogBreakdownItemPrice;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PriceSummaryDialogBreakdownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PriceSummaryDialogBreakdownBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the parent shape the root's layout params
    // but still returns the inflated root itself for bind(). Adding the view afterwards requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.price_summary_dialog_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PriceSummaryDialogBreakdownBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.price_summary_dialog_breakdown_item_label;
      TextView priceSummaryDialogBreakdownItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryDialogBreakdownItemLabel == null) {
        break missingId;
      }

      id = R.id.price_summary_dialog_breakdown_item_price;
      TextView priceSummaryDialogBreakdownItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryDialogBreakdownItemPrice == null) {
        break missingId;
      }

      // Both children are known to be non-null at this point; the root is cast to ConstraintLayout
      // without a check.
      return new PriceSummaryDialogBreakdownBinding((ConstraintLayout) rootView,
          priceSummaryDialogBreakdownItemLabel, priceSummaryDialogBreakdownItemPrice);
    }
    // id still holds the last value assigned before the break. For example, if the label is found
    // but the price view is absent, the exception names
    // R.id.price_summary_dialog_breakdown_item_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
