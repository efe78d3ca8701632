/*
 * Checks that AppMeasurementFactory.create fills in a home page tag's name and charset, and that
 * the opening event and the campaign appear only on the first of two tags. setUp swaps in a point
 * of sale and the default user context service, and tearDown restores the previous ones, because
 * both are process-wide.
 */
package com.norbevia.android.modules.common.analytics.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.common.service.UserContextServiceImpl;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.logic.modules.locale.POSService;
import com.omniture.AppMeasurement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A home page tag gets the fixed settings and, on the first home page of the process only, the opening event. */
@RunWith(RobolectricTestRunner.class)
public class AppMeasurementFactoryTest {

    /**
     * The values in place before the test, put back in tearDown so other tests keep their own
     * setup.
     */
    private POS previousPos;
    private UserContextService previousUserContextService;

    @Before
    public void setUp() {
        previousPos = POSService.getInstance().getLocalePOS();
        previousUserContextService = UserContextService.getDefaultUserContextService();
        // What the old screens' start (ApplicationInitHandler) has set up before they tag a page.
        POSService.getInstance().setPOS(POS.CANADA_FR);
        // The factory expects a default user context service to be set, so the real singleton is
        // installed.
        UserContextService.setDefaultUserContextService(UserContextServiceImpl.getInstance());
    }

    @After
    public void tearDown() {
        // Restores both, even if a previous value was null.
        POSService.getInstance().setPOS(previousPos);
        UserContextService.setDefaultUserContextService(previousUserContextService);
    }

    @Test
    public void onlyTheFirstHomePageTagCarriesTheOpening() {
        Application application = RuntimeEnvironment.getApplication();

        // Two tags for the same page in the same process; only the first is expected to carry the
        // opening event and the campaign.
        AppMeasurement first = AppMeasurementFactory.create(application, SiteCatalystPagename.CHP_HOMEPAGE, null, null);
        AppMeasurement second = AppMeasurementFactory.create(application, SiteCatalystPagename.CHP_HOMEPAGE, null, null);

        assertEquals(SiteCatalystPagename.CHP_HOMEPAGE.getPagename(), first.pageName);
        assertEquals("UTF-8", first.charSet);
        // The opening event is the only event on the first tag.
        assertEquals(SiteCatalystEvent.APPLICATION_OPENED.getEvent(), first.events);
        assertEquals("Mob :: aApp", first.campaign);
        // The campaign is reported once; the second home page tag has none.
        assertNull(second.campaign);
    }
}
