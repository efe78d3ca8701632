package com.norbevia.android.presentation.web.view;

/**
 * The back button of the booking form pages. No file of the tree names a call on it.
 */
public class BookingFormBackButtonController {
}
