package com.norbevia.android.presentation.keylessentry.nonhcom.checkinnow.router;

/**
 * The keyless check-in-now screen, as its presenter drives it.
 */
public interface KeylessEntryCheckInNowView {

    void showProgress();

    void hideProgress();

    void navigateToHome();

    void showCheckInError();

    void dismissDialogs();

    void showNotAvailable();

    void openWebView(String url, String uaCode);
}
