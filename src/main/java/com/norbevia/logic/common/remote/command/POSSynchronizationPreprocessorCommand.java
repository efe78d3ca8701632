/*
 * Runs before a remote request to keep the server-side POS in line with the local one. If
 * targetDefaultPos is set, it writes the default POS cookies for the target host. Otherwise, when
 * the target is not the POS change URL and the local POS is inconsistent, it synchronizes
 * remotely. In all other cases it writes the local POS cookies into the default CookieHandler.
 */
package com.norbevia.logic.common.remote.command;

import com.norbevia.common.model.common.locale.POS;
import com.norbevia.common.model.locale.local.POSResult;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.remote.util.PosCookieUtil;
import com.norbevia.logic.modules.locale.POSService;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * {@link RemoteServicePreprocessorCommand} implementation for POS synchronizing (if pos has been changed locally).
 * In case target is not the POS change URL ({@link ConfigurationKey#POS_CHANGE_URL}), synchronizes POS (performs the
 * remote call). Otherwise sets the POS cookies (the default POS ones if requested).
 * 
 */
public class POSSynchronizationPreprocessorCommand implements RemoteServicePreprocessorCommand {

    /**
     * Used only for targetDefaultPos requests, whatever POS is selected locally.
     */
    private static final POS DEFAULT_POS = POS.REST_OF_EUROPE_EN;

    @Override
    public void execute(String targetUrlString, String parameters, RequestMethod httpRequestMethod,
            boolean targetDefaultPos) throws IOException, URISyntaxException, VersionNotSupportedException {
        if (targetDefaultPos) {
            // A malformed URL surfaces as MalformedURLException, which is an IOException; a URL
            // that is not a valid URI throws URISyntaxException.
            URI targetURI = new URL(targetUrlString).toURI();
            PosCookieUtil.setPosCookies(targetURI, DEFAULT_POS.getPosName(), DEFAULT_POS.getHcomLocale().toString());
        } else if (!targetUrlString.endsWith(ConfigurationProvider.getConfigValue(ConfigurationKey.POS_CHANGE_URL))
                && POSService.getInstance().isInconsistentPOS()) {
            POSResult posResult = POSService.getInstance().syncronizePOS();
            if (posResult.hasErrors()) {
                // A failed sync is reported as an IOException.
                throw new IOException("Cannot syncronize POS settings with the server.");
            }
        } else {
            // Reached when the target is the POS change URL or when the POS is already consistent.
            URI uri = new URL(targetUrlString).toURI();
            String locale = POSService.getInstance().getLocalePOS().getHcomLocale().toString();
            String pos = POSService.getInstance().getLocalePOS().getPosName();
            PosCookieUtil.setPosCookies(uri, pos, locale);
        }
    }
}
