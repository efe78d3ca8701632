package com.norbevia.android.ui.reservation.subpage.theme;

import androidx.appcompat.app.AppCompatActivity;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;

/**
 * Gives a reservation subpage's title bar its theme's colours: the title in the theme's title bar
 * text colour (a theme without one leaves it as it is).
 */
public class ThemeSelector {

    public void apply(AppCompatActivity activity) {
        ToolbarHelper.setTitleColor(activity.getSupportActionBar(),
                ResourceHelper.getAttributeColor(activity, R.attr.theme_title_bar_text_color));
    }
}
