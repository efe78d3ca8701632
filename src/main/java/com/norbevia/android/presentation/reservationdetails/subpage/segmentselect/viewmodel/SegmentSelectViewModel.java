package com.norbevia.android.presentation.reservationdetails.subpage.segmentselect.viewmodel;

import androidx.databinding.ObservableField;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.presentation.reservationdetails.subpage.segmentselect.navigation.SegmentSelectListener;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The segment picker: the booking's upcoming segments (its rooms, each booked as a segment of its
 * own), loaded when made. A segment picked goes on to its cancellation (or the booking's virtual
 * agent); a segment's cancel cancels that segment by its number. Nothing happens before the booking
 * is loaded.
 */
public class SegmentSelectViewModel {

    private final ObservableField<List<RoomListItem>> segments = new ObservableField<>(Collections.emptyList());
    private final SegmentSelectListener listener;
    private ReservationDetails details;

    public SegmentSelectViewModel(ReservationDetailsService service, ReservationDetailsRequest request, SegmentSelectListener listener) {
        this.listener = listener;
        service.getReservationDetails(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> { });
    }

    private void show(ReservationDetails details) {
        this.details = details;
        segments.set(details.getRooms() != null ? details.getRooms().getUpcoming() : Collections.emptyList());
    }

    public ObservableField<List<RoomListItem>> getSegments() {
        return segments;
    }

    public void onSegmentSelected(RoomListItem segment) {
        if (details == null) {
            return;
        }
        listener.onSegmentSelected(segment.getLastName(), details.getItineraryId(), segment.getConfirmationId(), null, null,
                details.getRenvoNixContext());
    }

    public void onCancelSegment(RoomListItem segment) {
        if (details == null) {
            return;
        }
        listener.onCancelSegmentRequested(segment.getSegment(), details.getItineraryId(), segment.getLastName(),
                segment.getConfirmationId());
    }
}
