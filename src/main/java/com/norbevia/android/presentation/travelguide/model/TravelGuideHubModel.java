/*
 * Loads the travel guide hub for one reservation and publishes a HubState, a subtitle and a
 * loading flag as LiveData. loadTravelGuide shows a held reservation straight away; otherwise it
 * runs the hub query on the io scheduler and handles the result on the main thread. When the
 * response has content and caching is enabled, the model asks the ReservationRetriever for cached
 * reservations with itself as listener. onReservationsRetrieved picks a matching card and
 * showReservation posts a summary built from its dates. A missing id, response errors or an empty
 * hub post a HubState with a null summary and a Throwable.
 */
package com.norbevia.android.presentation.travelguide.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.apollographql.apollo3.api.ApolloResponse;
import com.norbevia.android.graphql.query.HubQuery;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.travelguide.TravelGuidePoiListView;
import com.norbevia.android.logic.user.UserSession;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.card.ReservationCard;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetails2;
import com.norbevia.android.presentation.reservation.list.retriever.RetrieveMode;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.presentation.travelguide.common.TravelGuideNotAvailableException;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.TravelGuideHubSection;
import com.norbevia.android.presentation.trips.list.mapper.TripsCardMapper;
import com.norbevia.android.util.DateFormats;
import com.norbevia.android.util.ValidationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TravelGuideHubModel extends BaseModel implements ReservationRetrieverListener {

    /**
     * Each posted HubState carries either a summary or an error, never both, in the shown calls.
     */
    private MutableLiveData<HubState> state = new MutableLiveData<>();
    private MutableLiveData<String> subtitle = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private final ReservationRetriever retriever;
    private final TravelGuidePoiListView repository;
    private final TripsCardMapper cardMapper;
    private final String reservationId;

    /**
     * Read once from the user session in the constructor; later session changes are not seen.
     */
    private boolean cacheEnabled;
    /**
     * Set by showReservation or setCurrentReservation; while non-null, loadTravelGuide skips the
     * query.
     */
    private ReservationDetails2 currentReservation;

    public TravelGuideHubModel(ReservationRetriever retriever, TravelGuidePoiListView repository,
            TripsCardMapper cardMapper, UserSession userSession, String reservationId) {
        this.retriever = retriever;
        this.repository = repository;
        this.cardMapper = cardMapper;
        this.cacheEnabled = userSession.isCacheEnabled();
        this.reservationId = reservationId;
    }

    public void loadTravelGuide() {

        // A held reservation is shown without touching the loading flag.
        if (currentReservation != null) {
            showReservation(currentReservation);
        } else if (ValidationUtils.hasValue(reservationId)) {
            loading.setValue(true);
            addDisposables(repository.getHubData(reservationId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> handleResponse(response), error -> handleError(error)));
        } else {
            // With no reservation id an error state is posted with a plain Throwable, and loading
            // is never set.
            postState(null, new Throwable());
        }
    }

    @Override
    public void onRetrieveFailed(ReservationFormResult formResult) {
        // NOOP
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onReservationsRetrieved(ReservationResult result) {
        List<ReservationCard> cards = cardMapper.map(result).getCards();

        if (ValidationUtils.hasValue(cards)) {
            // diff is start minus now, so past starts give negative values.
            long now = System.currentTimeMillis();
            long bestFit = Long.MAX_VALUE;

            ReservationCard best = null;

            for (ReservationCard card : cards) {
                long diff = card.getStartMillis() - now;
                // Among cards with this reservation id the smallest diff wins, that is the
                // earliest start. For example, starts two days ago (diff -172800000) and in three
                // days (259200000) give the earlier card.
                if (card.getReservationId().equals(reservationId) && diff < bestFit) {
                    best = card;
                    bestFit = diff;
                }
            }

            // With no matching card nothing is posted and the state stays as it was.
            if (best != null) {
                showReservation(new ReservationDetails2(best));
            }

        }
    }

    public LiveData<String> getSubtitle() {
        return subtitle;
    }

    public MutableLiveData<HubState> getState() {
        return state;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public List<TravelGuideHubSection> getHubSections() {
        List<TravelGuideHubSection> result = new ArrayList<>();
        // Primary sections come first, then secondary, in a new list on every call.
        result.addAll(TravelGuideHubSection.primary());
        result.addAll(TravelGuideHubSection.secondary());
        return result;
    }

    private boolean hasContent(HubQuery.HubDetails details) {

        // True only when details passes ValidationUtils.hasValue and at least one of places,
        // events or guides does too.
        return ValidationUtils.hasValue(details) && (ValidationUtils.hasValue(details.getPlaces()) || ValidationUtils
                .hasValue(details.getEvents()) || ValidationUtils.hasValue(details.getGuides()));
    }

    private void handleError(Throwable error) {
        // loading is cleared before the error state is posted.
        loading.setValue(false);
        postState(null, error);
    }

    private void handleResponse(ApolloResponse<HubQuery.HubQueryData> response) {
        loading.setValue(false);

        // Errors in the response are treated as failure, even when it also has data.
        if (ValidationUtils.hasValue(response.errors)) {
            postState(null, new Throwable());
        } else if (ValidationUtils.hasValue(response.data)) {
            HubQuery.HubDetails details = response.data.getDetails();
            // The subtitle is null when details is null; the next line turns that into an empty
            // string.
            String subtitle = details != null ? details.getHeader().getTitle() : null;

            setSubtitle(ValidationUtils.hasValue(subtitle) ? subtitle : "");

            if (hasContent(details)) {
                // This model is passed as the listener, so the result arrives in
                // onReservationsRetrieved. With caching disabled no state is posted and only the
                // subtitle changes.
                if (cacheEnabled) {
                    retriever.retrieveWith(this, RetrieveMode.ONLY_CACHE);
                }
            } else {
                postState(null, new TravelGuideNotAvailableException());
            }
        }
    }

    private void showReservation(ReservationDetails2 reservation) {
        currentReservation = reservation;
        setSubtitle(reservation.getDestinationName());
        // Check-in day of month in the device's default time zone and locale; a check-in on the
        // 7th gives "7".
        int dayOfMonth = getDayOfMonth(reservation);
        postState(new HubSummary(reservation.getLocation(), reservation.getHotelName(), formatDateRange(reservation),
                Integer.toString(dayOfMonth)), null);
    }

    private int getDayOfMonth(ReservationDetails2 reservation) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(reservation.getCheckInMillis());
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    private String formatDateRange(ReservationDetails2 reservation) {
        // Both dates use the same app-wide date format and are joined by " - ".
        return DateFormats.getDateFormat(HotelsAndroidApplication.getInstance()).format(reservation.getCheckInMillis())
                + " - " + DateFormats.getDateFormat(HotelsAndroidApplication.getInstance())
                .format(reservation.getCheckOutMillis());
    }

    private void setSubtitle(String subtitle) {
        this.subtitle.setValue(subtitle);
    }

    /**
     * LiveData.setValue must be called on the main thread, which the observeOn in loadTravelGuide
     * ensures for the query paths.
     */
    public void postState(HubSummary summary, Throwable error) {
        state.setValue(new HubState(summary, error));
    }

    public ReservationDetails2 getCurrentReservation() {
        return currentReservation;
    }

    public void setCurrentReservation(ReservationDetails2 reservation) {
        currentReservation = reservation;
    }

    public String getReservationId() {
        return reservationId;
    }
}
