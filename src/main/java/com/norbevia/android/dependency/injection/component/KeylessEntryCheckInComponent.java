/*
 * Builds the keyless check-in screen's presenter by hand. A fresh model gets a new keyless entry
 * service, a request carrying the reservation id, the user session and a tracker, all taken from
 * the app component. Each inject call builds new objects; nothing is cached between calls.
 */
package com.norbevia.android.dependency.injection.component;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.logic.keylessentry.KeylessEntryService;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.presentation.keylessentry.checkin.model.KeylessEntryCheckInModelImpl;
import com.norbevia.android.presentation.keylessentry.checkin.presenter.KeylessEntryCheckInPresenter;
import com.norbevia.android.presentation.keylessentry.checkin.router.KeylessEntryCheckInActivity;
import com.norbevia.android.presentation.keylessentry.checkin.router.KeylessEntryCheckInActivity_MembersInjector;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Fills the keyless check-in screen: its presenter on the check-in of the reservation whose
 * itinerary id the starting intent carries (IntentExtraKey.RESERVATION_ITINERARY_ID; no part of
 * the program hands over the guest's details), for the app's user session.
 */
public class KeylessEntryCheckInComponent {

    private final KeylessEntryCheckInActivity activity;

    private KeylessEntryCheckInComponent(KeylessEntryCheckInActivity activity) {
        this.activity = activity;
    }

    public void inject(KeylessEntryCheckInActivity screen) {
        // The app component is reached through the activity given to the builder. The context and
        // intent come from that activity, while the presenter goes into the screen passed to
        // inject.
        AppComponent app = AppComponent.AppComponentHelper.get(activity);
        // getStringExtra returns null when the intent has no such extra, so the request then
        // carries a null reservation id.
        KeylessEntryRequest request = new KeylessEntryRequest.Builder()
                .reservationId(activity.getIntent().getStringExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey()))
                .build();
        KeylessEntryCheckInActivity_MembersInjector.injectPresenter(screen, new KeylessEntryCheckInPresenter(
                new KeylessEntryCheckInModelImpl(new KeylessEntryService(activity), request, app.userService().getSession(),
                        new OmnitureTracker(app.reportingService()))));
    }

    public static final class Builder {

        private Builder() {
        }

        /**
         * The component's constructor is private, so create is how a component is obtained.
         */
        public static KeylessEntryCheckInComponent create(KeylessEntryCheckInActivity activity) {
            return new KeylessEntryCheckInComponent(activity);
        }
    }
}
