/*
 * Holds widget references for a reservation cancellation screen: hotel name, reservation number,
 * dates, location, a reason spinner, a confirmation checkbox and a confirm button. Only the button
 * can be set from outside.
 */
package com.norbevia.android.modules.reservation.cancellation.view;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

public class ReservationDetailsCancellationView {
    private TextView hotelName;
    private TextView reservationNumber;
    private TextView dates;
    private TextView hotelLocation;
    private Spinner resaon;
    private CheckBox sure;
    private Button confirm;
    
    public Button getConfirm() {
        return confirm;
    }
    public CheckBox getSure() {
        return sure;
    }
    public TextView getHotelName() {
        return hotelName;
    }
    public TextView getDates() {
        return dates;
    }
    public TextView getReservationNumber() {
        return reservationNumber;
    }
    public Spinner getResaon() {
        return resaon;
    }
    /**
     * The only mutator; it replaces the button that later getConfirm calls return.
     */
    public void setConfirm(Button confirm) {
        this.confirm = confirm;
    }
    public TextView getHotelLocation() {
        return hotelLocation;
    }
}
