package com.norbevia.android.presentation.reservationdetails.subpage.taxicard.router;

import android.app.Activity;

import com.norbevia.android.presentation.web.presenter.browser.WebPresenter;

/**
 * The taxi card's router on its screen: closing finishes the screen, which shows until it is
 * finishing; a web page opens in the device's browser.
 */
public class TaxiCardNavigator implements TaxiCardRouter {

    private final Activity activity;

    public TaxiCardNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        activity.finish();
    }

    @Override
    public boolean isShowing() {
        return !activity.isFinishing();
    }

    @Override
    public void openUrl(String url) {
        WebPresenter presenter = new WebPresenter();
        presenter.setUrl(url);
        presenter.build();
        presenter.launch(activity);
    }
}
