/*
 * Checks the tag values that ResourceBasedOmnitureTagSetupCommand fills in from the app's
 * configuration when run on a fresh tag with an empty context.
 */
package com.norbevia.android.modules.common.analytics.command;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.omniture.AppMeasurement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tag gets the configured report suites, servers and country (config.xml, pos_rules.xml; the
 * server is the host of the server_base_url setting).
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceBasedOmnitureTagSetupCommandTest {

    @Test
    public void configurationFillsTheTag() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppMeasurement s = new AppMeasurement(application);

        new ResourceBasedOmnitureTagSetupCommand().execute(s, application, new OmnitureTagCommandContext());

        assertEquals("norbeviadev", s.account);
        assertEquals("127.0.0.1", s.server);
        assertEquals("metrics.norbevia.test", s.trackingServer);
        // The same country code is written to both prop5 and eVar13.
        assertEquals("US", s.prop5);
        assertEquals("US", s.eVar13);
    }
}
