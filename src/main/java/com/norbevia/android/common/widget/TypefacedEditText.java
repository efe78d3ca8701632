package com.norbevia.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

public class TypefacedEditText extends EditText {

	public TypefacedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout editor has no HotelsAndroidApplication instance, so the cast and font lookup
		// are skipped there.
		if (!isInEditMode()) {
			HotelsAndroidApplication app = (HotelsAndroidApplication) context.getApplicationContext();

			// Get the attributes as specified in xml
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypefacedEditText);
			String fontName = a.getString(0);
			a.recycle();

			// if a font is given, set the Typeface
			if (fontName != null) {
				// With no font given, the default typeface stays.
				setTypeface(app.getSharedState().getTypeface(context, fontName));
			}
		}

	}
}
