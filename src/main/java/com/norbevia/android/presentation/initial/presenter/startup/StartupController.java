/*
 * Runs the launch activity's startup tasks one after another, each in its own try, so a task that
 * throws is logged and the remaining tasks still run.
 */
package com.norbevia.android.presentation.initial.presenter.startup;

import com.norbevia.android.presentation.initial.presenter.InitialActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Once startup is finished, runs the launch screen's registered startup tasks in order.
 */
public class StartupController {

    private final InitialActivity activity;

    public StartupController(InitialActivity activity) {
        this.activity = activity;
    }

    public void onStartupFinished() {
        List<Callable<Void>> tasks = activity.getStartupTasks();
        // Loops over a copy of the list, so a task that changes the activity's list does not
        // disturb this loop; a null list runs nothing.
        for (Callable<Void> task : tasks == null ? new ArrayList<Callable<Void>>() : new ArrayList<>(tasks)) {
            try {
                task.call();
            } catch (Exception e) {
                // The failure is only logged, and the loop moves on to the next task.
                timber.log.Timber.e(e, "Startup task failed");
            }
        }
    }
}
