package com.norbevia.android.modules.common.errors;

import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import com.norbevia.android.stubserver.StartServer;

import org.acra.CrashReportData;
import org.acra.ReportField;
import org.acra.sender.ReportSenderException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ACRA's report goes through the crash report service to the configured crash report address
 * (config.xml's CRASH_REPORT_FULL_URL on the start server) with the device and version fields
 * added; a report that the server turns down fails the send.
 */
@RunWith(RobolectricTestRunner.class)
public class AcraCrashReportSenderTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void reportIsPostedWithExtraFields() throws Exception {
        CrashReportData report = new CrashReportData();
        report.put(ReportField.STACK_TRACE, "boom");

        // the start server takes a report only with its stack trace and the app's version code
        new AcraCrashReportSender(RuntimeEnvironment.getApplication()).send(report);
    }

    @Test
    public void aReportTheServerTurnsDownFailsTheSend() {
        try {
            new AcraCrashReportSender(RuntimeEnvironment.getApplication()).send(new CrashReportData());
            fail("expected ReportSenderException");
        } catch (ReportSenderException expected) {
            // ACRA keeps the report for a later attempt
        }
    }
}
