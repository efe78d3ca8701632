/*
 * Builds and injects the objects of the keyless find-booking screen. The component keeps the
 * activity it was created with and uses it as the context for the keyless entry service, the date
 * picker and the system services. The screen passed to inject receives every field and also serves
 * as the presenter's view and the date picker's listener. create must come first; inject may then
 * be called, and each call makes new objects.
 */
package com.norbevia.android.dependency.injection.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.logic.keylessentry.KeylessEntryService;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.keylessentry.nonhcom.findbooking.presenter.KeylessFindBookingPresenter;
import com.norbevia.android.presentation.keylessentry.nonhcom.findbooking.router.KeylessFindBookingActivity;
import com.norbevia.android.presentation.keylessentry.nonhcom.findbooking.router.KeylessFindBookingActivity_MembersInjector;
import com.norbevia.android.presentation.keylessentry.nonhcom.model.KeylessEntryNonHcomModelImpl;

import java.util.Calendar;

/**
 * Fills the keyless find-booking screen: its presenter on a blank booking form of the keyless
 * entry service, a date picker that starts today and hands the date to the screen, the dialogs,
 * navigator, page tracker and keyboard.
 */
public class KeylessFindBookingComponent {

    /**
     * Context for the service, the date picker and the system services that inject makes.
     */
    private final KeylessFindBookingActivity activity;

    private KeylessFindBookingComponent(KeylessFindBookingActivity activity) {
        this.activity = activity;
    }

    public void inject(KeylessFindBookingActivity screen) {
        // One service feeds both the model and the entry names, which are read once here, when
        // inject runs.
        KeylessEntryService service = new KeylessEntryService(activity);
        KeylessFindBookingActivity_MembersInjector.injectPresenter(screen, new KeylessFindBookingPresenter(
                new KeylessEntryNonHcomModelImpl(service, activity, service.getEntryNames(), new KeylessEntryRequest.Builder().build()),
                screen));
        // Calendar.MONTH counts from zero, as DatePickerDialog expects, so in March the picker
        // gets 2.
        Calendar today = Calendar.getInstance();
        // The screen is the date-set listener, so a picked date goes back to it.
        KeylessFindBookingActivity_MembersInjector.injectDatePickerDialog(screen, new DatePickerDialog(activity, screen,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        KeylessFindBookingActivity_MembersInjector.injectDialogs(screen, new DialogLauncher());
        KeylessFindBookingActivity_MembersInjector.injectNavigator5(screen, new Navigator());
        // Makes the app-wide component on first use if nothing has made it yet.
        KeylessFindBookingActivity_MembersInjector.injectOmnitureTracker(screen,
                new OmnitureTracker(AppComponent.AppComponentHelper.get(activity).reportingService()));
        KeylessFindBookingActivity_MembersInjector.injectInputMethodManager(screen,
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    public static final class Builder {

        private Builder() {
        }

        public static KeylessFindBookingComponent create(KeylessFindBookingActivity activity) {
            return new KeylessFindBookingComponent(activity);
        }
    }
}
