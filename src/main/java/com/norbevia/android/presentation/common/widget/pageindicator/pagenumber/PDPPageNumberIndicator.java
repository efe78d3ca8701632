/*
 * Shows a single page number in an inflated text layout. setPageNumber writes the given value as
 * is, with no offset and no total, and asks both the text and its parent to lay out again.
 */
package com.norbevia.android.presentation.common.widget.pageindicator.pagenumber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbevia.android.R;

public class PDPPageNumberIndicator extends FrameLayout {

    private final TextView pageNumberText;

    public PDPPageNumberIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDPPageNumberIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);

        View rootView = inflater.inflate(R.layout.pdp_page_indicator_text, this);

        pageNumberText = rootView.findViewById(R.id.pageIndicator);
    }

    public void setPageNumber(int index) {
        pageNumberText.setText(String.valueOf(index));

        View parent = (View) pageNumberText.getParent();

        // The text width can change, for example from 9 to 10, so both views are measured again.
        pageNumberText.requestLayout();
        parent.requestLayout();
    }
}
