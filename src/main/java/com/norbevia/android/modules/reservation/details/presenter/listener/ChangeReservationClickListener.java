/*
 * Opens an in-app browser on the reservation page. A click builds an intent for the embedded
 * browser that carries the page URL, a form-encoded parameter string and the request method, and
 * starts it from the stored activity.
 */
package com.norbevia.android.modules.reservation.details.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norbevia.android.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.util.URLStringUtil;

/**
 * Opens the booking's page on the web site to change it: the page is asked for with the booking's
 * change id, its itinerary number and the guest's last name.
 */
public class ChangeReservationClickListener implements View.OnClickListener {

    private final String encryptedChangeId;

    private final ReservationFormModel model;

    private final Activity activity;

    public ChangeReservationClickListener(String encryptedChangeId, ReservationFormModel model, Activity activity) {
        this.encryptedChangeId = encryptedChangeId;
        this.model = model;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EmbeddedBrowserActivity.class);
        // The URL is the base URL joined directly to the configured reservation details path, with
        // nothing added between them.
        intent.putExtra(IntentExtraKey.URL_PARAM.getKey(), URLStringUtil.getBaseURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.RESERVATION_DETAILS_URL));
        // Each value goes through Uri.encode, so an & or = inside the change id or the last name
        // cannot split the string. The itineraryId parameter is filled from the model's
        // confirmation number.
        intent.putExtra(IntentExtraKey.PARAMETERS.getKey(), "changeId=" + Uri.encode(encryptedChangeId) + "&itineraryId=" + Uri.encode(model.getConfirmationNumber())
                + "&lastName=" + Uri.encode(model.getLastName()));
        // The request method travels with the URL and the parameter string, for the embedded
        // browser to use when it loads the page.
        intent.putExtra(IntentExtraKey.REQUEST_METHOD.getKey(), RequestMethod.POST);
        activity.startActivity(intent);
    }
}
