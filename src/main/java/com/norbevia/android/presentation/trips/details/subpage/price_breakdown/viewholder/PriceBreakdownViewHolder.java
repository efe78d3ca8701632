/*
 * Caches every view of the price breakdown subpage, found by id under one root view when the
 * holder is built. The getters only return those references, so each call hands back the same view
 * and nothing is looked up again. The text fields parallel PriceBreakdownModel's display texts.
 * The two ViewGroups take child views, and the two bare Views wrap the note and the surcharge.
 */
package com.norbevia.android.presentation.trips.details.subpage.price_breakdown.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of the price breakdown subpage.
 */
public class PriceBreakdownViewHolder {

    private final TextView hotelNameText;
    private final TextView checkInText;
    private final TextView checkOutText;
    private final TextView nightCountText;
    private final TextView roomTypeText;
    private final TextView guestNameText;
    private final TextView guestCountText;
    /**
     * Typed as ViewGroup, so content goes into these as child views rather than as text.
     */
    private final ViewGroup roomContainer;
    private final ViewGroup priceItemContainer;
    /**
     * The note and the surcharge each have a container apart from their text view, so visibility
     * can be set on the whole block, not just on the text.
     */
    private final View noteContainer;
    private final TextView noteText;
    private final View surchargeContainer;
    private final TextView surchargeText;
    private final TextView taxesText;
    private final TextView totalPriceText;
    private final TextView paymentInfoText;

    /**
     * Each lookup runs once here. findViewById returns null for an id absent from the layout, and
     * the cast of null still passes, so a missing view shows up only when its getter's result is
     * used.
     */
    public PriceBreakdownViewHolder(View view) {
        hotelNameText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_hotel_name);
        checkInText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_check_in);
        checkOutText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_check_out);
        nightCountText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_night_count);
        roomTypeText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_room_type);
        guestNameText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_guest_name);
        guestCountText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_guest_count);
        roomContainer = (ViewGroup) view.findViewById(R.id.trp_det_price_breakdown_room_container);
        priceItemContainer = (ViewGroup) view.findViewById(R.id.trp_det_price_breakdown_price_item_container);
        // Kept as a plain View with no cast, so only View's own methods, such as visibility, apply
        // to it.
        noteContainer = view.findViewById(R.id.trp_det_price_breakdown_note_container);
        noteText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_note);
        surchargeContainer = view.findViewById(R.id.trp_det_price_breakdown_surcharge_container);
        surchargeText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_surcharge);
        taxesText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_taxes);
        totalPriceText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_total_price);
        paymentInfoText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_payment_info);
    }

    public TextView getHotelNameText() {
        return hotelNameText;
    }

    public TextView getCheckInText() {
        return checkInText;
    }

    public TextView getCheckOutText() {
        return checkOutText;
    }

    public TextView getNightCountText() {
        return nightCountText;
    }

    public TextView getRoomTypeText() {
        return roomTypeText;
    }

    public TextView getGuestNameText() {
        return guestNameText;
    }

    public TextView getGuestCountText() {
        return guestCountText;
    }

    public ViewGroup getRoomContainer() {
        return roomContainer;
    }

    public ViewGroup getPriceItemContainer() {
        return priceItemContainer;
    }

    public View getNoteContainer() {
        return noteContainer;
    }

    public TextView getNoteText() {
        return noteText;
    }

    public View getSurchargeContainer() {
        return surchargeContainer;
    }

    public TextView getSurchargeText() {
        return surchargeText;
    }

    public TextView getTaxesText() {
        return taxesText;
    }

    public TextView getTotalPriceText() {
        return totalPriceText;
    }

    public TextView getPaymentInfoText() {
        return paymentInfoText;
    }
}
