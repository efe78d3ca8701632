/*
 * Installs a configuration with a POS country and a portal URL template, then creates the portal
 * screen. It checks the URL the web view loaded and the action bar title.
 */
package com.norbevia.android.presentation.web.presenter.portal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.norbevia.android.R;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.ConfigInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.Map;

/**
 * The customer care portal: the configured portal address, filled with the page title, loads in
 * the web view under the sign-in title.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerCarePortalEmbeddedBrowserActivityTest {

    @Test
    public void loadsTheConfiguredPortal() {
        // Locale.UK yields the locale=en_GB parameter.
        Locale.setDefault(Locale.UK);
        new ConfigService().setup(new ConfigInitializer(RuntimeEnvironment.getApplication()) {
            @Override
            public void setTarget(Map<ConfigKey, String> target) {
                target.put(ConfigKey.POS_COUNTRY, "GB");
                // The single %s is filled with the screen's pageTitle field, which the assertion
                // reads back rather than spelling out.
                target.put(ConfigKey.CUSTOMER_CARE_PORTAL_URL, "https://care.test/portal?title=%s");
            }
        });

        CustomerCarePortalEmbeddedBrowserActivity screen =
                Robolectric.buildActivity(CustomerCarePortalEmbeddedBrowserActivity.class).setup().get();

        // The template already has a query, so the locale and pos parameters follow with &.
        assertEquals("https://care.test/portal?title=" + screen.pageTitle + "&locale=en_GB&pos=GB",
                shadowOf((WebView) screen.findViewById(R.id.embedded_web_view)).getLastLoadedUrl());
        assertEquals("Customer support", screen.getSupportActionBar().getTitle().toString());
    }
}
