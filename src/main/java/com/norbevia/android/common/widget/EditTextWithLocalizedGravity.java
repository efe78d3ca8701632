/*
 * Edit text that, for right-to-left points of sale, aligns text to the right, truncates at the
 * start and puts a left-to-right mark before the hint. The point of sale comes from the locale
 * stored in CountryStore, or else from the device locale.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.common.model.common.locale.POS;

import java.util.Locale;

public class EditTextWithLocalizedGravity extends EditText {

    public EditTextWithLocalizedGravity(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the constructor stops here, skipping the CountryStore lookup and
        // the right-to-left setup.
        if (isInEditMode()) {
            return;
        }

        // The picked POS locale wins when present. Otherwise the device default is used.
        Locale currentLocale = Locale.getDefault();
        CountryStore session = new CountryStore();
        if (session != null) {
            POS pos = session.getPos();
            if (pos != null && pos.getAndroidLocale() != null) {
                currentLocale = pos.getAndroidLocale();
            }
        }
        // The chosen locale is mapped back to a POS, whose isRightToLeft decides the layout.
        POS currentPos = POS.fromLocale(currentLocale);

        if (currentPos.isRightToLeft()) {
            setGravity(Gravity.RIGHT);
            setEllipsize(TextUtils.TruncateAt.START);

            // prepend a left-to-right mark to the hint text

            setHint("\u200e" + getHint().toString());
        }
    }
}
