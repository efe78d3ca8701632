package com.norbevia.android.logic.task.runner;

import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs background work: a session's tasks, one after another, off the main thread (start), or a
 * background task with its parameters on the shared thread pool (execute).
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

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
