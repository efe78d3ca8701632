/*
 * Starts the booking flow for the hotel in the shared details context when a book button is
 * tapped. It marks the model as clicked. With no connection it shows the network settings dialog;
 * otherwise it opens the embedded browser with a POST request built from the hotel details and the
 * model's selected room. The URL, parameters, model and search model travel to the browser as
 * intent extras. Subclasses use the protected getters to adjust the model before calling onClick.
 */
package com.norbevia.android.modules.hotel.rooms.presenter.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.modules.booking.builder.BookingRequestParameterBuilder;

public class BookingButtonOnClickListener implements OnClickListener {

    private final HotelDetailsContext model;
    private final Activity activity;
    private final SearchModel searchModel;

    public BookingButtonOnClickListener(Activity activity, HotelDetailsContext model, SearchModel searchModel) {
        super();
        this.activity = activity;
        this.model = model;
        this.searchModel = searchModel;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The flag is set before the connectivity check, so it is recorded even when the offline
        // dialog is shown instead of the browser.
        model.setOnBookButtonClicked(true);
        if (isInternetNotAvailable(activity)) {
            DialogFactory.showNetworkSettingsAlertDialog(activity);

        } else {
            String url = BookingRequestParameterBuilder.buildURL();
            // The selected room is read from the model at click time, so it has to be set before
            // this point, as the room-row subclass does.
            String parameters = BookingRequestParameterBuilder.buildParameter(model.getHotelDetails(),
                    model.getSelectedHotelRoomDetail());
            Intent intent = new Intent();
            intent.putExtra(IntentExtraKey.URL_PARAM.getKey(), url);
            intent.putExtra(IntentExtraKey.PARAMETERS.getKey(), parameters);
            intent.putExtra(IntentExtraKey.REQUEST_METHOD.getKey(), RequestMethod.POST);
            intent.putExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey(), model);
            intent.putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel);
            intent.setClass(activity.getApplicationContext(), EmbeddedBrowserActivity.class);
            // The browser's result comes back to this activity's onActivityResult with request
            // code 17.
            activity.startActivityForResult(intent, 17);
        }
    }

    private boolean isInternetNotAvailable(final Context context) {
        return !NetworkConnectionService.checkNetworkConnection(context);
    }

    protected Activity getActivity() {
        return activity;
    }

    protected HotelDetailsContext getModel() {
        return model;
    }

}
