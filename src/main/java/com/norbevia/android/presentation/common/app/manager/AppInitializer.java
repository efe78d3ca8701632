/*
 * Runs startup commands sorted by key, either on the calling thread or on an RxJava io thread.
 */
package com.norbevia.android.presentation.common.app.manager;

import android.content.Context;

import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs startup commands in the order of their keys. A failing command is logged and the next one
 * still runs.
 */
public class AppInitializer {

    public void initialize(Context context, Map<Integer, AppInitCommand> commands) {
        // Copying into a TreeMap sorts by ascending key whatever the caller's map order. For
        // example, keys 30, 10, 20 run as 10, 20, 30. A null key would make the TreeMap throw
        // NullPointerException.
        for (Map.Entry<Integer, AppInitCommand> entry : new TreeMap<>(commands).entrySet()) {
            try {
                entry.getValue().execute(context);
                timber.log.Timber.d("Startup command %d done: %s", entry.getKey(), entry.getValue().getClass().getSimpleName());
            } catch (ApplicationInitException | RuntimeException e) {
                timber.log.Timber.e(e, "Startup command %d failed", entry.getKey());
            }
        }
    }

    /**
     * The same, on a background thread.
     */
    public void initializeDeferred(Context context, Map<Integer, AppInitCommand> commands) {
        // Returns at once while the commands run on an io thread. The error consumer sees only
        // throwables that initialize does not catch.
        Completable.fromAction(() -> initialize(context, commands))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, timber.log.Timber::e);
    }
}
