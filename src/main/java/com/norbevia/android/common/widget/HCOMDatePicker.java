package com.norbevia.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

/**
 * Date picker of the check-in dialog: the dialog limits it to the search's first and last possible
 * check-in dates and hands it to its listener with the chosen date.
 */
public class HCOMDatePicker extends DatePicker {

    public HCOMDatePicker(Context context) {
        super(context);
    }

    public HCOMDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
