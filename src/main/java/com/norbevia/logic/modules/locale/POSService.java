package com.norbevia.logic.modules.locale;

import com.norbevia.common.model.common.locale.POS;
import com.norbevia.common.model.locale.local.POSErrorCode;
import com.norbevia.common.model.locale.local.POSResult;
import com.norbevia.common.model.locale.remote.POSRemoteResult;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.json.GsonAdapter;
import com.norbevia.logic.common.json.Json;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.locale.urlbuilder.ChangePOSUrlBuilder;
import com.norbevia.logic.modules.locale.util.LocaleParser;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Singleton service that tracks and changes POS at the server side. It does not translate the POS to locale.
 * 
 */
public final class POSService {

    private POS remotePOS;
    private POS localePOS;
    private final UrlBuilderCommand<POS> urlBuilder = new ChangePOSUrlBuilder();
    private final Json json = new GsonAdapter(false);

    private static POSService instance = null;

    private POSService() { 
    }

    /**
     * Created lazily on the first call, and the same instance is returned afterwards.
     */
    public static POSService getInstance() {
        if (instance == null) {
            instance = new POSService();
        }

        return instance;
    }

    /**
     * @return true if local cached POS not equals remote POS, else false
     */
    public boolean isInconsistentPOS() {
        // A null remotePOS counts as inconsistent. So at startup, or after clearRemotePOS, the
        // next sync always calls the server.
        return remotePOS == null || !remotePOS.equals(localePOS);
    }

    public void setPOS(POS pos) {
        this.localePOS = pos;
    }

    /**
     * Forces the next syncronizePOS to contact the server even if the local POS is unchanged.
     */
    public void clearRemotePOS() {
        this.remotePOS = null;
    }

    /**
     * Changes the POS at the server side in case it is different than the cached one.
     * 
     * @return result holding errors and the server's answer
     * @throws VersionNotSupportedException in case current application version is not supported by server
     */
    public POSResult syncronizePOS() throws VersionNotSupportedException {
        POSResult result = new POSResult();

        // When the POSes already match, an empty result is returned and no request is made.
        if (isInconsistentPOS()) {

            // Each step below runs only if the earlier steps added no errors, so the first failure
            // stops the chain.
            String parameters = buildParameters(result, localePOS);
            callRemoteService(URLStringUtil.getBaseURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.POS_CHANGE_URL), parameters, result);
            verifyServerPOSSettings(localePOS, result);
            // modify remote property since remotePOS and localePOS are in sync now
            if (!result.hasErrors()) {
                // On any error remotePOS keeps its old value, so the next call retries.
                this.remotePOS = this.localePOS;
            }
        }

        return result;
    }

    /**
     * Checks that the POS list matching the server's POS name and locale contains the requested POS.
     * 
     * @param localePOS requested POS
     * @param result object to put errors in
     */
    private void verifyServerPOSSettings(POS localePOS, POSResult result) {
        if (!result.hasErrors() && result.getRemoteResult() != null) {
            // The server's POS name and locale must resolve to a POS list that contains the
            // requested one. Otherwise the change is treated as not applied.
            if (!POS.findPOSByPOSNameHcomLocale(result.getRemoteResult().getPos(), LocaleParser.parse(result.getRemoteResult().getLocale())).contains(localePOS)) {
                result.getErrors().add(POSErrorCode.POS_SYNCRONIZATION_PROBLEM);
            }
        }
    }

    /**
     * Calls url builder to return proper parameters to call remote service, unless errors are already present.
     * 
     * @param result object to check for errors
     * @param pos POS object to build parameters from
     * @return full parameters to call from locale to remote POS service
     */
    private String buildParameters(POSResult result, POS pos) {
        String parameters = "";

        if (!result.hasErrors()) {

            // The empty base makes the parameters start with "pos=" and not with a separator.
            parameters = urlBuilder.execute("", pos);
        }

        return parameters;

    }

    /**
     * Calls the remote server service for pos change.
     * 
     * @param url request remote URL
     * @param parameters string with request parameters for remote service
     * @param result object to put errors in
     * @throws VersionNotSupportedException in case current application version is not supported by server
     */
    private void callRemoteService(String url, String parameters, POSResult result) throws VersionNotSupportedException {
        if (!result.hasErrors()) {
            try {
                String response = RemoteService.getDefaultRemoteService().call(url, parameters, RequestMethod.GET, true);

                processRemoteResult(result, response);

            } catch (IOException e) {
                // Network failures go into the result, not out as exceptions, so the caller checks
                // hasErrors().
                result.getErrors().add(POSErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);

            } catch (URISyntaxException e) {
                // A malformed URL is rethrown unchecked and is not recorded in the result.
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }
    }

    /**
     * Parses response and if nothing could be parsed adds an error, otherwise stores the
     * {@link POSRemoteResult} in the result.
     * 
     * @param result object to put errors in
     * @param response remote service response
     */
    private void processRemoteResult(POSResult result, String response) {

        POSRemoteResult remoteResult = json.fromJson(response, POSRemoteResult.class);
        // no parsed result means the server POS cannot be verified
        if (remoteResult == null) {
            result.getErrors().add(POSErrorCode.POS_SYNCRONIZATION_PROBLEM);
        } else {
            result.setRemoteResult(remoteResult);
        }
    }

    public POS getRemotePOS() {
        return remotePOS;
    }

    public POS getLocalePOS() {
        return localePOS;
    }

}
