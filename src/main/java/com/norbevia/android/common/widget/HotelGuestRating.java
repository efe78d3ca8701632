/*
 * Compound view inflated from a layout that holds a rating value and a label, both styled with
 * text appearances that the attribute constructor can override. setGuestRating shows the value
 * beside a rating label, or hides it and shows a no-rating text when ObjectUtils.isNotEmpty
 * rejects the value. Colour and click handling are passed on to the two child views.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;

public class HotelGuestRating extends LinearLayout {

    private TextView ratingValueView;

    private TextView ratingTextView;

    /**
     * Defaults that the single-argument constructor uses as they are, and fallbacks when the
     * attributes name no style.
     */
    private int valueTextAppearance = R.style.default_text_appearance_class_h4;

    private int textTextAppearance = R.style.default_text_appearance_class_smallest_light;

    public HotelGuestRating(Context context) {
        super(context);
        initViews();
    }

    public HotelGuestRating(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.HotelGuestRating, 0, 0);
        // Indexes 0 and 1 are positions in the HotelGuestRating styleable array. They must be read
        // before initViews, which applies them.
        valueTextAppearance = styles.getResourceId(0, R.style.default_text_appearance_class_h4);
        textTextAppearance = styles.getResourceId(1, R.style.default_text_appearance_class_smallest_light);
        // Recycling hands the TypedArray back for reuse, so it must not be read afterwards.
        styles.recycle();

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.common_hotel_rating, this);
        ratingValueView = (TextView) findViewById(R.id.common_hotel_rating_value);
        ratingTextView = (TextView) findViewById(R.id.common_hotel_rating_text);

        // Skipped in the layout editor, where the inflated views keep the appearances from the
        // layout.
        if (!isInEditMode()) {
            ratingValueView.setTextAppearance(getContext(), valueTextAppearance);
            ratingTextView.setTextAppearance(getContext(), textTextAppearance);
        }
    }

    public final void setGuestRating(String ratingValue) {
        if (ObjectUtils.isNotEmpty(ratingValue)) {
            ratingValueView.setVisibility(View.VISIBLE);
            ratingValueView.setText(ratingValue);
            ratingTextView.setText(R.string.ser_for_p_searchresult_row_guest_rating);
        } else {
            ratingValueView.setVisibility(View.GONE);
            ratingTextView.setText(R.string.ser_lis_p_searchresultlist_no_guest_rating);
        }
    }

    public final void setRatingTextColor(int color) {
        ratingValueView.setTextColor(color);
        ratingTextView.setTextColor(color);
    }

    public final void setRatingClickListener(OnClickListener listener) {
        // Only the label view gets the listener, so taps on the value itself do not trigger it.
        ratingTextView.setOnClickListener(listener);
    }
}
