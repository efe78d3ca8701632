/*
 * Appends analytics event names to an existing comma-separated event string.
 */
package com.norbevia.android.modules.common.analytics.builder;

import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.common.util.Validation;

import java.util.Set;

public class EventReportOmnitureTagBuilder {

    private static final String EVENT_DELIMITER = ",";

    /**
     * Returns null when events is empty, even if existingEvents has content. Example: "ev1" plus
     * one event named "ev2" gives "ev1,ev2". A comma precedes an event only when the builder
     * already holds text, and the order follows the set's iteration.
     */
    public String build(String existingEvents, Set<SiteCatalystEvent> events) {
        if (Validation.notEmpty(events)) {

            StringBuilder sb;
            if (Validation.notEmpty(existingEvents)) {
                sb = new StringBuilder(existingEvents);
            } else {
                sb = new StringBuilder();
            }

            for (SiteCatalystEvent e : events) {
                if (sb.length() > 0) {
                    sb.append(EVENT_DELIMITER);
                }
                sb.append(e.getEvent());
            }
            return sb.toString();
        }

        return null;
    }
}
