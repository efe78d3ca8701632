/*
 * bind draws the page once and then redraws all of it on every property change of the view model,
 * whatever property changed. Each show reads the details afresh, fills three texts and sets every
 * row to visible or gone. A row hidden after one load is therefore shown again after a later load
 * that qualifies. Until details first arrive, nothing is touched and the layout keeps its own
 * defaults.
 */
package com.norbevia.android.presentation.reservationdetails.main.binder;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.hoteldetails.model.HotelDetails;
import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.presentation.reservationdetails.main.viewmodel.ReservationDetailsViewModel;

/**
 * Shows the view model's reservation in the page's content: the hero card's hotel, stay dates
 * with nights, and confirmation number, and the cards' rows that the stay has (check-in
 * instructions, cancelling and adding nights for an upcoming stay; the call where the hotel gives
 * a phone number, its map image where it gives one); again each time the details change.
 */
public class ReservationDetailsViewBinder {

    private final ReservationDetailsViewModel viewModel;

    public ReservationDetailsViewBinder(ReservationDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The first show covers details loaded before binding, and the callback covers later loads.
     * Calling bind twice registers a second callback, so each change is drawn twice.
     */
    public void bind(ViewGroup content) {
        show(content);
        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                show(content);
            }
        });
    }

    private void show(ViewGroup content) {
        ReservationDetails details = viewModel.getDetails();
        // The details are null before the first successful load. A failed load does not clear
        // them, so the page keeps what it last showed.
        if (details == null) {
            return;
        }
        ((TextView) content.findViewById(R.id.reservationDetailsHotelName)).setText(details.getHotel().getHotelName());
        // The range is formatted in UTC, so the stay's days do not move with the device's time
        // zone. The range and the stay's duration then fill the nights string.
        String dates = DateUtils.formatDateRange(content.getContext(), details.getDates().getCheckInDate(),
                details.getDates().getCheckOutDate(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_UTC);
        ((TextView) content.findViewById(R.id.reservationDetailsDates)).setText(
                content.getContext().getString(R.string.reservation_details_nights, dates, details.getDates().getDuration()));
        ((TextView) content.findViewById(R.id.reservationDetailsConfirmation)).setText(
                content.getContext().getString(R.string.reservation_details_confirmation, details.getConfirmationNo()));

        boolean upcoming = details.getReservationState() == ReservationState.UPCOMING;
        HotelDetails hotel = details.getHotel();
        show(content, R.id.reservationDetailsCheckInInstructions, upcoming);
        // The call row needs a non-empty phone number, the same check
        // HeroCardSectionViewModel.onCallClicked makes before calling.
        show(content, R.id.reservationDetailsCall, hotel.getPhoneNumber() != null && !hotel.getPhoneNumber().isEmpty());
        // Cancel is offered only for an upcoming stay with at least one upcoming room. A missing
        // room list hides it.
        show(content, R.id.reservationDetailsCancel, upcoming && details.getRooms() != null && !details.getRooms().getUpcoming().isEmpty());
        show(content, R.id.reservationDetailsAddNights, upcoming);
        show(content, R.id.reservationDetailsHotelMap, hotel.getHotelMapUrl() != null);
        // These rows are shown for every reservation, whatever its state.
        for (int row : new int[]{R.id.reservationDetailsDirections, R.id.reservationDetailsMoreRoomInfo,
                R.id.reservationDetailsCancellationPolicy, R.id.reservationDetailsPriceBreakdown, R.id.reservationDetailsAboutProperty,
                R.id.reservationDetailsReviews, R.id.reservationDetailsTaxiCard, R.id.reservationDetailsAboutLocation}) {
            show(content, row, true);
        }
    }

    private static void show(ViewGroup content, int row, boolean shown) {
        content.findViewById(row).setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
