/*
 * Fills the find-booking activity's six injected fields with one static setter each and no checks:
 * presenter, date picker dialog, dialog launcher, navigator5, tracker and input method manager.
 */
package com.norbevia.android.presentation.keylessentry.nonhcom.findbooking.router;

import android.app.DatePickerDialog;
import android.view.inputmethod.InputMethodManager;

import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.keylessentry.nonhcom.findbooking.presenter.KeylessFindBookingPresenter;

/**
 * Sets the keyless find-booking screen's injected fields from outside its package.
 */
public final class KeylessFindBookingActivity_MembersInjector {

    /**
     * The private constructor leaves only the static setters to use.
     */
    private KeylessFindBookingActivity_MembersInjector() {
    }

    public static void injectPresenter(KeylessFindBookingActivity instance, KeylessFindBookingPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The date picker dialog arrives ready-made; this class only stores it for the activity.
     */
    public static void injectDatePickerDialog(KeylessFindBookingActivity instance, DatePickerDialog datePickerDialog) {
        instance.datePickerDialog = datePickerDialog;
    }

    public static void injectDialogs(KeylessFindBookingActivity instance, DialogLauncher dialogs) {
        instance.dialogs = dialogs;
    }

    /**
     * The navigator goes into navigator5, the field this setter is named after.
     */
    public static void injectNavigator5(KeylessFindBookingActivity instance, Navigator navigator) {
        instance.navigator5 = navigator;
    }

    public static void injectOmnitureTracker(KeylessFindBookingActivity instance, OmnitureTracker omnitureTracker) {
        instance.omnitureTracker = omnitureTracker;
    }

    /**
     * The input method manager is stored as given, so the activity receives the keyboard service
     * here.
     */
    public static void injectInputMethodManager(KeylessFindBookingActivity instance, InputMethodManager inputMethodManager) {
        instance.inputMethodManager = inputMethodManager;
    }
}
