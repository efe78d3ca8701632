package com.norbevia.android.modules.common.analytics.command;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.logic.common.remote.FakeServer;
import com.omniture.AppMeasurement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tag gets the configured report suites, servers and country. */
@RunWith(RobolectricTestRunner.class)
public class ResourceBasedOmnitureTagSetupCommandTest {

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    @Test
    public void configurationFillsTheTag() throws Exception {
        FakeServer.install("");
        Application application = RuntimeEnvironment.getApplication();
        AppMeasurement s = new AppMeasurement(application);

        new ResourceBasedOmnitureTagSetupCommand().execute(s, application, new OmnitureTagCommandContext());

        assertEquals("sitecatalyst_account", s.account);
        assertEquals("www.test", s.server);
        assertEquals("country_id", s.prop5);
        assertEquals("country_id", s.eVar13);
    }
}
