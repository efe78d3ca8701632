/*
 * Tests ObservableAsyncTask through UpperCaseTask, a subclass whose background step upper-cases
 * its input, or throws VersionNotSupportedException when the input is "old". Each test runs the
 * task on a direct executor, then idles the main looper so that the completion step posted to the
 * main thread runs before the assertions read the fields the observer writes.
 */
package com.norbevia.android.modules.common.presenter.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The observer gets the background result; a version-not-supported answer shows the force-update dialog. */
@RunWith(RobolectricTestRunner.class)
public class ObservableAsyncTaskTest {

    private String result;
    private boolean cancelled;

    /**
     * Writes the result and the cancel callback into fields, which the tests read after the looper
     * is idled.
     */
    private final AsyncTaskObserver<String> observer = new AsyncTaskObserver<String>() {
        @Override public void asyncTaskFinished(String processResult) { result = processResult; }
        @Override public void asyncTaskCancelled() { cancelled = true; }
    };

    private static class UpperCaseTask extends ObservableAsyncTask<String, String> {
        UpperCaseTask(Context context, AsyncTaskObserver<String> observer) {
            super(context, observer);
        }

        @Override
        protected String processInBackground(String input) throws VersionNotSupportedException {
            if ("old".equals(input)) {
                throw new VersionNotSupportedException();
            }
            return input.toUpperCase();
        }
    }

    @Test
    public void observerGetsTheResultOfTheFirstParameter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runnable::run does the background work on the calling thread, so it is finished when
        // executeOnExecutor returns, while the posted completion still waits on the main looper.
        new UpperCaseTask(activity, observer).executeOnExecutor(Runnable::run, "rome", "paris");
        // Without idling the looper, the observer would not have been called yet and result would
        // still be null.
        ShadowLooper.idleMainLooper();

        assertEquals("ROME", result);
        assertFalse(cancelled);
    }

    @Test
    public void versionNotSupportedShowsTheForceUpdateDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UpperCaseTask(activity, observer).executeOnExecutor(Runnable::run, "old");
        ShadowLooper.idleMainLooper();

        // Neither callback runs when the version is not supported: result stays null and cancelled
        // stays false.
        assertFalse(cancelled);
        assertEquals(null, result);
        // The null check comes first, so a missing dialog fails the assertion instead of throwing.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
