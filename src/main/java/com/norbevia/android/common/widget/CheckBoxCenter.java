package com.norbevia.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

/**
 * Check box whose box and label sit in the middle of its cell (the filter screen's star rating
 * toggles, one to a cell of a row).
 */
public class CheckBoxCenter extends CheckBox {

    public CheckBoxCenter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CheckBoxCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
