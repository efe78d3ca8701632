package com.norbevia.android.logic.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the notification that a session was opened from; a session without one is skipped.
 */
public class NotificationHandler {

    private final List<String> handled = new ArrayList<>();

    public void handle(String session) {
        if (session != null) {
            handled.add(session);
            timber.log.Timber.d("Handled notification %s", session);
        }
    }

    public List<String> getHandled() {
        return handled;
    }
}
