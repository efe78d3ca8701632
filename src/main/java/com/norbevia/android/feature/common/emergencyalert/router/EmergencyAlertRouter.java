package com.norbevia.android.feature.common.emergencyalert.router;

/**
 * Where a page's emergency alert sends the user: a link of the alert opens its page.
 */
public interface EmergencyAlertRouter {

    void openLink(String url);
}
