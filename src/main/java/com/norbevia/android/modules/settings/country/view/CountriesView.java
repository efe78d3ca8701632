/*
 * Holds the home button of the countries screen, looked up once from the window's views at
 * construction.
 */
package com.norbevia.android.modules.settings.country.view;

import android.view.Window;
import android.widget.ImageButton;

import com.norbevia.android.R;

public class CountriesView {

    private final ImageButton home;

    public CountriesView(Window window) {
        home = (ImageButton) window.findViewById(R.id.common_btn_home);
    }

    public ImageButton getHome() {
        return home;
    }
}
