/*
 * Row of RatingToggle children inflated from a layout. Tapping one toggles it and every child
 * after it on, and tapping the current start again clears all of them. selectedIndex holds the
 * start position plus one, with 0 meaning nothing is selected.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.R;

public class GuestRatingIntervalChooser extends LinearLayout {

    int selectedIndex;

    public GuestRatingIntervalChooser(Context context, AttributeSet attrs) {
        super(context, attrs);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.filter_page_rating_toggle_holder, this, true);

        // Every child must be a RatingToggle, or the casts throw ClassCastException.
        for (int i = 0; i < getChildCount(); i++) {
            ((RatingToggle) getChildAt(i)).getIcon().setVisibility(View.GONE);

            // A final copy of the loop counter, so each listener keeps its own index.
            final int index = i;
            ((RatingToggle) getChildAt(i)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // E.g. with five toggles, tapping index 2 turns on toggles 2 to 4 and sets
                    // selectedIndex to 3; tapping index 2 again matches 3 - 1 and clears the
                    // selection.
                    if (index != selectedIndex - 1) {
                        for (int i = 0; i < getChildCount(); i++) {
                            ((RatingToggle) getChildAt(i)).setToggled(i >= index);
                        }
                        selectedIndex = index + 1;

                    } else {
                        clearSelection();
                    }
                }
            });
        }

    }

    public final void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            ((RatingToggle) getChildAt(i)).setToggled(false);
        }
        selectedIndex = 0;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }
}
