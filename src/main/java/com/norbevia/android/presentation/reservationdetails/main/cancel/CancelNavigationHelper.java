/*
 * Both methods start a cancellation by leaving the current activity. navigateToRenvoNix builds a
 * form-encoded parameter string and passes it, with the agent URL taken from the context, to the
 * embedded browser activity through intent extras. navigateToCancellation has the converter build
 * the cancel URL for the order line, adds the optional room and rate parameters, and starts it
 * through the action builder.
 */
package com.norbevia.android.presentation.reservationdetails.main.cancel;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationCancelRequestParams;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp.RenvoNixContext;
import com.norbevia.android.logic.network.reservation.cancel.url.CancelRequestConverter;
import com.norbevia.android.presentation.renvonix.router.RenvoNixEmbeddedBrowserActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.navigation.util.ActionBuilder;
import com.norbevia.android.util.UrlProvider;

/**
 * Where a picked room or segment goes to be cancelled: the booking's virtual agent (its page,
 * posted the booking's numbers), or the cancel page of that room's order line.
 */
public class CancelNavigationHelper {

    private final ActionBuilder actionBuilder;
    private final CancelRequestConverter converter;

    public CancelNavigationHelper(ActionBuilder actionBuilder, CancelRequestConverter converter) {
        this.actionBuilder = actionBuilder;
        this.converter = converter;
    }

    /**
     * The four values become the itineraryId, orderLineGuid, confirmationId and surname
     * parameters, in that order. The surname carries the encrypted last name as given.
     */
    public void navigateToRenvoNix(Activity activity, String guestEncryptedLastName, String itineraryId, String orderLineGuid,
            String confirmationId, RenvoNixContext renvoNixContext) {
        String query = UrlProvider.appendUrlParameter("", "itineraryId", String.valueOf(itineraryId));
        query = UrlProvider.appendUrlParameter(query, "orderLineGuid", String.valueOf(orderLineGuid));
        query = UrlProvider.appendUrlParameter(query, "confirmationId", String.valueOf(confirmationId));
        query = UrlProvider.appendUrlParameter(query, "surname", String.valueOf(guestEncryptedLastName));
        // The page is posted the booking's numbers as a form body (the query without its "?").
        activity.startActivity(new Intent(activity, RenvoNixEmbeddedBrowserActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), renvoNixContext.getRenvoNixUrl())
                .putExtra(IntentExtraKey.PARAMETERS.getKey(), query.substring(1)));
    }

    public void navigateToCancellation(Activity activity, String guestEncryptedLastName, String itineraryId, String orderLineGuid,
            String confirmationId, String roomKey, String rateIdToPresent) {
        // An empty order line GUID reaches the converter as null, the same as having no order
        // line. The remaining identifiers travel in the request params.
        String url = converter.convert(orderLineGuid.isEmpty() ? null : orderLineGuid,
                new ReservationCancelRequestParams(guestEncryptedLastName, itineraryId, confirmationId, null));
        // The room key and the rate id are appended only when given, after whatever the converter
        // produced.
        if (roomKey != null) {
            url = UrlProvider.appendUrlParameter(url, "roomKey", roomKey);
        }
        if (rateIdToPresent != null) {
            url = UrlProvider.appendUrlParameter(url, "rateId", rateIdToPresent);
        }
        actionBuilder.openCancelUrl(activity, url).start();
    }
}
