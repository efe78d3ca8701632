/*
 * Looks up the rate-app screen's home button and market-link text view once, at construction, and
 * hands them out through getters. The window's content must already be set, because findViewById
 * returns null for views not yet inflated.
 */
package com.norbevia.android.modules.info.rateapp.view;

import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * View of the rate app screen.
 */
public class RateAppView {

    private final TextView       androidMarketLink;
    private final ImageButton    home;

    public RateAppView(Window window) {
        home = (ImageButton) window.findViewById(R.id.common_btn_home);
        androidMarketLink = (TextView) window.findViewById(R.id.inf_p_rate_this_app_lbl_rate_link);
    }

    public TextView getAndroidMarketLink() {
        return androidMarketLink;
    }

    public ImageButton getHome() {
        return home;
    }

}
