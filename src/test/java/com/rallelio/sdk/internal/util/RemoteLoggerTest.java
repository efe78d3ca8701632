/*
 * Walks one RemoteLogger through a crash: ignored without a configuration, kept in Storage once
 * crash reporting is configured, then uploaded and cleared by checkPendingCrashes, and after that
 * blocked by the reporting interval. The ButtonApi object collects what is sent and counts down a
 * latch on logException, so the test waits for the upload instead of assuming it happens
 * synchronously.
 */
package com.rallelio.sdk.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.core.Storage;
import com.rallelio.sdk.internal.models.Configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteLoggerTest {

    @Test
    public void aPendingCrashIsSentOnceAndThenTheIntervalBlocksReports() throws Exception {
        final Storage storage = new Storage(RuntimeEnvironment.getApplication());
        // CopyOnWriteArrayList because the ButtonApi methods may be called on a thread other than
        // the test's.
        final List<String> sent = new CopyOnWriteArrayList<>();
        final CountDownLatch uploaded = new CountDownLatch(1);
        final RemoteLogger logger = new RemoteLogger(storage, new ButtonApi() {
            @Override
            public void logException(final String exception) {
                sent.add(exception);
                uploaded.countDown();
            }

            @Override
            public void logError(final String uuid) {
                sent.add(uuid);
            }
        });

        // Without a configuration crash reporting is off: nothing is kept.
        logger.onException(new IllegalStateException("before setup"));
        assertNull(storage.getException());

        // From here on the logger keeps exceptions in Storage; the later check that the hour's
        // interval blocks reports relies on the 3600 passed here.
        storage.setConfiguration(new Configuration(new Configuration.Parameters(true, 3600)));
        logger.onException(new IllegalStateException("boom"));
        assertTrue(storage.getException().contains("boom"));

        logger.checkPendingCrashes();
        // The wait is bounded to five seconds, and the assert fails if the upload never arrives.
        assertTrue(uploaded.await(5, TimeUnit.SECONDS));
        assertNull(storage.getException());
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).contains("IllegalStateException: boom"));
        // Within the hour that follows, no further report passes.
        assertFalse(logger.shouldRemoteLog());
    }
}
