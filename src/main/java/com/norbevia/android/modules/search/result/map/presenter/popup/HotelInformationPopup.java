/*
 * Fills a map popup with one hotel's name, thumbnail, star bar, guest rating and one price pair.
 * The constructor inflates the popup layout once and wraps it in a HotelInformationPopupView, and
 * every setter here goes through that view's getters. setData can then be called again and again
 * on the same popup to switch hotels. Each call overwrites the texts and visibilities it touches.
 */
package com.norbevia.android.modules.search.result.map.presenter.popup;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.service.util.CacheUtil;
import com.norbevia.android.modules.search.result.map.view.HotelInformationPopupView;
import com.norbevia.common.model.search.Hotel;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.util.URLStringUtil;

/**
 * This class contains a view for popup window. The popup window is shown when a user selects hotel marker on
 * map.
 */
public class HotelInformationPopup extends FrameLayout {

    private View layout;
    private HotelInformationPopupView view;

    public HotelInformationPopup(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then attached by addView below, so this
        // FrameLayout is the container that holds it.
        layout = layoutInflater.inflate(R.layout.ser_res_p_searchresult_popup, null);
        view = new HotelInformationPopupView(layout);
        addView(layout);

    }

    public void setData(Hotel hotel) {

        layout.setVisibility(VISIBLE);

        view.getTitle().setText(hotel.getHotelName());

        // The thumbnail request is issued from here on every call, before the rating and price
        // views are filled in.
        setImage(hotel);

        // A hotel with a null star rating shows an empty bar.
        view.getStars().setRating(hotel.getStarRating() != null ? hotel.getStarRating().floatValue() : 0f);

        setGuestRating(hotel);

        // Picks one price pair by priority: promo price, then average price, then low-rate promo
        // price, then low-rate price, otherwise none. A promo branch shows the regular price
        // struck through next to the promo price in green. For example, promoPrice "89" with
        // avgPrice "120" gives a struck "120" and a green "89". A plain-price branch hides the
        // list price and shows the price in the normal colour.
        if (Validation.notEmpty(hotel.getPromoPrice())) {
            view.getListPrice().setText(hotel.getAvgPrice());
            view.getListPrice().setPaintFlags(view.getListPrice().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.getListPrice().setVisibility(View.VISIBLE);

            view.getDiscountedPrice().setText(hotel.getPromoPrice());
            view.getDiscountedPrice().setTextColor(getContext().getResources().getColor(R.color.text_color_green));
            view.getDiscountedPrice().setVisibility(View.VISIBLE);
        } else if (Validation.notEmpty(hotel.getAvgPrice())) {
            view.getListPrice().setVisibility(View.GONE);
            view.getDiscountedPrice().setText(hotel.getAvgPrice());
            view.getDiscountedPrice().setTextColor(getContext().getResources().getColor(R.color.text_color_normal));
            view.getDiscountedPrice().setVisibility(View.VISIBLE);
        } else if (Validation.notEmpty(hotel.getLowRatePromoPrice())) {
            view.getListPrice().setText(hotel.getLowRatePrice());
            view.getListPrice().setPaintFlags(view.getListPrice().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.getListPrice().setVisibility(View.VISIBLE);

            // When the low-rate text is not null it is joined with a space, so lowRateText "From"
            // with promo "70" shows "From 70". A null text shows just "70".
            view.getDiscountedPrice().setText((hotel.getLowRateText() != null ? hotel.getLowRateText() + " " : "") + hotel.getLowRatePromoPrice());
            view.getDiscountedPrice().setTextColor(getContext().getResources().getColor(R.color.text_color_green));
            view.getDiscountedPrice().setVisibility(View.VISIBLE);
        } else if (Validation.notEmpty(hotel.getLowRatePrice())) {
            view.getListPrice().setVisibility(View.GONE);
            view.getDiscountedPrice().setText(hotel.getLowRatePrice());
            view.getDiscountedPrice().setTextColor(getContext().getResources().getColor(R.color.text_color_normal));
            view.getDiscountedPrice().setVisibility(View.VISIBLE);
        } else {
            view.getListPrice().setVisibility(View.GONE);
            view.getDiscountedPrice().setVisibility(View.GONE);
        }

        // This is set on every call whichever branch ran above, so the previous hotel's
        // description is always replaced.
        view.getPriceDescription().setText(hotel.getAvgPriceDescription());
    }

    private void setGuestRating(Hotel hotel) {
        // A null rating hides the number and switches the label to the no-rating text. Otherwise
        // the rating's toString is shown with the guest-rating label.
        if (hotel.getGuestReviewRating() != null) {
            view.getGuestRating().setVisibility(VISIBLE);
            view.getGuestRating().setText(hotel.getGuestReviewRating().toString());
            view.getGuestRatingLabel().setText(R.string.ser_for_p_searchresult_row_guest_rating);
        } else {
            view.getGuestRating().setVisibility(GONE);
            view.getGuestRatingLabel().setText(R.string.ser_lis_p_searchresultlist_no_guest_rating);
        }
    }

    private void setImage(Hotel hotel) {
        // The cache directory and FIT_XY scaling are handed to the loader view before setImage, so
        // the request below is made with both already in place.
        view.getLoaderImageView().setCacheDirectory(CacheUtil.setupCacheDir(getContext(), "search_list"));
        ImageTransformerParameters p = new ImageTransformerParameters();
        p.setScaleType(ImageView.ScaleType.FIT_XY);
        view.getLoaderImageView().setCurrentParameters(p);

        view.getLoaderImageView().setImage(getHotelUrl(hotel));
    }

    private String getHotelUrl(Hotel hotel) {
        // The thumbnail path is turned into an absolute image URL before it is loaded.
        return URLStringUtil.toAbsoluteHotelImageUrl(hotel.getThumbnailUrl());
    }

}
