package com.norbevia.android.injection.component.activity;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.json.JsonMapper;
import com.norbevia.android.logic.keylessentry.KeylessEntryService;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.keylessentry.additionaldetails.model.KeylessAdditionalDetailsModel;
import com.norbevia.android.presentation.keylessentry.additionaldetails.router.KeylessAdditionalDetailsActivity;
import com.norbevia.android.presentation.keylessentry.additionaldetails.router.KeylessAdditionalDetailsActivity_MembersInjector;
import com.norbevia.android.presentation.keylessentry.additionaldetails.router.KeylessAdditionalDetailsBaseActivity_MembersInjector;
import com.norbevia.android.presentation.keylessentry.additionaldetails.viewmodel.KeylessAdditionalDetailsViewModel;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Fills the guest's details screen: its view model over the details of the reservation whose
 * itinerary id the starting intent carries (IntentExtraKey.RESERVATION_ITINERARY_ID, as for the
 * keyless check-in), for the app's user session; one tracker, navigator and dialog launcher serve
 * the screen and its base. The form is a single step: no part of the tree says that a second one
 * follows it.
 */
public final class ActivityInjector {

    private ActivityInjector() {
    }

    public static final class Component {

        private final KeylessAdditionalDetailsActivity activity;

        private Component(KeylessAdditionalDetailsActivity activity) {
            this.activity = activity;
        }

        public static Component builder(KeylessAdditionalDetailsActivity activity) {
            return new Component(activity);
        }

        public void inject(KeylessAdditionalDetailsActivity screen) {
            AppComponent app = AppComponent.AppComponentHelper.get(activity);
            OmnitureTracker tracker = new OmnitureTracker(app.reportingService());
            Navigator navigator = new Navigator();
            DialogLauncher dialogLauncher = new DialogLauncher();
            KeylessAdditionalDetailsModel model = new KeylessAdditionalDetailsModel(new KeylessEntryService(activity),
                    app.userService().getSession(), activity.getIntent().getStringExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey()),
                    new JsonMapper(), new AbTestSettings());
            KeylessAdditionalDetailsBaseActivity_MembersInjector.injectMembers(screen, navigator, tracker, dialogLauncher);
            KeylessAdditionalDetailsActivity_MembersInjector.injectMembers(screen, tracker, navigator,
                    new KeylessAdditionalDetailsViewModel(model, screen, false), dialogLauncher);
        }
    }
}
