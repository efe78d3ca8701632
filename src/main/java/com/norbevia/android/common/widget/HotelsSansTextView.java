/*
 * Text view that sets its typeface from the asset fonts/hotels_sans.otf in both of its
 * constructors. Typeface.createFromAsset runs on every construction, so each view loads the font
 * file anew.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HotelsSansTextView extends TextView {

    public HotelsSansTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + "hotels_sans.otf"));
    }

    public HotelsSansTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + "hotels_sans.otf"));
    }
}
