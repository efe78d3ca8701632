/*
 * Fills the udsDialogHelper field of an existing PriceSummaryBreakdownMoreInfo with a
 * UDSDialogHelper taken from its provider. The object is created elsewhere, and only this one
 * field is set.
 */
package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal;

import com.ixrezo.android.design.component.dialog.helper.UDSDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceSummaryBreakdownMoreInfo_MembersInjector implements MembersInjector<PriceSummaryBreakdownMoreInfo> {
  private final Provider<UDSDialogHelper> udsDialogHelperProvider;

  public PriceSummaryBreakdownMoreInfo_MembersInjector(
      Provider<UDSDialogHelper> udsDialogHelperProvider) {
    this.udsDialogHelperProvider = udsDialogHelperProvider;
  }

  public static MembersInjector<PriceSummaryBreakdownMoreInfo> create(
      Provider<UDSDialogHelper> udsDialogHelperProvider) {
    return new PriceSummaryBreakdownMoreInfo_MembersInjector(udsDialogHelperProvider);
  }

  @Override
  public void injectMembers(PriceSummaryBreakdownMoreInfo instance) {
    injectUdsDialogHelper(instance, udsDialogHelperProvider.get());
  }

  public static void injectUdsDialogHelper(PriceSummaryBreakdownMoreInfo instance,
      UDSDialogHelper udsDialogHelper) {
    // The field is written directly, so udsDialogHelper on PriceSummaryBreakdownMoreInfo must stay
    // visible within this package; making it private would break this assignment.
    instance.udsDialogHelper = udsDialogHelper;
  }
}
