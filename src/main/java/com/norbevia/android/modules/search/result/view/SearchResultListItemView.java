/*
 * Wraps one row of the search-result list: the constructor looks up each child view once by id
 * from the row's root view and keeps it in a final field, so a row can be filled through the
 * getters without repeated lookups. Because the lookups happen only here, the wrapper must be
 * built from a view inflated from the layout that holds these ids; any missing id leaves its
 * getter returning null, and a view of another type makes the cast throw ClassCastException.
 */
package com.norbevia.android.modules.search.result.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.LoaderImageView;
import com.norbevia.android.modules.search.result.presenter.SearchResultPrice;

/**
 * Class wrapping the views within the search result list row item
 */
public class SearchResultListItemView {

    private final TextView title;
    private final LoaderImageView hotelImage;
    private final RatingBar stars;
    private final TextView guestRating;
    /**
     * The price is a custom SearchResultPrice view, cast directly from findViewById.
     */
    private final SearchResultPrice price;
    private final TextView guestRatingText;

    private final View dividerGrey;
    private final View dividerGreen;
    private final View dividerGreenLarge;
    private final View dividerGreenLargeTop;
    /**
     * The offer container and its text are kept separately, so the whole block and just its text
     * can be reached on their own.
     */
    private final ViewGroup offerDescription;
    private final TextView offerDescriptionText;

    /**
     * baseView must be the inflated row itself; the lookups search only its subtree.
     */
    public SearchResultListItemView(View baseView) {
        title = (TextView) baseView.findViewById(R.id.search_res_list_row_title);

        hotelImage = (LoaderImageView) baseView.findViewById(R.id.loaderImageView);

        stars = (RatingBar) baseView.findViewById(R.id.search_res_list_row_stars);
        guestRating = (TextView) baseView.findViewById(R.id.search_res_list_row_guest_rating);
        price = (SearchResultPrice) baseView.findViewById(R.id.search_res_list_row_price);

        guestRatingText = (TextView) baseView.findViewById(R.id.search_res_list_row_guest_rating_static_text);

        dividerGrey = baseView.findViewById(R.id.search_res_list_row_divider_grey);
        dividerGreen = baseView.findViewById(R.id.search_res_list_row_divider_green);
        dividerGreenLarge = baseView.findViewById(R.id.search_res_list_row_divider_green_large);
        dividerGreenLargeTop = baseView.findViewById(R.id.search_res_list_row_divider_green_large_top);

        offerDescription = (ViewGroup) baseView.findViewById(R.id.search_res_list_row_offer_description);
        offerDescriptionText = (TextView) baseView.findViewById(R.id.search_res_list_row_offer_description_text);
    }

    public TextView getTitle() {
        return title;
    }

    public LoaderImageView getHotelImage() {
        return hotelImage;
    }

    public RatingBar getStars() {
        return stars;
    }

    public TextView getGuestRating() {
        return guestRating;
    }

    public TextView getGuestRatingText() {
        return guestRatingText;
    }

    public SearchResultPrice getPrice() {
        return price;
    }

    public View getDividerGrey() {
        return dividerGrey;
    }

    public View getDividerGreen() {
        return dividerGreen;
    }

    public View getDividerGreenLarge() {
        return dividerGreenLarge;
    }

    public View getDividerGreenLargeTop() {
        return dividerGreenLargeTop;
    }

    public ViewGroup getOfferDescription() {
        return offerDescription;
    }

    public TextView getOfferDescriptionText() {
        return offerDescriptionText;
    }
}
