/*
 * Checks that a survey sent through the notification manager reaches the broadcast receiver only
 * while the given lifecycle owner is resumed. The visible result is whether the processor's job is
 * pending in the JobScheduler. The manager is given a LocalBroadcastManager, the receiver and a
 * LifecycleOwner. The test moves a LifecycleRegistry by hand and idles the main looper after each
 * send, because LocalBroadcastManager delivers sendBroadcast through a main-thread handler.
 */
package com.norbevia.android.presentation.notification.local;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.norbevia.android.logic.analytics.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The keyless survey: while its screen is resumed, the survey notification manager's survey
 * (with the stored check-out time) reaches the survey receiver, which starts the local
 * notification processor; once the screen pauses, a survey reaches nobody.
 */
@RunWith(RobolectricTestRunner.class)
public class KeylessReservationPostSurveyBroadcastReceiverTest {

    /**
     * Id under which the processor's job is looked up in the JobScheduler.
     */
    private static final int PROCESSOR_JOB = 32541;

    @Test
    public void aSurveyWhileTheScreenIsResumedStartsTheProcessor() {
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // A one-slot array lets the lambda return a registry that is created after the owner
        // exists, since LifecycleRegistry takes its owner in its constructor.
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner screen = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(screen);
        // Stored before any send, so a check-out time is present when the survey is handled.
        AnalyticsTracker.getInstance().setValue(AnalyticsTracker.PreferenceKey.KEYLESS_RESERVATIION_CHECK_OUT_TIME, 1_900_000_000_000L, context);
        KeylessReservationPostSurveyNotificationManager manager = new KeylessReservationPostSurveyNotificationManager(
                LocalBroadcastManager.getInstance(context), new KeylessReservationPostSurveyBroadcastReceiver(), screen);

        // Resumed and then paused, so the first send happens while the owner is not resumed, and
        // no job may appear.
        lifecycle[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        lifecycle[0].handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        manager.sendSurvey(context, 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(jobs.getPendingJob(PROCESSOR_JOB));

        // With the owner resumed again, the same send now reaches the receiver and the job becomes
        // pending.
        lifecycle[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        manager.sendSurvey(context, 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(jobs.getPendingJob(PROCESSOR_JOB));
    }
}
