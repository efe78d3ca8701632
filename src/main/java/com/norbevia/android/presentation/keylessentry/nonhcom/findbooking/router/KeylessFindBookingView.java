package com.norbevia.android.presentation.keylessentry.nonhcom.findbooking.router;

/**
 * The keyless find-booking screen, as its presenter drives it.
 */
public interface KeylessFindBookingView {

    void navigateToHome();

    void showNotAvailable();

    void openWebView(String url, String uaCode);

    void showDatePicker();

    void showProgress();

    void hideProgress();

    void dismissDialogs();
}
