/*
 * Lets the guest pick one segment of a reservation before a cancellation flow. The component
 * injects the view model and the cancel helper, and bindViewModel puts the view model on the data
 * binding. A cancel request opens the cancel router directly with the segment's search index. A
 * segment choice goes to either the renvoNix flow or the standard cancellation flow. Both
 * callbacks finish this activity right after navigating.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.segmentselect;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;

import com.norbevia.android.databinding.SegmentSelectBinding;
import com.norbevia.android.di.component.SegmentSelectComponent;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationCancelRequestParams;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp.RenvoNixContext;
import com.norbevia.android.presentation.reservationdetails.main.cancel.CancelNavigationHelper;
import com.norbevia.android.presentation.reservationdetails.subpage.segmentselect.navigation.SegmentSelectListener;
import com.norbevia.android.presentation.reservationdetails.subpage.segmentselect.viewmodel.SegmentSelectViewModel;
import com.norbevia.android.ui.cancel.reservation.router.CancelReservationRouter;
import com.norbevia.android.ui.common.base.view.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SegmentSelectActivity extends BaseActivity implements SegmentSelectListener {
    public SegmentSelectViewModel segmentSelectViewModel;

    public CancelNavigationHelper cancelNavigationHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_segment_select_activity;
    }

    @Override
    protected void injectDependencies() {
        SegmentSelectComponent.Injector.Companion.builder(this).inject(this);
    }

    public final SegmentSelectViewModel getSegmentSelectViewModel() {
        SegmentSelectViewModel segmentSelectViewModel2 = this.segmentSelectViewModel;
        if (segmentSelectViewModel2 != null) {
            return segmentSelectViewModel2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("segmentSelectViewModel");
        return null;
    }

    public final CancelNavigationHelper getCancelNavigationHelper() {
        CancelNavigationHelper cancelNavigationHelper2 = this.cancelNavigationHelper;
        if (cancelNavigationHelper2 != null) {
            return cancelNavigationHelper2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cancelNavigationHelper");
        return null;
    }

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding) {
        Intrinsics.checkNotNullParameter(viewDataBinding, "binding");
        ((SegmentSelectBinding) viewDataBinding).setViewModel(getSegmentSelectViewModel());
    }

    @Override
    public void onCancelSegmentRequested(int searchIndex, String itineraryId, String guestEncryptedLastName, String confirmationId) {
        // All three strings are required; a null one throws before the router is opened.
        Intrinsics.checkNotNullParameter(itineraryId, "itineraryId");
        Intrinsics.checkNotNullParameter(guestEncryptedLastName, "guestEncryptedLastName");
        Intrinsics.checkNotNullParameter(confirmationId, "confirmationId");
        // The segment's search index travels as a decimal string in the fourth parameter; for
        // example, index 2 becomes "2".
        CancelReservationRouter.open(this, new ReservationCancelRequestParams(guestEncryptedLastName, itineraryId, confirmationId, Integer.toString(searchIndex)));
        // Finishes right after opening the router, without checking any outcome.
        finish();
    }

    @Override
    public void onSegmentSelected(String guestEncryptedLastName, String itineraryId, String confirmationId, String roomKey, String rateIdToPresent, RenvoNixContext renvoNixContext) {
        // Only itineraryId is checked; the other strings and the context may be null.
        Intrinsics.checkNotNullParameter(itineraryId, "itineraryId");
        if (renvoNixContext != null) {
            // Segments have no order line here, so an empty string fills the orderLineGuid slot in
            // both navigation calls.
            getCancelNavigationHelper().navigateToRenvoNix(this, guestEncryptedLastName, itineraryId, "", confirmationId, renvoNixContext);
        } else {
            getCancelNavigationHelper().navigateToCancellation(this, guestEncryptedLastName, itineraryId, "", confirmationId, roomKey, rateIdToPresent);
        }
        finish();
    }
}
