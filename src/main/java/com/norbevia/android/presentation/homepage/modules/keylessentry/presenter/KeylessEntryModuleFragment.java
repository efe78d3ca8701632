/*
 * Home page module that drives keyless hotel entry from a reservation to a mobile key.
 * Reservations from the loader callbacks are filtered by eligibilityChecker and their details are
 * loaded. The details matching pendingReservation become keylessReservation, which is sent to
 * keylessService. The status comes back in accept, which puts at most one of the check-in, get-key
 * or mobile-key cards in the card container and manages the survey card in its own container.
 * Footer clicks and activity results act on keylessReservation, so it must be set first.
 * appPreferences keeps the saved confirmation number, the checked state and the reminder time
 * across launches.
 */
package com.norbevia.android.presentation.homepage.modules.keylessentry.presenter;

import android.app.Activity;
import androidx.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.annimon.stream.Stream;
import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.di.component.fragment.KeylessEntryModuleComponent;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDates;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.logic.keylessentry.KeylessEligibilityChecker;
import com.norbevia.android.logic.keylessentry.KeylessEntry;
import com.norbevia.android.logic.keylessentry.KeylessEntryGateway;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.logic.analytics.AnalyticsTracker.PreferenceKey;
import com.norbevia.android.logic.time.TimeProvider;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.common.presenter.dialog.DialogModel;
import com.norbevia.android.modules.common.widget.card.CardView;
import com.norbevia.android.modules.common.widget.card.footer.FooterView;
import com.norbevia.android.presentation.common.widget.card.footer.model.FooterItem;
import com.norbevia.android.presentation.homepage.modules.common.presenter.ReservationRelatedModuleFragment;
import com.norbevia.android.presentation.homepage.modules.keylessentry.view.KeylessCheckInCardView;
import com.norbevia.android.presentation.homepage.modules.keylessentry.view.KeylessEntryModuleView;
import com.norbevia.android.presentation.homepage.modules.keylessentry.view.KeylessGetKeyCardView;
import com.norbevia.android.presentation.homepage.modules.keylessentry.view.KeylessMobileKeyCardView;
import com.norbevia.android.presentation.homepage.modules.keylessentry.view.KeylessSurveyCardView;
import com.norbevia.android.presentation.homepage.modules.reservations.loader.ReservationDetailsLoader;
import com.norbevia.android.presentation.notification.local.KeylessReservationPostSurveyBroadcastReceiver;
import com.norbevia.android.presentation.notification.local.KeylessReservationPostSurveyNotificationManager;
import com.norbevia.android.presentation.reservation.details.retriever.ReservationDetailsRetriever;
import com.norbevia.android.ui.homepage.modules.ModuleType;
import com.norbevia.android.util.ValidationUtils;

import shared.mobile.app.presentation.common.ExtraKey;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class KeylessEntryModuleFragment extends ReservationRelatedModuleFragment implements LifecycleOwner, KeylessEntryGateway.KeylessEntryListener, FooterView.OnFooterItemClickListener, ReservationDetailsLoader.Callback {

    public KeylessEntryGateway keylessService;
    public LayoutInflater inflater;
    public DialogLauncher dialogPresenter;
    /**
     * One-shot flag: when set, a check-in-open status or a checked-in-without-key status starts
     * the check-in or key request automatically, and clearAutoCheckIn then resets it.
     */
    public boolean autoCheckIn;
    /**
     * When set, onViewCreated shows the one-key-only error dialog.
     */
    public boolean oneKeyError;
    /**
     * Looked up by hotel id in getKeyForReservation to give the mobile key card its key.
     */
    public Map<String, String> hotelKeys;
    public KeylessCheckInTimeNotificationManager checkInTimeNotifier;
    public KeylessReservationPostSurveyBroadcastReceiver postSurveyReceiver;
    public KeylessEligibilityChecker eligibilityChecker;
    public KeylessReadyStatePresenter readyPresenter;
    public KeylessCheckInCardPresenter checkInCardPresenter;
    public KeylessGetKeyCardPresenter getKeyCardPresenter;
    public KeylessMobileKeyCardPresenter mobileKeyCardPresenter;
    public KeylessSurveyCardPresenter surveyCardManager;
    public ReservationDetailsRetriever detailsRetriever;
    public KeylessReservationPostSurveyNotificationManager postSurveyNotifier;
    public AnalyticsTracker appPreferences;
    public TimeProvider timeProvider;

    private KeylessEntryModuleView cardContainer;
    /**
     * The request used by every footer action and status refresh; it is set from matching details
     * or from the saved confirmation number.
     */
    private KeylessEntryRequest keylessReservation;
    private KeylessSurveyCardView surveyCard;
    /**
     * The last reservation handed to the details loader; only details with its confirmation number
     * are used.
     */
    private Reservation pendingReservation;

    public static KeylessEntryModuleFragment newInstance() {
        return new KeylessEntryModuleFragment();
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        layoutId = R.layout.hp_keyless_entry_module;
        KeylessEntryModuleComponent.Initializer.init(getHomePageActivity(), this).inject(this);
        // Both calls come after inject because they use keylessService and checkInTimeNotifier,
        // which this class never assigns itself.
        keylessService.addListener(this);
        getLifecycle().addObserver(checkInTimeNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (oneKeyError) {
            dialogPresenter.show(getActivity(), new DialogModel(null, getString(R.string.one_key_only_error), getString(R.string.btn_common_ok)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads the saved confirmation number, so the status is requested again
        // whenever the fragment returns.
        loadSavedReservation();
    }

    @Override
    protected void initViews(View view) {
        // The module stays hidden until a status shows a card. The three action cards are inflated
        // once here and attached later by the show methods.
        hideModule();
        cardContainer = new KeylessEntryModuleView(view);
        addCheckInCard();
        addGetKeyCard();
        addMobileKeyCard();
        addSurveyCard();
    }

    @Override
    public void onReservationDetailsLoaded(ReservationDetails details) {
        // The first upcoming room supplies the guest name, so details must list at least one
        // upcoming room.
        RoomListItem room = details.getRooms().getUpcoming().get(0);
        ReservationDates dates = details.getDates();
        KeylessEntryRequest request = new KeylessEntryRequest.Builder()
                .reservationId(details.getItineraryId())
                .hotelId(details.getHotel().getHotelId())
                .confirmationNumber(details.getConfirmationNo())
                .firstName(room.getFirstName())
                .lastName(room.getLastName())
                .checkInDate(new Date(dates.getCheckInDate()))
                .checkOutDate(new Date(dates.getCheckOutDate()))
                .build();
        // Only details matching the pending reservation become keylessReservation, and only for
        // them is the status checked.
        if (ValidationUtils.isNotEmpty(pendingReservation) && pendingReservation.getConfirmationId().equals(details.getConfirmationNo())) {
            keylessReservation = request;
            keylessService.request(request);
        }
    }

    @Override
    public void onReservationsReady(List<Reservation> reservations) {
        // Only the first reservation is loaded, and only when the checker accepts the list.
        if (eligibilityChecker.isEligible(reservations)) {
            loadReservationDetails(reservations.get(0));
        }
    }

    @Override
    public void onUpcomingReservationsLoaded(List<Reservation> reservations, boolean hasError) {
        if (ValidationUtils.isNotEmpty(reservations)) {
            // loadReservationDetails overwrites pendingReservation for each supported hotel. With
            // supported reservations A then B, details for A arriving after the loop no longer
            // match and are dropped.
            Stream.of(reservations).forEach(reservation -> loadReservationDetails(reservation));
        }
    }

    @Override
    public void onReservationDetailsFailed() {
        // pendingReservation is set before each load and never cleared, so a failure removes the
        // module only if no reservation was ever pending.
        if (ValidationUtils.isEmpty(pendingReservation)) {
            openKeylessEntry();
        }
    }

    @Override
    public void onFooterItemClicked(FooterItem item) {
        switch (item.getId()) {
            case R.id.use_key:
                mobileKeyCardPresenter.useKey(keylessReservation);
                break;
            case R.id.check_out:
                mobileKeyCardPresenter.checkOut(keylessReservation);
                break;
            case R.id.check_in:
                // The hotel id doubles as the survey notification id and goes through
                // Integer.parseInt, so it must be numeric; like every footer action, this needs
                // keylessReservation set.
                scheduleCheckOutReminder(keylessReservation.getCheckOutDate(), Integer.parseInt(keylessReservation.getHotelId()));
                // An existing check-in at this hotel is resumed rather than started again.
                if (keylessService.isCheckedIn(keylessReservation.getHotelId())) {
                    checkInCardPresenter.resumeCheckIn(keylessReservation);
                } else {
                    checkInCardPresenter.checkIn(keylessReservation);
                }
                updateSurveyCard();
                break;
            case R.id.get_key:
                scheduleCheckOutReminder(keylessReservation.getCheckOutDate(), Integer.parseInt(keylessReservation.getHotelId()));
                getKeyCardPresenter.requestKey(keylessReservation);
                updateSurveyCard();
                break;
            default:
                // no action
        }
    }

    @Override
    public void accept(KeylessEntry entry) {
        switch (entry.getStatus()) {
            case CHECK_IN_OPEN:
                onCheckInOpen(entry);
                break;
            case CHECKED_IN:
                if (entry.isKeyAvailable()) {
                    showMobileKeyCard(entry);
                    updateSurveyCard();
                } else {
                    onCheckedInWithoutKey(entry);
                }
                break;
            case CHECKED_OUT:
                onCheckedOut();
                break;
            case READY_FOR_CHECK_IN:
                readyPresenter.show(entry);
                break;
            default:
                break;
        }
        // Runs after every status, unknown ones included, so each status update calls removeModule
        // for the keyless entry type.
        openKeylessEntry();
    }

    @Override
    public void onStatusUnavailable() {
        openKeylessEntry();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4444:
                // Codes 4444 and 5555 both ask again for the status of keylessReservation, and
                // 5555 also schedules the reminder from the current time.
                keylessService.request(keylessReservation);
                break;
            case 5555:
                keylessService.request(keylessReservation);
                scheduleCheckOutReminder(new Date(timeProvider.now()), Integer.parseInt(keylessReservation.getHotelId()));
                break;
            case 4445:
                // Code 4445 shows an error dialog for any result other than RESULT_OK.
                if (resultCode != Activity.RESULT_OK) {
                    dialogPresenter.show(getActivity(), new DialogModel(null, getString(R.string.keyless_entry_open_door_error), getString(R.string.btn_common_ok)));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onPause() {
        // Resets the KEYLESS_CHECKED_HOTEL extra on the activity's intent to false before the
        // fragment pauses.
        getActivity().getIntent().putExtra(ExtraKey.KEYLESS_CHECKED_HOTEL.getKey(), false);
        super.onPause();
    }

    /**
     * Stores the given time plus the offset in milliseconds; for example, a date at 1000000000 ms
     * stores 1172800000. It then asks the survey notifier to send using the given id.
     */
    private void scheduleCheckOutReminder(Date date, int notificationId) {
        // two days after the given date
        appPreferences.setValue(PreferenceKey.KEYLESS_RESERVATIION_CHECK_OUT_TIME, date.getTime() + 172800000L, getContext());
        postSurveyNotifier.sendSurvey(getContext(), notificationId);
    }

    @Override
    public void onPastReservationsLoaded(List<Reservation> reservations, boolean hasError) {

    }

    @Override
    public void loadModuleData() {

    }

    private void addCheckInCard() {
        // The card is inflated with the container only for layout parameters and is not attached;
        // the show methods add it later. Its footer clicks come back to onFooterItemClicked.
        CardView checkInCard = (CardView) inflater.inflate(R.layout.hp_keyless_check_in_card, cardContainer.getCardContainer(), false);
        KeylessCheckInCardView checkInCardView = new KeylessCheckInCardView(checkInCard);
        checkInCardPresenter.setView(checkInCardView);
        checkInCardPresenter.setFooterListener(this);
    }

    private void addGetKeyCard() {
        CardView getKeyCard = (CardView) inflater.inflate(R.layout.hp_keyless_get_key_card, cardContainer.getCardContainer(), false);
        KeylessGetKeyCardView getKeyCardView = new KeylessGetKeyCardView(getKeyCard);
        getKeyCardPresenter.setView(getKeyCardView);
        getKeyCardPresenter.setFooterListener(this);
    }

    private void addMobileKeyCard() {
        CardView keyCard = (CardView) inflater.inflate(R.layout.hp_keyless_mobile_key_card, cardContainer.getCardContainer(), false);
        KeylessMobileKeyCardView cardView = new KeylessMobileKeyCardView(keyCard);
        mobileKeyCardPresenter.setView(cardView);
        mobileKeyCardPresenter.setFooterListener(this);
    }

    private void addSurveyCard() {
        // The survey card is a plain (AndroidX) CardView, unlike the three action cards.
        androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) inflater.inflate(R.layout.hp_keyless_survey, cardContainer.getSurveyContainer(), false);
        surveyCard = new KeylessSurveyCardView(card);
        surveyCardManager.setView(surveyCard);
        // Sets the survey container's first state before any status arrives.
        updateSurveyCard();
    }

    private void loadSavedReservation() {
        String savedConfirmationId = appPreferences.getString(PreferenceKey.KEYLESS_RESERVATION_CONFIRMATION_NUMBER, getContext());
        if (ValidationUtils.isNotEmpty(savedConfirmationId)) {
            // Overwrites keylessReservation with whatever the gateway finds. If nothing is found,
            // no status is requested and the module stays hidden.
            keylessReservation = keylessService.findRequest(savedConfirmationId);
            if (ValidationUtils.isNotEmpty(keylessReservation)) {
                keylessService.request(keylessReservation);
            }
        } else if (!AppComponent.AppComponentHelper.get(getContext()).userService().getSession().isSignedIn()) {
            openKeylessEntry();
        }
    }

    private void onCheckInOpen(KeylessEntry entry) {
        if (keylessReservation != null) {
            showCheckInCard();
            // clearAutoCheckIn runs before the check-in, so a repeated CHECK_IN_OPEN status does
            // not start a second automatic check-in. The reminder uses the entry's expiry date.
            if (autoCheckIn) {
                clearAutoCheckIn();
                scheduleCheckOutReminder(entry.getExpiryDate(), Integer.parseInt(keylessReservation.getHotelId()));
                checkInCardPresenter.checkIn(keylessReservation);
                updateSurveyCard();
            }
        } else {
            // Without a request, the ready-state presenter gets the entry instead.
            readyPresenter.show(entry);
        }
    }

    /**
     * The automatic step runs only when keylessReservation is set, since its hotel id is parsed.
     */
    private void onCheckedInWithoutKey(KeylessEntry entry) {
        // The get-key card is shown even without keylessReservation.
        showGetKeyCard();
        if (autoCheckIn && keylessReservation != null) {
            clearAutoCheckIn();
            scheduleCheckOutReminder(entry.getExpiryDate(), Integer.parseInt(keylessReservation.getHotelId()));
            getKeyCardPresenter.requestKey(keylessReservation);
            updateSurveyCard();
        }
    }

    private void loadReservationDetails(Reservation reservation) {
        if (eligibilityChecker.isSupportedHotel(reservation.getHotelId())) {
            pendingReservation = reservation;
            new ReservationDetailsLoader(getHomePageActivity(), this, detailsRetriever).load(false, reservation);
        }
    }

    private void showCheckInCard() {
        checkInCardPresenter.refresh();
        LinearLayout cardContainerLL = cardContainer.getCardContainer();
        // Clearing the container first keeps at most one action card in it; the other show methods
        // follow the same pattern.
        cardContainerLL.removeAllViews();
        cardContainerLL.addView(checkInCardPresenter.getCardView());
        cardContainerLL.setVisibility(View.VISIBLE);
        showModule();
    }

    private void showGetKeyCard() {
        getKeyCardPresenter.refresh();
        LinearLayout cardContainerLL = cardContainer.getCardContainer();
        cardContainerLL.removeAllViews();
        cardContainerLL.addView(getKeyCardPresenter.getCardView());
        cardContainerLL.setVisibility(View.VISIBLE);
        showModule();
    }

    private void showMobileKeyCard(KeylessEntry value) {
        mobileKeyCardPresenter.refresh();
        // The key comes from hotelKeys and is null when that map has no entry for the hotel id.
        mobileKeyCardPresenter.bind(value, getKeyForReservation());

        LinearLayout cardContainerLL = cardContainer.getCardContainer();
        cardContainerLL.removeAllViews();
        cardContainerLL.addView(mobileKeyCardPresenter.getCardView());
        cardContainerLL.setVisibility(View.VISIBLE);
        // Records the checked state as true; onCheckedOut sets it back to false.
        saveCheckedState(true);
        showModule();
    }

    private void updateSurveyCard() {
        LinearLayout surveyCardContainer = cardContainer.getSurveyContainer();
        // With no survey available the container keeps its previous state. A completed survey is
        // removed and hidden; otherwise the card is attached and the module shown.
        if (surveyCardManager.isSurveyAvailable()) {
            if (surveyCardManager.isSurveyCompleted()) {
                surveyCardContainer.removeAllViews();
                surveyCardContainer.setVisibility(View.GONE);
            } else {
                surveyCardContainer.removeAllViews();
                surveyCardContainer.addView(surveyCard.getView());
                surveyCardContainer.setVisibility(View.VISIBLE);
                showModule();
            }
        }
    }

    private void onCheckedOut() {
        saveCheckedState(false);
        // Removing the saved confirmation number stops the next onResume from requesting this
        // reservation again.
        appPreferences.remove(PreferenceKey.KEYLESS_RESERVATION_CONFIRMATION_NUMBER, getContext());
        LinearLayout cardContainerLL = cardContainer.getCardContainer();
        cardContainerLL.removeAllViews();
        cardContainerLL.setVisibility(View.GONE);
        hideModule();
        updateSurveyCard();
        // A pending automatic action is consumed here and reported through the check-in error
        // dialog instead.
        if (autoCheckIn) {
            clearAutoCheckIn();
            showCheckInError();
        }
    }

    private void showCheckInError() {
        DialogModel dialog = new DialogModel(null, getString(R.string.keyless_entry_checkin_error), getString(R.string.btn_common_ok));
        dialogPresenter.show(getHomePageActivity(), dialog);
    }

    private void saveCheckedState(boolean checked) {
        appPreferences.put(PreferenceKey.KEYLESS_RESERVATIION_CHECKED_STATE, checked, getActivity());
    }

    private void openKeylessEntry() {
        // Removes the module registered under the keyless entry type from the home page.
        removeModule(ModuleType.KEYLESS_ENTRY.toString());
    }

    private void clearAutoCheckIn() {
        autoCheckIn = false;
        // The flag and the AUTO_CHECK_IN extra on the home page activity's intent are cleared
        // together.
        getHomePageActivity().getIntent().removeExtra(ExtraKey.AUTO_CHECK_IN.getKey());
    }

    private String getKeyForReservation() {
        // Requires keylessReservation to be set, and returns null when no key is stored for its
        // hotel id.
        return hotelKeys.get(keylessReservation.getHotelId());
    }

}
