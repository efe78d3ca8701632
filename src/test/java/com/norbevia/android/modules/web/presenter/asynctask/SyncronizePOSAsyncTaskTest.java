package com.norbevia.android.modules.web.presenter.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.common.model.locale.local.POSResult;
import com.norbevia.logic.common.remote.FakeServer;
import com.norbevia.logic.modules.locale.POSService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The point of sale is sent to the server only while it is out of step there. */
@RunWith(RobolectricTestRunner.class)
public class SyncronizePOSAsyncTaskTest {

    private POSResult result;

    private final AsyncTaskObserver<POSResult> observer = new AsyncTaskObserver<POSResult>() {
        @Override public void asyncTaskFinished(POSResult processResult) { result = processResult; }
        @Override public void asyncTaskCancelled() { }
    };

    @After
    public void tearDown() {
        POSService.getInstance().clearRemotePOS();
        FakeServer.uninstall();
    }

    private void synchronize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SyncronizePOSAsyncTask(activity, observer, false).executeOnExecutor(Runnable::run, POS.CANADA_FR);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sendsAnInconsistentPosOnceThenAsksNoMore() {
        FakeServer server = FakeServer.install("{\"pos\":\"HCOM_CA\",\"locale\":\"fr_CA\"}");
        POSService.getInstance().setPOS(POS.CANADA_FR);

        synchronize();
        assertEquals("pos=HCOM_CA&locale=fr_CA", server.parameters);
        assertFalse(result.hasErrors());

        server.parameters = null;
        synchronize();
        assertNull(server.parameters);
        assertNull(result.getRemoteResult());
    }
}
