package com.norbevia.android.modules.search.form.presenter.listener;

import android.content.DialogInterface;

/**
 * Class GPSSettingsOnClickListener.
 * 
 */
public class GPSSettingsOnClickListener implements DialogInterface.OnClickListener {

    private final CurrentLocationListener currentLocationListener;

    /**
     * Instantiates a new gPS settings on click listener.
     * 
     * @param currentLocationListener
     *            the current location listener
     */
    public GPSSettingsOnClickListener(CurrentLocationListener currentLocationListener) {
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
        // This only opens the system location settings. CurrentLocationListener.onActivityResult
        // later re-checks GPS, enables the preference and reports the outcome.
        currentLocationListener.launchGPSOptions();

        // after returning from dialog, we should call onActivityResult
    }

}
