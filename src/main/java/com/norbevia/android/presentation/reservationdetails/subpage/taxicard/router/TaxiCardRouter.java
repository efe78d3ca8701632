package com.norbevia.android.presentation.reservationdetails.subpage.taxicard.router;

/**
 * What the taxi card can be asked to do: close, tell whether it is showing, open a web page.
 */
public interface TaxiCardRouter {

    void dismiss();

    boolean isShowing();

    void openUrl(String url);
}
