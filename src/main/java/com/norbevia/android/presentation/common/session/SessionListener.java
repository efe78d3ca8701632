package com.norbevia.android.presentation.common.session;

import org.json.JSONObject;

/**
 * Notes when the servers last answered, which is when the session was last active.
 */
public class SessionListener {

    private volatile long lastActivity;

    public void onResponse(String path, JSONObject body) {
        lastActivity = System.currentTimeMillis();
    }

    public long getLastActivity() {
        return lastActivity;
    }
}
