/*
 * Fills the account, servers, visitor namespace and country values of a tag from configuration,
 * using the same configured country id for both prop5 and eVar13. The server is taken from the
 * host of the base URL. A base URL that is not valid URI syntax stops execute with an
 * OmnitureTagSetupException; because setupAccount runs first, the account is already set when that
 * happens.
 */
package com.norbevia.android.modules.common.analytics.command;

import android.app.Application;

import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.util.URLStringUtil;
import com.omniture.AppMeasurement;

import java.net.URI;
import java.net.URISyntaxException;

public class ResourceBasedOmnitureTagSetupCommand implements OmnitureTagSetupCommand {

    @Override
    public void execute(AppMeasurement s, Application application, OmnitureTagCommandContext context) throws OmnitureTagSetupException {
        setupAccount(s);
        setupServer(s);
        setupTrackingServer(s);
        setupTrackingServerSecure(s);
        setupVisitorNamespace(s);
        setupProp5(s);
        setupEVar13(s);
    }

    private void setupEVar13(AppMeasurement s) {
        s.eVar13 = ConfigurationProvider.getConfigValue(ConfigurationKey.COUNTRY_ID);
    }

    private void setupProp5(AppMeasurement s) {
        s.prop5 = ConfigurationProvider.getConfigValue(ConfigurationKey.COUNTRY_ID);
    }

    private void setupVisitorNamespace(AppMeasurement s) {
        s.visitorNamespace = ConfigurationProvider.getConfigValue(ConfigurationKey.SITECATALYST_VISITOR_NAMESPACE);
    }

    private void setupTrackingServerSecure(AppMeasurement s) {
        s.trackingServerSecure = ConfigurationProvider.getConfigValue(ConfigurationKey.SITECATALYST_TRACKING_SERVER_SECURE);
    }

    private void setupTrackingServer(AppMeasurement s) {
        s.trackingServer = ConfigurationProvider.getConfigValue(ConfigurationKey.SITECATALYST_TRACKING_SERVER);
    }

    private void setupServer(AppMeasurement s) throws OmnitureTagSetupException {
        try {
            // getHost keeps only the host, dropping scheme, port and path, and gives null when the
            // URI has no host part.
            s.server = new URI(URLStringUtil.getBaseURL()).getHost();
        } catch (URISyntaxException e) {
            throw new OmnitureTagSetupException("Base URL syntax error.", e);
        }
    }

    private void setupAccount(AppMeasurement s) {
        String accountPrefix = ConfigurationProvider.getConfigValue(ConfigurationKey.SITECATALYST_ACCOUNT_PREFIX);
        // Every "%s" in the account template is replaced by the configured prefix; for example,
        // template "%sapp" with prefix "dev" gives "devapp".
        s.account = ConfigurationProvider.getConfigValue(ConfigurationKey.SITECATALYST_ACCOUNT).replaceAll("%s", accountPrefix);
    }

}
