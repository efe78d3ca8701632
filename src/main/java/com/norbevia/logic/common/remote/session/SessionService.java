package com.norbevia.logic.common.remote.session;

/**
 * Handles the remote session
 * 
 */
public interface SessionService {

    /**
     * Remembers session id and expiration as well as session authentication.
     */
    void rememberSession();

    /**
     * Sets authenticated state of the local session.
     * 
     * @param authenticated
     *            true, if session has authenticated status, false if not
     */
    void setSessionAuthenticated(boolean authenticated);

    /**
     * Session is authenticated if sessionId cookie is the same as it was at the previous remember, expiration date not
     * expired and authenticated state was set to true (see {@link SessionService#setSessionAuthenticated(boolean)}).
     * 
     * @return true, if can be considered as authenticated, false if not
     */
    boolean isSessionAuthenticated();

    /** Handles session killing. */
    void killSession();

}
