package com.norbevia.android.presentation.keylessentry.checkin.router;

/**
 * The keyless check-in screen; its presenter drives it through the bound layout alone.
 */
public interface KeylessEntryCheckInView {
}
