// Stand-in for Adobe's AppMeasurement 3.x library for Android (com.adobe.adms.measurement), which
// can't be had here. It holds the measurement's configuration and variables; sending hits to
// Adobe's servers is not part of it.
package com.adobe.adms.measurement;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The app's one measurement: where hits go (report suites, tracking server) and the variables set. */
public final class ADMS_Measurement {

    private static ADMS_Measurement sharedInstance;

    private String reportSuiteIDs;
    private String trackingServer;
    private boolean ssl;
    private String events;
    private final Map<Integer, String> props = new HashMap<Integer, String>();
    private final Map<Integer, String> evars = new HashMap<Integer, String>();
    private final Map<Integer, String> listVars = new HashMap<Integer, String>();

    private ADMS_Measurement() {
    }

    public static synchronized ADMS_Measurement sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new ADMS_Measurement();
        }
        return sharedInstance;
    }

    public synchronized void configureMeasurement(String reportSuiteIDs, String trackingServer) {
        this.reportSuiteIDs = reportSuiteIDs;
        this.trackingServer = trackingServer;
    }

    public synchronized String getTrackingServer() {
        return trackingServer;
    }

    public synchronized void setSSL(boolean ssl) {
        this.ssl = ssl;
    }

    public synchronized String getEvents() {
        return events;
    }

    public synchronized String getProp(int index) {
        return props.get(index);
    }

    public synchronized String getEvar(int index) {
        return evars.get(index);
    }

    public synchronized String getListVar(int index) {
        return listVars.get(index);
    }
}
