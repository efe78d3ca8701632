package com.norbevia.android.presentation.keylessentry.additionaldetails.router;

/**
 * A keyless details step whose guest has finished it: continue leads on to the next step.
 */
public interface AdditionalDetailsCallbacks {

    void onContinue();
}
