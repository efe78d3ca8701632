/*
 * Routes errors from all reservation data loaders to the error listeners. The constructor merges
 * every loader's error stream and subscribes at once. Each error goes to every listener whose
 * canHandle accepts it, so one error may reach several listeners or none. The subscription lasts
 * until the lifecycle's destroy event.
 */
package com.norbevia.android.presentation.reservationdetails.main.error;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbevia.android.logic.dataloader.ReservationDataLoader;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ReservationDetailsPageErrorHandler implements LifecycleObserver {
    private final List<ReservationErrorListener> errorListeners;
    private final List<ReservationDataLoader> dataLoaders;
    private CompositeDisposable disposables;

    public ReservationDetailsPageErrorHandler(List<ReservationDataLoader> dataLoaders,
                                              List<ReservationErrorListener> errorListeners) {
        this.dataLoaders = dataLoaders;
        this.errorListeners = errorListeners;
        this.disposables = new CompositeDisposable();
        subscribeToErrors();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void deconstruct() {
        disposables.dispose();
    }

    /**
     * The loader list is read only once, here, so loaders added to the list afterwards are not
     * observed.
     */
    private void subscribeToErrors() {
        Observable<Throwable> stream = Observable.merge(Stream.of(this.dataLoaders)
                .map(ReservationDataLoader::observeErrors)
                .toList());

        disposables.add(stream.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyErrorListeners)
        );
    }

    /**
     * Listeners are consulted in list order, and each matching listener handles the same error.
     */
    private void notifyErrorListeners(Throwable ex) throws Exception {
        Stream.of(this.errorListeners)
                .filter(errorListener -> errorListener.canHandle(ex))
                .forEach(errorListener -> errorListener.handleError(ex));
    }
}
