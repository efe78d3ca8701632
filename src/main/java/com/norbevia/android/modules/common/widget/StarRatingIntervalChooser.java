/*
 * A row of RatingToggles for star values 1 to 5, inflated from a layout. Each toggle's listener
 * reports every currently selected value to the ChooseListener, if one is set, after each click.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.norbevia.android.R;

import java.util.ArrayList;
import java.util.List;

public class StarRatingIntervalChooser extends LinearLayout {
    private static final int[] starValues = new int[] { 1, 2, 3, 4, 5 };
    private ChooseListener chooseListener;

    public StarRatingIntervalChooser(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.filter_page_rating_toggle_holder, this, true);
        attachToggleListeners();
    }

    /**
     * Values come back in ascending order, for example [2, 4] when only the second and fourth
     * toggles are on.
     */
    public List<Integer> getStarRatingValues() {
        List<Integer> ratings = new ArrayList<>();
        for (int i : starValues) {
            if (getToggle(i).isToggled()) {
                ratings.add(i);
            }
        }
        return ratings;
    }

    /**
     * Toggles whose value is absent are turned off. setToggleState fires no toggle listener, so
     * the ChooseListener is not notified.
     */
    public void setStarRatingValues(List<Integer> ratings) {
        for (int i : starValues) {
            getToggle(i).setToggleState(ratings.contains(i));
        }
    }

    private void attachToggleListeners() {
        for (int i : starValues) {
            getToggle(i).setToggleListener(new RatingToggle.ToggleListener() {
                @Override
                public void onToggle() {
                    if(chooseListener != null) {
                        chooseListener.onChoose(getStarRatingValues());
                    }

                }
            });
        }
    }

    private RatingToggle getToggle(int i) {
        // Star i maps to child i - 1, so star 1 is the first child. The layout must hold at least
        // five RatingToggle children in that order.
        return (RatingToggle) getChildAt(i - 1);
    }

    public void setOnChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public interface ChooseListener {
        void onChoose(List<Integer> selectedRatings);
    }
}
