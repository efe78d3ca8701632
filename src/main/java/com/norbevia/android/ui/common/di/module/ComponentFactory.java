/*
 * Builds activity components around a module; each component has its own visit service, starts a
 * visit once at the first of startSession or inject, and reads the module's activity and flow only
 * when a method runs.
 */
package com.norbevia.android.ui.common.di.module;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.marketing.push.cloud.MarketingCloudClient;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.visit.VisitService;
import com.norbevia.android.ui.common.di.component.ActivityComponent;

/**
 * Builds the activity component: it starts a visit and the background services, and registers
 * for push notifications.
 */
public class ComponentFactory {

    private ActivityModule module;

    /**
     * recreate builds from this field, so set it first; returns the factory so calls chain.
     */
    public ComponentFactory setModule(ActivityModule module) {
        this.module = module;
        return this;
    }

    /**
     * Builds the component of the module set again and starts its session anew (as after a change
     * of country).
     */
    public ActivityComponent recreate() {
        ActivityComponent component = create(module);
        component.startSession();
        return component;
    }

    public ActivityComponent create(ActivityModule module) {
        VisitService visitService = new VisitService();
        // Captures the create parameter, which shadows the field, so the component uses the module
        // passed in; in recreate the two are the same.
        return new ActivityComponent() {
            private boolean sessionStarted;

            @Override
            public void startSession() {
                // Starts a new visit on every call, even when one was already started.
                visitService.startVisit();
                sessionStarted = true;
            }

            @Override
            public void inject() {
                // Skips the visit when startSession already ran for this component.
                if (!sessionStarted) {
                    visitService.startVisit();
                    sessionStarted = true;
                }
            }

            @Override
            public void start() {
                // The flow is read at call time, so a skipFlow on the module before this call logs
                // "skip".
                timber.log.Timber.d("Flow %s of %s, visit %s", module.getFlow(), module.getActivity().getClass().getSimpleName(), visitService.getVisitId());
            }

            @Override
            public void registerPushNotifications() {
                new MarketingCloudClient(module.getActivity()).initialize();
            }

            @Override
            public void trackNotificationState() {
                // An unset preference counts as off.
                boolean enabled = PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.PUSH_NOTIFICATION_ENABLED, false);
                AppComponent.AppComponentHelper.get(module.getActivity()).reportingService()
                        .report("Event", enabled ? "notifications on" : "notifications off");
            }

            @Override
            public void startServices() {
                timber.log.Timber.d("Services started for %s, visit %s", module.getActivity().getClass().getSimpleName(), visitService.getVisitId());
            }
        };
    }
}
