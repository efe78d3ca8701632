/*
 * Builds an anonymous BaseWorker whose performWork and createResult record their calls in a shared
 * list, then runs doWork. It shows that doWork calls performWork before createResult and returns
 * createResult's value. It also shows that an exception from performWork leaves doWork without
 * ever calling createResult.
 */
package com.norbevia.android.logic.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** doWork runs the work first and then answers with the subclass's result. */
@RunWith(RobolectricTestRunner.class)
public class BaseWorkerTest {

    /**
     * Per-test list of call names. JUnit makes a new test instance for each test, so each test
     * starts with an empty list.
     */
    private final List<String> steps = new ArrayList<>();

    private BaseWorker worker(boolean failWork) {
        Context context = RuntimeEnvironment.getApplication();
        // Random id, empty input data and no tags, with Runnable::run as the executor so anything
        // submitted to it runs on the calling thread; the trailing services are null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null);
        return new BaseWorker(context, params) {
            @Override
            public void performWork() {
                steps.add("work");
                if (failWork) {
                    throw new IllegalStateException("boom");
                }
            }

            @Override
            public ListenableWorker.Result createResult() {
                steps.add("result");
                // retry differs from a plain success, so the assert shows doWork hands back this
                // value rather than one of its own.
                return ListenableWorker.Result.retry();
            }
        };
    }

    @Test
    public void doWorkPerformsWorkThenReturnsCreatedResult() {
        ListenableWorker.Result result = worker(false).doWork();

        assertEquals(ListenableWorker.Result.retry(), result);
        assertEquals(java.util.Arrays.asList("work", "result"), steps);
    }

    @Test
    public void failingWorkSkipsCreateResult() {
        try {
            // The exception leaves doWork uncaught; fail runs only if no exception is thrown.
            worker(true).doWork();
            fail("expected the work's exception");
        } catch (IllegalStateException e) {
            assertEquals("boom", e.getMessage());
        }
        assertEquals(Collections.singletonList("work"), steps);
    }
}
