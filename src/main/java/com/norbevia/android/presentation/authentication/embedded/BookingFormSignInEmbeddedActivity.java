/*
 * Booking-form variant of the embedded sign-in that always reports navigation as handled. When the
 * base navigation started no other screen, it returns RESULT_OK with a RELOAD_EMBEDDED_PAGE extra
 * to the caller.
 */
package com.norbevia.android.presentation.authentication.embedded;

import android.app.Activity;
import android.content.Intent;

public class BookingFormSignInEmbeddedActivity extends SignInEmbeddedActivity {

    private boolean reloadEmbeddedPage;

    @Override
    protected boolean isCallerNotExcluded() {
        // Returning false turns off the deep-link route to home and stops a back press from
        // launching home.
        return false;
    }

    @Override
    public void onSignInSuccess() {
        super.onSignInSuccess();

        reloadEmbeddedPage = true;
    }

    @Override
    protected boolean navigateAfterSignIn() {
        if (!super.navigateAfterSignIn()) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("RELOAD_EMBEDDED_PAGE", reloadEmbeddedPage);
            setResult(Activity.RESULT_OK, returnIntent);
        }

        return true;
    }

    @Override
    public void startSignIn() {
        super.startSignIn();

        reloadEmbeddedPage = true;
        // Sets the caller's result right after the presenter starts, with the reload flag already
        // true, instead of waiting for completeFlow.
        navigateAfterSignIn();
    }
}
