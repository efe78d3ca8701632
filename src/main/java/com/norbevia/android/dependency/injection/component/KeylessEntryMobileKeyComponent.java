package com.norbevia.android.dependency.injection.component;

import android.content.Context;
import android.os.Vibrator;

import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.logic.keylessentry.KeylessEntryService;
import com.norbevia.android.presentation.keylessentry.mobilekey.model.KeylessEntryMobileKeyModelImpl;
import com.norbevia.android.presentation.keylessentry.mobilekey.presenter.KeylessEntryMobileKeyPresenter;
import com.norbevia.android.presentation.keylessentry.mobilekey.router.KeylessEntryMobileKeyActivity;
import com.norbevia.android.presentation.keylessentry.mobilekey.router.KeylessEntryMobileKeyActivity_MembersInjector;

/**
 * Fills the mobile key screen: its presenter on the keyless entry service's key of a booking
 * (blank: no part of the program hands the screen a booking, only its room number) and the
 * device's vibrator.
 */
public class KeylessEntryMobileKeyComponent {

    private final KeylessEntryMobileKeyActivity activity;

    private KeylessEntryMobileKeyComponent(KeylessEntryMobileKeyActivity activity) {
        this.activity = activity;
    }

    public void inject(KeylessEntryMobileKeyActivity screen) {
        KeylessEntryMobileKeyActivity_MembersInjector.injectPresenter(screen, new KeylessEntryMobileKeyPresenter(
                new KeylessEntryMobileKeyModelImpl(new KeylessEntryService(activity), new KeylessEntryRequest.Builder().build()),
                screen));
        KeylessEntryMobileKeyActivity_MembersInjector.injectVibrator(screen,
                (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
    }

    public static final class Builder {

        private Builder() {
        }

        public static KeylessEntryMobileKeyComponent create(KeylessEntryMobileKeyActivity activity) {
            return new KeylessEntryMobileKeyComponent(activity);
        }
    }
}
