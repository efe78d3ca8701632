/*
 * Fetches the home button from the continents screen's window once and exposes it through a
 * getter.
 */
package com.norbevia.android.modules.settings.continent.view;

import android.view.Window;
import android.widget.ImageButton;

import com.norbevia.android.R;

public class ContinentsView {

    private final ImageButton home;

    public ContinentsView(Window view) {
        home = (ImageButton) view.findViewById(R.id.common_btn_home);
    }

    public ImageButton getHome() {
        return home;
    }
}
