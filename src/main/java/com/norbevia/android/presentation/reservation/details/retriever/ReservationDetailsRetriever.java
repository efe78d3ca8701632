/*
 * Loads one reservation's details, using a stored copy when the local database has one and the
 * reservation service otherwise, and then loads the property details and images for that
 * reservation's hotel. checkReservations counts stored rows for the reservation id. A count of
 * zero leads to retrieveReservation, which loads the user session and then runs the service call
 * on an IO thread. Any other count leads to fetchLocalReservation. Either path shows the
 * reservation in the view, then passes the hotel id to fetchReservationDetails, which sends
 * property details or load errors to the callback. Every subscription sits in one
 * CompositeDisposable that is disposed when the activity stops. setView must be called before any
 * load, since the view is used without a null check.
 */
package com.norbevia.android.presentation.reservation.details.retriever;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.fragment.app.FragmentActivity;
import com.norbevia.android.R;
import com.norbevia.android.core.data.repository.DetailsRepository;
import com.norbevia.common.util.StringUtil;
import com.norbevia.android.logic.api.hotelimage.model.HotelImageResult;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsRequestContext;
import com.norbevia.common.model.reservation.list.remote.ReservationFail;
import com.norbevia.android.logic.db.ReservationDao;
import com.norbevia.android.logic.session.UserSession;
import com.norbevia.android.logic.auth.embedded.data.source.EmbeddedAuth;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationReference;
import com.norbevia.android.presentation.reservation.details.retriever.view.DetailsRequest;
import com.norbevia.android.presentation.reservation.details.retriever.view.ReservationDetailsView;
import com.norbevia.android.presentation.reservation.details.retriever.view.DetailsViewAdapter;
import com.norbevia.android.presentation.reservation.details.retriever.call.ReservationDetailsCall;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import javax.inject.Provider;

public class ReservationDetailsRetriever implements LifecycleObserver {

    /**
     * Receives the outcome of fetchReservationDetails; neither method is called while no callback
     * is set.
     */
    public interface DetailsCallback {
        void onResponse(PropertyDetailsResponse response);

        void onError(Throwable e);
    }

    /**
     * Null until setCallback runs; deliverResponse and handleLoadError skip it when null, so
     * results are then only logged or dropped.
     */
    private DetailsCallback callback;
    private final FragmentActivity activity;
    /**
     * Set through setView; DetailsViewAdapter, DetailsRequest and every error path use it
     * directly, so it must be set before checkReservations or retrieveReservation.
     */
    private ReservationDetailsView resultView;
    /**
     * Replaced by checkReservations or retrieveReservation once disposed; the other load paths add
     * to it as it is.
     */
    private CompositeDisposable disposables;
    private final ReservationDao reservationDao;
    private final Provider<DetailsRepository> reservationRepositoryProvider;
    private final Provider<EmbeddedAuth> embeddedAuthProvider;
    private final Provider<UserSession> userSessionProvider;

    public ReservationDetailsRetriever(FragmentActivity activity, ReservationDao reservationDao,
                                       Provider<DetailsRepository> reservationRepositoryProvider, Provider<EmbeddedAuth> embeddedAuthProvider, Provider<UserSession> userSessionProvider) {
        this.activity = activity;
        this.reservationDao = reservationDao;
        this.userSessionProvider = userSessionProvider;
        this.reservationRepositoryProvider = reservationRepositoryProvider;
        this.embeddedAuthProvider = embeddedAuthProvider;
        initDisposables();
        // Registering here ties cancelRequests to the activity lifecycle for as long as the
        // activity lives.
        activity.getLifecycle().addObserver(this);

    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later at once, so loads started
     * after a stop need the composite recreated first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void cancelRequests() {
        disposables.dispose();
    }

    private void initDisposables() {
        disposables = new CompositeDisposable();
    }

    /**
     * Takes a new UserSession from the provider on each call; retrieveReservation waits for the
     * returned Completable before running the service call.
     */
    private Completable getUserSession() {
        return userSessionProvider.get().load();
    }


    private void loadReservationDetails(Long hotelId) {
        fetchReservationDetails(hotelId, false);
    }

    /**
     * With emitCache true the getDetails and getImages streams are used; with false their cached
     * variants are used. The network path passes true and the stored-reservation path passes
     * false. Errors from either stream go to handleLoadError, and detail responses go to
     * deliverResponse.
     */
    private void fetchReservationDetails(Long hotelId, boolean emitCache) {
        DetailsViewAdapter updateDetailsHandler = new DetailsViewAdapter(resultView);

        DetailsRequest request = new DetailsRequest(activity, resultView, updateDetailsHandler, hotelId, reservationRepositoryProvider);
        DetailsRepository reservationRepository = reservationRepositoryProvider.get();

        reservationRepository.register(request);

        if (emitCache) {
            Disposable detailByIdDisposable = reservationRepository.getDetails(hotelId)
                    .subscribe(propertyDetailsResponse -> deliverResponse(propertyDetailsResponse), throwable -> handleLoadError(throwable));

            Disposable imageDisposable = reservationRepository.getImages(hotelId)
                    .map(HotelImageResult::getHotelImagesRemoteResult)
                    .subscribe(response -> {
                            },
                            throwable -> handleLoadError(throwable));
            disposables.addAll(detailByIdDisposable, imageDisposable);
        } else {
            Disposable detailByIdDisposable = reservationRepository.getDetailsCached(hotelId)
                    .subscribe(propertyDetailsResponse -> deliverResponse(propertyDetailsResponse), throwable -> handleLoadError(throwable));

            Disposable imageDisposable = reservationRepository.getImagesCached(hotelId)
                    .subscribe(response -> {
                            },
                            throwable -> handleLoadError(throwable));
            disposables.addAll(detailByIdDisposable, imageDisposable);
        }
    }

    // Uses the stored reservation when one exists, otherwise requests it
    private void countReservations(final ReservationReference reservation) {
        // onNext may run once per emitted count; onComplete does nothing. An error shows the
        // dialog with the throwable and no header or message.
        disposables.add(reservationDao.detailsDao().countById(reservation.getId())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer recordCount) {

                        // For example, a count of 0 sends the reservation to the service, while a
                        // count of 1 or more reads the stored row.
                        if (recordCount == 0) {
                            retrieveReservation(reservation);
                        } else {
                            fetchLocalReservation(reservation);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Something went wrong in countReservation");
                        resultView.showErrorDialog(e, null, null);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }

    /**
     * fromCallable defers request.call until subscription, so the blocking call runs on the IO
     * scheduler chosen in retrieveReservation. In RxJava 2 a null return becomes an error, not an
     * item.
     */
    private Single<ReservationDetailsRequestContext> createRequest(ReservationDetailsCall request) {
        return Single.fromCallable(request::call);
    }

    /**
     * When the result carries an error object, its header is used and its error lines are joined
     * with newlines, so ["a","b"] becomes "a\nb". Otherwise the header is null and the message is
     * the generic string resource.
     */
    private void showError(ReservationDetailsRequestContext requestContext) {
        ReservationFail error = requestContext != null && requestContext.getReservationResult() != null ? requestContext.getReservationResult().getErrorObject() : null;
        String genericError = activity.getResources().getString(R.string.reservation_details_retrieve_failed);
        String errorHeader = error != null ? error.getErrorHeader() : null;
        String errorMessage = error != null ? StringUtil.concat(error.getErrors(), "\n") : genericError;

        resultView.showErrorDialog(null, errorHeader, errorMessage);
    }

    @Deprecated
    private boolean isSuccessfulResponse(ReservationDetailsRequestContext requestContext) {
        // A null context, a null result or a view type other than "SUCCESS" all count as failure.
        // Putting the constant first avoids a NullPointerException when the view type is null.
        return (requestContext != null && requestContext.getReservationResult() != null)
                && ("SUCCESS".equals(requestContext.getReservationResult().getViewType()));
    }

    private void fetchLocalReservation(final ReservationReference reservation) {
        disposables.add(reservationDao.detailsDao().findById(reservation.getId()).map(reservationResponse -> {
            // Wrapping the stored row in a fresh context lets the same success check apply to
            // local and remote results.
            ReservationDetailsRequestContext result = new ReservationDetailsRequestContext();
            result.setReservationResult(reservationResponse);
            return result;
        }).subscribeWith(new DisposableObserver<ReservationDetailsRequestContext>() {
            @Override
            public void onNext(ReservationDetailsRequestContext reservationDetailsRequestContext) {

                // A stored row that fails the success check leads to no view update and no
                // request.
                if (isSuccessfulResponse(reservationDetailsRequestContext)) {
                    if (reservationDetailsRequestContext.getReservationResult().getReservationDetails() != null) {
                        resultView.showReservationDetails(reservationDetailsRequestContext.getReservationResult());
                        // The hotel id is kept as a string and parsed here, so "1234" becomes
                        // 1234L for the cached detail and image loads.
                        loadReservationDetails(Long.parseLong(reservationDetailsRequestContext.getReservationResult().getReservationDetails().getHotel().getHotelId()));
                    } else {
                        // A successful stored row without details falls back to the service
                        // request.
                        retrieveReservation(reservation);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Something went wrong in getReservationDetails");
                resultView.showErrorDialog(e, null, null);
            }

            @Override
            public void onComplete() {
            }
        }));

    }

    private void handleLoadError(Throwable throwable) {
        Timber.e(throwable);
        if (callback != null) {
            callback.onError(throwable);
        }
    }

    private void deliverResponse(PropertyDetailsResponse response) {
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    private void showException(Throwable exception) {
        resultView.showErrorDialog(exception, null, null);
    }

    private void handleReservationResponse(ReservationDetailsRequestContext requestContext) {

        // Only a successful result with details is shown; every other outcome, including a null
        // context, reaches showError.
        if (isSuccessfulResponse(requestContext) && requestContext.getReservationResult().getReservationDetails() != null) {
            resultView.showReservationDetails(requestContext.getReservationResult());
            // The network path asks the repository for details with emitCache true instead of the
            // cached variants.
            fetchReservationDetails(Long.parseLong(requestContext.getReservationResult().getReservationDetails().getHotel().getHotelId()), true);
        } else {
            showError(requestContext);
        }

    }

    public void setCallback(DetailsCallback callback) {
        this.callback = callback;
    }

    public void setView(ReservationDetailsView view) {
        this.resultView = view;
    }

    public void retrieveReservation(ReservationReference reservation) {
        // The call object is built on the calling thread, but it runs only once the chain below is
        // subscribed.
        ReservationDetailsCall request = new ReservationDetailsCall(reservation, embeddedAuthProvider, new ReservationDetailsService(activity));
        // The request runs after the user session has loaded
        Disposable disposable = getUserSession()
                .andThen(createRequest(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestContext -> handleReservationResponse(requestContext), throwable -> showException(throwable));
        if (disposables.isDisposed()) {
            initDisposables();
        }

        disposables.add(disposable);

    }

    /**
     * Entry point for opening a reservation; it recreates the composite after a stop so the count
     * query is not disposed on arrival.
     */
    public void checkReservations(ReservationReference reservation) {
        if (disposables.isDisposed()) {
            initDisposables();
        }
        countReservations(reservation);
    }
}
