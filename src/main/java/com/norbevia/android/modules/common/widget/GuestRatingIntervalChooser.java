/*
 * Row of five toggles for choosing a minimum guest rating from 1 to 5; child i - 1 is the toggle
 * for rating i. Tapping rating r turns on r and every higher toggle and records r as the minimum.
 * Tapping the current minimum again clears all toggles back to 0. The listener receives the new
 * minimum after every tap, including a clear. setMinGuestRating goes through performClick, so it
 * notifies the listener as well.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.R;

public class GuestRatingIntervalChooser extends LinearLayout {

    /**
     * Each value maps to child value - 1, so the layout must hold the toggles in this order.
     */
    private static final int[] ratingValues = {1, 2, 3, 4, 5};
    private int minGuestRating;
    private OnChooseListener chooseListener;

    public GuestRatingIntervalChooser(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.filter_page_rating_toggle_holder, this, true);

        for (final int rating : ratingValues) {
            // Every toggle has its icon hidden.
            getRatingToggle(rating).getIcon().setVisibility(View.GONE);
            getRatingToggle(rating).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    if (rating != minGuestRating) {
                        for (int ratingValue : ratingValues) {
                            // Example: tapping 3 turns off toggles 1 and 2, turns on 3, 4 and 5,
                            // and sets the minimum to 3.
                            getRatingToggle(ratingValue).setToggleState(ratingValue >= rating);
                        }
                        minGuestRating = rating;
                    } else {
                        // A second tap on the chosen minimum clears the selection.
                        clearRatings();
                    }

                    if (chooseListener != null) {
                        chooseListener.onRatingChosen(minGuestRating);
                    }
                }
            });
        }
    }

    public void clearRatings() {
        for (int ratingValue : ratingValues) {
            getRatingToggle(ratingValue).setToggleState(false);
        }
        minGuestRating = 0;
    }

    public int getMinGuestRating() {
        return minGuestRating;
    }

    public void setMinGuestRating(int userRating) {
        if (userRating == 0) {
            // Clears without calling the listener.
            clearRatings();
        } else {
            // Acts like a tap, so a value equal to the current minimum clears the selection
            // instead. Values other than 0 to 5 find no child.
            getRatingToggle(userRating).performClick();
        }
    }

    public void setOnChooseListener(OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    private RatingToggle getRatingToggle(int childIndex) {
        // Rating 1 maps to child 0.
        return (RatingToggle) getChildAt(childIndex - 1);
    }

    public interface OnChooseListener {
        void onRatingChosen(int minRating);
    }
}
