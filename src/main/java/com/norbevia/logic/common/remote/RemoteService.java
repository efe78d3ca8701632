package com.norbevia.logic.common.remote;

import com.norbevia.logic.common.remote.command.RemoteServicePostprocessorCommand;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.remote.service.CookieHandlerService;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * 
 * This class is responsible for calls to the POS
 * 
 */
public abstract class RemoteService {

    /**
     * Process-wide default, replaceable through setDefaultRemoteService; every caller of
     * getDefaultRemoteService sees the change.
     */
    private static RemoteService defaultRemoteService = new RemoteServiceImpl();

    private CookieHandlerService cookieHandlerService;

    public static RemoteService getDefaultRemoteService() {
        return defaultRemoteService;
    }

    public static void setDefaultRemoteService(RemoteService remoteService) {
        RemoteService.defaultRemoteService = remoteService;
    }

    /**
     * 
     * This method calls a remote service (GET request).<br />
     * 
     * An automatic retry can be applied in case of offline/server not
     * accessible.
     * 
     * @param url
     *            is the POS url
     * @param retry
     * @return the response string of the POS.
     * 
     */
    public String call(String url, boolean retry) throws IOException,
            URISyntaxException, VersionNotSupportedException {
        // An empty parameter string still reaches the three-argument call; RemoteServiceImpl then
        // requests url + "?".
        return call(url, "", RequestMethod.GET, retry);
    }

    /**
     * 
     * This method calls a remote service (GET request).<br />
     * 
     * An automatic retry can be applied in case of offline/server not
     * accessible.
     * 
     * @param url
     *            is the POS url
     * @param parameters
     *            eg "key1=value1&key2=value2"
     * @param retry
     * @return the response string of the POS.
     * 
     */
    public String call(String url, String parameters, boolean retry)
            throws IOException, URISyntaxException, VersionNotSupportedException {
        return call(url, parameters, RequestMethod.GET, retry);
    }

    /**
     * 
     * This method calls a remote service (URL, parameter ).<br />
     * 
     * An automatic retry can be applied in case of offline/server not
     * accessible.
     * 
     * @param url
     *            is the POS url
     * @param parameters
     *            eg "key1=value1&key2=value2"
     * @param requestMethod
     *            is GET or POST @see {@link RequestMethod}
     * @param retry
     * @return the response string of the POS.
     * 
     */
    public abstract String call(String url, String parameters,
            RequestMethod requestMethod, boolean retry) throws IOException,
            URISyntaxException, VersionNotSupportedException;

    /**
     * 
     * This method calls a remote service (URL, parameter ) targeting the default POS.<br />
     * 
     * An automatic retry can be applied in case of offline/server not
     * accessible.
     * 
     * @param url
     *            is the POS url
     * @param parameters
     *            eg "key1=value1&key2=value2"
     * @param requestMethod
     *            is GET or POST @see {@link RequestMethod}
     * @param retry
     * @return the response string of the POS.
     * 
     */
    public abstract String callDefaultPos(String url, String parameters, RequestMethod requestMethod, boolean retry)
            throws IOException, URISyntaxException, VersionNotSupportedException;

    /**
     * 
     * Sets the {@link RemoteServicePostprocessorCommand}s of the default {@link RemoteService}.
     * 
     * @param remoteServicePostprocessorCommands
     *            {@link RemoteServicePostprocessorCommand}s to be set.
     */
    public void setRemoteServicePostprocessorCommands(
            RemoteServicePostprocessorCommand[] remoteServicePostprocessorCommands) {
        // Forwards to the default instance, not this one; RemoteServiceImpl overrides this to
        // store the commands itself.
        getDefaultRemoteService().setRemoteServicePostprocessorCommands(remoteServicePostprocessorCommands);
    }

    /**
     * Initialized only means a CookieHandlerService is set; RemoteServiceImpl uses it on every GET
     * and POST.
     */
    public boolean isRemoteServiceInitialized() {
        return cookieHandlerService != null;
    }

    public CookieHandlerService getCookieHandlerService() {
        return cookieHandlerService;
    }

    public void setCookieHandlerService(CookieHandlerService cookieHandlerService) {
        this.cookieHandlerService = cookieHandlerService;
    }
}
