/*
 * Builds the sign-in fragment's collaborators in the constructor and keys each one by the name of
 * the fragment field it fills. When inject is called, it copies them into those fields by
 * reflection. The constructor reads the fragment's context, activity and parent, so the fragment
 * must already be attached. One RemoteService is shared by the presenter and the Facebook connect
 * service.
 */
package mobile.client.app.di.component;

import android.content.Context;

import com.facebook.CallbackManager;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.presentation.authentication.model.signin.presenter.handler.facebook.FacebookSignInCallback;
import com.norbevia.android.presentation.authentication.model.signin.presenter.navigation.SignInNavigator;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import mobile.client.app.logic.auth.facebook.connect.remote.ConnectWithUserService;
import mobile.client.app.logic.client.ClientIdProvider;
import mobile.client.app.logic.tracking.page.SignInPageTracker;
import mobile.client.app.presentation.auth.signin.screen.SignInPresenter;
import mobile.client.app.presentation.auth.smartlock.result.SmartLockResultHandler;

/**
 * The sign-in fragment's objects, made once per fragment and set into its fields by field name.
 * App-wide services come from the application's component. Its GoogleApiClient stays unset: no
 * Smart Lock connection is made (see the Smart Lock result handler).
 */
public class SignInFragmentComponent {

    public static final class Initializer {

        private Initializer() {
        }

        public static SignInFragmentComponent init(SignInFragment fragment) {
            return new SignInFragmentComponent(fragment);
        }
    }

    /**
     * Keys are the names of fields declared on SignInFragment itself, because inject looks them up
     * with getDeclaredField, which does not search superclasses.
     */
    private final Map<String, Object> fields = new HashMap<>();

    private SignInFragmentComponent(SignInFragment fragment) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        Context context = fragment.requireContext();
        RemoteService remoteService = new RemoteService(context);
        fields.put("signInNavigator", new SignInNavigator(fragment.requireActivity()));
        // The fragment is passed as the Smart Lock listener, so it must implement
        // SmartLockListener.
        fields.put("activityResultHandler", new SmartLockResultHandler(fragment));
        fields.put("callbackManager", CallbackManager.Factory.create());
        fields.put("connectUseCase", new ConnectWithUserService(remoteService));
        fields.put("networkConnectionStatus", new DeviceNetworkConnectionStatus(context));
        fields.put("clientIdProvider", new ClientIdProvider());
        // Stored boxed as a Boolean, which Field.set unboxes if the target field is a primitive
        // boolean; it is true when the fragment sits inside another fragment.
        fields.put("useParentFragment", fragment.getParentFragment() != null);
        // The cast throws ClassCastException if the application is not a HotelsAndroidApplication.
        AppComponent app = ((HotelsAndroidApplication) context.getApplicationContext()).getAppComponent();
        // The fragment serves as both the presenter's view and its callback.
        fields.put("presenter", new SignInPresenter(fragment, fragment, remoteService, app.userService()));
        fields.put("facebookCallbackHandler", new FacebookSignInCallback(fragment));
        fields.put("sessionTracker", new SignInPageTracker(app.reportingService()));
    }

    /**
     * HashMap order is unspecified, so no field may rely on another being set first. A missing
     * field stops the loop with IllegalStateException, and fields already set stay set. A value of
     * the wrong type throws IllegalArgumentException, which is not caught here.
     */
    public void inject(SignInFragment fragment) {
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            try {
                Field field = SignInFragment.class.getDeclaredField(entry.getKey());
                field.setAccessible(true);
                field.set(fragment, entry.getValue());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot inject " + entry.getKey(), e);
            }
        }
    }
}
