/*
 * Registers the current reservation with Firebase App Indexing and records a view user action for
 * it. The constructor loads the reservation details on the io scheduler and passes them to
 * handleDetails on the main thread. handleDetails builds a TripIndexable, pushes it to the app
 * index, and starts a view action with its URL. The built indexable is kept in a field, so later
 * detail emissions are ignored and ON_STOP can end the same view action it started. ON_STOP also
 * disposes the details subscription, so no detail emissions are handled after the owner stops.
 */
package com.norbevia.android.presentation.reservationdetails.main.util;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.appindexing.TripIndexable;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ReservationDetailsAppIndexing implements LifecycleObserver {
    private final Context context;

    private final FirebaseAppIndex appIndex;
    private final FirebaseUserActions userActions;

    /**
     * Kept only so deconstruct can cancel the details request.
     */
    private final Disposable disposable;
    /**
     * Null until the first details are indexed. Once set, it blocks further indexing and supplies
     * the URL that deconstruct uses to end the view action.
     */
    private TripIndexable appIndexable;

    public ReservationDetailsAppIndexing(Context applicationContext,
                                         ReservationDetailsParams reservationDetailsParams,
                                         ReservationDetailsService reservationDetailsRepository,
                                         FirebaseAppIndex appIndex,
                                         FirebaseUserActions userActions) {
        // Only these three arguments are checked here. appIndex and userActions may be null and
        // are checked before each use.
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(reservationDetailsParams, "reservationDetailsParams");
        Intrinsics.checkNotNullParameter(reservationDetailsRepository, "reservationDetailsRepository");

        this.context = applicationContext;
        this.appIndex = appIndex;
        this.userActions = userActions;

        // Errors are only logged as warnings. With no details, appIndexable stays null and
        // deconstruct ends no view action.
        Disposable subscription = reservationDetailsRepository
                .getReservationDetails(ReservationDetailsRequest.Companion.fromParams(reservationDetailsParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDetails, t -> {
                    Timber.w(t);
                });
        Intrinsics.checkNotNullExpressionValue(subscription, "reservationDetailsReposi\u2026owable> { Timber.w(it) })");
        this.disposable = subscription;
    }

    private final void handleDetails(ReservationDetails it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        indexIfNeeded(it);
    }

    /**
     * Copies the hotel name, state, dates, itinerary id and card-holder last name into the
     * builder. The check-in and check-out Longs are wrapped into Date as milliseconds since the
     * epoch, and if either is null, checkNotNull throws and nothing is indexed.
     */
    private final TripIndexable buildIndexable(ReservationDetails reservationDetails) {
        final TripIndexableBuilder indexBuilder = new TripIndexableBuilder(context);
        indexBuilder.setHotelName(reservationDetails.getHotel().getHotelName());
        indexBuilder.setReservationState(reservationDetails.getReservationState());
        final Long checkInDate = reservationDetails.getDates().getCheckInDate();
        Intrinsics.checkNotNull(checkInDate);
        indexBuilder.setCheckInDate(new Date(checkInDate));
        final Long checkOutDate = reservationDetails.getDates().getCheckOutDate();
        Intrinsics.checkNotNull(checkOutDate);
        indexBuilder.setCheckOutDate(new Date(checkOutDate));
        indexBuilder.setItineraryId(reservationDetails.getItineraryId());
        indexBuilder.setCardHolderLastName(reservationDetails.getPaymentInformation().getLastNameOnCard());

        return indexBuilder.build();
    }

    /**
     * The indexable is stored before any Firebase call, so indexIfNeeded treats the reservation as
     * indexed even if the index update or the action start fails.
     */
    private final void indexReservation(ReservationDetails reservationDetails) {
        final TripIndexable indexable = buildIndexable(reservationDetails);
        appIndexable = indexable;

        if (appIndexable != null) {
            // The index update and the view start are each skipped on their own when their service
            // is null. The start uses the same title and URL as the end call in deconstruct.
            if (appIndex != null) {
                appIndex.update(new Indexable[]{appIndexable.getIndexable()});
            }
            if (userActions != null) {
                final String url = appIndexable.getUrl();
                Intrinsics.checkNotNull(url);
                userActions.start(Actions.newView("App Indexing Trip Details", url));
            }
        }
    }

    /**
     * Guarding on appIndexable means only the first details emission is indexed, and any later
     * emission on the subscription is dropped.
     */
    private final void indexIfNeeded(ReservationDetails reservationDetails) {
        if (appIndexable == null) {
            indexReservation(reservationDetails);
        }
    }

    /**
     * Runs on ON_STOP rather than ON_DESTROY. The disposable is final and created only in the
     * constructor, so after a stop and restart the details are not requested again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void deconstruct() {
        if (appIndexable != null) {
            if (userActions != null) {
                final TripIndexable indexable = appIndexable;
                Intrinsics.checkNotNull(indexable);
                String url = indexable.getUrl();
                Intrinsics.checkNotNull(url);
                // Ends the view action with the same title and URL that indexReservation passed to
                // start.
                userActions.end(Actions.newView("App Indexing Trip Details", url));
            }
        }
        disposable.dispose();
    }
}
