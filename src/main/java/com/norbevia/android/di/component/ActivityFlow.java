/*
 * Builds, for each onboarding screen, a map from field name to value and writes each value into
 * the screen's field of that name by reflection. The flow keeps the activity it was made for,
 * whose intent gives the rewards screen's sign-in mode. A misspelled or absent field stops
 * injection with an exception.
 */
package com.norbevia.android.di.component;

import android.app.Activity;

import com.norbevia.android.analytics.boarding.NotificationsTracker;
import com.norbevia.android.analytics.boarding.RewardsTracker;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.session.SessionService;
import com.norbevia.android.presentation.authentication.embedded.navigation.EmbeddedAuthNavigator;
import com.norbevia.android.presentation.boarding.notification.OnBoardingNotificationsActivity;
import com.norbevia.android.presentation.boarding.rewards.ReBoardingRewardsActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Gives the onboarding screens what they need, set into their fields by field name. Services of
 * the whole app (user, MVT, reporting) come from the AppComponent.
 */
public class ActivityFlow {

    /**
     * Makes the flow of one onboarding screen.
     */
    public static final class ActivityFlowFactory {

        private ActivityFlowFactory() {
        }

        /**
         * A new flow on each call; nothing is cached.
         */
        public static ActivityFlow create(Activity activity) {
            return new ActivityFlow(activity);
        }
    }

    private final Activity activity;
    private final AppComponent app;

    private ActivityFlow(Activity activity) {
        this.activity = activity;
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public void applyNotifications(OnBoardingNotificationsActivity screen) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("preferences", PreferenceService.getInstance());
        // Read once here, so a later sign-in leaves the injected value as it was.
        fields.put("isSignedIn", app.userService().isSignedIn());
        fields.put("featureFlags", app.mvtConfig());
        fields.put("notificationsTracker", new NotificationsTracker(app.reportingService()));
        inject(OnBoardingNotificationsActivity.class, screen, fields);
    }

    public void applyRewards(ReBoardingRewardsActivity screen) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("preferences", PreferenceService.getInstance());
        // Shares the preferences singleton with the preferences field.
        fields.put("sessionTracker", new SessionService(PreferenceService.getInstance()));
        // Two separate navigator instances, one per field.
        fields.put("rewardsSignIn", new EmbeddedAuthNavigator());
        fields.put("signInOnboarding", new EmbeddedAuthNavigator());
        fields.put("featureFlags", app.mvtConfig());
        // Opened from the notifications prompt of a first start: the sign-in offers onboarding.
        fields.put("signInMode", activity.getIntent().getBooleanExtra(IntentExtraKey.IS_ONBOARDING.key(), false));
        fields.put("rewardsTracker", new RewardsTracker(app.reportingService()));
        inject(ReBoardingRewardsActivity.class, screen, fields);
    }

    /**
     * Looks fields up on the given class, not on screen.getClass(), so each field must be declared
     * in that class itself; inherited ones are not found. HashMap order is unspecified, so the
     * first missing field stops the loop with some fields already set. A value of the wrong type
     * makes Field.set throw IllegalArgumentException, which is not wrapped.
     */
    private static void inject(Class<?> type, Object screen, Map<String, Object> fields) {
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            try {
                Field field = type.getDeclaredField(entry.getKey());
                field.setAccessible(true);
                field.set(screen, entry.getValue());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot inject " + entry.getKey(), e);
            }
        }
    }
}
