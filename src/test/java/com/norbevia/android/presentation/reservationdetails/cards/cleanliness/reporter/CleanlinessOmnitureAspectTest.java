/*
 * Builds the cleanliness aspect with a reporter over a fresh ReportingService and a new MvtConfig,
 * then calls its targeting hook three times. A false call reports nothing, the first true call
 * puts the targeting event under "Event", and a second true call adds nothing. Removing the
 * "Event" value after the first report leaves the values empty, so the final isEmpty check shows
 * the repeat reported nothing.
 */
package com.norbevia.android.presentation.reservationdetails.cards.cleanliness.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.reporting.ReportingService;

import org.junit.Test;

/**
 * The cleanliness targeting goes out once, and only after the signal arrived.
 */
public class CleanlinessOmnitureAspectTest {

    @Test
    public void reportsTheTargetingOnceAfterTheSignal() {
        ReportingService reportingService = new ReportingService();
        CleanlinessOmnitureAspect aspect = new CleanlinessOmnitureAspect();
        // The fields are assigned directly, since no injection runs in this plain unit test.
        aspect.omnitureReporter = new CleanlinessOmnitureReporter(reportingService);
        aspect.mvtConfig = new MvtConfig();

        // Before the signal the hook must leave the reporting values untouched.
        aspect.reportCleanlinessOnVrpTargeting(false);
        assertTrue(reportingService.getValues().isEmpty());

        aspect.reportCleanlinessOnVrpTargeting(true);
        // remove returns the reported value and clears it, so the next check sees only new
        // reports.
        assertEquals("reservation details: cleanliness targeting control", reportingService.getValues().remove("Event"));

        // A second signal must not report again; the targeting goes out only once.
        aspect.reportCleanlinessOnVrpTargeting(true);
        assertTrue(reportingService.getValues().isEmpty());
    }
}
