/*
 * Shows one reservation's details on a tablet screen and drives its map, review, wallet and change
 * actions. setReservation, or onCreateView for a reservation set earlier, calls loadReservation,
 * which starts a background task. Every result returns through onResult, which binds details,
 * fills the map image or handles a wallet registration. A result marked as coming from the local
 * database starts a second, remote load when the device is online and no update is flagged.
 * onDestroyView and onDetach cancel the details and map tasks and unregister the wallet receiver,
 * and setReservation also cancels the tasks.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.framework.service.wallet.error.WalletErrorCode;
import com.norbevia.android.util.display.DensityUtil;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.intent.IntentActionResolver;
import com.norbevia.android.common.intent.IntentActions;
import com.norbevia.android.common.network.ConnectivityUtils;
import com.norbevia.android.common.util.Formatters;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.common.remote.ReservationState;
import com.norbevia.android.common.model.reservation.details.remote.HotelDetails;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.android.common.model.reservation.wallet.WalletRegistrationResult;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.task.CancellableTask;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.android.modules.common.presenter.dialog.ErrorDialogs;
import com.norbevia.android.modules.reservation.shared.model.MapImageResult;
import com.norbevia.android.modules.reservation.shared.presenter.util.ReservationErrorDialogs;
import com.norbevia.android.modules.reservation.shared.presenter.util.LastUpdatedFormatter;
import com.norbevia.android.modules.reservation.details.presenter.listener.ChangeReservationClickListener;
import com.norbevia.android.modules.reservation.details.presenter.binder.ReservationDetailsBinder;
import com.norbevia.android.modules.reservation.list.presenter.task.ReservationDetailsRequestCallback;
import com.norbevia.android.modules.reservation.list.presenter.task.ReservationDetailsTask;
import com.norbevia.android.modules.reservation.list.presenter.util.ReservationDetailsLauncher;
import com.norbevia.android.modules.reservation.swallet.WalletBroadcastReceiver;
import com.norbevia.android.modules.reservation.swallet.SamsungWalletHelper;
import com.norbevia.android.modules.reservation.swallet.WalletAction;
import com.norbevia.android.modules.reservation.swallet.WalletAvailability;
import com.norbevia.android.modules.reservation.swallet.WalletCheckListener;
import com.norbevia.android.modules.reservation.swallet.WalletResultCode;
import com.norbevia.android.modules.tablet.review.presenter.launcher.ReviewLauncher;
import com.norbevia.android.modules.tablet.reservation.list.views.ReservationDetailsViews;
import com.norbevia.android.modules.tablet.reservation.list.presenter.listener.ReservationDetailsClickListener;
import com.norbevia.android.modules.tablet.reservation.list.presenter.util.ReservationDetailsViewUtils;

public class ReservationDetailsFragment extends Fragment implements ResultCallback<Object> {

    /**
     * Created in onCreateView and null until then, which is how setReservation tells whether it
     * can load right away.
     */
    ReservationDetailsViews views;

    /**
     * The reservation last given to setReservation; kept across view recreation so onCreateView
     * can load it again.
     */
    Reservation reservation;

    /**
     * Replaced by bindReservationDetails on each bind; the map and wallet handlers read it, and a
     * wallet registration stores its ticket id here.
     */
    ReservationDetails reservationDetails;

    /**
     * The current details load; it is cancelled before a new one starts and by cancelTasks.
     */
    private CancellableTask<?, ?> detailsTask;

    /**
     * Holds the map image load started by bindReservationDetails; set to null when its
     * MapImageResult arrives.
     */
    private CancellableTask<?, ?> reviewTask;

    /**
     * Created anew on each bind with the current details; onResult also hands it the map image
     * result, which a deferred click relies on.
     */
    private ReservationDetailsClickListener actionListener;

    /**
     * Registered on the activity only when the wallet is available for the bound details; the
     * previous one is unregistered first, so at most one is registered.
     */
    private WalletBroadcastReceiver walletReceiver;

    /**
     * Stops the ticket check from repeating on every bind; reset when the receiver reports a
     * result and when the view or fragment goes away.
     */
    boolean walletChecked;

    /**
     * Set by deferReservationLoad; after the next bind it is cleared and the review page opens.
     */
    private boolean pendingLoad;

    /**
     * Set by deferReservationClick; when the map image result arrives the hotel action click is
     * replayed and the flag cleared.
     */
    private boolean pendingClick;

    /**
     * Read from the launching intent in onCreateView or set by setFromDeeplink; only passed on to
     * the analytics page report.
     */
    private boolean fromDeeplink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The intent may carry no extras, in which case the flag is false.
        Bundle extras = getActivity().getIntent().getExtras();
        fromDeeplink = extras != null && extras.getBoolean(IntentExtraKey.FROM_DEEPLINK.getKey(), false);

        View mainView = inflater.inflate(R.layout.tab_res_lis_p_reservationdetails, null);
        // bind the views
        views = new ReservationDetailsViews(mainView);

        // Details stay hidden behind the placeholder until a result is bound.
        ReservationDetailsViewUtils.hideDetails(views);
        ReservationDetailsViewUtils.setPlaceholderVisible(views, true);

        // if a reservation was previously given, then load it. Otherwise, just have views loaded
        if (reservation != null) {
            // allowFromLocalDb is true, so this first load always runs ReservationDetailsTask
            // rather than the remote callback.
            loadReservation(reservation, true);
        }

        return mainView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the request code given to startActivityForResult when a wallet pass is issued in
        // onResult. Any wallet result code other than OK_EXISTS shows the generic error dialog;
        // non-wallet codes are ignored.
        if (requestCode == 12) {
            if (WalletResultCode.isWalletResult(resultCode) && resultCode != WalletResultCode.OK_EXISTS.getCode()) {
                ErrorDialogs.showErrorDialog(getActivity());
            }
        }
    }

    @Override
    public final void onResult(Object result) {

        Activity activity = getActivity();

        // A result that arrives after the fragment has lost its activity is dropped without
        // touching the views.
        if (activity != null) {
            if (result instanceof ReservationDetailsRequestContext) {

                ReservationDetailsRequestContext reservationDetailsRequestContext = (ReservationDetailsRequestContext) result;

                // Each details result first clears loading, placeholder and details, then the
                // branches below decide what to show.
                ReservationDetailsViewUtils.setLoadingVisible(views, false);
                ReservationDetailsViewUtils.setPlaceholderVisible(views, false);
                ReservationDetailsViewUtils.hideDetails(views);

                if (reservationDetailsRequestContext.isFromLocalDb()) {

                    // No cached details: online shows the placeholder while the remote load
                    // follows, offline shows a connection error.
                    if (reservationDetailsRequestContext.getReservationResult().getReservationDetails() == null) {
                        ConnectivityUtils.getInstance();
                        if (ConnectivityUtils.isOnline(activity)) {
                            ReservationDetailsViewUtils.setPlaceholderVisible(views, true);
                        } else {
                            ReservationDetailsViewUtils.hideDetails(views);
                            ReservationErrorDialogs.showConnectionError(activity);
                        }
                    } else {
                        bindReservationDetails(reservationDetailsRequestContext);
                    }

                    // After showing local data, these are the same conditions loadReservation
                    // checks, so passing false here always picks the remote callback.
                    ConnectivityUtils.getInstance();
                    if (ConnectivityUtils.isOnline(activity)
                            && !PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, activity, false)) {
                        loadReservation(reservation, false);
                    }

                } else {

                    // A failed remote load hides the details and shows the request error; a
                    // successful one is saved before it is bound.
                    if (reservationDetailsRequestContext.hasFailed()) {
                        ReservationDetailsViewUtils.hideDetails(views);
                        ReservationErrorDialogs.showRequestError(reservationDetailsRequestContext, activity);
                    } else {
                        ReservationDetailsViewUtils.setPlaceholderVisible(views, false);
                        ReservationDetailsViewUtils.setLoadingVisible(views, false);
                        ReservationDetailsLauncher.saveReservationDetails(activity, reservationDetailsRequestContext.getReservationResult().getReservationDetails(), null);
                        bindReservationDetails(reservationDetailsRequestContext);
                    }
                }

            } else if (result instanceof MapImageResult) { // maps images load

                MapImageResult mapImageResult = (MapImageResult) result;

                // The map load has finished, so there is no task left to cancel.
                reviewTask = null;

                // Missing bytes fall back to the placeholder image; either way the result is saved
                // and handed to the action listener.
                if (mapImageResult != null && mapImageResult.imageBytes != null) {
                    views.hotelViews.mapImage.loadBytes(mapImageResult.imageBytes);
                } else {
                    views.hotelViews.mapImage.showPlaceholderImage();
                }

                ReservationDetailsLauncher.saveMapImage(activity, this.reservationDetails, mapImageResult, this);
                actionListener.setMapImageResult(mapImageResult);

                // A click deferred by deferReservationClick waits for this point so the listener
                // already has the map image; the fragment's root view is the click source.
                if (this.pendingClick) {
                    this.actionListener.onClick(this.getView());
                    this.pendingClick = false;
                }

            } else if (result instanceof WalletRegistrationResult) { // wallet registration result

                // A failure whose first global error matches DUPLICATE_SERIAL_NUMBER, ignoring
                // case and surrounding spaces, goes to handleDuplicateTicket; any other failure
                // shows the generic error dialog.
                WalletRegistrationResult walletRegistrationResult = (WalletRegistrationResult) result;

                // handle issue result - if something went wrong
                if (walletRegistrationResult.isFailure()) {
                    // handle duplicate ticket error
                    if (ObjectUtils.isNotEmpty(walletRegistrationResult.getErrors().getGlobalError())
                            && WalletErrorCode.DUPLICATE_SERIAL_NUMBER.getCode()
                                    .equalsIgnoreCase(walletRegistrationResult.getErrors().getGlobalError().get(0).trim())) {

                        SamsungWalletHelper.getInstance();
                        SamsungWalletHelper.handleDuplicateTicket(getActivity());

                    } else { // handle other errors

                        ErrorDialogs.showErrorDialog(this.getActivity());
                    }

                } else { // handle issue result - successful

                    // The ticket id is stored and the details saved before the issue intent
                    // starts; request code 12 sends its outcome to onActivityResult.
                    reservationDetails.setSamsungWalletTicketId(walletRegistrationResult.getResult().getTicketId());

                    // save reservation details
                    ReservationDetailsLauncher.saveReservationDetails(getActivity(), reservationDetails, this);

                    // issue the newly created pass
                    SamsungWalletHelper.getInstance();
                    startActivityForResult(SamsungWalletHelper.createWalletIntent(walletRegistrationResult.getResult().getTicketId(), WalletAction.ISSUE),
                            12);
                }
            }
        }
    }

    /**
     * Cancellation needs no handling; the views keep their current state.
     */
    @Override
    public final void onCancelled() {
    }

    @Override
    public void onDetach() {
        // onDestroyView does the same cleanup; unregisterWalletReceiver skips when there is no
        // activity, and clearing walletChecked lets the next bind check the ticket again.
        cancelTasks();
        unregisterWalletReceiver();
        walletChecked = false;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        cancelTasks();
        unregisterWalletReceiver();
        walletChecked = false;
        super.onDestroyView();
    }

    /**
     * Sets the reservation whose details will be shown
     */
    public final void setReservation(Reservation reservation) {
        // The details and map loads of the previous reservation are cancelled first. Without views
        // the reservation is only stored, and onCreateView loads it later.
        cancelTasks();
        this.reservation = reservation;
        if (views != null) {
            ReservationDetailsViewUtils.hideDetails(views);
            ReservationDetailsViewUtils.setPlaceholderVisible(views, true);
            // load the details
            loadReservation(reservation, true);
        }
    }

    public final void deferReservationLoad(Reservation reservation) {
        // Loads the reservation and opens its review page once its details are bound.
        this.pendingLoad = true;
        this.setReservation(reservation);
    }

    public final void deferReservationClick(Reservation reservation) {
        // Loads the reservation and replays the hotel action click once its map image has arrived.
        this.pendingClick = true;
        this.setReservation(reservation);
    }

    /**
     * Runs an async task to load reservation details, replacing the current details if such are already loaded
     */
    private void loadReservation(final Reservation reservation, boolean allowFromLocalDb) {

        // start animation
        ReservationDetailsViewUtils.setLoadingVisible(views, true);

        // make sure any prior load task has been cancelled
        cancelDetailsTask();

        Activity activity = getActivity();

        ConnectivityUtils.getInstance();
        // The remote callback runs only when online, no update is flagged and allowFromLocalDb is
        // false; otherwise ReservationDetailsTask runs, so a call with false while offline still
        // uses ReservationDetailsTask.
        if (ConnectivityUtils.isOnline(activity) && !PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, activity, false) && !allowFromLocalDb) {
            this.detailsTask = (CancellableTask<?, ?>) AsyncTaskRunner.execute(new ReservationDetailsRequestCallback(activity, this, false), true,
                    new Reservation[]{reservation});
        } else {
            this.detailsTask = (CancellableTask<?, ?>) AsyncTaskRunner.execute(new ReservationDetailsTask(activity, this, reservation), true,
                    new Void[0]);
        }

        // The review button shows only when the check-in time, in milliseconds, is earlier than
        // now and a review URL exists; a check-in still ahead hides it.
        if (reservation.getCheckInDate() < System.currentTimeMillis() && ObjectUtils.isNotEmpty(reservation.getReviewUrl())) {
            views.reviewButton.setVisibility(View.VISIBLE);
        } else {
            views.reviewButton.setVisibility(View.GONE);
        }
    }

    private void bindReservationDetails(ReservationDetailsRequestContext reservationDetailsRequestContext) {

        // The stored details are replaced first; the rest of the method reads them and rebinds
        // every view, listener and receiver.
        this.reservationDetails = reservationDetailsRequestContext.getReservationResult().getReservationDetails();

        Context activity = getActivity();
        // show the details themselves first:
        ReservationDetailsViews view = this.views;
        ReservationDetails reservationDetails = this.reservationDetails;

        view.detailsContainer.setVisibility(View.VISIBLE);

        view.confirmationNumber.setText(activity.getString(R.string.tab_res_det_p_reservationdetails_booking_confirmation) + " " + reservationDetails.getConfirmationNo());
        view.lastUpdated.setText(LastUpdatedFormatter.format(reservationDetails.getLastUpdated(),
                activity.getString(R.string.res_lis_p_last_updated_text)));
        view.statusView.setVisibility(ReservationDetailsBinder.shouldHideStatusView(reservationDetails) ? View.GONE : View.VISIBLE);
        view.rewardCount.setText(
                reservationDetails.getReward() == null ? "" : reservationDetails.getReward().toString());

        // a missing reward leaves the text empty, which counts as zero
        int rewardPoint = reservationDetails.getReward() == null ? 0 : Integer.valueOf(view.rewardCount.getText().toString());
        // Both labels use the reward count as the plural quantity and the state picks one: a
        // reward of 1 on a reservation not yet COMPLETED gives the singular pending text.
        String walletRewardPointsPending = activity.getResources().getQuantityString(R.plurals.tab_res_det_p_reservationdetails_wr_pending,
                rewardPoint);
        String walletRewardPointsEarned = activity.getResources().getQuantityString(R.plurals.tab_res_det_p_reservationdetails_wr_earned,
                rewardPoint);

        view.rewardLabel.setText(reservationDetails.getReservationState() != ReservationState.COMPLETED ? walletRewardPointsPending : walletRewardPointsEarned);

        HotelDetails hotel = reservationDetails.getHotel();

        // update margins
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.hotelViews.infoLayout.getLayoutParams();
        // A 20 dp right margin, converted to pixels for the screen density.
        layoutParams.setMargins(0, 0, DensityUtil.dpToPx(activity, 20), 0);
        view.hotelViews.infoLayout.setLayoutParams(layoutParams);

        // update sizes and styles
        view.hotelViews.container.setMinimumHeight(0);
        view.hotelViews.hotelName.setTextSize(20);
        view.hotelViews.guestRating.setRatingTextColor(activity.getResources().getColor(R.color.text_color_normal));

        ImageTransformerParameters imageParameters = new ImageTransformerParameters();
        imageParameters.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.hotelViews.mapImage.setParameters(imageParameters);
        view.hotelViews.mapImage.showProgress();

        view.hotelViews.hotelName.setText(hotel.getHotelName());
        view.hotelViews.hotelName.setSelected(true);
        view.hotelViews.phoneNumber.setText(hotel.getPhoneNumber());
        // A missing star rating shows as zero stars.
        view.hotelViews.starRating.setRating(hotel.getStarRating() != null ? hotel.getStarRating().floatValue() : 0.0F);
        view.hotelViews.guestRating.setGuestRating(Formatters.formatGuestRating(hotel.getGuestRating(), false));

        ReservationDetailsViewUtils.bindAddress(view.hotelViews, hotel.getHotelAddress());
        view.cancellationPolicy.setText(Formatters.formatHtml(hotel.getCancellationPolicy()));

        ReservationDetailsBinder.bind(this.views, reservationDetails);

        // reset scrolling to the very top
        view.scrollView.scrollTo(0, 0);

        // A new listener per bind carries the current details; the map image reaches it later
        // through onResult.
        this.actionListener = new ReservationDetailsClickListener(getActivity(), reservationDetails);
        views.hotelActionView.setOnClickListener(this.actionListener);

        views.walletButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the wallet installed, WalletCheckListener runs in the background with this
                // fragment as its callback; otherwise the install page opens only when the wallet
                // can be installed.
                if (ObjectUtils.isNotNull(reservation)) {

                    SamsungWalletHelper.getInstance();
                    if (SamsungWalletHelper.isWalletInstalled()) {
                        AsyncTaskRunner.execute(new WalletCheckListener(ReservationDetailsFragment.this.getActivity(),
                                ReservationDetailsFragment.this), true, new Reservation[]{reservation});
                    } else {
                        SamsungWalletHelper.getInstance();
                        if (SamsungWalletHelper.isWalletInstallable()) {
                            SamsungWalletHelper.getInstance();
                            SamsungWalletHelper.openWalletInstall(ReservationDetailsFragment.this.getActivity());
                        }
                    }
                }
            }
        });

        views.reviewButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openReviewPage();
            }
        });

        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        if (this.reservationDetails.getRoomItem() != null && this.reservationDetails.getRoomItem().getChangeable()) {
            views.changeButton.setVisibility(View.VISIBLE);
        } else {
            views.changeButton.setVisibility(View.INVISIBLE);
        }

        // The change flow gets the itinerary id as the confirmation number and the last name on
        // the card.
        ReservationFormModel model = new ReservationFormModel();
        model.setConfirmationNumber(this.reservationDetails.getItineraryId());
        model.setLastName(this.reservationDetails.getPaymentInformation().getLastNameOnCard());
        views.changeButton.setOnClickListener(new ChangeReservationClickListener(this.reservation.getEncryptedChangeId(), model, getActivity()));

        // Any earlier map load is cancelled before the one for these details starts.
        if (reviewTask != null) {
            reviewTask.cancel(true);
        }
        reviewTask = ReservationDetailsLauncher.loadMapImage(getActivity(), this, this.reservationDetails, false);

        SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder()
                .setPagename(SiteCatalystPagename.TABLET_VIEW_RESERVATION_DETAILS)
                .setFromDeepLink(this.fromDeeplink)
                .build());

        getActivity();
        // The receiver is set up only when WalletAvailability allows it for this button and these
        // details; the old one is unregistered first, so a rebind does not register twice.
        if (WalletAvailability.isAvailable(views.walletButton, this.reservationDetails)) {

            unregisterWalletReceiver();
            walletReceiver = new WalletBroadcastReceiver() {

                // On an OK result the button switches to the view-in image, and its click opens
                // the stored ticket with the SHOW action.
                @Override
                protected final void onWalletResultOk() {
                    views.walletButton.setImageResource(R.drawable.btn_samsung_wallet_view_in);

                    views.walletButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SamsungWalletHelper.getInstance();
                            Intent intent = SamsungWalletHelper.createWalletIntent(
                                    ReservationDetailsFragment.this.reservationDetails.getSamsungWalletTicketId(), WalletAction.SHOW);
                            ReservationDetailsFragment.this.getActivity().startActivity(intent);
                        }
                    });
                }

                @Override
                protected final void onWalletReceived() {
                    // Lets the next bind check the ticket again.
                    walletChecked = false;
                }
            };

            IntentFilter walletFilter = new IntentFilter(
                    IntentActionResolver.resolve(IntentActions.SAMSUNG_WALLET_CHECK_TICKET_RESULT_HCOM_ACTION));
            this.getActivity().registerReceiver(walletReceiver, walletFilter);

            // The ticket check runs once until walletChecked is reset; its outcome comes back
            // through the receiver registered above.
            if (!walletChecked) {
                walletChecked = true;
                SamsungWalletHelper.getInstance();
                SamsungWalletHelper.checkTicket(this.reservationDetails, this.getActivity());
            }
        }

        // The review page deferred by deferReservationLoad opens only after the details are bound.
        if (this.pendingLoad) {
            this.pendingLoad = false;
            openReviewPage();
        }
    }

    final void openReviewPage() {
        // Does nothing without a reservation; otherwise opens its review URL with its itinerary
        // id.
        if (ObjectUtils.isNotNull(reservation)) {
            ReviewLauncher.openReview(getActivity(), reservation.getReviewUrl(), reservation.getItineraryId());
        }
    }

    private void unregisterWalletReceiver() {
        Activity activity = getActivity();
        // Both a receiver and an activity are needed; the field is cleared only after
        // unregistering, so a call without an activity leaves the receiver for a later call.
        if (walletReceiver != null && activity != null) {
            activity.unregisterReceiver(walletReceiver);
            walletReceiver = null;
        }
    }

    private void cancelDetailsTask() {
        if (detailsTask != null) {
            detailsTask.cancel(true);
        }
    }

    /**
     * Cancels both the details load and the map image load.
     */
    private void cancelTasks() {
        cancelDetailsTask();
        if (reviewTask != null) {
            reviewTask.cancel(true);
        }
    }

    public final void setFromDeeplink(boolean fromDeeplink) {
        this.fromDeeplink = fromDeeplink;
    }

}
