package com.norbevia.logic.modules.crashreport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.logic.common.remote.FakeServer;
import com.norbevia.logic.common.remote.RequestMethod;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;

/** A crash report is posted to the crash URL. */
public class CrashReportServiceTest {

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    @Test
    public void reportIsPosted() throws Exception {
        FakeServer server = FakeServer.install("");

        new CrashReportService().sendCrashReport(Collections.singletonMap("stack", "boom"));

        assertEquals("https://www.test/crash", server.url);
        assertEquals(RequestMethod.POST, server.method);
        assertTrue(server.parameters, server.parameters.contains("boom"));
    }
}
