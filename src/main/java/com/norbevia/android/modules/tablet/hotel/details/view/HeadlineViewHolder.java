/*
 * Looks up the headline's views once from the given root and keeps them in public final fields, so
 * binding code can set text, ratings and the image without repeated findViewById calls. Every
 * lookup is made on the root itself, including the price lines, so they are found directly even
 * though they sit inside the price module.
 */
package com.norbevia.android.modules.tablet.hotel.details.view;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.HotelGuestRating;
import com.norbevia.android.common.widget.image.LoaderImageView;

/**
 * Views of the tablet hotel details headline, with its price module (three or four lines; the
 * three-line one has no price summary).
 */
public class HeadlineViewHolder {

    public final TextView hotelName;
    public final TextView address;
    public final TextView postalAddress;
    public final TextView infoText;
    public final HotelGuestRating guestRating;
    public final RatingBar starRating;
    public final TextView urgencyMessage;
    public final LoaderImageView hotelImage;
    public final View priceModule;
    public final TextView price;
    public final TextView originalPrice;
    public final TextView priceInfo;
    /**
     * With the three-line price module this id is not in the tree, so findViewById returns null
     * and this field is null; code that fills it has to check for that first.
     */
    public final TextView priceSummary;

    public HeadlineViewHolder(View view) {
        hotelName = (TextView) view.findViewById(R.id.tab_hot_det_p_headline_hotel_name);
        address = (TextView) view.findViewById(R.id.tab_hot_det_p_headline_address);
        postalAddress = (TextView) view.findViewById(R.id.tab_hot_det_p_headline_postal_address);
        infoText = (TextView) view.findViewById(R.id.tab_hot_det_p_headline_info_text);
        guestRating = (HotelGuestRating) view.findViewById(R.id.tab_hot_det_p_headline_guest_rating);
        starRating = (RatingBar) view.findViewById(R.id.tab_hot_det_p_headline_star_rating);
        urgencyMessage = (TextView) view.findViewById(R.id.tab_hot_det_p_headline_urgency_message);
        hotelImage = (LoaderImageView) view.findViewById(R.id.tab_hot_det_p_headline_image);
        // Typed as a plain View, so only View methods such as visibility are reachable through it
        // without a cast, not the price texts inside it.
        priceModule = view.findViewById(R.id.tab_hot_det_p_headline_price_module_container);
        price = (TextView) view.findViewById(R.id.tab_hot_det_p_price_attr_price);
        originalPrice = (TextView) view.findViewById(R.id.tab_hot_det_p_price_attr_original_price);
        priceInfo = (TextView) view.findViewById(R.id.tab_hot_det_p_price_attr_info);
        priceSummary = (TextView) view.findViewById(R.id.tab_hot_det_p_price_attr_incl_taxes);
    }
}
