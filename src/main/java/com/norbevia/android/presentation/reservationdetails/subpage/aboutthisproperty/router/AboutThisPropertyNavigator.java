package com.norbevia.android.presentation.reservationdetails.subpage.aboutthisproperty.router;

/**
 * What the about-this-property subpage can be asked to open; it is asked for nothing.
 */
public interface AboutThisPropertyNavigator {
}
