package app.base.lib.ui.common.navigation.navigators;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;

/**
 * Opens a reservation's details screen (by name, as the slim reservation module opens it) with the
 * reservation's parameters.
 */
public class ReservationDetailsNavigator {

    private static final String DETAILS_SCREEN = "com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity";

    public NavigationRequest create(Activity activity, ReservationDetailsParams params) {
        return new NavigationRequest(activity, new Intent().setClassName(activity, DETAILS_SCREEN)
                .putExtra(IntentExtraKey.PARAMETERS.getKey(), params));
    }
}
