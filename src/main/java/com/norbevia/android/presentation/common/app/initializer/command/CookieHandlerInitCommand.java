/*
 * Installs the given cookie handler as the process default when none is set yet. It then sets up
 * cookies for the current point of sale, adds a cookie interceptor to the network stack and syncs
 * the cookie service. If a default handler already exists, none of this runs. Certificate trust
 * may be turned on first when configuration asks for it.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.cookie.CookieService;
import com.norbevia.android.logic.network.cookie.CookieSetup;
import com.norbevia.android.logic.network.cookie.NetworkCookieInterceptor;
import com.norbevia.android.logic.network.cookie.NetworkInterceptors;
import com.norbevia.android.logic.network.security.CertificateTrust;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

import java.net.CookieHandler;
import java.net.URISyntaxException;

/**
 * Sets up default cookie handler, if not set.
 */
public class CookieHandlerInitCommand implements AppInitCommand {

    private final CookieHandler cookieHandler;
    private final CountryMapper posConfig;
    private final dagger.Lazy<Boolean> posEnabled;
    private dagger.Lazy<CookieService> cookieService;

    public CookieHandlerInitCommand(CookieHandler cookieHandler,
                                    CountryMapper posConfig,
                                    dagger.Lazy<Boolean> posEnabled, dagger.Lazy<CookieService> cookieService) {
        this.cookieHandler = cookieHandler;
        this.posConfig = posConfig;
        this.posEnabled = posEnabled;
        this.cookieService = cookieService;
    }

    @Override
    public void execute(Context context) throws ApplicationInitException {
        // parseBoolean is true only for a value equal to true, ignoring case, so a missing or
        // different value skips this.
        if (Boolean.parseBoolean(ConfigService.getValue(ConfigKey.HANDLE_UNTRUSTED_CERTIFICATES))) {
            CertificateTrust.trust();
        }

        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(cookieHandler);
            try {
                CookieSetup.setup(context, posConfig, posEnabled.get());
            } catch (URISyntaxException e) {
                timber.log.Timber.e(e);
                throw new ApplicationInitException("Cookie handler initialization problem.", e);
            }

            NetworkInterceptors.addInterceptor(new NetworkCookieInterceptor(context, posConfig, posEnabled.get()));
            cookieService.get().sync();
        }
    }
}
