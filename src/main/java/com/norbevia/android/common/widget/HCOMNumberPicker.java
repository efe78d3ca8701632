package com.norbevia.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Number picker whose values are indices into a list of labels: the dialog sets the range and
 * labels at once and reads back the chosen index.
 */
public class HCOMNumberPicker extends NumberPicker {

    public HCOMNumberPicker(Context context) {
        super(context);
    }

    public HCOMNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the range start..end and the labels shown for it (one label per value).
     */
    public void setRange(int start, int end, String[] displayedValues) {
        // The labels are cleared first: NumberPicker rejects a range longer than its labels.
        setDisplayedValues(null);
        setMinValue(start);
        setMaxValue(end);
        setDisplayedValues(displayedValues);
    }

    /**
     * Sets the current value, kept within the range.
     */
    public void setCurrentIncludingRangeValidation(int current) {
        setValue(Math.max(getMinValue(), Math.min(getMaxValue(), current)));
    }

    public int getCurrent() {
        return getValue();
    }
}
