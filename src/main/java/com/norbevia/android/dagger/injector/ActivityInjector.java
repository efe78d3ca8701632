/*
 * Injects the embedded sign-in screen in three stages: the activity component, then fields named
 * in a map and set by reflection, then the sign-in component. A field set by a later stage
 * therefore overrides an earlier one. The map is filled once, when the injector is created, so
 * every inject call on the same injector hands out the same object instances.
 */
package com.norbevia.android.dagger.injector;

import com.norbevia.android.core.auth.signin.model.Tracker;
import com.norbevia.android.core.auth.signin.model.state.TaskRunner;
import com.norbevia.android.di.component.ActivityComponent;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.di.component.signin.SignInComponent;
import com.norbevia.android.logic.account.store.AccountStore;
import com.norbevia.android.logic.account.store.RewardsManager;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.logic.user.service.UserLogic;
import com.norbevia.android.presentation.authentication.embedded.SignInEmbeddedActivity;
import com.norbevia.android.presentation.authentication.model.signin.presenter.handler.facebook.FacebookHandler;
import com.norbevia.android.presentation.authentication.model.signin.presenter.signin.SignInPresenter;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The embedded sign-in screen's objects: the embedded browser's (ActivityComponent), the sign-in
 * screens' (SignInComponent), and its own, set into its fields by field name.
 */
public final class ActivityInjector {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public ActivityInjector create(SignInEmbeddedActivity activity) {
            return new ActivityInjector(activity);
        }
    }

    /**
     * Keys must match field names declared on SignInEmbeddedActivity itself. The linked map keeps
     * the set order the same as the put order.
     */
    private final Map<String, Object> fields = new LinkedHashMap<>();

    private ActivityInjector(SignInEmbeddedActivity activity) {
        // One user service from the app component is shared by the presenter and by the user logic
        // behind the navigation helper.
        UserService userService = AppComponent.AppComponentHelper.get(activity).userService();
        fields.put("tracker2", new Tracker());
        fields.put("accountStore", new AccountStore(activity));
        fields.put("rewardsManager", new RewardsManager(activity));
        fields.put("facebookHandler", new FacebookHandler());
        fields.put("presenter", new SignInPresenter(new RemoteService(activity), userService));
        fields.put("navigationHelper", new TaskRunner(new UserLogic(userService)));
    }

    public void inject(SignInEmbeddedActivity activity) {
        ActivityComponent.Companion.create(activity).inject(activity);
        try {
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                // getDeclaredField sees only fields declared on that class, not inherited ones. An
                // unknown name throws and stops the loop, leaving earlier fields set and later
                // ones unset.
                Field field = SignInEmbeddedActivity.class.getDeclaredField(entry.getKey());
                field.setAccessible(true);
                field.set(activity, entry.getValue());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject the embedded sign-in screen", e);
        }
        // Runs last, after the map fields are in place, so its assignments win over both earlier
        // stages.
        SignInComponent.Factory.create(activity).inject(activity);
    }
}
