package com.norbevia.android.ui.reservation.subpage.checkin.viewmodel;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDates;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;

/**
 * The check-in instructions subpage: when the stay begins and ends (its check-in and check-out
 * days), from the reservation's details.
 */
public class CheckInInstructionsViewModel implements PageViewModel {

    private final ReservationDetailsService reservationService;
    private final ReservationDetailsRequest request;
    private final DateFormat dayFormat;
    private final String checkInLine;
    private final String checkOutLine;

    /**
     * @param checkInLine  the check-in line's pattern, with the day as its one argument
     * @param checkOutLine the check-out line's pattern, with the day as its one argument
     */
    public CheckInInstructionsViewModel(ReservationDetailsService reservationService, ReservationDetailsRequest request,
            DateFormat dayFormat, String checkInLine, String checkOutLine) {
        this.reservationService = reservationService;
        this.request = request;
        this.dayFormat = dayFormat;
        this.checkInLine = checkInLine;
        this.checkOutLine = checkOutLine;
    }

    @Override
    public int getTitle() {
        return R.string.check_in_instructions_title;
    }

    @Override
    public Observable<List<String>> getContent() {
        return reservationService.getReservationDetails(request).map(details -> {
            ReservationDates dates = details.getDates();
            return Arrays.asList(String.format(checkInLine, dayFormat.format(new Date(dates.getCheckInDate()))),
                    String.format(checkOutLine, dayFormat.format(new Date(dates.getCheckOutDate()))));
        });
    }
}
