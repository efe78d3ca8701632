/*
 * Builds, once per component, a map from FacebookConnectFragment field names to objects; inject
 * writes each entry into those fields by reflection. Construction needs the fragment attached,
 * because requireContext and requireActivity throw otherwise. One RemoteService and one
 * SignInNavigator are built here and shared by the objects that need them. The sign-in listener
 * forwards results to the navigator and does nothing on cancel.
 */
package com.norbevia.android.di.component;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.logic.account.facebook.user.status.UserStatusTypes;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.user.service.UserLogic;
import com.norbevia.android.presentation.authentication.model.signin.presenter.fragment.FacebookConnectFragment;
import com.norbevia.android.presentation.authentication.model.signin.presenter.listener.SignInListener;
import com.norbevia.android.presentation.authentication.model.signin.presenter.navigation.SignInNavigator;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.ui.auth.signin.presenter.SignInPresenter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import mobile.client.app.logic.client.ClientIdProvider;

/**
 * The Facebook connect form's objects, made once per form and set into its fields by field name.
 * A finished sign-in goes where the sign-in screen's goes (back to the screen that asked, with
 * RESULT_OK, or an error dialog); a cancelled one leaves the form as it is.
 */
public class FacebookConnectComponent {

    /**
     * A static Companion gives Java callers the FacebookConnectComponent.Companion.init(fragment)
     * call form.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public FacebookConnectComponent init(FacebookConnectFragment fragment) {
            return new FacebookConnectComponent(fragment);
        }
    }

    /**
     * Keys must be the exact names of fields declared on FacebookConnectFragment. In a HashMap the
     * injection order is unspecified, which is harmless because each field is set on its own.
     */
    private final Map<String, Object> fields = new HashMap<>();

    private FacebookConnectComponent(FacebookConnectFragment fragment) {
        Context context = fragment.requireContext();
        FragmentActivity activity = fragment.requireActivity();
        // Shared by the sign-in presenter and UserStatusTypes, so both use one remote service.
        RemoteService remoteService = new RemoteService(context);
        // The cast throws ClassCastException if the application is not a HotelsAndroidApplication.
        AppComponent app = ((HotelsAndroidApplication) context.getApplicationContext()).getAppComponent();
        // Made once and captured by the listener, so every result goes through this navigator and
        // its host activity.
        SignInNavigator navigator = new SignInNavigator(activity);
        fields.put("userLogic", new UserLogic(app.userService()));
        // The presenter is bound to the fragment given to init, not to the one later passed to
        // inject.
        fields.put("signInPresenter", new SignInPresenter(fragment, remoteService, app.userService()));
        fields.put("signInListener", new SignInListener() {
            @Override
            public void handleResult(SignInResult result) {
                navigator.handleSignInResult(result);
            }

            @Override
            public void handleCancel() {
            }
        });
        // The connectUserRepository field receives a UserStatusTypes built on the shared remote
        // service.
        fields.put("connectUserRepository", new UserStatusTypes(remoteService));
        fields.put("networkConnectionStatus", new DeviceNetworkConnectionStatus(context));
        fields.put("clientIdProvider", new ClientIdProvider());
    }

    public void inject(FacebookConnectFragment fragment) {
        // The first failing entry throws, so entries already written stay set and the rest are
        // skipped.
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            try {
                Field field = FacebookConnectFragment.class.getDeclaredField(entry.getKey());
                field.setAccessible(true);
                field.set(fragment, entry.getValue());
            } catch (ReflectiveOperationException e) {
                // Wraps the reflective failure in an unchecked exception that names the field.
                throw new IllegalStateException("Cannot inject " + entry.getKey(), e);
            }
        }
    }
}
