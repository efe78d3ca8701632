/*
 * Drives the POSService singleton against a FakeServer that echoes a point of sale and locale,
 * checking the parameters sent and whether the service then counts its point of sale as
 * consistent.
 */
package com.norbevia.logic.modules.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.common.model.common.locale.POS;
import com.norbevia.common.model.locale.local.POSResult;
import com.norbevia.logic.common.remote.FakeServer;

import org.junit.After;
import org.junit.Test;

/** The chosen point of sale is sent to the server and counts as in sync once it echoes it. */
public class POSServiceTest {

    @After
    public void tearDown() {
        // POSService is one shared instance, so its remote point of sale is cleared to keep one
        // test's answer from carrying into the next.
        POSService.getInstance().clearRemotePOS();
        FakeServer.uninstall();
    }

    @Test
    public void synchronizeSendsPosAndLocale() throws Exception {
        FakeServer server = FakeServer.install("{\"pos\":\"HCOM_CA\",\"locale\":\"fr_CA\"}");
        POSService.getInstance().setPOS(POS.CANADA_FR);

        POSResult result = POSService.getInstance().syncronizePOS();

        assertEquals("pos=HCOM_CA&locale=fr_CA", server.parameters);
        assertFalse(result.hasErrors());
        assertFalse(POSService.getInstance().isInconsistentPOS());
    }

    @Test
    public void serverAnsweringAnotherPosLeavesItInconsistent() throws Exception {
        // The answer names a different point of sale from the one set below, so the service flags
        // it.
        FakeServer.install("{\"pos\":\"HCOM_US\",\"locale\":\"en_US\"}");
        POSService.getInstance().setPOS(POS.CANADA_FR);

        POSService.getInstance().syncronizePOS();

        assertTrue(POSService.getInstance().isInconsistentPOS());
    }
}
