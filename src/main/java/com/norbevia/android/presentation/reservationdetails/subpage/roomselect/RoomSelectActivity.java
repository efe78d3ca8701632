/*
 * Lets the guest pick one room of a reservation before a cancellation flow. The component injects
 * the navigation builder, the cancel helper and the view model, and bindViewModel puts the view
 * model on the data binding. onCancelRequested opens a cancel URL and finishes only if that start
 * succeeds. onRoomSelected sends the choice to either the renvoNix flow or the standard
 * cancellation flow and always finishes. Each getter throws UninitializedPropertyAccessException
 * when its field was never injected.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.roomselect;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;

import com.norbevia.android.databinding.RoomSelectBinding;
import com.norbevia.android.di.component.RoomSelectComponent;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationCancelRequestParams;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp.RenvoNixContext;
import com.norbevia.android.logic.network.reservation.cancel.url.CancelRequestConverter;
import com.norbevia.android.presentation.reservationdetails.main.cancel.CancelNavigationHelper;
import com.norbevia.android.presentation.reservationdetails.subpage.roomselect.navigation.RoomSelectListener;
import com.norbevia.android.presentation.reservationdetails.subpage.roomselect.viewmodel.RoomSelectViewModel;
import com.norbevia.android.ui.common.base.view.activity.BaseActivity;
import com.norbevia.android.ui.common.navigation.util.ActionBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class RoomSelectActivity extends BaseActivity implements RoomSelectListener {
    public ActionBuilder navigationUtilFactory;

    public CancelNavigationHelper cancelNavigationHelper;

    public RoomSelectViewModel roomSelectViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_select;
    }

    @Override
    protected void injectDependencies() {
        RoomSelectComponent.Injector.Companion.builder(this).inject(this);
    }

    @Override
    public void onCancelRequested(String guestEncryptedLastName, String itineraryId, String confirmationId) {
        // All three ids are required here; a null one throws before any navigation.
        Intrinsics.checkNotNullParameter(guestEncryptedLastName, "guestEncryptedLastName");
        Intrinsics.checkNotNullParameter(itineraryId, "itineraryId");
        Intrinsics.checkNotNullParameter(confirmationId, "confirmationId");
        // Kotlin default-argument constructor form: the fourth argument keeps its default value
        if (getNavigationUtilFactory().openCancelUrl(this, new CancelRequestConverter().convert(null, new ReservationCancelRequestParams(guestEncryptedLastName, itineraryId, confirmationId, null, 8, null))).start()) {
            finish();
        }
    }

    @Override
    public void onRoomSelected(String guestEncryptedLastName, String itineraryId, String orderLineGuid, String confirmationId, String roomKey, String rateIdToPresent, RenvoNixContext renvoNixContext) {
        // Only itineraryId and orderLineGuid are checked; the guest name, confirmation id, room
        // key, rate and context may be null and are passed on as they are.
        Intrinsics.checkNotNullParameter(itineraryId, "itineraryId");
        Intrinsics.checkNotNullParameter(orderLineGuid, "orderLineGuid");
        // A non-null renvoNix context takes the renvoNix path, which gets no room key or rate;
        // otherwise the standard cancellation flow receives roomKey and rateIdToPresent as well.
        if (renvoNixContext != null) {
            getCancelNavigationHelper().navigateToRenvoNix(this, guestEncryptedLastName, itineraryId, orderLineGuid, confirmationId, renvoNixContext);
        } else {
            getCancelNavigationHelper().navigateToCancellation(this, guestEncryptedLastName, itineraryId, orderLineGuid, confirmationId, roomKey, rateIdToPresent);
        }
        // Finishes after either branch, so this screen does not stay on the back stack once a room
        // is picked.
        finish();
    }

    public final ActionBuilder getNavigationUtilFactory() {
        ActionBuilder actionBuilder = this.navigationUtilFactory;
        if (actionBuilder != null) {
            return actionBuilder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationUtilFactory");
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

    public final RoomSelectViewModel getRoomSelectViewModel() {
        RoomSelectViewModel roomSelectViewModel2 = this.roomSelectViewModel;
        if (roomSelectViewModel2 != null) {
            return roomSelectViewModel2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("roomSelectViewModel");
        return null;
    }

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding) {
        // The binding must be a RoomSelectBinding or the cast throws ClassCastException; a null
        // binding fails the check first.
        Intrinsics.checkNotNullParameter(viewDataBinding, "binding");
        ((RoomSelectBinding) viewDataBinding).setViewModel(getRoomSelectViewModel());
    }
}
