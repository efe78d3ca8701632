/*
 * Installs an AndroidCookieManagerWrapper as the JVM-wide CookieHandler and seeds the default
 * cookies, wrapping either setup failure in ApplicationInitException.
 */
package com.norbevia.android.modules.init.command;

import android.content.Context;
import android.webkit.CookieSyncManager;

import com.norbevia.android.modules.init.exception.ApplicationInitException;
import com.norbevia.android.modules.init.util.DefaultCookieUtil;
import com.norbevia.android.remote.cookie.AndroidCookieManagerWrapper;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URISyntaxException;

/**
 * Class responsible for setting up the Cookie Manager.
 * 
 */
public class CookieHandlerInitCommand implements ApplicationInitCommand {

    @Override
    public void execute(Context context) throws ApplicationInitException {
        // The null check makes repeated runs a no-op. Because the handler is installed before the
        // cookies are seeded, a seeding failure leaves it installed, and later runs then skip
        // seeding.
        if (CookieHandler.getDefault() == null) {
            CookieSyncManager.createInstance(context);
            CookieHandler.setDefault(new AndroidCookieManagerWrapper());
            try {
                DefaultCookieUtil.setupDefaultCookies(context);
            } catch (IOException e) {
                throw new ApplicationInitException("Cookie handler intializtion problem.", e);
            } catch (URISyntaxException e) {
                throw new ApplicationInitException("Cookie handler intializtion problem.", e);
            }
        }
    }
}
