/*
 * Groups five rating toggles from an inflated layout and exposes which star values from 1 to 5 are
 * switched on, as a list. The constructor reads the layout from a styled attribute, inflates it
 * into this view, then gives every toggle a listener, so any toggle change sends the current
 * selection to the registered OnChangeListener. Reads and writes both go through the fixed value
 * table, mapping value v to child v - 1.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.norbevia.android.R;

import java.util.ArrayList;
import java.util.List;

public class StarRatingIntervalChooser extends LinearLayout {

    public interface OnChangeListener {
        void onValuesChanged(List<Integer> values);
    }

    /**
     * Each value v is both the value reported and the child index plus one, so the inflated layout
     * must hold a RatingToggle at children 0 to 4, in order.
     */
    private static final int[] starValues = {
            1, 2, 3, 4, 5
    };
    private OnChangeListener changeListener;

    public StarRatingIntervalChooser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingIntervalChooser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarRatingIntervalChooser, defStyle, 0);
        // The first styleable attribute names the layout to inflate; when it is absent, a fixed
        // resource id is used instead.
        int layout = a.getResourceId(0, 2131493039);
        a.recycle();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layout, this, true);
        // Binding has to follow inflation, because getToggleAt reads the inflated children.
        bindToggleListeners();
    }

    private RatingToggle getToggleAt(int ratingValue) {
        return (RatingToggle) getChildAt(ratingValue - 1);
    }

    private void notifyChangeListener() {
        if (changeListener != null) {
            changeListener.onValuesChanged(getStarRatingValues());
        }
    }

    private void bindToggleListeners() {
        for (int starValueIndex : starValues) {
            // The listener re-reads every toggle, so the listener receives the full current
            // selection rather than the single change.
            getToggleAt(starValueIndex).setToggleListener(() -> notifyChangeListener());
        }
    }

    /**
     * Values come out in ascending order: with toggles 2 and 4 on, the result is [2, 4]. With none
     * on, it is an empty list, never null.
     */
    public List<Integer> getStarRatingValues() {
        List<Integer> toggledValues = new ArrayList<>();
        for (int starValueIndex : starValues) {
            if (getToggleAt(starValueIndex).isToggled()) {
                toggledValues.add(starValueIndex);
            }
        }
        return toggledValues;
    }

    public void setOnChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setShowStarIcons(boolean showStarIcons) {
        for (int starValueIndex : starValues) {
            getToggleAt(starValueIndex).setDisplayIcon(showStarIcons);
        }
    }

    /**
     * A toggle is switched on only if the list contains its value, so [3, 5] sets 3 and 5 and
     * clears 1, 2 and 4. A null list clears all five.
     */
    public void setStarRatingValues(List<Integer> ratingValues) {
        for (int starValueIndex : starValues) {
            getToggleAt(starValueIndex).setToggleState(ratingValues != null && ratingValues.contains(starValueIndex));
        }
    }
}
