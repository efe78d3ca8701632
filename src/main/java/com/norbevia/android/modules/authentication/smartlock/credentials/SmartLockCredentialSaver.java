package com.norbevia.android.modules.authentication.smartlock.credentials;

import com.norbevia.android.modules.authentication.smartlock.credentials.model.StorableCredential;

/**
 * Offers the credentials of a sign-in to Smart Lock: they are held while the sign-in runs, saved
 * once it succeeds and dropped when it fails or the server rejects them.
 */
public class SmartLockCredentialSaver {

    private final SmartLockCredentialClient client;
    private StorableCredential credential;

    public SmartLockCredentialSaver(SmartLockCredentialClient client) {
        this.client = client;
    }

    /**
     * @param accountType the identity provider's address; null for an e-mail and password
     */
    public void setCredential(String accountType, String userId, String password) {
        credential = new StorableCredential.Builder().setCredentialType(accountType).setUserId(userId).setPassword(password).build();
    }

    public void onSignInSucceeded() {
        if (credential != null) {
            client.save(credential);
        }
        credential = null;
    }

    public void onSignInFailed() {
        credential = null;
    }

    public void onSignInRejected() {
        credential = null;
    }
}
