package mobile.client.app.presentation.auth.smartlock.callback.listener;

/**
 * Told when the user cancels Smart Lock's credential request.
 */
public interface SmartLockListener {

    void onCredentialRequestCancelled();
}
