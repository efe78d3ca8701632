/*
 * Holds the widgets of one hotel popup layout so callers can fill them without repeating lookups:
 * the constructor resolves each child view once from the given layout, and each getter returns the
 * instance found there. Besides these references no state is kept, and nothing here sets text,
 * ratings or images; filling them is left to the code that calls the getters.
 */
package com.norbevia.android.modules.search.result.map.view;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.LoaderImageView;

public class HotelInformationPopupView {
    private final TextView title;
    private final LoaderImageView loaderImageView;
    private final RatingBar stars;
    private final TextView guestRating;
    private final TextView guestRatingLabel;
    private final TextView discountedPrice;
    private final TextView listPrice;
    private final TextView priceDescription;

    /**
     * Looks up each widget by its id inside the passed layout only, so the layout must already be
     * inflated. An id absent from it leaves that field null, and an id bound to a different widget
     * type makes its cast throw ClassCastException here rather than at first use.
     */
    public HotelInformationPopupView(View layout) {
        this.title = (TextView) layout.findViewById(R.id.ser_res_p_searchresult_popup_title);
        this.loaderImageView = (LoaderImageView) layout.findViewById(R.id.loaderImageView);
        this.stars = (RatingBar) layout.findViewById(R.id.ser_res_p_searchresult_popup_stars);
        this.guestRating = (TextView) layout.findViewById(R.id.ser_res_p_searchresult_popup_guest_rating);
        this.guestRatingLabel = (TextView) layout.findViewById(R.id.ser_res_p_searchresult_popup_guest_rating_static_text);
        this.discountedPrice = (TextView) layout.findViewById(R.id.ser_res_p_searchresult_popup_discounted_price);
        this.listPrice = (TextView) layout.findViewById(R.id.ser_res_p_searchresult_popup_price);
        this.priceDescription = (TextView) layout.findViewById(R.id.ser_res_p_searchresult_popup_price_description);
    }

    public TextView getTitle() {
        return title;
    }

    public LoaderImageView getLoaderImageView() {
        return loaderImageView;
    }

    public RatingBar getStars() {
        return stars;
    }

    public TextView getGuestRating() {
        return guestRating;
    }

    public TextView getGuestRatingLabel() {
        return guestRatingLabel;
    }

    public TextView getDiscountedPrice() {
        return discountedPrice;
    }

    public TextView getListPrice() {
        return listPrice;
    }

    public TextView getPriceDescription() {
        return priceDescription;
    }

}
