// Stand-in for the Apptimize A/B testing SDK (com.apptimize), which can't be had here.
package com.apptimize;

/** Options for Apptimize.setup. */
public final class ApptimizeOptions {

    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARNING, ERROR, OFF
    }

    /**
     * The stub keeps these settings but nothing reads them, unlike the SDK, whose setup applies
     * the options it is given.
     */
    private boolean setupInBackground;
    private boolean visualChangesEnabled = true;
    private boolean thirdPartyEventExportingEnabled = true;
    private boolean thirdPartyEventImportingEnabled = true;
    private LogLevel logLevel = LogLevel.WARNING;

    public void setupInBackground(boolean setupInBackground) {
        this.setupInBackground = setupInBackground;
    }

    public void setVisualChangesEnabled(boolean visualChangesEnabled) {
        this.visualChangesEnabled = visualChangesEnabled;
    }

    public void setThirdPartyEventExportingEnabled(boolean thirdPartyEventExportingEnabled) {
        this.thirdPartyEventExportingEnabled = thirdPartyEventExportingEnabled;
    }

    public void setThirdPartyEventImportingEnabled(boolean thirdPartyEventImportingEnabled) {
        this.thirdPartyEventImportingEnabled = thirdPartyEventImportingEnabled;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
