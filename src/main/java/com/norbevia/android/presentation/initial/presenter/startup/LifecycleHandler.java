package com.norbevia.android.presentation.initial.presenter.startup;

import com.norbevia.android.logic.visit.VisitService;

/**
 * Starts a visit when the launch screen comes to the front.
 */
public class LifecycleHandler {

    private final VisitService visitService;

    public LifecycleHandler(VisitService visitService) {
        this.visitService = visitService;
    }

    public void onStart() {
        if (visitService.getVisitId() == null) {
            visitService.startVisit();
        }
    }
}
