package com.norbevia.android.modules.common.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import com.norbevia.logic.common.remote.FakeServer;
import com.norbevia.logic.common.remote.RequestMethod;

import org.acra.CrashReportData;
import org.acra.ReportField;
import org.acra.sender.ReportSenderException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ACRA's report goes to the crash report service with the device and version fields added. */
@RunWith(RobolectricTestRunner.class)
public class AcraCrashReportSenderTest {

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    @Test
    public void reportIsPostedWithExtraFields() throws Exception {
        FakeServer server = FakeServer.install("");
        CrashReportData report = new CrashReportData();
        report.put(ReportField.STACK_TRACE, "boom");

        new AcraCrashReportSender(RuntimeEnvironment.getApplication()).send(report);

        assertEquals("https://www.test/crash", server.url);
        assertEquals(RequestMethod.POST, server.method);
        assertTrue(server.parameters, server.parameters.contains("STACK_TRACE=boom"));
        assertTrue(server.parameters, server.parameters.contains("deviceId="));
        assertTrue(server.parameters, server.parameters.contains("versionCode="));
    }

    @Test
    public void unreachableServerFailsTheSend() {
        FakeServer.install(null);

        try {
            new AcraCrashReportSender(RuntimeEnvironment.getApplication()).send(new CrashReportData());
            fail("expected ReportSenderException");
        } catch (ReportSenderException expected) {
            // ACRA keeps the report for a later attempt
        }
    }
}
