/*
 * Sets the Facebook connect screen's menuHelper field by reflection to a new call-us text
 * formatter on each inject call; the activity given to create is not used.
 */
package com.norbevia.android.dagger.injector;

import com.norbevia.android.common.service.PhoneNumberServiceImpl;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.presentation.authentication.model.signin.presenter.FacebookConnectActivity;

import java.lang.reflect.Field;

/**
 * The Facebook connect screen's objects, set into its fields by field name: the call-us helper of
 * its menu.
 */
public final class FacebookActivityInjector {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public FacebookActivityInjector create(FacebookConnectActivity activity) {
            return new FacebookActivityInjector();
        }
    }

    private FacebookActivityInjector() {
    }

    public void inject(FacebookConnectActivity activity) {
        try {
            // Only a field declared on FacebookConnectActivity itself is found. If no such field
            // exists, the reflective failure is rethrown as an IllegalStateException.
            Field field = FacebookConnectActivity.class.getDeclaredField("menuHelper");
            field.setAccessible(true);
            field.set(activity, new CallUsTextFormatter(PhoneNumberServiceImpl.getInsatnce()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject menuHelper", e);
        }
    }
}
