/*
 * Holds the title and extra-text views of an additional-info row. They are looked up once by id,
 * so callers can fill the row without searching the view tree again.
 */
package com.norbevia.android.modules.hotel.details.view;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

public class DetailsAdditionalInfoRowView {

    private final TextView title;
    private final TextView extraText;

    /**
     * Constructs view holder.
     * 
     * @param view
     */
    public DetailsAdditionalInfoRowView(View view) {
        // The casts need TextViews under these ids, or a ClassCastException is thrown. If an id is
        // absent, the field is null.
        title = (TextView) view.findViewById(R.id.hot_det_p_row_additional_title);
        extraText = (TextView) view.findViewById(R.id.hot_det_p_row_additional_extra_text);
    }

    /**
     * @return the title
     */
    public TextView getTitle() {
        return title;
    }

    /**
     * @return the extraText
     */
    public TextView getExtraText() {
        return extraText;
    }

}
