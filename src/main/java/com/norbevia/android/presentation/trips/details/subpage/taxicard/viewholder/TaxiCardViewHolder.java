/*
 * Caches the taxi card subpage's eleven views, found by id under one root view when the holder is
 * built, and the getters hand back those same references. The fields line up with TaxiCardModel's
 * name, local-language address, rating, phone and image. The details, action and secondary contact
 * views have no matching field in the model.
 */
package com.norbevia.android.presentation.trips.details.subpage.taxicard.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norbevia.android.R;

/**
 * The views of the taxi card subpage.
 */
public class TaxiCardViewHolder {

    private final TextView hotelNameText;
    private final TextView addressText;
    /**
     * The rating has both a bar and a text. TaxiCardModel documents that numericRating picks the
     * number, and otherwise the stars on the bar.
     */
    private final RatingBar ratingBar;
    private final TextView ratingText;
    private final View detailsView;
    private final View actionView;
    private final TextView phoneText;
    private final Button phoneButton;
    private final TextView secondaryContactText;
    private final Button secondaryContactButton;
    /**
     * A Fresco SimpleDraweeView, which loads its picture from a URI, such as TaxiCardModel's image
     * address, rather than from a bitmap set directly.
     */
    private final SimpleDraweeView imageView;

    /**
     * An id absent from the layout leaves its field null here without an error. A view of another
     * type under the id throws ClassCastException at this point.
     */
    public TaxiCardViewHolder(View view) {
        hotelNameText = (TextView) view.findViewById(R.id.trp_det_taxi_card_hotel_name);
        addressText = (TextView) view.findViewById(R.id.trp_det_taxi_card_address);
        ratingBar = (RatingBar) view.findViewById(R.id.trp_det_taxi_card_rating_bar);
        ratingText = (TextView) view.findViewById(R.id.trp_det_taxi_card_rating_text);
        detailsView = view.findViewById(R.id.trp_det_taxi_card_details);
        actionView = view.findViewById(R.id.trp_det_taxi_card_action);
        phoneText = (TextView) view.findViewById(R.id.trp_det_taxi_card_phone_text);
        phoneButton = (Button) view.findViewById(R.id.trp_det_taxi_card_phone_button);
        secondaryContactText = (TextView) view.findViewById(R.id.trp_det_taxi_card_secondary_contact_text);
        secondaryContactButton = (Button) view.findViewById(R.id.trp_det_taxi_card_secondary_contact_button);
        imageView = (SimpleDraweeView) view.findViewById(R.id.trp_det_taxi_card_image);
    }

    public TextView getHotelNameText() {
        return hotelNameText;
    }

    public TextView getAddressText() {
        return addressText;
    }

    public RatingBar getRatingBar() {
        return ratingBar;
    }

    public TextView getRatingText() {
        return ratingText;
    }

    public View getDetailsView() {
        return detailsView;
    }

    public View getActionView() {
        return actionView;
    }

    public TextView getPhoneText() {
        return phoneText;
    }

    public Button getPhoneButton() {
        return phoneButton;
    }

    public TextView getSecondaryContactText() {
        return secondaryContactText;
    }

    public Button getSecondaryContactButton() {
        return secondaryContactButton;
    }

    public SimpleDraweeView getImageView() {
        return imageView;
    }
}
