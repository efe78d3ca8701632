package com.norbevia.android.presentation.common.app;

import androidx.lifecycle.o;

import com.norbevia.android.logic.visit.VisitService;

import l.a.a;

public final class ApplicationLifecycleObserver implements androidx.lifecycle.c_2 {
    private final VisitService visitService;

    public ApplicationLifecycleObserver(VisitService visitService) {
        this.visitService = visitService;
    }

    @Override
    public void A0(o owner) {
        visitService.startVisit();
        a.a("visitId: %s", visitService.getVisitId());
    }

    @Override
    public void q0(o owner) {
        visitService.endVisit();
    }
}
