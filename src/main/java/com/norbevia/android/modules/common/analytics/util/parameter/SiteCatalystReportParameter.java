/*
 * Read-only bundle of one analytics report: page name, events with optional string arguments,
 * error strings and a deep-link flag. Instances are filled only from a
 * SiteCatalystReportParameterBuilder, whose build method checks the page name.
 */
package com.norbevia.android.modules.common.analytics.util.parameter;

import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;

import java.util.Map;

public class SiteCatalystReportParameter {

    private ISiteCatalystPageName pagename;
    private Map<SiteCatalystEvent, String[]> events;
    private String[] errors;
    private boolean fromDeepLink;

    /**
     * Kept private so the class cannot be created without a builder.
     */
    @SuppressWarnings("unused")
    private SiteCatalystReportParameter() {
    }

    /**
     * Takes the builder's map and array references as they are, so later changes to those objects
     * through the builder are visible here.
     */
    public SiteCatalystReportParameter(SiteCatalystReportParameterBuilder reportParameterBuilder) {
        this.pagename = reportParameterBuilder.getPagename();
        this.events = reportParameterBuilder.getEvents();
        this.errors = reportParameterBuilder.getErrors();
        this.fromDeepLink = reportParameterBuilder.isFromDeepLink();
    }

    public ISiteCatalystPageName getPagename() {
        return pagename;
    }

    public Map<SiteCatalystEvent, String[]> getEvents() {
        return events;
    }

    public String[] getErrors() {
        return errors;
    }

    public boolean isFromDeepLink() {
        return fromDeepLink;
    }
}
