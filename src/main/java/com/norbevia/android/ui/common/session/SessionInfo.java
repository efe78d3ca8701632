package com.norbevia.android.ui.common.session;

/**
 * The notification that opened this session, if any; reset once handled.
 */
public class SessionInfo {

    private String session;

    public void setSession(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }

    public void reset() {
        session = null;
    }
}
