package com.norbevia.android.ui.app.task.background.runner;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the background tasks of a session, one after another, off the main thread.
 */
public class TaskRunner {

    private final List<Callable<?>> tasks;

    public TaskRunner(List<Callable<?>> tasks) {
        this.tasks = tasks;
    }

    public Disposable start() {
        return Completable.fromAction(() -> {
            for (Callable<?> task : tasks) {
                task.call();
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> timber.log.Timber.d("Background tasks done"), timber.log.Timber::e);
    }
}
