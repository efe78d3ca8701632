// Stand-in for Omniture's SiteCatalyst AppMeasurement library for Android (com.omniture), which
// can't be had here. It holds the measurement's variables as public fields, as the library does;
// track() sends no hit to Omniture's servers.
package com.omniture;

import android.app.Application;

/** One page view's measurement: its configuration and variables, sent by track(). */
public class AppMeasurement {

    public String account;
    public String campaign;
    public String channel;
    public String charSet;
    public String dc;
    public String events;
    public String linkTrackEvents;
    public String linkTrackVars;
    public String pageName;
    public String products;
    public String server;
    public String trackingServer;
    public String trackingServerSecure;
    public String visitorID;
    public String visitorNamespace;
    public String prop1;
    public String prop2;
    public String prop3;
    public String prop4;
    public String prop5;
    public String prop6;
    public String prop12;
    public String prop13;
    public String prop14;
    public String prop15;
    public String prop18;
    public String prop19;
    public String prop20;
    public String prop21;
    public String prop22;
    public String prop23;
    public String prop24;
    public String prop27;
    public String prop29;
    public String prop30;
    public String prop32;
    public String prop33;
    public String prop36;
    public String prop46;
    public String prop51;
    public String prop52;
    public String prop53;
    public String prop63;
    public String prop65;
    public String eVar1;
    public String eVar2;
    public String eVar3;
    public String eVar4;
    public String eVar5;
    public String eVar6;
    public String eVar7;
    public String eVar8;
    public String eVar9;
    public String eVar10;
    public String eVar11;
    public String eVar12;
    public String eVar13;
    public String eVar29;
    public String eVar31;
    public String eVar32;
    public String eVar33;
    public String eVar40;
    public String eVar42;
    public String eVar43;
    public String eVar46;
    public String eVar61;
    public String eVar62;
    public boolean debugTracking;
    public boolean linkLeaveQueryString;
    public boolean trackOffline;
    public boolean usePlugins;

    private final Application application;

    public AppMeasurement(Application application) {
        this.application = application;
    }

    /** Sends the page view; with no Omniture server to reach, nothing is sent. */
    public void track() {
    }

    /** Sends a link event (of type "o", "d" or "e") of the measurement; nothing is sent either. */
    public void trackLink(String linkURL, String linkType, String linkName) {
    }
}
