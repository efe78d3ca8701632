/*
 * A row of RatingToggle children, inflated from a holder layout, where the child at index i stands
 * for star rating i + 1. It can read the ratings that are on and switch given ratings on.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.norbevia.android.R;

import java.util.ArrayList;
import java.util.List;

public class StarRatingIntervalChooser extends LinearLayout {

	public StarRatingIntervalChooser(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.filter_page_rating_toggle_holder, this, true);
	}

	public final List<Integer> getSelectedRatings() {
		List<Integer> selectedStarRatings = new ArrayList<Integer>();
		for (int i = 0, count = getChildCount(); i < count; i++) {
			// Each child must be a RatingToggle, or the cast throws ClassCastException.
			RatingToggle childRatingToggle = (RatingToggle) getChildAt(i);
			if (childRatingToggle.isToggled()) {
				// With the children at indexes 1 and 3 on, the result is [2, 4].
				selectedStarRatings.add(i + 1);
			}
		}
		return selectedStarRatings;
	}

	public final void setSelectedRatings(List<Integer> starRatings) {
		for (int i = 0; i < starRatings.size(); i++) {
			// Only switches toggles on and never clears others. A rating of 0, or one above the
			// child count, gives a null child and a NullPointerException.
			RatingToggle toggle = (RatingToggle) getChildAt(starRatings.get(i) - 1);
			toggle.setToggled(true);
		}
	}

}
