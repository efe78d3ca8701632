/*
 * An edit text that, outside edit mode, sets its typeface from the font family at index 4 of the
 * TypefacedTextView styleable, loading it through the application's shared state. Without that
 * attribute it keeps the default typeface.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

public class TypefacedEditText extends AppCompatEditText {
    public TypefacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            HotelsAndroidApplication app = (HotelsAndroidApplication) context.getApplicationContext();
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypefacedTextView);
            String fontFamily = a.getString(4);
            a.recycle();

            if (fontFamily != null) {
                setTypeface(app.getSharedState().getTypeface(context, fontFamily));
            }
        }
    }
}
