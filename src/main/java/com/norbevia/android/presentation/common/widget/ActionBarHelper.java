package com.norbevia.android.presentation.common.widget;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/**
 * Colours the title of a screen's action bar or toolbar.
 */
public final class ActionBarHelper {

    private ActionBarHelper() {
    }

    /**
     * Gives the action bar's current title the colour; a bar without title stays as it is.
     */
    public static void applyTitleColor(ActionBar actionBar, int color) {
        CharSequence title = actionBar.getTitle();
        if (title != null) {
            SpannableString coloured = new SpannableString(title.toString());
            coloured.setSpan(new ForegroundColorSpan(color), 0, coloured.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(coloured);
        }
    }

    public static void setTitleColor(Toolbar toolbar, int color) {
        toolbar.setTitleTextColor(color);
    }
}
