/*
 * A row of RatingToggle children used to pick a minimum rating. Clicking a value turns on that
 * toggle and every toggle with a greater or equal value, and clicking the current value again
 * clears them all. Toggle positions match ratingValues by index, the chosen value is kept in
 * minRating (0 for none), and the listener hears every click.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.R;

public class GuestRatingIntervalChooser extends LinearLayout {

    /**
     * Default values; their count is also how many toggles every loop walks, so a custom
     * ratingValues array needs at least this many entries.
     */
    public static final int[] RATINGS = new int[]{2, 4, 6, 8, 10};
    private int minRating;
    private int[] ratingValues;

    private OnChangeListener changeListener;

    public GuestRatingIntervalChooser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestRatingIntervalChooser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GuestRatingIntervalChooser, defStyleAttr, 0);
        final int layoutId = ta.getResourceId(0, R.layout.review_chooser_default);
        ta.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attached to this view, so the inflated toggles become the children that getToggle reads
        // by position.
        inflater.inflate(layoutId, this, true);

        this.ratingValues = RATINGS;
        bindToggles();
    }

    // Toggle positions are 1-based.
    private RatingToggle getToggle(int viewPosition) {
        return (RatingToggle) getChildAt(viewPosition-1);
    }

    /**
     * Returns the 1-based toggle position of a value, or 0 when it is absent; with the defaults, 6
     * gives 3.
     */
    private int indexOfRating(final int rating) {
        int result = 0;
        for (int i=1; i<=ratingValues.length; i++) {
            if (rating == ratingValues[i-1]) {
                result = i;
                break;
            }
        }
        return result;
    }

    private void onRatingClicked(int rating, View toggle) {
        // With the defaults, clicking 6 while minRating is 2 turns on 6, 8 and 10, turns off 2 and
        // 4, and stores 6; after a clear the listener is told 0.
        if (rating != this.minRating) {
            for (int i=1; i<=RATINGS.length; i++) {
                final int iRating = ratingValues[i-1];
                getToggle(i).setToggleState(iRating >= rating);
            }
            this.minRating = rating;
        } else {
            clearRating();
        }
        if (null != changeListener) {
            changeListener.onRatingChanged(minRating);
        }
    }

    private void bindToggles() {
        for (int i = 1; i<= RATINGS.length; i++) {
            final int rating = ratingValues[i-1];
            getToggle(i).setRating(rating);
            // Replaces the click listener RatingToggle sets on itself, so toggle states change
            // only through onRatingClicked.
            getToggle(i).setOnClickListener((toggle) -> onRatingClicked(rating, toggle));
        }
    }

    /**
     * Does not notify the listener; only onRatingClicked does.
     */
    public void clearRating() {
        for (int i=1; i<=RATINGS.length; i++) {
            getToggle(i).setToggleState(false);
        }
        minRating = 0;
    }

    public int getMinGuestRating() {
        return minRating;
    }

    public void setMinGuestRating(int minRating) {
        if (this.ratingValues != null) {
            this.minRating = minRating;

            if (minRating == 0) {
                clearRating();
            } else {
                // Turns on toggles from the value's position to the last, without turning lower
                // ones off or notifying the listener. A value not in ratingValues still sets
                // minRating but changes no toggle; with the defaults, 8 turns on positions 4 and
                // 5.
                final int ratingIndex = indexOfRating(minRating);
                if (ratingIndex > 0) {
                    for (int i=ratingIndex; i<=RATINGS.length; i++) {
                        getToggle(i).setToggleState(true);
                    }
                }
            }
        }
    }

    public void setOnChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setRatingValues(final int[] ratingValues) {
        this.ratingValues = ratingValues;
        bindToggles();
    }

    public interface OnChangeListener {
        void onRatingChanged(int rating);
    }
}
