/*
 * Runs SyncronizePOSAsyncTask for POS.GERMANY against a StartServer started fresh for each test,
 * with its URL in the norbevia.server.url property. setUp saves the local POS, and tearDown
 * restores it and clears the remote POS, so the POSService singleton leaves each test as it found
 * it. The test runs the task twice: the first run must reach the server and bring the POS in step,
 * the second must find nothing to send.
 */
package com.norbevia.android.modules.web.presenter.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.common.model.locale.local.POSResult;
import com.norbevia.logic.modules.locale.POSService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The point of sale is sent to the server's POS change address (the program's own settings) only
 * while it is out of step there; the server's answer puts it in step.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncronizePOSAsyncTaskTest {

    private POSResult result;
    private POS previousPos;
    private StartServer server;

    private final AsyncTaskObserver<POSResult> observer = new AsyncTaskObserver<POSResult>() {
        @Override public void asyncTaskFinished(POSResult processResult) { result = processResult; }
        @Override public void asyncTaskCancelled() { }
    };

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
        // Saved so tearDown can put the singleton's POS back for later tests.
        previousPos = POSService.getInstance().getLocalePOS();
    }

    @After
    public void tearDown() {
        POSService.getInstance().setPOS(previousPos);
        POSService.getInstance().clearRemotePOS();
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    private void synchronize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SyncronizePOSAsyncTask(activity, observer, false).executeOnExecutor(Runnable::run, POS.GERMANY);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sendsAnInconsistentPosOnceThenAsksNoMore() {
        // With the remote POS cleared and the local one set, the two disagree, which is the
        // condition for the first run to send.
        POSService.getInstance().clearRemotePOS();
        POSService.getInstance().setPOS(POS.GERMANY);

        synchronize();
        // The first run must succeed and bring back the server's POS and locale for Germany.
        assertFalse(result.hasErrors());
        assertEquals("HCOM_DE", result.getRemoteResult().getPos());
        assertEquals("de_DE", result.getRemoteResult().getLocale());
        // After the answer is applied, the POS no longer counts as out of step.
        assertFalse(POSService.getInstance().isInconsistentPOS());

        synchronize();
        // result is overwritten by each run; the second run's result has no remote part because
        // nothing was sent.
        assertNull(result.getRemoteResult());
    }
}
