package com.norbevia.android.modules.authentication.smartlock.credentials;

import com.google.android.gms.common.api.GoogleApiClient;
import com.norbevia.android.modules.authentication.smartlock.credentials.model.StorableCredential;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;

/**
 * Stand-in for the Smart Lock for passwords client (Google's credentials API, which the served Play
 * services libraries no longer hold): it is made for a screen or a fragment with its Play services
 * client, and saving a credential keeps nothing.
 */
public class SmartLockCredentialClient {

    public SmartLockCredentialClient(HcomBaseActivity activity, GoogleApiClient googleApiClient) {
    }

    public SmartLockCredentialClient(HcomBaseFragment fragment, GoogleApiClient googleApiClient) {
    }

    public void save(StorableCredential credential) {
    }
}
