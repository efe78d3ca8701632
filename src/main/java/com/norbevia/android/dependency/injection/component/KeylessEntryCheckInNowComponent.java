/*
 * Builds the check-in-now screen's dependencies by hand. Its presenter gets a model built on one
 * keyless entry service, with the activity, the service's entry names and a request with no fields
 * set. The screen also receives a new navigator, a dialog launcher and a tracker from the app
 * component's reporting service. Each inject call creates all of these anew.
 */
package com.norbevia.android.dependency.injection.component;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.logic.keylessentry.KeylessEntryService;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.keylessentry.nonhcom.checkinnow.presenter.KeylessEntryCheckInNowPresenter;
import com.norbevia.android.presentation.keylessentry.nonhcom.checkinnow.router.KeylessEntryCheckInNowActivity;
import com.norbevia.android.presentation.keylessentry.nonhcom.checkinnow.router.KeylessEntryCheckInNowActivity_MembersInjector;
import com.norbevia.android.presentation.keylessentry.nonhcom.model.KeylessEntryNonHcomModelImpl;

/**
 * Fills the check-in-now screen: its presenter on the keyless entry service's form of a booking
 * (blank: no part of the program hands the screen a booking), the dialogs, navigator and page
 * tracker.
 */
public class KeylessEntryCheckInNowComponent {

    private final KeylessEntryCheckInNowActivity activity;

    private KeylessEntryCheckInNowComponent(KeylessEntryCheckInNowActivity activity) {
        this.activity = activity;
    }

    public void inject(KeylessEntryCheckInNowActivity screen) {
        // The one service instance is both handed to the model and asked for the entry names, so
        // the model and its name list come from the same service.
        KeylessEntryService service = new KeylessEntryService(activity);
        // The screen is passed to the presenter as its second argument as well as receiving the
        // presenter, so the two refer to each other once this returns.
        KeylessEntryCheckInNowActivity_MembersInjector.injectPresenter(screen, new KeylessEntryCheckInNowPresenter(
                new KeylessEntryNonHcomModelImpl(service, activity, service.getEntryNames(), new KeylessEntryRequest.Builder().build()),
                screen));
        KeylessEntryCheckInNowActivity_MembersInjector.injectNavigator4(screen, new Navigator());
        KeylessEntryCheckInNowActivity_MembersInjector.injectDialogs(screen, new DialogLauncher());
        // The tracker is the only dependency taken from the app component, which is found through
        // the builder's activity.
        KeylessEntryCheckInNowActivity_MembersInjector.injectOmnitureTracker(screen,
                new OmnitureTracker(AppComponent.AppComponentHelper.get(activity).reportingService()));
    }

    public static final class Builder {

        private Builder() {
        }

        /**
         * The component's constructor is private, so this factory is the way to build one for an
         * activity.
         */
        public static KeylessEntryCheckInNowComponent create(KeylessEntryCheckInNowActivity activity) {
            return new KeylessEntryCheckInNowComponent(activity);
        }
    }
}
