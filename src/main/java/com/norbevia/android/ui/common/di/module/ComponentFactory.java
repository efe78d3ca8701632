package com.norbevia.android.ui.common.di.module;

import com.norbevia.android.logic.visit.VisitService;
import com.norbevia.android.ui.common.di.component.ActivityComponent;

/**
 * Builds the activity component: it starts a visit and the background services.
 */
public class ComponentFactory {

    public ActivityComponent create(ActivityModule module) {
        VisitService visitService = new VisitService();
        return new ActivityComponent() {
            @Override
            public void startSession() {
                visitService.startVisit();
            }

            @Override
            public void inject() {
                visitService.startVisit();
            }

            @Override
            public void start() {
                timber.log.Timber.d("Flow %s of %s, visit %s", module.getFlow(), module.getActivity().getClass().getSimpleName(), visitService.getVisitId());
            }

            @Override
            public void startServices() {
                timber.log.Timber.d("Services started for %s, visit %s", module.getActivity().getClass().getSimpleName(), visitService.getVisitId());
            }
        };
    }
}
