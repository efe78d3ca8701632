/*
 * Fills the sign-in screens' fields by reflection from a table that maps a declared field type to
 * a supplier. The constructor fills that table once. inject then walks the screen's class and its
 * superclasses while their names start with com.norbevia. It sets each non-static field whose
 * exact type is in the table and whose value is still null, so calling inject twice leaves the
 * objects from the first call in place.
 */
package com.norbevia.android.di.component.signin;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.norbevia.android.di.component.ActivityComponent;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.account.signout.handler.SignOutHandler;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.cookie.CookieService;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.authentication.embedded.navigation.EmbeddedAuthNavigator;
import com.norbevia.android.presentation.reservation.details.retriever.ReservationDetailsRetriever;
import com.norbevia.android.presentation.trips.list.launcher.TripsListLauncher;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardNavigator;
import com.norbevia.android.ui.common.presenter.dialog.DialogHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The objects of the sign-in screens, set into their fields by type: each field of the screen's
 * own classes (not Android's) that is still empty and whose type this component gives. App-wide
 * services come from the AppComponent.
 */
public final class SignInComponent {

    public static final class Factory {

        private Factory() {
        }

        public static SignInComponent create(Activity activity) {
            return new SignInComponent(activity);
        }
    }

    /**
     * Keyed by exact class. A field declared as a supertype or interface of a key gets nothing,
     * because lookup uses field.getType() as the key with no assignability check.
     */
    private final Map<Class<?>, Supplier<?>> providers = new HashMap<>();

    private SignInComponent(Activity activity) {
        AppComponent app = AppComponent.AppComponentHelper.get(activity);
        // The app-component entries return whatever those accessors return at injection time. The
        // other entries build a new object per matched field, so two fields of one such type get
        // two instances.
        providers.put(UserService.class, app::userService);
        providers.put(MvtConfig.class, app::mvtConfig);
        providers.put(CookieService.class, app::cookieService);
        providers.put(PreferenceService.class, PreferenceService::getInstance);
        providers.put(NetworkConnectionStatus.class, () -> new DeviceNetworkConnectionStatus(activity));
        providers.put(DialogHelper.class, DialogHelper::new);
        providers.put(ActionBuilder.class, ActionBuilder::new);
        providers.put(CallbackManager.class, CallbackManager.Factory::create);
        providers.put(SignOutHandler.class, () -> new SignOutHandler(app.userService()));
        providers.put(TripsListLauncher.class, () -> new TripsListLauncher(activity));
        providers.put(CreditCardNavigator.class, CreditCardNavigator::new);
        providers.put(EmbeddedAuthNavigator.class, EmbeddedAuthNavigator::new);
        // The reservation details retriever is offered only for FragmentActivity screens; on other
        // activities a field of that type stays null.
        if (activity instanceof FragmentActivity) {
            providers.put(ReservationDetailsRetriever.class,
                    () -> ActivityComponent.Companion.create(activity).reservationDetailsRetriever((FragmentActivity) activity));
        }
    }

    public void inject(Object screen) {
        // The walk stops at the first class whose name falls outside com.norbevia., for example a
        // framework base activity, so framework fields are never touched. A null superclass also
        // ends the walk.
        for (Class<?> type = screen.getClass(); type != null && type.getName().startsWith("com.norbevia."); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Supplier<?> provider = providers.get(field.getType());
                // Static fields are skipped even when their type matches a key.
                if (provider == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // Only fields that are still null are filled, so values the screen set earlier
                    // survive.
                    if (field.get(screen) == null) {
                        field.set(screen, provider.get());
                    }
                } catch (IllegalAccessException e) {
                    // A failure here aborts the whole injection, and fields handled before it stay
                    // set.
                    throw new IllegalStateException("Cannot inject " + field.getName(), e);
                }
            }
        }
    }
}
