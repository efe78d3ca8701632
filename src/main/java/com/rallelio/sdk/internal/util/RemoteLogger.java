/*
 * Reports crashes and logged errors to the remote API, gated by the stored configuration's
 * crash-reporter flag and by a minimum interval between reports. Uncaught exceptions on registered
 * background threads are only written to Storage; checkPendingCrashes later reads, clears and
 * uploads that record. Handled exceptions and error identifiers are uploaded straight away on one
 * background thread. The static entry points find the instance through Button.getButton() and do
 * nothing when there is no Button or no logger.
 */
package com.rallelio.sdk.internal.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.rallelio.sdk.Button;
import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.core.Storage;
import com.rallelio.sdk.internal.models.Configuration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteLogger {
    private static final String TAG = "RemoteLogger";

    private final Storage mStorage;
    private final ButtonApi mApi;

    /**
     * A single worker thread runs uploads one at a time, in the order they were submitted, and
     * keeps network calls off the caller's thread.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ButtonThreadFactory("RemoteLogger"));

    public RemoteLogger(final Storage storage, final ButtonApi api) {
        mStorage = storage;
        mApi = api;
    }

    /**
     * Registers current thread for crash reporting.
     */
    public static void registerCurrentThread() {
        final Button button = Button.getButton();
        if (button == null) {
            return;
        }

        final RemoteLogger logger = button.getRemoteLogger();
        if (logger == null) {
            return;
        }

        logger.doRegisterCurrentThread();
    }

    void doRegisterCurrentThread() {
        final Thread thread = Thread.currentThread();

        // Calls made on the main thread return without changes, so only background threads get
        // this handler.
        if (thread == Looper.getMainLooper().getThread()) {
            return;
        }

        final Thread.UncaughtExceptionHandler previousHandler = thread.getUncaughtExceptionHandler();

        // Only install our handler if the thread has no handler of its own
        // (without one, the thread reports its ThreadGroup as the handler).
        if (previousHandler != null && previousHandler != thread.getThreadGroup()) {
            return;
        }

        thread.setUncaughtExceptionHandler(mOnUncaughtException);
    }

    /**
     * Stores the throwable for the next checkPendingCrashes and logs it. Any exception raised
     * while storing is caught here, so the handler itself does not throw. The thread's previous
     * handler is not invoked.
     */
    private Thread.UncaughtExceptionHandler mOnUncaughtException = new Thread.UncaughtExceptionHandler() {
        @Override
        @SuppressWarnings("all")
        public void uncaughtException(final Thread thread, final Throwable throwable) {
            try {
                onException(throwable);

                Log.e(TAG, "Handled exception.", throwable);
            } catch (final Exception e) {
                Log.e(TAG, "Exception while handling exception.", e);
            }
        }
    };

    /**
     * Synchronized with the other logging methods, so the gate check and the storage write are not
     * interleaved. Unlike doLogException, it neither marks a remote log nor calls the API.
     */
    public synchronized void onException(final Throwable exception) {
        if (!shouldRemoteLog()) {
            return;
        }

        mStorage.storeException(ButtonUtil.toString(exception));
    }

    /**
     * Only should log if the retrieved crash reporting configuration indicates enabled,
     * and that a crash has not already been reported during the configured interval.
     * @return true if should log exception
     */
    boolean shouldRemoteLog() {
        final Configuration.Parameters remoteLoggingParameters = getConfiguration().getParameters();

        if (!remoteLoggingParameters.isCrashReporterEnabled()) {
            return false;
        }

        final long exceptionTime = mStorage.getExceptionTime();
        // Zero means no exception time has been recorded, so logging is allowed at once.
        if (exceptionTime == 0) {
            return true;
        }

        // A last exception time in the future is treated as having happened just now
        final long timeSinceLastException = System.currentTimeMillis() - Math.min(System.currentTimeMillis(), exceptionTime);
        // With a 60-second interval the limit is 60000 ms. A last time 30000 ms ago blocks logging
        // and 61000 ms ago allows it. Exactly 60000 ms still blocks, because the test is strict.
        final long crashReportingIntervalMs = remoteLoggingParameters.getCrashReportingIntervalSeconds() * 1000;
        return timeSinceLastException > crashReportingIntervalMs;
    }

    private Configuration getConfiguration() {
        final Configuration configuration = mStorage.getConfiguration();
        // A missing stored configuration is replaced by the empty one, so getParameters() can be
        // called without a null check.
        if (configuration == null) {
            return Configuration.emptyConfiguration();
        }

        return configuration;
    }

    /**
     * Log an exception remotely.
     * This should only be used for handled exceptions.
     */
    public static void logException(final Throwable exception) {
        final RemoteLogger logger = getLogger();
        if (logger == null) {
            return;
        }

        logger.doLogException(ButtonUtil.toString(exception));
    }

    private static RemoteLogger getLogger() {
        Button button = Button.getButton();
        if (button == null) {
            return null;
        }

        RemoteLogger logger = button.getRemoteLogger();
        if (logger == null) {
            return null;
        }

        return logger;
    }

    private synchronized void doLogException(final String exception) {
        if (!shouldRemoteLog()) {
            return;
        }

        final RemoteLogger remoteLogger = this;
        // The storage mark is made under the lock before the upload is queued, so it is recorded
        // even if the later API call fails.
        remoteLogger.mStorage.markDidRemoteLog();
        remoteLogger.mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    remoteLogger.mApi.logException(exception);
                } catch (final Exception e) {
                    Log.w(TAG, "Exception while logging error exception", e);
                }
            }
        });
    }

    /**
     * @hide
     */
    public static void logError(final String uuid) {
        final RemoteLogger logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.doLogError(uuid);
    }

    synchronized void doLogError(final String uuid) {
        if (!shouldRemoteLog()) {
            return;
        }

        final RemoteLogger remoteLogger = this;
        remoteLogger.mStorage.markDidRemoteLog();
        remoteLogger.mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    remoteLogger.mApi.logError(uuid);
                } catch (final Exception e) {
                    Log.w(TAG, "Exception while logging error message", e);
                }
            }
        });
    }

    public void checkPendingCrashes() {
        final String exception = mStorage.getException();

        if (TextUtils.isEmpty(exception)) {
            return;
        }

        // The stored record is cleared before the gate is checked, so a crash rejected by the flag
        // or the interval is discarded rather than kept for a later call.
        mStorage.clearException();
        doLogException(exception);
    }
}
