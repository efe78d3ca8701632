package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;
import android.os.Build;

import androidx.work.m;
import androidx.work.p;
import androidx.work.v;

import com.norbevia.android.logic.work.WorkService;
import com.norbevia.android.presentation.common.performance.worker.FirebaseStatsWorker;

import l.a.a;

public final class FirebaseWorkerInitCommand implements AppInitCommand {
    private final g.a.a<WorkService> workService;

    public FirebaseWorkerInitCommand(g.a.a<WorkService> workService) {
        this.workService = workService;
    }

    @Override
    public void execute(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final androidx.work.c_2.a builder = new androidx.work.c_2.a();
            builder.b(m.CONNECTED);
            final androidx.work.c_2 constraints = builder.a();
            final v.a requestBuilder = new p.a(FirebaseStatsWorker.class, 1L,
                    StatsCollectionSchedule.getTimeUnit())
                    .e(constraints);
            workService.get().schedule("firebase-stats-collection", (p.a) requestBuilder);
        } else {
            a.a(
                    "Resource usage collection not supported below API 28");
        }
    }
}
