package com.norbevia.logic.common.remote.session;

import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.CookieExtractor;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.locale.POSService;

/**
 * {@link SessionService} singleton implementation.
 * 
 */
public final class SessionServiceImpl implements SessionService {

    /**
     * Client side session timeout is set to 1 minute lower than the configured one.
     */
    private static final int MINUTE = 60 * 1000;

    /**
     * Minutes subtracted from the configured timeout, so the client treats the session as expired
     * before the server does.
     */
    private static final int SESSION_TIMOUT_CORRECTION = 1;

    private static final SessionServiceImpl INSTANCE = new SessionServiceImpl();

    private String sessionId;
    private long sessionExpirationTimestamp;
    private boolean authenticated;
    private SessionIdCookieHandler sessionIdHandler = new SessionIdCookieHandler();

    /**
     * Private constructor suppresses default public one.
     */
    private SessionServiceImpl() {
        super();
    }

    /** @return singleton instance of {@link SessionServiceImpl} */
    public static SessionServiceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void rememberSession() {
        // Each call extends expiry from now. For example, a configured 30 minutes gives 29 * 60000
        // = 1,740,000 ms.
        sessionExpirationTimestamp = getCorrectedSessionTimoutMs() + System.currentTimeMillis();

        String newSessionId = sessionIdHandler.getSessionId(URLStringUtil.getBaseURL(),
                CookieExtractor.CookieNames.SESSION_ID.getName());

        // Authentication survives only while the cookie session id is present and unchanged. This
        // must run before sessionId is overwritten below.
        authenticated = authenticated && newSessionId != null && newSessionId.equals(sessionId);

        // The first remember, with sessionId still null, never clears the remote POS.
        if (sessionId != null && !sessionId.equals(newSessionId)) {
            // if sessionId was already set up previously, but it changed, it means the old session has been killed.
            // in that case clean up POS data (to avoid old POS being assigned to new session).
            POSService.getInstance().clearRemotePOS();
        }

        sessionId = newSessionId;
    }

    @Override
    public synchronized void setSessionAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    @Override
    public synchronized void killSession() {
        sessionId = null;
        authenticated = false;
        // Zero expiry makes isSessionAuthenticated false even before authenticated is set again.
        sessionExpirationTimestamp = 0;
        sessionIdHandler.clearSessionId(URLStringUtil.getBaseURL(), CookieExtractor.CookieNames.SESSION_ID.getName());
        POSService.getInstance().clearRemotePOS();
    }

    @Override
    public synchronized boolean isSessionAuthenticated() {
        // All three must hold. The expiry check is strict, so a zero corrected timeout is already
        // expired at remember time.
        return authenticated && sessionId != null && sessionExpirationTimestamp > System.currentTimeMillis();
    }

    private static int getCorrectedSessionTimoutMs() {
        return getCorrectedSessionTimout() * MINUTE;
    }

    private static int getCorrectedSessionTimout() {
        // Clamped at 0, so a configured timeout of 0 or 1 yields no client-side session time
        // rather than a negative one.
        return Math
                .max(ConfigurationProvider.getIntConfigValue(ConfigurationKey.SESSION_TIMEOUT) - SESSION_TIMOUT_CORRECTION,
                        0);
    }

    /**
     * Sets the session id handler.
     * 
     * @param sessionIdHandler
     *            the sessionIdHandler to set
     */
    void setSessionIdHandler(SessionIdCookieHandler sessionIdHandler) {
        // Package-private, so only classes in this package can swap the handler.
        this.sessionIdHandler = sessionIdHandler;
    }
}
