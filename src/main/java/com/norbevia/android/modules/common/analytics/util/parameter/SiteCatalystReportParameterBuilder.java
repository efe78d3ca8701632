/*
 * Collects report settings through chained setters and turns them into a
 * SiteCatalystReportParameter. Events come in three forms: a ready map, a list, or a single event;
 * the last two produce maps whose values are null, meaning the event has no arguments. build
 * validates only the page name; createEmpty skips validation entirely.
 */
package com.norbevia.android.modules.common.analytics.util.parameter;

import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteCatalystReportParameterBuilder {

    private ISiteCatalystPageName pagename;
    private Map<SiteCatalystEvent, String[]> events;
    private String[] errors;
    private boolean fromDeepLink;

    /**
     * Create a SiteCatalystReportParameter Object.
     * 
     * @return a SiteCatalystReportParameter Object
     * @throws IllegalStateException if the pagename is not set
     */
    public SiteCatalystReportParameter build() throws IllegalStateException {
        // The parameter is constructed first and then checked, so a missing page name is reported
        // after copying and nothing is returned.
        SiteCatalystReportParameter siteCatalystReportParameter = new SiteCatalystReportParameter(this);

        if (siteCatalystReportParameter.getPagename() == null) {
            throw new IllegalStateException("Mandatory parameter pagename is not set!");
        }
        return siteCatalystReportParameter;
    }

    /**
     * Create an empty SiteCatalystReportParameter Object, ignoring the values of this builder.
     * 
     * @return an empty SiteCatalystReportParameter Object
     */
    public SiteCatalystReportParameter createEmpty() {
        // Uses a fresh builder, so every field is null or false, including the page name that
        // build would reject.
        SiteCatalystReportParameter siteCatalystReportParameter = new SiteCatalystReportParameter(new SiteCatalystReportParameterBuilder());
        return siteCatalystReportParameter;
    }

    /**
     * A null array gives an empty map, not null; repeated events collapse into one key because the
     * map keys are unique.
     */
    private Map<SiteCatalystEvent, String[]> toEventMap(SiteCatalystEvent[] scEvents) {
        Map<SiteCatalystEvent, String[]> map = new HashMap<SiteCatalystEvent, String[]>();
        if (scEvents != null) {
            for (SiteCatalystEvent scEvent : scEvents) {
                map.put(scEvent, null);
            }
        }

        return map;
    }

    /**
     * Unlike toEventMap, a null event yields a null map rather than an empty one.
     */
    private Map<SiteCatalystEvent, String[]> singleEventMap(SiteCatalystEvent scEvent) {
        Map<SiteCatalystEvent, String[]> map = null;
        if (scEvent != null) {
            map = new HashMap<SiteCatalystEvent, String[]>();
            map.put(scEvent, null);
        }
        return map;
    }

    public ISiteCatalystPageName getPagename() {
        return pagename;
    }

    public SiteCatalystReportParameterBuilder setPagename(ISiteCatalystPageName pagename) {
        this.pagename = pagename;
        return this;
    }

    public Map<SiteCatalystEvent, String[]> getEvents() {
        return events;
    }

    /**
     * Stores the caller's map itself, so later edits to it change what build passes on.
     */
    public SiteCatalystReportParameterBuilder setEvents(Map<SiteCatalystEvent, String[]> events) {
        this.events = events;
        return this;
    }

    /**
     * If ObjectUtils.isNotEmpty rejects the list, the previously set events stay in place instead
     * of being cleared.
     */
    public SiteCatalystReportParameterBuilder setEventList(List<SiteCatalystEvent> eventsList) {
        if (ObjectUtils.isNotEmpty(eventsList)) {
            this.events = toEventMap(eventsList.toArray(new SiteCatalystEvent[eventsList.size()]));
        }
        return this;
    }

    /**
     * Replaces any earlier events; passing null sets the events to null.
     */
    public SiteCatalystReportParameterBuilder setEvent(SiteCatalystEvent scEvent) {
        this.events = singleEventMap(scEvent);
        return this;
    }

    public String[] getErrors() {
        return errors;
    }

    public SiteCatalystReportParameterBuilder setErrors(String[] errors) {
        this.errors = errors;
        return this;
    }

    public boolean isFromDeepLink() {
        return fromDeepLink;
    }

    public SiteCatalystReportParameterBuilder setFromDeepLink(boolean fromDeepLink) {
        this.fromDeepLink = fromDeepLink;
        return this;
    }
}
