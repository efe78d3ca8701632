package com.norbevia.android.presentation.homepage.modules.reservations.common.presenter;

import android.view.View;

import com.norbevia.android.logic.api.hotelimage.model.HotelImageResult;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;

import app.base.lib.logic.cardmodel.ReservationCardModel;
import app.base.lib.logic.reservation.card.common.model.ReservationCardHelper;
import app.base.lib.ui.home.module.reservation.list.holder.ReservationCardViewHolder;

/**
 * One reservation's card in a home screen reservations module: it shows the hotel's name and the
 * stay's dates at once, and keeps the details it is handed (the card shows no picture or property
 * details).
 */
public class ReservationCardPresenter implements ReservationModulePresenter {

    private final ReservationCardViewHolder holder;
    private ReservationDetails details;

    public ReservationCardPresenter(ReservationCardViewHolder holder, ReservationCardModel card, ReservationCardHelper helper) {
        this.holder = holder;
        holder.getHotelName().setText(card.getReservation().getHotelName());
        holder.getDates().setText(helper.formatDates(holder.getView().getContext(), card.getReservation()));
    }

    public View getView() {
        return holder.getView();
    }

    @Override
    public ReservationDetails getDetails() {
        return details;
    }

    @Override
    public void onReservationDetails(ReservationDetails details) {
        this.details = details;
    }

    @Override
    public void onHotelImages(HotelImageResult imageResult) {
    }

    @Override
    public void onPropertyDetails(PropertyDetailsResponse propertyDetails) {
    }
}
