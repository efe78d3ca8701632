package com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.viewmodel;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.NightlyPrice;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.PaymentInformation;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReceiptData;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationPrice;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomList;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.PriceBreakdownListener;
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The price breakdown of a reservation, from its details: the hotel, each upcoming room by its type
 * with its nightly prices, the price and the taxes and fees, and the card that paid. A part the
 * details do not give is left out. The details' receipt, once loaded, gives the page its receipt
 * control.
 */
public class PriceBreakdownViewModel implements PageViewModel {

    private final ReservationDetailsService reservationService;
    private final ReservationDetailsRequest request;
    private volatile ReceiptData receiptData;

    public PriceBreakdownViewModel(ReservationDetailsService reservationService, ReservationDetailsRequest request) {
        this.reservationService = reservationService;
        this.request = request;
    }

    @Override
    public int getTitle() {
        return R.string.trp_det_price_breakdown;
    }

    @Override
    public Observable<List<String>> getContent() {
        return reservationService.getReservationDetails(request).map(details -> {
            receiptData = details.getReceiptData();
            List<String> lines = new ArrayList<>();
            addLine(lines, details.getHotel() == null ? null : details.getHotel().getHotelName());
            RoomList rooms = details.getRooms();
            if (rooms != null && rooms.getUpcoming() != null) {
                for (RoomListItem room : rooms.getUpcoming()) {
                    addLine(lines, room.getRoomType());
                    if (room.getNightlyPrice() != null) {
                        for (NightlyPrice night : room.getNightlyPrice()) {
                            addLine(lines, night.getDate() + ": " + night.getNightlyPrice());
                        }
                    }
                }
            }
            ReservationPrice price = details.getPrice();
            if (price != null) {
                addLine(lines, price.getPrice() == null ? null
                        : price.getPriceLabel() == null ? price.getPrice() : price.getPriceLabel() + ": " + price.getPrice());
                addLine(lines, price.getTaxesAndFees());
            }
            PaymentInformation payment = details.getPaymentInformation();
            if (payment != null) {
                addLine(lines, payment.getCreditCardType() + " " + payment.getCreditCardNumber());
            }
            return lines;
        });
    }

    /**
     * The caption of the receipt's control; null until the details are loaded, or when they give no
     * receipt.
     */
    public String getReceiptCaption() {
        ReceiptData receipt = receiptData;
        return receipt == null ? null : receipt.getButtonCaption();
    }

    /**
     * A tap on the receipt's control: views the receipt, then opens its PDF.
     */
    public void onReceiptClicked(PriceBreakdownListener listener) {
        listener.onViewReceipt(receiptData.getReceiptURL());
        listener.onOpenReceiptPdf(receiptData.getReceiptURL());
    }

    private static void addLine(List<String> lines, String line) {
        if (line != null && !line.isEmpty()) {
            lines.add(line);
        }
    }
}
