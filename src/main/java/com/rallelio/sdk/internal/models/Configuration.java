package com.rallelio.sdk.internal.models;

/**
 * The SDK's configuration from the Button API; its {@link Parameters} say whether and how often
 * the SDK reports its own crashes.
 */
public class Configuration {

    private final Parameters parameters;

    public Configuration(final Parameters parameters) {
        this.parameters = parameters;
    }

    /** A configuration with the default parameters: crash reporting off. */
    public static Configuration emptyConfiguration() {
        return new Configuration(new Parameters(false, 0));
    }

    public Parameters getParameters() {
        return parameters;
    }

    public static class Parameters {
        private final boolean crashReporterEnabled;
        private final long crashReportingIntervalSeconds;

        public Parameters(final boolean crashReporterEnabled, final long crashReportingIntervalSeconds) {
            this.crashReporterEnabled = crashReporterEnabled;
            this.crashReportingIntervalSeconds = crashReportingIntervalSeconds;
        }

        public boolean isCrashReporterEnabled() {
            return crashReporterEnabled;
        }

        /** The least time between two crash reports, in seconds. */
        public long getCrashReportingIntervalSeconds() {
            return crashReportingIntervalSeconds;
        }
    }
}
