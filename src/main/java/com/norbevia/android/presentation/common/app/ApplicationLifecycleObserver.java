/*
 * Starts a visit when the observed lifecycle reaches STARTED and ends it at STOPPED. The
 * application registers this observer on ProcessLifecycleOwner, so one visit spans each stretch
 * the app spends in the foreground.
 */
package com.norbevia.android.presentation.common.app;

import androidx.lifecycle.LifecycleOwner;

import com.norbevia.android.logic.visit.VisitService;

import timber.log.Timber;

public final class ApplicationLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    private final VisitService visitService;

    public ApplicationLifecycleObserver(VisitService visitService) {
        this.visitService = visitService;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        visitService.startVisit();
        Timber.d("visitId: %s", visitService.getVisitId());
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        visitService.endVisit();
    }
}
