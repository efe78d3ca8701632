/*
 * Holds the home menu's salutation label and its nine buttons, each looked up once from the given
 * window and handed out unchanged through getters. The references are final, so they are only as
 * good as the window's content when the constructor runs. Callers attach text and click handling
 * through the getters; the class itself sets no state on the widgets.
 */
package com.norbevia.android.modules.menu.view;

import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norbevia.android.R;

public class HomePageMenuView {

    private final TextView salutation;

    private final Button findLocalDeals;

    private final Button findHotel;

    private final Button reservations;

    private final Button signIn;

    private final Button welcomeRewards;

    private final Button settings;

    private final Button info;

    private final Button feedback;

    private final Button callUs;

    /**
     * Each lookup runs only here, so the window's content view must already contain these ids; a
     * missing id leaves its field null, and an id bound to another widget type makes the cast
     * throw ClassCastException.
     */
    public HomePageMenuView(Window window) {

        // Only the salutation is cast to TextView; the other nine lookups below are all cast to
        // Button.
        this.salutation = (TextView)window.findViewById(R.id.lbl_informal_salutation_massage);
        this.findLocalDeals = (Button)window.findViewById(R.id.men_p_menu_btn_local_deals);
        this.findHotel = (Button)window.findViewById(R.id.men_p_menu_btn_find_hotel);
        this.reservations = (Button)window.findViewById(R.id.men_p_menu_btn_reservations);
        this.signIn = (Button)window.findViewById(R.id.men_p_menu_btn_sign_in);
        this.welcomeRewards = (Button)window.findViewById(R.id.men_p_menu_btn_welcome_rewards);
        this.settings = (Button)window.findViewById(R.id.men_p_menu_btn_settings);
        this.info = (Button)window.findViewById(R.id.men_p_menu_btn_info);
        this.feedback = (Button)window.findViewById(R.id.men_p_menu_btn_feedback);
        this.callUs = (Button)window.findViewById(R.id.men_p_menu_btn_call_us);
    }

    /**
     * The getters return the same instances on every call, so a listener or text set through one
     * getter is seen through any later call.
     */
    public TextView getSalutation() {
        return salutation;
    }

    public Button getFindLocalDeals() {
        return findLocalDeals;
    }

    public Button getFindHotel() {
        return findHotel;
    }

    public Button getReservations() {
        return reservations;
    }

    public Button getSignIn() {
        return signIn;
    }

    public Button getWelcomeRewards() {
        return welcomeRewards;
    }

    public Button getSettings() {
        return settings;
    }

    public Button getInfo() {
        return info;
    }

    public Button getFeedback() {
        return feedback;
    }

    public Button getCallUs() {
        return callUs;
    }
}
