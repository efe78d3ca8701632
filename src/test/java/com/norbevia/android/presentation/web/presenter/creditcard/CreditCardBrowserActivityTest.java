/*
 * Installs a configuration with a site address, a POS country and a credit card path template,
 * then creates the credit card screen. It checks the URL the web view loaded and a visited flag in
 * the preferences.
 */
package com.norbevia.android.presentation.web.presenter.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.norbevia.android.R;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.common.app.ConfigInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.Map;

/**
 * The credit card page of the More screen: the configured path, filled with the POS and locale,
 * loads in the web view with the locale and POS parameters, and the visit is remembered.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardBrowserActivityTest {

    @Test
    public void loadsTheConfiguredOfferPageAndRemembersTheVisit() {
        // Locale.US supplies both the en_US value in the path and the locale parameter.
        Locale.setDefault(Locale.US);
        new ConfigService().setup(new ConfigInitializer(RuntimeEnvironment.getApplication()) {
            @Override
            public void setTarget(Map<ConfigKey, String> target) {
                target.put(ConfigKey.MOBILE_SITE_URL, "https://site.test/en-us");
                target.put(ConfigKey.POS_COUNTRY, "US");
                // The three %s are filled in order with the POS name, the locale and the referrer
                // value moreMenuCTAClicked.
                target.put(ConfigKey.CREDIT_CARD_INFO_URL, "/creditcard/%s/%s?rfrr=%s");
            }
        });

        CreditCardBrowserActivity screen = Robolectric.buildActivity(CreditCardBrowserActivity.class).setup().get();

        // The POS name is read from the screen's own POS service rather than written out, so the
        // test follows whatever name that service gives.
        String pos = screen.getPosService().getPos().getPosName();
        // The filled path is appended to the site address. The locale and pos parameters then
        // follow with &, because the path already has a query.
        assertEquals("https://site.test/en-us/creditcard/" + pos + "/en_US?rfrr=moreMenuCTAClicked&locale=en_US&pos=US",
                shadowOf((WebView) screen.findViewById(R.id.embedded_web_view)).getLastLoadedUrl());
        // The flag is read with false as the default, so true means the screen wrote it.
        assertTrue(PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.CREDIT_CARD_PAGE_VISITED, false));
    }
}
