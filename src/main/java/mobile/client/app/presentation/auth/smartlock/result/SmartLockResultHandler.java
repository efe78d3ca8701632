package mobile.client.app.presentation.auth.smartlock.result;

import android.app.Activity;
import android.content.Intent;

import mobile.client.app.presentation.auth.smartlock.callback.listener.SmartLockListener;

/**
 * Handles the results of Smart Lock's credential (231) and hint (12) requests, the request codes
 * the sign-in screen forwards them under. Smart Lock's credential store is not available here, so
 * a result carries no credential: a cancelled request is told to the listener.
 */
public class SmartLockResultHandler {

    private static final int CREDENTIAL_REQUEST = 231;
    private static final int HINT_REQUEST = 12;

    private final SmartLockListener listener;

    public SmartLockResultHandler(SmartLockListener listener) {
        this.listener = listener;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CREDENTIAL_REQUEST && requestCode != HINT_REQUEST) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCredentialRequestCancelled();
        }
        return true;
    }
}
