package com.norbevia.android.modules.search.form.presenter.listener;

import android.content.DialogInterface;

/**
 * Class LocationPreferenceOnClickListener.
 * 
 */
class LocationPreferenceOnClickListener implements DialogInterface.OnClickListener {

    private final CurrentLocationListener currentLocationListener;

    /**
     * Instantiates a new location preference on click listener.
     * 
     * @param currentLocationListener
     *            the current location listener
     */
    LocationPreferenceOnClickListener(CurrentLocationListener currentLocationListener) {
        this.currentLocationListener = currentLocationListener;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content
     * .DialogInterface, int)
     */
    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This dialog is shown only when GPS is already on. The preference is stored first, so
        // later checks pass without prompting again.
        currentLocationListener.enableLocationPreference();
        currentLocationListener.setUseCurrentLocation();
    }
}
