/*
 * Sends one page report to Adobe Mobile and Apptimize. It gathers the parameter's channel, events
 * and errors into a context map, tracks the page name as a state with that map, then hands the
 * same page name to Apptimize. withParameter must run before send.
 */
package com.norbevia.android.modules.common.analytics.report;

import com.adobe.mobile.Analytics;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameter;
import com.norbevia.android.modules.common.presenter.base.reporter.ApptimizeReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one page report: the page to the analytics server (Adobe Mobile, as a state with the
 * page's channel, events and errors) and the page name to Apptimize.
 */
public class SiteCatalystReportBuilder {

    private final ApptimizeReporter apptimizeReporter;
    private SiteCatalystReportParameter parameter;

    public SiteCatalystReportBuilder(ApptimizeReporter apptimizeReporter) {
        this.apptimizeReporter = apptimizeReporter;
    }

    public SiteCatalystReportBuilder withParameter(SiteCatalystReportParameter parameter) {
        this.parameter = parameter;
        return this;
    }

    public void send() {
        String pagename = parameter.getPagename().getPagename();
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("channel", parameter.getPagename().getChannel());
        // With null or no events, the map gets no "events" key at all.
        if (parameter.getEvents() != null && !parameter.getEvents().isEmpty()) {
            StringBuilder events = new StringBuilder();
            for (SiteCatalystEvent event : parameter.getEvents().keySet()) {
                // The comma is added only once the builder has text, so the events "e1" and "e2"
                // give "e1,e2", in the key set's order.
                events.append(events.length() == 0 ? "" : ",").append(event.getEvent());
            }
            data.put("events", events.toString());
        }
        if (parameter.getErrors() != null && parameter.getErrors().length > 0) {
            data.put("errors", String.join(",", parameter.getErrors()));
        }
        Analytics.trackState(pagename, data);
        // Without an Apptimize reporter, the state is still sent.
        if (apptimizeReporter != null) {
            apptimizeReporter.track(pagename);
        }
    }
}
