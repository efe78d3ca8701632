/*
 * Shows one reservation's details. onCreate reads two flags from the intent. onResume takes the
 * Reservation, and the ReservationDetails if none are held yet, then binds views, requests the map
 * image and attaches click listeners, in that order. When the screen is opened from the local
 * database, is online and no update is needed, it starts a single background refresh. The refresh,
 * map, storage and Samsung Wallet results all return through onResult, which dispatches on the
 * result type. A successful refresh repeats the bind, load and listener steps and saves the
 * details. Wallet state is tracked by a receiver registered during binding and removed in onPause,
 * and by the walletIssuing flag.
 */
package com.norbevia.android.modules.reservation.details.presenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.intent.IntentActionResolver;
import com.norbevia.android.common.intent.IntentActions;
import com.norbevia.android.common.network.ConnectivityUtils;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.common.remote.ReservationState;
import com.norbevia.android.common.model.reservation.details.remote.HotelDetails;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.android.common.model.reservation.wallet.WalletRegistrationResult;
import com.norbevia.android.modules.tablet.review.presenter.launcher.ReviewLauncher;
import com.norbevia.common.util.DateUtil;
import com.norbevia.android.common.util.Formatters;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.presentation.common.presenter.PresenterHelper;
import com.norbevia.android.framework.service.wallet.error.WalletErrorCode;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.ErrorDialogs;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.android.modules.common.presenter.task.TaskExecutor;
import com.norbevia.android.modules.common.db.StorageResult;
import com.norbevia.android.modules.reservation.shared.model.MapImageResult;
import com.norbevia.android.modules.reservation.shared.presenter.util.LastUpdatedFormatter;
import com.norbevia.android.modules.reservation.details.presenter.binder.ReservationDetailsBinder;
import com.norbevia.android.modules.reservation.details.presenter.listener.CancelReservationClickListener;
import com.norbevia.android.modules.reservation.details.presenter.listener.CancellationPolicyOnClickListener;
import com.norbevia.android.modules.reservation.details.presenter.listener.ChangeReservationClickListener;
import com.norbevia.android.modules.reservation.details.presenter.listener.MapClickListener;
import com.norbevia.android.modules.reservation.details.presenter.listener.CallHotelListener;
import com.norbevia.android.modules.reservation.details.view.ReservationDetailsViews;
import com.norbevia.android.modules.reservation.list.presenter.util.ReservationDetailsLauncher;
import com.norbevia.android.modules.reservation.list.presenter.task.ReservationDetailsRequestCallback;
import com.norbevia.android.modules.reservation.swallet.SamsungWalletHelper;
import com.norbevia.android.modules.reservation.swallet.WalletAction;
import com.norbevia.android.modules.reservation.swallet.WalletBroadcastReceiver;
import com.norbevia.android.modules.reservation.swallet.WalletAvailability;
import com.norbevia.android.modules.reservation.swallet.WalletCheckListener;
import com.norbevia.android.modules.reservation.swallet.WalletResultCode;
import com.norbevia.android.modules.widget.broadcast.AppWidgetBroadcastSender;
import com.norbevia.android.common.service.PreferenceService;

public class ReservationDetailsActivity extends HcomBaseActivity implements ResultCallback<Object> {

    /**
     * Request code for the wallet issue screen; onActivityResult matches on it to handle only that
     * result.
     */
    private static final int SAMSUNG_WALLET_REQUEST_ISSUE = 12;

    /**
     * Replaced by a new wrapper on every bindReservation call; setupClickListeners always runs
     * after binding, so it attaches listeners through the latest wrapper.
     */
    ReservationDetailsViews views;

    /**
     * Taken from the intent on the first resume and replaced by refreshed details in onResult.
     * Binding and listener setup dereference it without null checks, so the intent must carry it.
     */
    ReservationDetails reservationDetails;

    Reservation reservation;

    /**
     * When true, map images received in onResult are shown but not saved back.
     */
    private boolean invokedFromList;

    /**
     * Consumed by the first onResume, which resets it to false, so the background refresh is
     * attempted at most once per activity instance.
     */
    private boolean fromLocalDb;

    /**
     * Non-null while a details refresh is running. It stops onResume from starting a second one
     * and is cleared when the refresh context reaches onResult.
     */
    private ReservationDetailsRequestCallback pendingRequest;

    /**
     * Kept so that onPause, and each later bind, can unregister it before another is registered.
     */
    private WalletBroadcastReceiver walletReceiver;

    /**
     * A specific flag used to restrict issuing multiple requests at the same time
     */
    boolean walletIssuing;

    private MapClickListener mapClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_det_p_reservationdetails);
        // Both flags default to false when the extras are absent.
        invokedFromList = getIntent().getBooleanExtra(IntentExtraKey.INVOKED_FROM_LIST_EXTRA_KEY.getKey(), false);
        fromLocalDb = getIntent().getBooleanExtra(IntentExtraKey.FROM_LOCAL_DB_EXTRA_KEY.getKey(), false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The details are read from the intent only when none are held yet, so details fetched in
        // onResult are kept when the screen returns.
        if(reservationDetails == null) {
            reservationDetails = (ReservationDetails) getIntent().getSerializableExtra(IntentExtraKey.RESERVATION_DETAILS_EXTRA_KEY.getKey());
        }
        // Unlike the details, the reservation is re-read from the intent on every resume.
        reservation = (Reservation) getIntent().getSerializableExtra(IntentExtraKey.RESERVATION_EXTRA_KEY.getKey());
        // The order matters: binding creates the views wrapper that loadDetails results and
        // setupClickListeners rely on.
        bindReservation();
        // This runs before fromLocalDb is cleared, so the first map load still sees the original
        // flag.
        loadDetails();
        setupClickListeners();
        if(fromLocalDb) {
            // Cleared before the connectivity check, so even when offline or when an update is
            // needed, later resumes do not retry.
            fromLocalDb = false;
            ConnectivityUtils.getInstance();
            // The refresh needs a connection and the UPDATE_NEEDED preference to be false; an
            // unset preference counts as false.
            if(ConnectivityUtils.isOnline(this) && !PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, this, false)) {
                if(pendingRequest == null) {
                    views.progressIndicator.setVisibility(View.VISIBLE);
                    // This activity is passed as both the context and the callback. onResult
                    // handles a ReservationDetailsRequestContext by clearing pendingRequest and
                    // hiding the progress indicator.
                    pendingRequest = TaskExecutor.
                            execute(new ReservationDetailsRequestCallback(this, this, false), true, new Reservation[]{reservation});
                }
            }
        }

        // fromDeeplink is not declared in this class, so it is inherited from HcomBaseActivity.
        SiteCatalystReportParameterBuilder siteCatalystReportParameterBuilder = new SiteCatalystReportParameterBuilder()
                .setPagename(SiteCatalystPagename.VIEW_RESERVATION_DETAILS).setFromDeepLink(fromDeeplink);
        SiteCatalystUtil.sendReport(siteCatalystReportParameterBuilder.build());

    }

    @Override
    protected void onPause() {
        // The field is set to null after unregistering, so the next bind does not try to
        // unregister the same receiver again.
        if(walletReceiver != null) {
            unregisterReceiver(walletReceiver);
            walletReceiver = null;
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case SAMSUNG_WALLET_REQUEST_ISSUE:
                // Only wallet result codes are handled. Any of them other than OK_EXISTS shows the
                // error dialog, and non-wallet codes are ignored.
                if(WalletResultCode.isWalletResult(resultCode)) {
                    if(resultCode != WalletResultCode.OK_EXISTS.getCode()) {
                        ErrorDialogs.showErrorDialog(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResult(final Object result) {

        if(result == null) {
            ErrorDialogs.showErrorDialog(this);
        } else if(result instanceof ReservationDetailsRequestContext) {
            pendingRequest = null;
            views.progressIndicator.setVisibility(View.GONE);
            ReservationDetailsRequestContext context = (ReservationDetailsRequestContext) result;

            // A failed refresh, or one without details, shows the error dialog and keeps the
            // details already on screen.
            if(context.hasFailed() || context.getReservationResult().getReservationDetails() == null) {
                ErrorDialogs.showErrorDialog(this);
            } else {
                reservationDetails = context.getReservationResult().getReservationDetails();
                bindReservation();
                loadDetails();
                setupClickListeners();

                // This activity is passed as the callback; a StorageResult that reaches onResult
                // triggers a widget update.
                ReservationDetailsLauncher.saveReservationDetails(this, reservationDetails, this);
            }
        } else if(result instanceof MapImageResult) {
            MapImageResult mapImageResult = (MapImageResult) result;

            // Both the bytes and the URL are required; a result missing either is ignored without
            // any message.
            if(mapImageResult.imageBytes == null || mapImageResult.imageUrl == null) {
                return;
            }

            ReservationDetailsViews detailViews = views;
            detailViews.mapImage.loadBytes(mapImageResult.imageBytes);
            // Images for a screen opened from the list are not saved again.
            if (!invokedFromList) {
                ReservationDetailsLauncher.saveMapImage(this, reservationDetails, mapImageResult, null);
            }
        } else if(result instanceof StorageResult) {
            AppWidgetBroadcastSender.getInstance().requestAppWidgetUpdate(this);
        } else if(result instanceof WalletRegistrationResult) {
            WalletRegistrationResult registrationResult = (WalletRegistrationResult) result;
            // A failure counts as a duplicate ticket only when the global error list is not empty
            // and its first entry, trimmed, matches the DUPLICATE_SERIAL_NUMBER code, ignoring
            // case. Every other failure shows the generic error dialog.
            if(registrationResult.isFailure()) {
                // the registration request returned errors
                if(ObjectUtils.isNotEmpty(registrationResult.getErrors().getGlobalError()) && WalletErrorCode.DUPLICATE_SERIAL_NUMBER.getCode().equalsIgnoreCase(
                        registrationResult.getErrors().getGlobalError().get(0).trim())) {
                    // the ticket was registered before
                    SamsungWalletHelper.getInstance();
                    SamsungWalletHelper.handleDuplicateTicket(this);
                } else {
                    // there was an error while issuing the wallet ticket
                    ErrorDialogs.showErrorDialog(this);
                }
            } else {
                //set the ticket ID
                reservationDetails.setSamsungWalletTicketId(registrationResult.getResult().getTicketId());
                // The ticket id is stored and saved before Samsung Wallet is launched, so the
                // saved details hold the same id that the issue intent uses.
                ReservationDetailsLauncher.saveReservationDetails(this, reservationDetails, this);
                // launch Samsung Wallet with the issue intent
                SamsungWalletHelper.getInstance();
                // The outcome comes back in onActivityResult under SAMSUNG_WALLET_REQUEST_ISSUE.
                startActivityForResult(SamsungWalletHelper.createWalletIntent(
                        reservationDetails.getSamsungWalletTicketId(), WalletAction.ISSUE), SAMSUNG_WALLET_REQUEST_ISSUE);
            }
        }
    }

    @Override
    public final void onCancelled() {
        // Do nothing
    }

    private void bindReservation() {
        views = new ReservationDetailsViews(getWindow());
        views.confirmationNumberText.setText(getString(R.string.res_lis_p_reservationlist_item_txt_confirmation_number,
                reservationDetails.getConfirmationNo()));
        if(ReservationDetailsBinder.hasNoReward(reservationDetails)) {
            views.rewardsLayout.setVisibility(View.GONE);
        } else {
            views.rewardsLayout.setVisibility(View.VISIBLE);
            Resources res = getResources();
            // The reward is rounded to whole nights to choose the plural form; for example, 2.6
            // becomes 3 and selects the "3 nights" wording.
            int nightsWithReward = Math.round(reservationDetails.getReward());
            // Completed reservations use the completed wording, and every other state uses the
            // upcoming wording.
            views.rewardsText.setText(getString(
                    reservationDetails.getReservationState() == ReservationState.COMPLETED ? R.string.reservation_details_welcome_rewards_completed_text :
                            R.string.reservation_details_welcome_rewards_upcoming_text,
                    res.getQuantityString(R.plurals.res_det_p_wr_nights_text, nightsWithReward, nightsWithReward)));
        }
        HotelDetails hotel = reservationDetails.getHotel();
        // The address is trimmed, so the hotel must supply a non-null address.
        views.addressText.setText(hotel.getHotelAddress().trim());
        views.hotelNameText.setText(hotel.getHotelName());
        // A missing star rating shows as 0 stars.
        views.starRatingBar.setRating(hotel.getStarRating() != null ? hotel.getStarRating() : 0);

        if(ObjectUtils.isEmpty(hotel.getPhoneNumber())) {
            views.phoneNumberText.setVisibility(View.GONE);
        }

        if(reservationDetails.getRoomItem() != null && reservationDetails.getRoomItem().getChangeable()) {
            views.changeReservationButton.setVisibility(View.VISIBLE);
        }

        Float guestRating = hotel.getGuestRating();
        // The guest rating appears only when it is present and positive. The bar has 5 stars and
        // shows the rating rounded to a whole number; for example, 3.6 becomes 4 stars.
        if(guestRating != null && guestRating > 0) {
            String formattedRating = String.format(getString(R.string.hot_p_details_additional_rating), Formatters.formatGuestRating(guestRating, false));
            views.guestRatingText.setText(formattedRating);
            RatingBar guestRatingBar = views.guestRatingBar;
            guestRatingBar.setNumStars(5);
            guestRatingBar.setRating(Math.round(guestRating));
        }

        ReservationDetailsBinder.bind(views, reservationDetails);

        ReservationDetails.Roomlist.RoomListItem roomItem = reservationDetails.getRoomItem();
        // The dates object is dereferenced directly, so the details must include dates.
        Long checkInDate = reservationDetails.getDates().getCheckInDate();

        // cancellation is available if:
        // roomItem.cancellable == true
        // reservationState == UPCOMING
        // checkInDate != null && checkInDate > system_date
        if(roomItem != null && roomItem.getCancellable() && ReservationState.UPCOMING.equals(reservationDetails.getReservationState())
                && checkInDate != null && DateUtil.computeDaysLeft(checkInDate) > 0) {
            views.cancellationLayout.setVisibility(View.VISIBLE);
        } else {
            views.cancellationLayout.setVisibility(View.GONE);
        }

        if(ObjectUtils.isNotEmpty(reservationDetails.getLastUpdated())) {
            views.lastUpdatedLayout.setVisibility(View.VISIBLE);
            views.lastUpdatedText.setVisibility(View.VISIBLE);
            String lastUpdated = LastUpdatedFormatter.format(reservationDetails.getLastUpdated(),
                    getString(R.string.res_lis_p_last_updated_text));
            views.lastUpdatedText.setText(lastUpdated);
        } else {
            views.lastUpdatedLayout.setVisibility(View.GONE);
        }

        // Check-in is compared in epoch milliseconds with the current time, so the review button
        // appears once check-in has passed and a review URL exists.
        if(reservation.getCheckInDate() < System.currentTimeMillis() && ObjectUtils.isNotEmpty(reservation.getReviewUrl())) {
            views.writeReviewButton.setVisibility(View.VISIBLE);
        }

        if(WalletAvailability.isAvailable(views.samsungWalletButton, reservationDetails)) {
            // Any receiver from an earlier bind is unregistered first, so at most one wallet
            // receiver is registered at a time.
            if(walletReceiver != null) {
                unregisterReceiver(walletReceiver);
            }
            walletReceiver = new WalletBroadcastReceiver() {
                @Override
                protected final void onWalletReceived() {
                    // Receiving the wallet broadcast clears the flag, which lets a later bind run
                    // another ticket check.
                    walletIssuing = false;
                }

                @Override
                protected final void onWalletResultOk() {
                    // After a successful check, the button switches to the "view in wallet" image
                    // and opens the stored ticket with the SHOW action.
                    views.samsungWalletButton.setImageResource(R.drawable.btn_samsung_wallet_view_in);
                    views.samsungWalletButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            SamsungWalletHelper.getInstance();
                            Intent ticketView = SamsungWalletHelper
                                    .createWalletIntent(reservationDetails.getSamsungWalletTicketId(), WalletAction.SHOW);
                            startActivity(ticketView);
                        }
                    });
                }
            };
            IntentFilter walletFilter = new IntentFilter(IntentActionResolver.resolve(IntentActions.SAMSUNG_WALLET_CHECK_TICKET_RESULT_HCOM_ACTION));
            registerReceiver(walletReceiver, walletFilter);
            // A ticket check starts only while no check is pending; rebinding while a check is
            // pending just re-registers the receiver.
            if(!walletIssuing) {
                walletIssuing = true;
                SamsungWalletHelper.getInstance();
                SamsungWalletHelper.checkTicket(reservationDetails, this);
            }
        }

        // The phone number text is set last, and only when it is not empty; empty numbers were
        // already hidden earlier in this method.
        if(ObjectUtils.isNotEmpty(reservationDetails.getHotel().getPhoneNumber())) {
            views.phoneNumberText.setText(reservationDetails.getHotel().getPhoneNumber());
        }
    }

    private void loadDetails() {
        // The fromLocalDb value is passed on, so the first load after opening from the local
        // database still sees true.
        ReservationDetailsLauncher.loadMapImage(this, this, reservationDetails, fromLocalDb);
    }

    private void setupClickListeners() {
        HotelDetails hdetails = reservationDetails.getHotel();
        Geolocation geolocation = hdetails.getLocation();
        mapClickListener = new MapClickListener(this, geolocation, hdetails);
        views.mapButton.setOnClickListener(mapClickListener);

        // The call listener is attached only when the device can make phone calls; otherwise
        // tapping the number does nothing.
        if(PresenterHelper.canMakePhoneCall(this)) {
            views.phoneNumberText.setOnClickListener(
                    new CallHotelListener(hdetails.getPhoneNumber()));
        }

        views.cancellationPolicyButton.setOnClickListener(new CancellationPolicyOnClickListener(hdetails.getCancellationPolicy()));
        views.cancelReservationButton.setOnClickListener(new CancelReservationClickListener(this,
                reservation.getGuestEncryptedLastName(), reservationDetails));

        views.samsungWalletButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                // When Wallet is installed, tapping registers the ticket in the background and the
                // registration result comes back to onResult. When it is not installed, the
                // install screen opens only if Wallet can be installed; otherwise the tap does
                // nothing.
                if(ObjectUtils.isNotNull(reservation)) {
                    // register the ticket when the wallet is available
                    SamsungWalletHelper.getInstance();
                    if(SamsungWalletHelper.isWalletInstalled()) {
                        TaskExecutor.execute(new WalletCheckListener(ReservationDetailsActivity.this,
                                ReservationDetailsActivity.this), true, new Reservation[]{reservation});
                    } else {
                        // install wallet if it's needed
                        SamsungWalletHelper.getInstance();
                        if(SamsungWalletHelper.isWalletInstallable()) {
                            SamsungWalletHelper.getInstance();
                            SamsungWalletHelper.openWalletInstall(ReservationDetailsActivity.this);
                        }
                    }
                }
            }
        });

        views.writeReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the review with the reservation's review URL and itinerary id.
                ReviewLauncher.openReview(ReservationDetailsActivity.this, reservation.getReviewUrl(), reservation.getItineraryId());
            }
        });

        // The change form is prefilled with the last name on the card and uses the itinerary id as
        // its confirmation number.
        ReservationFormModel model = new ReservationFormModel();
        model.setLastName(reservationDetails.getPaymentInformation().getLastNameOnCard());
        model.setConfirmationNumber(reservationDetails.getItineraryId());
        views.changeReservationButton.setOnClickListener(
                new ChangeReservationClickListener(reservation.getEncryptedChangeId(), model, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(final com.actionbarsherlock.view.Menu menu) {
        getSupportMenuInflater().inflate(R.menu.common_p_call_us_ab_menu, menu);
        // Returning true makes the inflated call-us menu visible.
        return true;
    }
}
