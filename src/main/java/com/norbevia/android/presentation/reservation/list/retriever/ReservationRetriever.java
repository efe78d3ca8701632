/*
 * Loads a user's reservations, or the result of a find-booking form, and hands them to a
 * ReservationRetrieverListener. Each retrieve or retrieveWith call cancels the previous
 * RetrievalTask and starts a new one. That task either reads the cache first or goes straight to
 * the remote service. Remote results are written back to the ReservationCache under the tag from
 * getFormattedLocale. The retriever observes the activity's lifecycle and disposes the active
 * task's subscriptions on ON_STOP.
 */
package com.norbevia.android.presentation.reservation.list.retriever;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbevia.android.di.component.reservation.ReservationComponentHolder;
import com.norbevia.android.ui.common.presenter.base.activity.BaseActivity;

import com.norbevia.android.feature.reservation.list.cache.ReservationCache;
import com.norbevia.android.util.HtmlTextUtils;
import com.norbevia.android.logic.core.reservation.list.remote.ReservationRetrieverService;
import com.norbevia.android.logic.core.reservation.list.service.ReservationService;
import com.norbevia.common.model.common.response.ViewType;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormErrorCode;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResultContainer;
import com.norbevia.android.logic.api.reservation.list.service.exception.ReservationFormException;
import com.norbevia.android.logic.cache.ReservationCacheStore;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.tracking.report.ResultReporter;
import com.norbevia.android.presentation.reservation.form.presenter.validation.FormValidator;
import com.norbevia.android.presentation.reservation.form.presenter.validation.DateFormValidator;
import com.norbevia.android.presentation.reservation.form.presenter.validation.GuestFormValidator;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;

import com.annimon.stream.Optional;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Provider;

import timber.log.Timber;

import java.util.Collections;

public class ReservationRetriever implements LifecycleObserver {

    /**
     * Package-private so the injection in the constructor can fill them; they are null until that
     * inject call returns.
     */
    UserService reservationSettings;
    NetworkConnectionStatus networkStatus;
    ReservationService reservationService;
    ResultReporter resultReporter;

    private Context context;
    private boolean cacheWritePending;
    private RetrievalTask activeTask;
    private final ReservationCache reservationCache;
    private FormValidator[] formValidators;
    private Provider<ReservationCacheStore> cacheProvider;

    public ReservationRetriever(FragmentActivity activity) {
        // Injection must come first, because reservationService is passed to the ReservationCache
        // below and would otherwise be null.
        ReservationComponentHolder.INSTANCE.getComponent().inject(this);
        this.context = activity.getApplicationContext();
        // The validators run in this order, so a date error is reported before a guest error.
        formValidators = new FormValidator[] { new DateFormValidator(), new GuestFormValidator() };
        // The screens come on either base, both giving the cache folder; another screen (the web
        // screens) gets the same folder.
        cacheProvider = activity instanceof BaseActivity ? ((BaseActivity) activity).getReservationCacheStoreProvider()
                : activity instanceof com.norbevia.android.ui.common.base.activity.core.BaseActivity
                ? ((com.norbevia.android.ui.common.base.activity.core.BaseActivity) activity).getReservationCacheStoreProvider()
                : () -> new ReservationCacheStore(activity.getCacheDir());
        reservationCache = new ReservationCache(reservationService);
        // Registered last, after every field is set, so cancelProcessing never runs on a
        // half-built retriever.
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Disposes only the current task's subscriptions. A disposed CompositeDisposable disposes
     * anything added to it later at once, so that task's later loads stop immediately.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void cancelProcessing() {
        if (activeTask != null) activeTask.cancel();
    }

    /**
     * The first validator that throws ends the loop, so only one error code reaches retrieve.
     */
    private void validate(ReservationFormModel formModel) throws ReservationFormException {
        for (FormValidator next : formValidators) {
            next.validate(formModel);
        }
    }

    /**
     * One retrieval request with its own listener, mode, tag and subscriptions. A new task is
     * built for each request, and cancelling one leaves no other streams running under it.
     */
    private final class RetrievalTask {
        private ReservationRetrieverListener callback;
        private final String clientTag;
        private RetrieveMode mode;
        private CompositeDisposable disposables;
        /** The find-booking form asked for; null when the user's own reservations are loaded. */
        private ReservationFormModel formModel;

        private RetrievalTask(ReservationRetrieverListener callback, RetrieveMode mode, String clientTag) {
            this.callback = callback;
            this.mode = mode;
            this.clientTag = clientTag;
            this.disposables = new CompositeDisposable();
        }

        private RetrievalTask(ReservationRetrieverListener callback, RetrieveMode mode, ReservationFormModel formModel, String clientTag) {
            this(callback, mode, clientTag);
            this.formModel = formModel;
        }

        private void cancel() {
            disposables.dispose();
        }

        /**
         * A fresh store is taken from the provider on each call, and its prepare step must finish
         * before the remote fetch starts.
         */
        private Completable getCacheCompletable() {
            return cacheProvider.get().prepare();
        }

        private Single<ReservationFormResult> remoteSingle() {
            // fromCallable defers fetchForm until subscription, so the network call runs on the io
            // scheduler chosen in loadFromRemote.
            return Single.fromCallable(this::fetchForm);
        }

        /**
         * Results are marked as from cache before handleResult, which uses that mark to decide on
         * a remote reload and to skip writing them back. Errors are only logged, and the listener
         * hears nothing.
         */
        private void loadFromCache() {
            disposables.add(
                    reservationService.getCachedReservations(reservationSettings.getUserKey())
                            .map(r -> {
                                r.setFromCache(true);
                                return ReservationFormResult.createFromResult(r);
                            })
                            .subscribe(this::handleResult, Timber::e)
            );
        }

        /**
         * The listener is told loading started before anything runs. The store is prepared, then
         * the form is fetched on io, and the result or error is delivered on the main thread.
         */
        private void loadFromRemote() {
            callback.onLoadingStarted();
            Disposable disposable = getCacheCompletable()
                    .andThen(remoteSingle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onRemoteResult, this::handleError);
            disposables.add(disposable);
        }

        /**
         * FORCE_REMOTE skips the cache, while every other mode, CACHE_AND_REMOTE included, reads
         * the cache first.
         */
        private void execute() {
            if (mode == RetrieveMode.FORCE_REMOTE) {
                loadFromRemote();
            } else {
                loadFromCache();
            }
        }

        /**
         * A missing reservation counts as a failure. With CACHE_AND_REMOTE, a cached result while
         * online and signed in starts a remote reload but is still passed to the listener now, so
         * the listener may be called twice. Otherwise the result is marked download completed.
         */
        private void handleResult(ReservationFormResult result) {
            ReservationResult reservation = result.getRemoteResult().getReservationResult();
            if (reservation != null) {
                if (mode == RetrieveMode.CACHE_AND_REMOTE && reservation.isFromCache() && networkStatus.isConnected() && reservationSettings.isSignedIn()) {
                    //reload
                    loadFromRemote();
                } else {
                    reservation.setDownloadCompleted(true);
                }
                // Only remote results are stored, so cached data is not written back.
                if (!reservation.isFromCache()) {
                    storeResult(reservation, clientTag);
                }
                callback.onReservationsRetrieved(reservation);
            } else {
                callback.onRetrieveFailed(result);
                resultReporter.reportFailure(result);
            }
        }

        private ReservationFormResult fetchForm() throws Exception {
            ReservationRetrieverService service = new ReservationRetrieverService(context);
            // A null form model loads the user's own reservations; otherwise the form is used as a
            // search.
            return formModel == null ? service.fetch() : service.find(formModel);
        }

        /**
         * Any error in the remote chain, including a failing cache prepare, reaches the listener
         * as a failure with a null result and is not passed to resultReporter.
         */
        private void handleError(Throwable throwable) throws Exception {
            notifyEmpty();
        }

        public void notifyEmpty() {
            callback.onRetrieveFailed(null);
        }

        /**
         * A null result and error results are failures reported to both the listener and
         * resultReporter. The one exception is the offline-not-saved error, which falls back to a
         * remote load.
         */
        public void onRemoteResult(ReservationFormResult result) {
            if (result == null) {
                callback.onRetrieveFailed(null);
                resultReporter.reportFailure(null);
            } else if (result.hasErrors() || result.getRemoteResult() == null) {
                if (!result.getErrors().contains(ReservationFormErrorCode.OFFLINE_RESERVATIONS_NOT_SAVED)) {
                    callback.onRetrieveFailed(result);
                    resultReporter.reportFailure(result);
                } else {
                    // nothing saved offline, load from remote instead
                    loadFromRemote();
                }
            } else {
                handleResult(result);
            }
        }
    }

    /**
     * Returns the user key passed through HtmlTextUtils.toText; every task stores its results
     * under this tag.
     */
    private String getFormattedLocale() {
        return HtmlTextUtils.toText(reservationSettings.getUserKey());
    }

    /**
     * cacheWritePending is one-shot: after setCacheWritePending(true), the next stored result goes
     * to storeFresh and the flag clears, so later results go to store.
     */
    protected void storeResult(ReservationResult result, String tag) {
        if (cacheWritePending) {
            reservationCache.storeFresh(result, tag);
            cacheWritePending = false;
        } else {
            reservationCache.store(result, tag);
        }
    }

    /**
     * The previous task is cancelled even when validation fails, and in that case no new task
     * replaces it.
     */
    public void retrieve(ReservationRetrieverListener listener, ReservationFormModel filter) {
        Optional.ofNullable(activeTask).ifPresent(RetrievalTask::cancel);

        try {
            validate(filter);
            // A valid form always forces a remote search and never reads the cache.
            activeTask = new RetrievalTask(listener, RetrieveMode.FORCE_REMOTE, filter, getFormattedLocale());
            activeTask.execute();
        } catch (ReservationFormException e) {
            Timber.e(e);

            // A form error is wrapped as a result with exactly one error code and an ERROR view
            // type, so the listener receives it like a failed remote result.
            ReservationFormResult result = new ReservationFormResult();
            result.setErrors(Collections.singletonList(e.getErrorCode()));
            ReservationResultContainer container = new ReservationResultContainer();
            container.setViewType(ViewType.ERROR);
            result.setRemoteResult(container);

            resultReporter.reportFormError(result);
            listener.onRetrieveFailed(result);
        }
    }

    /**
     * Loads the user's own reservations because no form model is given; the mode decides whether
     * the cache or the remote service comes first.
     */
    public void retrieveWith(ReservationRetrieverListener listener, RetrieveMode mode) {
        Optional.ofNullable(activeTask).ifPresent(RetrievalTask::cancel);

        activeTask = new RetrievalTask(listener, mode, getFormattedLocale());
        activeTask.execute();
    }

    public void setCacheWritePending(boolean cacheWritePending) {
        this.cacheWritePending = cacheWritePending;
    }
}
