/*
 * Looks up the registration confirmation screen's widgets once from a window and exposes them
 * through getters. The helper class sets their visibility and click listeners.
 */
package com.norbevia.android.modules.register.confirmation.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norbevia.android.R;

public class RegistrationConfirmationView {

    private final TextView thankYou;

    private final Button findHotel;

    private final Button welcomeRewards;

    private final Button yourReservations;

    private final ImageButton home;

    private final ViewGroup wrContainer;

    /**
     * Runs the lookups once, so the window's content must already be set; a missing id leaves that
     * field null.
     */
    public RegistrationConfirmationView(Window window) {
        thankYou = (TextView) window.findViewById(R.id.register_3_signup_thank_you);
        findHotel = (Button) window.findViewById(R.id.register_3_find_hotel);
        welcomeRewards = (Button) window.findViewById(R.id.register_3_welcome_rewards);
        yourReservations = (Button) window.findViewById(R.id.register_3_your_reservations);
        // The home button comes from a shared common id and is an ImageButton, unlike the three
        // text buttons.
        home = (ImageButton) window.findViewById(R.id.common_btn_home);
        // A ViewGroup, so hiding it hides all of its children together.
        wrContainer = (ViewGroup) window.findViewById(R.id.register_3_wr_container);
    }

    public TextView getThankYou() {
        return thankYou;
    }

    public Button getFindHotel() {
        return findHotel;
    }

    public Button getWelcomeRewards() {
        return welcomeRewards;
    }

    public Button getYourReservations() {
        return yourReservations;
    }

    public ImageButton getHome() {
        return home;
    }

    public ViewGroup getWrContainer() {
        return wrContainer;
    }
}
