package com.norbevia.android.ui.homepage.modules.reservations.view.logic;

/**
 * The reservation modules' view logic, bound to their layouts beside the view model.
 */
public class ReservationsViewLogic {
}
