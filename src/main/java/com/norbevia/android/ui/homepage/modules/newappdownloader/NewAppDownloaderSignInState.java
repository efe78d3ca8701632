package com.norbevia.android.ui.homepage.modules.newappdownloader;

/**
 * The user as the new app downloader module sees her: signed out, or signed in and eligible for
 * its first-booking code or not (she has booked before).
 */
public enum NewAppDownloaderSignInState {
    SIGNED_OUT,
    SIGNED_IN_ELIGIBLE,
    SIGNED_IN_NOT_ELIGIBLE
}
