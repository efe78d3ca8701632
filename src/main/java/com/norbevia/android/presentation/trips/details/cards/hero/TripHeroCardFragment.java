/*
 * Builds the main card of a trip's detail screen. setTripData stores the hero, taxi and
 * price-breakdown models and runs bindViews, which fills the card through a TripHeroCardViewHolder
 * and builds a footer whose actions depend on the reservation state. Most binders resolve that
 * state afresh with ReservationStateResolver and a FixedTimestampProvider. Footer clicks, the
 * options dialog, the address views and the room and segment pickers call back into this fragment,
 * which forwards them to navigators, launchers or the host activity. injectDependencies and
 * onCreateView must have run before setTripData, since binding reads the injected fields and the
 * card and holder made in onCreateView.
 */
package com.norbevia.android.presentation.trips.details.cards.hero;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.annimon.stream.Stream;
import com.norbevia.android.R;
import com.norbevia.android.di.component.trips.TripHeroCardComponent;
import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationCancelRequestParams;
import com.norbevia.android.logic.api.reservation.stay.CurrentStayVerifier;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.logic.time.FixedTimestampProvider;
import com.norbevia.android.presentation.common.formatter.RatingFormatter;
import com.norbevia.android.presentation.common.image.binder.DraweeImageBinder;
import com.norbevia.android.modules.common.listener.ViewClickListener;
import com.norbevia.android.presentation.common.location.LocationMapOpener;
import com.norbevia.android.presentation.common.location.binder.MapFragmentBinder;
import com.norbevia.android.presentation.common.location.util.MapAvailabilityChecker;
import com.norbevia.android.presentation.common.maplauncher.MapLauncher;
import com.norbevia.android.presentation.common.navigation.launcher.ReviewNavigator;
import com.norbevia.android.presentation.common.navigation.launcher.SubpageNavigator;
import com.norbevia.android.presentation.common.presenter.PresenterHelper;
import com.norbevia.android.presentation.common.presenter.date.PriceFormatter;
import com.norbevia.android.presentation.common.share.launcher.ShareLauncher;
import com.norbevia.android.modules.common.widget.card.CardView;
import com.norbevia.android.presentation.common.widget.card.footer.FooterItemParser;
import com.norbevia.android.presentation.common.widget.card.footer.FooterModel;
import com.norbevia.android.modules.common.widget.card.footer.FooterView;
import com.norbevia.android.presentation.common.widget.card.footer.model.FooterItem;
import com.norbevia.android.presentation.trips.common.dialog.ReservationActionDialog;
import com.norbevia.android.presentation.trips.common.dialog.ReservationActionListener;
import com.norbevia.android.presentation.trips.common.navigation.action.ReservationActionNavigator;
import com.norbevia.android.presentation.trips.details.cards.hero.email.TripEmailSharer;
import com.norbevia.android.presentation.trips.details.cards.hero.listener.HotelAddressClickListener;
import com.norbevia.android.presentation.trips.details.cards.hero.listener.HotelAddressLongClickListener;
import com.norbevia.android.presentation.trips.details.cards.hero.model.TripHeroCardModel;
import com.norbevia.android.presentation.trips.details.cards.hero.viewholder.TripHeroCardViewHolder;
import com.norbevia.android.presentation.trips.details.cards.room.model.MultiSegmentInfo;
import com.norbevia.android.presentation.trips.details.cards.room.model.SegmentInfo;
import com.norbevia.android.presentation.trips.details.presenter.TripDetailsFragment;
import com.norbevia.android.presentation.trips.details.state.ReservationStateResolver;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPage;
import com.norbevia.android.presentation.trips.details.subpage.cancellationpolicy.presenter.CancellationPolicyPresenter;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.model.PriceBreakdownModel;
import com.norbevia.android.presentation.trips.details.subpage.taxicard.model.TaxiCardModel;
import com.norbevia.android.util.DateUtils;
import com.norbevia.android.util.ValidationUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for footer clicks, the reservation action dialog, both cancellation pickers
 * and the address clicks, so those actions arrive in its callbacks.
 */
public class TripHeroCardFragment extends TripDetailsFragment implements FooterView.OnFooterItemClickListener,
        ReservationActionListener, TripHeroCardMixedRateDialogFragment.SegmentSelectListener,
        TripHeroCardMultiRoomDialogFragment.RoomSelectListener, HotelAddressLongClickListener.Callback,
        HotelAddressClickListener.Callback {

    /**
     * Filled by the inject call in injectDependencies; isWelcomeRewards gates the rewards text,
     * and isSecondaryUser is passed on to the change flow and the action dialog.
     */
    boolean isWelcomeRewards;
    boolean isSecondaryUser;
    /**
     * Collaborators filled by injectDependencies and used by the binders and click handlers below,
     * so they must be set before setTripData.
     */
    DestinationOmnitureTracker tracker;
    MapLauncher mapLauncher;
    RatingFormatter ratingFormatter;
    ShareLauncher shareLauncher;
    TripEmailSharer emailSharer;
    CancellationPolicyPresenter cancellationPolicyHelper;

    /**
     * Created in onCreateView and null until then, so binding before the view exists throws.
     */
    private TripHeroCardViewHolder cardHolder;
    /**
     * The three models are replaced together in setTripData and read later by click handlers, so a
     * handler always sees the data from the latest call.
     */
    private TripHeroCardModel tripDetails;
    private PriceBreakdownModel priceBreakdown;
    private TaxiCardModel taxiCard;
    private CardView card;
    /**
     * Read only in hideMapIfOffline at bind time, so the card reflects connectivity as of the last
     * setTripData call.
     */
    NetworkConnectionStatus networkStatus;


    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // The component is built from the host trip details activity and sets this fragment's
        // non-private fields.
        TripHeroCardComponent.Initializer.init(getTripDetailsActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        card = (CardView) inflater.inflate(R.layout.trp_det_hero_card, container, false);
        cardHolder = new TripHeroCardViewHolder(card);
        return card;
    }

    @Override
    public void onFooterItemClicked(FooterItem item) {
        // Ids come from the footer XML chosen in bindFooter; items that bindFooter removed are
        // never shown, so they never reach this switch.
        switch (item.getId()) {
            case R.id.rebook:
                ReservationActionNavigator.openRebook(getTripDetailsActivity(), tripDetails.getHotelId(),
                        tripDetails.getHotelName());
                break;
            case R.id.leave_a_review:
                openReviewScreen();
                break;
            case R.id.change:
                ReservationActionNavigator.openChangeReservation(getTripDetailsActivity(), tripDetails.getArrivalDate(),
                        tripDetails.getDepartureDate(), tripDetails.getReservationId(), tripDetails.getRoomCount(),
                        isSecondaryUser);
                break;
            // Mail and share both go through the email sharer and differ only in the boolean
            // passed with the model.
            case R.id.mail:
                emailSharer.share(getTripDetailsActivity(), tripDetails, false);
                break;
            case R.id.share:
                emailSharer.share(getTripDetailsActivity(), tripDetails, true);
                break;
            case R.id.cancel:
                // Room count is checked before mixed rate: a two-room mixed-rate booking gets the
                // room picker, answered in onRoomSelected; a single mixed-rate room gets the
                // segment picker, answered in onSegmentSelected; otherwise cancellation opens at
                // once with no segment.
                if (tripDetails.getRoomCount() > 1) {
                    TripHeroCardMultiRoomDialogFragment
                            .newInstance(this, (HashMap<String, String>) tripDetails.getRoomNames())
                            .show(getChildFragmentManager(), "trips_multiroom_dialog");
                } else if (tripDetails.isMixedRate()) {
                    TripHeroCardMixedRateDialogFragment
                            .newInstance(tripDetails.getSegmentInfo(), this)
                            .show(getChildFragmentManager(), "trips_mixed_rate_dialog");
                } else {
                    ReservationActionNavigator.openCancellation(getTripDetailsActivity(),
                            new ReservationCancelRequestParams(tripDetails.getItineraryId(), tripDetails.getReservationId(),
                                    tripDetails.getConfirmationNumber(), null));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRoomSelected(String hotelRoomId) {
        ReservationActionNavigator.openCancellation(getTripDetailsActivity(),
                new ReservationCancelRequestParams(tripDetails.getItineraryId(), tripDetails.getReservationId(),
                        hotelRoomId, null));
    }

    @Override
    public void onCancelRequested() {
        getTripDetailsActivity().handleCancelRequest();
    }

    @Override
    public void onSegmentSelected(int segmentNo) {
        ReservationActionNavigator.openCancellation(getTripDetailsActivity(),
                new ReservationCancelRequestParams(tripDetails.getItineraryId(), tripDetails.getReservationId(),
                        tripDetails.getConfirmationNumber(), Integer.toString(segmentNo)));
    }

    @Override
    public void onRefundRequested() {
        getTripDetailsActivity().handleRefundRequest();
    }

    @Override
    public void onDirectionsRequested() {
        shareLauncher.share(tripDetails.getAddress());
    }

    @Override
    public void onCallRequested() {
        mapLauncher.launch(tripDetails.getAddress());
    }

    /**
     * Each call reruns all binders against the new models; it must follow onCreateView and
     * injection.
     */
    public void setTripData(TripHeroCardModel tripDetails,
                            TaxiCardModel taxiCard,
                            PriceBreakdownModel priceBreakdown) {
        this.tripDetails = tripDetails;
        this.taxiCard = taxiCard;
        this.priceBreakdown = priceBreakdown;
        bindViews();
    }

    /**
     * Needs setTripData first, because taxiCard is null until then; the uri is stored on the taxi
     * model, which openTaxiCard later passes to the subpage, and is shown in the hotel image view.
     */
    public void onContactSelected(String uri) {
        taxiCard.setImage(uri);
        new DraweeImageBinder(cardHolder.getHotelImageView()).bind(uri);
    }

    /**
     * hideMapIfOffline runs last so that hiding the options button overrides the visibility
     * bindRoomInfo gave it; bindAddressButtons and bindAddress test the same copy-support check
     * and fill opposite views.
     */
    private void bindViews() {
        bindFooter();
        bindConfirmation();
        bindAddressButtons();
        bindDatesAndPrice();
        bindRoomInfo();
        bindTravellerName();
        bindHotelInfo();
        bindWelcomeRewards();
        bindAddress();
        bindCancellationPolicy();
        bindDetailsButton();
        hideMapIfOffline();
    }

    private void bindCancellationPolicy() {
        // The policy view is reset on every bind, including completed reservations, where it is
        // then left unfilled.
        cardHolder.getCancellationPolicyView().reset();
        ReservationState reservationState = new ReservationStateResolver().resolve(tripDetails, new FixedTimestampProvider());
        boolean isCompletedReservation = ReservationState.COMPLETED.equals(reservationState);
        // Completed stays get no toggle; every other state, cancelled included, shows the toggle
        // and has the policy presented.
        if (isCompletedReservation) {
            cardHolder.getCancellationPolicyToggle().setVisibility(View.GONE);

        } else {
            cardHolder.getCancellationPolicyToggle().setVisibility(View.VISIBLE);
            cancellationPolicyHelper.present(tripDetails.getCancellationPolicy(), cardHolder.getCancellationPolicyView());
            cardHolder.getCancellationPolicyToggle().setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    toggleCancellationPolicy();
                }
            });
        }
    }

    private void bindDetailsButton() {
        cardHolder.getTaxiCardButton().setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                openTaxiCard();
            }
        });
    }

    private void bindAddress() {
        // The plain local address text is set only when copying is not supported;
        // bindAddressButtons hides this view in the other case.
        if (!PresenterHelper.isCopySupported((Context) getTripDetailsActivity())) {
            cardHolder.getLocalAddressView().setText(tripDetails.getLocalAddress());
        }
    }

    private void bindWelcomeRewards() {
        // Nights are rounded to the nearest whole number to pick the plural form, so 2.6 nights
        // becomes 3 and uses the form for 3.
        int numberOfNights = Math.round(tripDetails.getWelcomeRewardsNights());
        String nightListText =
                getResources()
                        .getQuantityString(R.plurals.res_det_p_wr_nights_text, numberOfNights, numberOfNights);
        // Uses the model's stored state, not the resolver used by the other binders; with the flag
        // off, or in any other state, the whole rewards container is hidden.
        if (isWelcomeRewards && tripDetails.getReservationState() == ReservationState.UPCOMING) {
            cardHolder.getWelcomeRewardsTextView().setText(getString(R.string.reservation_details_welcome_rewards_upcoming_text, nightListText));
        } else if (isWelcomeRewards && tripDetails.getReservationState() == ReservationState.COMPLETED) {
            cardHolder.getWelcomeRewardsTextView().setText(getString(R.string.reservation_details_welcome_rewards_completed_text, nightListText));
        } else {
            cardHolder.getWelcomeRewardsContainer().setVisibility(View.GONE);
        }
    }

    private void bindHotelInfo() {
        // The description is parsed as HTML, so tags in it become styled text.
        cardHolder.getRoomDescriptionHolder().getDescriptionView().setText(Html.fromHtml(tripDetails.getRoomDescription()));
        ReservationState state = new ReservationStateResolver().resolve(tripDetails, new FixedTimestampProvider());
        // The partial-cancellation note appears only for mixed-rate stays that are not wholly
        // cancelled: with segment 1 active and segment 2 cancelled it names segment 2, and with no
        // cancelled segment nothing is shown.
        if (tripDetails.isMixedRate() && ReservationState.CANCELLED != state) {
            SegmentInfo partialCancellationRoom = findCancelledRoom(tripDetails.getSegmentInfo());
            if (ValidationUtils.isNotNullOrEmpty(partialCancellationRoom)) {
                cardHolder.showCancelledPartText(
                        getString(R.string.trp_det_room_card_cancelled_part, Integer.toString(partialCancellationRoom.getSegmentNumber())));
            }
        }
    }

    private void bindTravellerName() {
        cardHolder.getTravellerNameView().setText(tripDetails.getFirstName() + " " + tripDetails.getLastName());
        // The price view also gets a click handler that opens the price breakdown subpage.
        cardHolder.setPrice(tripDetails.getTotalPrice(), new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                openPriceBreakdown();
            }
        });
    }

    private void bindRoomInfo() {
        // Guest names are joined with ", " in list order, so [A, B, C] gives "A, B, C"; a null or
        // empty list hides the view.
        if (ValidationUtils.isNotNullOrEmpty(tripDetails.getGuestNames())) {
            StringBuilder rooms = new StringBuilder(tripDetails.getGuestNames().get(0));
            if (tripDetails.getGuestNames().size() > 1) {
                // the first name is already in the builder
                Stream.of(tripDetails.getGuestNames().subList(1, tripDetails.getGuestNames().size()))
                        .forEach(t -> appendGuestName(rooms, t));
            }
            cardHolder.getGuestNamesView().setVisibility(View.VISIBLE);
            cardHolder.getGuestNamesView().setText(rooms.toString());
        } else {
            cardHolder.getGuestNamesView().setVisibility(View.GONE);
        }

        // The count is passed both as the plural quantity and as a string format argument, and a
        // trailing ", " is appended to the result.
        String sRooms =
                getResources()
                        .getQuantityString(R.plurals.res_det_p_number_of_rooms_text, tripDetails.getRoomCount(),
                                Integer.toString(tripDetails.getRoomCount()));
        cardHolder.getRoomCountView().setText(sRooms + ", ");
        cardHolder.getAdultCountView().setText(String.valueOf(tripDetails.getAdultCount()));
        cardHolder.getChildCountView().setText(String.valueOf(tripDetails.getChildCount()));

        ReservationState state = new ReservationStateResolver().resolve(tripDetails, new FixedTimestampProvider());
        // Options show only for upcoming stays and stay disabled when the activity's reservation
        // details have no coordinates; the check reads the activity's details, not this card's
        // model.
        cardHolder.getOptionsButton().setVisibility(ReservationState.UPCOMING.equals(state) ? View.VISIBLE : View.GONE);
        boolean weHaveLatLng = getTripDetailsActivity().getReservationDetails().getLatLng() != null;
        cardHolder.getOptionsButton().setEnabled(weHaveLatLng);
        cardHolder.getOptionsButton().setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The dialog reports back through this fragment's ReservationActionListener
                // callbacks.
                new ReservationActionDialog(getTripDetailsActivity(), TripHeroCardFragment.this, tripDetails,
                        isSecondaryUser).show();
            }
        });

    }

    private static void appendGuestName(StringBuilder rooms, String t) {
        rooms.append(", ");
        rooms.append(t);
    }

    private void bindDatesAndPrice() {
        cardHolder.getCheckInDateView().setText(tripDetails.getFormattedCheckInDate());
        cardHolder.getCheckOutDateView().setText(tripDetails.getFormattedCheckOutDate());
        ReservationState state = new ReservationStateResolver().resolve(tripDetails, new FixedTimestampProvider());

        // Any state other than upcoming or completed, such as cancelled, falls to the last branch,
        // which shows the cancelled text in the status view.
        if (state == ReservationState.UPCOMING) {
            cardHolder.getUpcomingInfoView().setVisibility(View.VISIBLE);
            cardHolder.getUpcomingInfoView().setText(tripDetails.getCheckInTimeText());
            cardHolder.getCompletedLabelView().setVisibility(View.GONE);

            PriceFormatter priceFormatter = new PriceFormatter(getActivity());
            // Time until check-in is measured against the fixed timestamp; when the formatter
            // judges it out of range the status line is hidden, otherwise it shows the formatted
            // value.
            long timeMillis = DateUtils.calculateDifference(tripDetails.getCheckInDate(), new FixedTimestampProvider());
            boolean cancel = priceFormatter.isBeyondRange(timeMillis);

            if (cancel) {
                cardHolder.getStatusView().setVisibility(View.GONE);
            } else {
                cardHolder.getStatusView().setVisibility(View.VISIBLE);
                Spanned line2 = priceFormatter.format((int) timeMillis);
                cardHolder.getStatusView().setText(line2);
            }
        } else if (state == ReservationState.COMPLETED) {
            cardHolder.getUpcomingInfoView().setVisibility(View.GONE);
            cardHolder.getCompletedLabelView().setVisibility(View.VISIBLE);
            cardHolder.getStatusView().setVisibility(View.GONE);
        } else {
            cardHolder.getUpcomingInfoView().setVisibility(View.GONE);
            cardHolder.getCompletedLabelView().setVisibility(View.GONE);
            cardHolder.getStatusView().setVisibility(View.VISIBLE);
            cardHolder.getStatusView().setText(R.string.res_lis_p_reservationlist_txt_cancelled_reservation_text);
        }
    }

    /**
     * Returns the first cancelled segment in list order, or null when the list is empty or none is
     * cancelled; the caller treats null as no partial cancellation.
     */
    private SegmentInfo findCancelledRoom(MultiSegmentInfo segmentInfos) {
        SegmentInfo canceledRoom = null;
        List<SegmentInfo> cancelledRooms = segmentInfos.getSegments();

        for (SegmentInfo cancelledRoom1 : cancelledRooms) {
            if (cancelledRoom1.isCancelled()) {
                canceledRoom = cancelledRoom1;
                break;
            }
        }

        return canceledRoom;
    }

    /**
     * Fills the confirmation line, name, rating, address and map, then check-in instructions, and
     * ends with the extra reservation number.
     */
    private void bindConfirmation() {
        String confirmationNumber = getString(R.string.trp_det_hero_confirmation_number_formatter,
                getString(R.string.brand_name), tripDetails.getConfirmationNumber());
        // When this resource flag is set, the interactive map is hidden and the address click
        // listener is created with the static-map option.
        boolean showStaticMap = getResources().getBoolean(R.bool.trp_show_static_map_on_trp_det);

        cardHolder.getConfirmationNumberView().setText(confirmationNumber);
        cardHolder.getHotelNameView().setText(tripDetails.getHotelName());
        bindRating();
        cardHolder.getAddressView().setText(tripDetails.getAddress());
        cardHolder.getAddressView().setOnClickListener(new HotelAddressClickListener(this, showStaticMap));
        cardHolder.getAddressView().setOnLongClickListener(new HotelAddressLongClickListener(this));

        boolean userCanShowMap = new MapAvailabilityChecker(getActivity()).isMapAvailable();
        boolean hasLatLng = tripDetails.getLocation() != null;
        // Map and divider share one visibility, which needs all three of map availability, a known
        // location and the static-map flag off; failing any one hides both.
        int visibility = (userCanShowMap && hasLatLng && !showStaticMap) ? View.VISIBLE : View.GONE;
        cardHolder.getMapView().setVisibility(visibility);
        cardHolder.getMapDivider().setVisibility(visibility);
        MapFragmentBinder mapFragmentBinder = new MapFragmentBinder(getTripDetailsActivity(),
                getTripDetailsActivity().getMapContainerId());
        final LocationMapOpener addressClickHelper = new LocationMapOpener(getTripDetailsActivity(), mapFragmentBinder,
                getTripDetailsActivity());
        // Tapping the map opens it through LocationMapOpener into the activity's map container.
        cardHolder.getMapView().setOnClickListener(view -> addressClickHelper.openMap());

        ReservationState state = new ReservationStateResolver().resolve(tripDetails, new FixedTimestampProvider());
        // Instructions apply only to upcoming stays; the resolved state must be non-null because
        // equals is called on it.
        if (!state.equals(ReservationState.UPCOMING)) {
            cardHolder.getCheckInInstructionsView().setVisibility(View.GONE);
            cardHolder.getCheckInInstructionsButton().setVisibility(View.GONE);
        } else {
            // For upcoming stays getCheckInInstructions must be non-null. The summary and the
            // details button are shown independently, so a stay can show the button with no
            // summary text.
            String checkInInstructions = tripDetails.getCheckInInstructions().getSummary();
            cardHolder.getCheckInInstructionsView().setVisibility(ValidationUtils.isNotNullOrEmpty(checkInInstructions) ? View.VISIBLE : View.GONE);
            cardHolder.getCheckInInstructionsView().setText(checkInInstructions);
            cardHolder.getCheckInInstructionsButton().setVisibility(tripDetails.getCheckInInstructions().hasDetails() ? View.VISIBLE : View.GONE);
            cardHolder.getCheckInInstructionsButton().setOnClickListener(v -> onCheckInClicked(v));
        }
        bindHomeAwayNumber();
    }

    private void onCheckInClicked(View v) {
        // The click is tracked before the subpage opens.
        tracker.trackCheckInInstructionsClick();
        new SubpageNavigator()
                .openSubpage(getActivity(), tripDetails.getCheckInInstructions(), TripSubPage.CHECK_IN_INSTRUCTIONS)
                .start();
    }

    private void bindRating() {
        // The text rating and the star bar are mutually exclusive; the text form formats the same
        // star value.
        cardHolder.getStarRatingView().setVisibility(tripDetails.hasTextRating() ? View.GONE : View.VISIBLE);
        cardHolder.getRatingTextView().setVisibility(tripDetails.hasTextRating() ? View.VISIBLE : View.GONE);

        if (tripDetails.hasTextRating()) {
            cardHolder.getRatingTextView().setText(ratingFormatter.format(tripDetails.getStarRating()));
        } else {
            cardHolder.getStarRatingView().setRating(tripDetails.getStarRating());
        }
    }

    private void bindHomeAwayNumber() {
        // With no extra reservation number the whole container is hidden, not just the text view.
        if (ValidationUtils.isNotNullOrEmpty(tripDetails.getHomeAwayReservationNumber())) {
            String homeAwayNumber =
                    getString(R.string.trp_det_hero_homeaway_reservation_number_text,
                            getString(R.string.homeaway_brand_name), tripDetails.getHomeAwayReservationNumber());
            cardHolder.getHomeAwayNumberView().setText(homeAwayNumber);
            cardHolder.getHomeAwayNumberView().setVisibility(View.VISIBLE);
        } else {
            cardHolder.getHomeAwayContainer().setVisibility(View.GONE);
        }
    }

    private void openReviewScreen() {
        ReviewNavigator navigator = new ReviewNavigator();
        navigator.openReview(getActivity(), tripDetails.getItineraryId(), tripDetails.getReservationId())
                .launch();

    }

    /**
     * When offline this hides the card header and the options button, overriding the options
     * visibility set in bindRoomInfo.
     */
    private void hideMapIfOffline() {
        if (!networkStatus.isConnected()) {
            card.getHeaderView().setVisibility(View.GONE);
            cardHolder.getOptionsButton().setVisibility(View.GONE);
        }
    }

    private void bindAddressButtons() {
        // With copy supported, the copy button copies the local address and the plain address view
        // is hidden; otherwise the copy container is hidden and bindAddress shows the text.
        boolean isCopySupported = PresenterHelper.isCopySupported((Context) getTripDetailsActivity());
        if (isCopySupported) {
            cardHolder.getLocalAddressView().setVisibility(View.GONE);
            cardHolder.getCopyAddressButton().setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    onAddressCopied();
                }
            });
        } else {
            cardHolder.getCopyAddressContainer().setVisibility(View.GONE);
        }
    }

    private void onAddressCopied() {
        // The address is copied first, then the copy is tracked.
        PresenterHelper.copyToClipboard(getTripDetailsActivity(), tripDetails.getLocalAddress());
        tracker.trackAddressCopy();
    }

    private void openPriceBreakdown() {
        new SubpageNavigator()
                .openSubpage(getActivity(), priceBreakdown, TripSubPage.PRICE_BREAKDOWN)
                .start();
    }

    private void toggleCancellationPolicy() {
        // A resource flag picks between an inline accordion and a separate subpage for the policy.
        if (getActivity().getResources().getBoolean(R.bool.trp_show_cancellation_policy_inline)) {
            // Content GONE counts as collapsed; only expanding is tracked, and the toggle label
            // switches between its show and hide texts.
            boolean isAccordionCollapsed = cardHolder.getCancellationPolicyView().getContentVisibility() == View.GONE;
            if (isAccordionCollapsed) {
                tracker.trackCancellationPolicyExpand();
                cardHolder.getCancellationPolicyView().setContentVisibility(View.VISIBLE);
                cardHolder.getCancellationPolicyToggle().setText(R.string.trp_det_hero_hide_cancellation_policy);
            } else {
                cardHolder.getCancellationPolicyView().setContentVisibility(View.GONE);
                cardHolder.getCancellationPolicyToggle().setText(R.string.trp_det_hero_show_cancellation_policy);
            }
        } else {
            new SubpageNavigator()
                    .openSubpage(getActivity(), tripDetails.getCancellationPolicy(), TripSubPage.CANCELLATION_POLICY)
                    .start();
        }
    }

    private void openTaxiCard() {
        new SubpageNavigator()
                .openSubpage(getActivity(), this.taxiCard, TripSubPage.TAXI_CARD)
                .start();
    }

    private void bindFooter() {
        int footerXmlId = 0;
        ReservationState reservationState = new ReservationStateResolver().resolve(tripDetails, new FixedTimestampProvider());

        switch (reservationState) {
            // Upcoming stays get the in-stay footer while isCurrentlyStaying holds, otherwise the
            // upcoming footer.
            case UPCOMING: footerXmlId = isCurrentlyStaying() ? R.xml.trp_det_hero_card_footer_current : R.xml.trp_det_hero_card_footer_upcoming; break;
            case CANCELLED: footerXmlId = R.xml.trp_det_hero_card_footer_cancelled; break;
            case COMPLETED: footerXmlId = R.xml.trp_det_hero_card_footer_completed; break;
        }

        List<FooterItem> footerItems = new FooterItemParser(getActivity()).parse(footerXmlId);
        FooterModel footerData =
                new FooterModel(footerItems, getActivity());

        // Items are pruned after parsing: no review link drops the review action; a single room
        // with no partial cancellation drops change, while two rooms or one partly cancelled room
        // keep it; a non-cancellable stay drops cancel.
        if (ValidationUtils.isNullOrEmpty(tripDetails.getReviewLink())) {
            footerData.removeItem(R.id.leave_a_review);
        }

        boolean isPartialCancellationDone = tripDetails.isPartiallyCancelled();
        if (!isPartialCancellationDone && tripDetails.getRoomCount() == 1) {
            footerData.removeItem(R.id.change);
        }
        if (!tripDetails.isCancellable()) {
            footerData.removeItem(R.id.cancel);
        }

        FooterView footer = new FooterView(getActivity());
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The action row gets horizontal margins from a dimension resource and zero vertical
        // margins.
        LinearLayout layoutContainer = (LinearLayout) footer.findViewById(R.id.footer_action_container);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.trp_det_hero_card_footer_margin);
        layoutParams.setMargins(margin, 0, margin, 0);
        layoutContainer.setLayoutParams(layoutParams);

        // Footer clicks arrive in onFooterItemClicked.
        footer.setOnFooterItemClickListener(this);
        footer.setFooterModel(footerData);
        card.setFooter(footer);
    }

    private boolean isCurrentlyStaying() {
        // True only when the stored state is upcoming and CurrentStayVerifier.isWithinStay accepts
        // the check-in and check-out dates.
        CurrentStayVerifier currentStayVerifier = new CurrentStayVerifier();
        return ReservationState.UPCOMING.equals(tripDetails.getReservationState()) &&
                currentStayVerifier.isWithinStay(tripDetails.getCheckInDate(), tripDetails.getCheckOutDate());
    }

}
