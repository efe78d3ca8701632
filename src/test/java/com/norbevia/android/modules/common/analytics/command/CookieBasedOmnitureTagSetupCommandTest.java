/*
 * Runs CookieBasedOmnitureTagSetupCommand with a stubbed or absent default CookieHandler and reads
 * prop27 from the tag.
 */
package com.norbevia.android.modules.common.analytics.command;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.omniture.AppMeasurement;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** prop27 holds the guid cookie's first part, or says that there is none. */
@RunWith(RobolectricTestRunner.class)
public class CookieBasedOmnitureTagSetupCommandTest {

    /**
     * The default CookieHandler is process-wide, so the one in place before the test is kept and
     * put back after each test.
     */
    private final CookieHandler original = CookieHandler.getDefault();

    @After
    public void tearDown() {
        CookieHandler.setDefault(original);
    }

    @Test
    public void guidCookieGivesItsFirstPart() throws Exception {
        // A stub that returns the same cookie header for any URI and stores nothing.
        CookieHandler.setDefault(new CookieHandler() {
            @Override
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
                // The GUID value is quoted and has two parts split by a colon; the expected prop27
                // of "abc" is the first part with the quotes removed.
                return Collections.singletonMap("cookie", Collections.singletonList("x=1; GUID=\"abc:123\""));
            }

            @Override
            public void put(URI uri, Map<String, List<String>> responseHeaders) {
            }
        });

        assertEquals("abc", prop27());
    }

    @Test
    public void noCookieHandlerGivesNoGuid() throws Exception {
        // With no default handler there is no cookie to read, so the fallback text is reported.
        CookieHandler.setDefault(null);

        assertEquals("Mob :: No GUID", prop27());
    }

    /**
     * Runs the command on a fresh tag with an empty context and returns the prop27 it set.
     */
    private static String prop27() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppMeasurement s = new AppMeasurement(application);
        new CookieBasedOmnitureTagSetupCommand().execute(s, application, new OmnitureTagCommandContext());
        return s.prop27;
    }
}
