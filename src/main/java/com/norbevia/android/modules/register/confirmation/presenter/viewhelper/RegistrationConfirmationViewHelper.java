/*
 * Static helpers that set visibility and click listeners on a RegistrationConfirmationView's
 * widgets, keeping no state of their own. Callers pass the view into each method.
 */
package com.norbevia.android.modules.register.confirmation.presenter.viewhelper;

import android.view.View;

import com.norbevia.android.modules.register.confirmation.view.RegistrationConfirmationView;

public final class RegistrationConfirmationViewHelper {

    /**
     * Private so the class is used only through its static methods.
     */
    private RegistrationConfirmationViewHelper() {
    }

    public static void initView(RegistrationConfirmationView view, boolean showThankYou, boolean showWr) {
        // INVISIBLE keeps the thank-you text's space in the layout.
        view.getThankYou().setVisibility(showThankYou ? View.VISIBLE : View.INVISIBLE);
        // GONE removes the rewards container from layout entirely, so the surrounding views take
        // its space when it is hidden.
        view.getWrContainer().setVisibility(showWr ? View.VISIBLE : View.GONE);
    }

    public static void setFindHotelListener(RegistrationConfirmationView view, View.OnClickListener listener) {
        view.getFindHotel().setOnClickListener(listener);
    }

    public static void setWelcomeRewardsListener(RegistrationConfirmationView view, View.OnClickListener listener) {
        view.getWelcomeRewards().setOnClickListener(listener);
    }

    public static void setYourReservationsListener(RegistrationConfirmationView view, View.OnClickListener listener) {
        view.getYourReservations().setOnClickListener(listener);
    }

    public static void setHomeListener(RegistrationConfirmationView view, View.OnClickListener listener) {
        view.getHome().setOnClickListener(listener);
    }
}
