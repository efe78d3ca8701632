package com.norbevia.android.modules.hotel.details.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.LoaderImageSwitcher;

/**
 * Holds the widgets of a hotel details row: a star rating bar, two rating texts, two image views,
 * an image switcher, and address and phone texts. They are found by id once in the constructor and
 * returned as-is by getters. The class sets no content; callers fill the widgets.
 */
public class DetailsRowView {

    /**
     * All fields are final, so a holder stays bound to the row it was built from. Showing another
     * row needs a new holder.
     */
    private final RatingBar stars;
    private final TextView rating;
    private final TextView ratingText;
    private final ImageView shortlist;
    private final ImageView welcomeRewards;
    private final LoaderImageSwitcher image;
    private final TextView address;
    private final TextView phone;

    /**
     * Constructs view holder.
     * 
     * @param view
     */
    public DetailsRowView(View view) {
        // Each cast needs the layout to declare that widget class under that id, or a
        // ClassCastException is thrown here. A missing id leaves the field null, and the fault
        // shows up only when the getter's result is used.
        stars = (RatingBar) view.findViewById(R.id.hot_det_p_row_details_stars);
        rating = (TextView) view.findViewById(R.id.hot_det_p_row_details_rating);
        ratingText = (TextView) view.findViewById(R.id.hot_det_p_row_details_rating_text);
        shortlist = (ImageView) view.findViewById(R.id.hot_det_p_row_details_shortlist);
        welcomeRewards = (ImageView) view.findViewById(R.id.hot_det_p_row_details_welcome_rewards);
        image = (LoaderImageSwitcher) view.findViewById(R.id.hot_det_p_row_details_image);
        address = (TextView) view.findViewById(R.id.hot_det_p_row_details_address);
        phone = (TextView) view.findViewById(R.id.hot_det_p_row_details_phone);
    }

    /**
     * @return the stars
     */
    public RatingBar getStars() {
        return stars;
    }

    /**
     * @return the rating
     */
    public TextView getRating() {
        return rating;
    }

    /**
     * @return the ratingText
     */
    public TextView getRatingText() {
        return ratingText;
    }

    /**
     * @return the shortlist
     */
    public ImageView getShortlist() {
        return shortlist;
    }

    /**
     * @return the welcomeRewards
     */
    public ImageView getWelcomeRewards() {
        return welcomeRewards;
    }

    /**
     * @return the image
     */
    public LoaderImageSwitcher getImage() {
        return image;
    }

    /**
     * @return the address
     */
    public TextView getAddress() {
        return address;
    }

    /**
     * @return the phone
     */
    public TextView getPhone() {
        return phone;
    }

}
