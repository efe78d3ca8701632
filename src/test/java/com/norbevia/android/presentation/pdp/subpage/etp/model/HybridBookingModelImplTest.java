/*
 * Checks that the pay-now-or-later model emits booking data for its rate plan code only once, even
 * when the property details it follows are delivered again. A real PDPModelImpl loads property
 * 245510 from a stub server shared by the class. Each details result and each booking-data
 * emission is recorded in a list through observeForever, and a looper-pumping poll waits between
 * steps. After the first load the test calls refresh, waits for two more results, and then
 * compares the counts.
 */
package com.norbevia.android.presentation.pdp.subpage.etp.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModelImpl;
import com.norbevia.android.presentation.pdp.subpage.etp.data.HybridBookingData;
import com.norbevia.android.presentation.pdp.subpage.etp.mapper.HybridBookingMapper;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay-now-or-later model gives the rate plan of its code from the property's details, once.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridBookingModelImplTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    /**
     * Polls the condition for up to 15 000 ms. Each pass idles the main looper, so LiveData
     * deliveries posted there run, then sleeps 20 ms. On timeout it simply returns, and the
     * assertions that follow fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && !done.getAsBoolean(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void givesTheRatePlanOfItsCodeOnce() throws Exception {
        // The lambda in third place ignores whatever result it is handed; the trailing false and
        // two nulls fill the remaining constructor arguments.
        PDPModelImpl details = new PDPModelImpl(new PropertyDetailsRepository(RuntimeEnvironment.getApplication()),
                new ScenarioTracker(), result -> { }, new PropertyDetailsPageParams.Builder().setPropertyId(245510L).build(),
                false, null, null);
        List<HybridBookingData> shown = new ArrayList<>();
        List<Object> loads = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the list fills as soon as a value is posted
        // and the looper runs.
        details.getResults().observeForever(loads::add);
        // The booking model is attached before the first load completes, so it receives that load;
        // its code selects plan r-245510-2-BB.
        new HybridBookingModelImpl(details, new HybridBookingMapper(), "r-245510-2-BB").getBookingData().observeForever(shown::add);
        waitFor(() -> loads.size() == 1);
        // A reload gives the cached details, then the server's: neither is shown again.
        details.refresh();
        waitFor(() -> loads.size() == 3);
        // Three results in all: the first load plus the two the refresh gives. Meanwhile, shown
        // stays at one entry, whose plan carries the expected name and current price.
        assertEquals(3, loads.size());
        assertEquals(1, shown.size());
        assertEquals("Breakfast included", shown.get(0).getRatePlan().getName());
        assertEquals("$148", shown.get(0).getRatePlan().getPrice().getCurrent());
    }
}
