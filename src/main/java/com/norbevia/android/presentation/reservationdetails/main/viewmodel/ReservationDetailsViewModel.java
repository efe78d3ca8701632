package com.norbevia.android.presentation.reservationdetails.main.viewmodel;

import androidx.databinding.BaseObservable;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.dataloader.LoadingState;
import com.norbevia.android.logic.dataloader.ReservationDataLoader;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The reservation details page's data: the reservation's details, loaded from the details service
 * at construction and again on each load(). Its state replays the latest to new observers; each
 * failed load also gives its error. The details of the last successful load stay shown.
 */
public class ReservationDetailsViewModel extends BaseObservable implements ReservationDataLoader {

    private final ReservationDetailsService service;
    private final ReservationDetailsRequest request;
    private final BehaviorSubject<LoadingState> state = BehaviorSubject.create();
    private final PublishSubject<Throwable> errors = PublishSubject.create();
    private Disposable loading = Disposables.disposed();
    private ReservationDetails details;

    public ReservationDetailsViewModel(ReservationDetailsService service, ReservationDetailsRequest request) {
        this.service = service;
        this.request = request;
        load();
    }

    @Override
    public void load() {
        // A load still running is dropped, so only the latest answer is shown.
        loading.dispose();
        state.onNext(LoadingState.LOADING);
        loading = service.getReservationDetails(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoaded, this::onFailed);
    }

    @Override
    public Observable<LoadingState> observeState() {
        return state;
    }

    @Override
    public Observable<Throwable> observeErrors() {
        return errors;
    }

    public ReservationDetails getDetails() {
        return details;
    }

    private void onLoaded(ReservationDetails details) {
        this.details = details;
        notifyChange();
        state.onNext(LoadingState.LOADED);
    }

    private void onFailed(Throwable error) {
        errors.onNext(error);
        state.onNext(LoadingState.FAILED);
    }
}
