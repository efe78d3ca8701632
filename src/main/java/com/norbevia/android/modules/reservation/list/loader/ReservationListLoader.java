/*
 * Loads the user's reservations with RxJava, from the per-user cache or from the server, and
 * delivers the outcome to a ReservationResultListener on the main thread. Both sources end as a
 * ReservationFormResult. The cached list is wrapped with createFromResult, and a remote fetch
 * saves an error-free list into the cache before returning it. The listener gets either the
 * reservation lists or the whole form result with its errors.
 */
package com.norbevia.android.modules.reservation.list.loader;

import android.content.Context;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.di.component.reservation.ReservationComponentHolder;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormErrorCode;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.core.reservation.list.remote.ReservationRetrieverService;
import com.norbevia.android.logic.core.reservation.list.service.ReservationService;
import com.norbevia.android.modules.reservation.list.loader.listener.ReservationResultListener;

import java.io.IOException;
import java.util.Collections;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the signed-in user's reservation list in the background and hands it to a listener on
 * the main thread: from the list kept for the user, or from the reservations server, whose list is
 * then kept. A remote load that fails (the server's errors, or no answer) comes as a form result
 * with its errors.
 */
public class ReservationListLoader {

    private final Context context;

    public ReservationListLoader(Context context) {
        // Only the application context is kept, so the background load holds no activity.
        this.context = context.getApplicationContext();
    }

    public void load(final ReservationResultListener listener, LoadMode mode) {
        // The user key and the service are read on the calling thread when load is called, so the
        // cache read and any save use the user signed in at that moment.
        final String userKey = AppComponent.AppComponentHelper.get(context).userService().getUserKey();
        final ReservationService reservationService = ReservationComponentHolder.INSTANCE.getComponent().reservationService();
        Single<ReservationFormResult> load;
        if (mode == LoadMode.ONLY_CACHE) {
            // firstOrError takes only the first emission of the cache stream, and signals an error
            // if the stream completes without one.
            load = reservationService.getCachedReservations(userKey).firstOrError().map(ReservationFormResult::createFromResult);
        } else {
            // fromCallable defers the network call until subscription, so it runs on the io
            // scheduler set below.
            load = Single.fromCallable(() -> fetch(userKey, reservationService));
        }
        // The work runs on the io scheduler; the listener is called on the Android main thread.
        load.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Routing depends only on errors: any error code sends the whole result to
                    // onReservationFormResult.
                    if (result.hasErrors()) {
                        listener.onReservationFormResult(result);
                    } else {
                        listener.onReservationsLoaded(result.getRemoteResult().getReservationResult());
                    }
                });
    }

    private ReservationFormResult fetch(String userKey, ReservationService reservationService) {
        try {
            ReservationFormResult result = new ReservationRetrieverService(context).fetch();
            // Only an error-free result is saved, so a failed fetch leaves the earlier cached list
            // untouched.
            if (!result.hasErrors()) {
                reservationService.save(userKey, result.getRemoteResult().getReservationResult());
            }
            return result;
        } catch (IOException e) {
            // When the server gives no answer, this builds an empty ReservationResult with the
            // single REMOTE_SERVICE_ACCESS_PROBLEM code, which the subscriber routes to
            // onReservationFormResult.
            return ReservationFormResult.createWithErrors(new ReservationResult(),
                    Collections.singletonList(ReservationFormErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM));
        }
    }
}
