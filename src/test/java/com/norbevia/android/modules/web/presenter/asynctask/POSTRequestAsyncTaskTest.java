/*
 * Runs POSTRequestAsyncTask against FakeServer, which records the method and parameters it
 * receives and answers with the body given to install. post builds an activity, runs the task on
 * the calling thread and idles the main looper, so the observer has stored the result before the
 * assertions. tearDown removes the fake server after each test.
 */
package com.norbevia.android.modules.web.presenter.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.web.presenter.model.POSTRequestContext;
import com.norbevia.android.modules.web.presenter.model.POSTResponseContext;
import com.norbevia.logic.common.remote.FakeServer;
import com.norbevia.logic.common.remote.RequestMethod;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The browser's post reaches the server; an unreachable server ends in an unsuccessful result. */
@RunWith(RobolectricTestRunner.class)
public class POSTRequestAsyncTaskTest {

    /**
     * Set by the observer when the task finishes; read by the assertions.
     */
    private POSTResponseContext result;

    private final AsyncTaskObserver<POSTResponseContext> observer = new AsyncTaskObserver<POSTResponseContext>() {
        @Override public void asyncTaskFinished(POSTResponseContext processResult) { result = processResult; }
        @Override public void asyncTaskCancelled() { }
    };

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    private void post(String url, String parameters) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runnable::run as the executor runs the background step on the calling thread. AsyncTask
        // then posts the result delivery to the main looper, which the next line drains.
        new POSTRequestAsyncTask(activity, observer, false)
                .executeOnExecutor(Runnable::run, new POSTRequestContext(url, parameters));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void postsTheParametersAndHandsOnTheAnswer() {
        FakeServer server = FakeServer.install("<html>done</html>");

        post("https://www.test/booking", "room=2&nights=3");

        assertEquals(RequestMethod.POST, server.method);
        assertEquals("room=2&nights=3", server.parameters);
        assertTrue(result.isSuccess());
        assertEquals("<html>done</html>", result.getResponse());
    }

    @Test
    public void unreachableServerIsNoSuccess() {
        // A null body stands for a server that cannot be reached; the task must then report no
        // success and no response.
        FakeServer.install(null);

        post("https://www.test/booking", "room=2");

        assertFalse(result.isSuccess());
        assertNull(result.getResponse());
    }
}
