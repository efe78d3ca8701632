/*
 * Read-only contract for one item of the one-stream reporting request: event identity, page and
 * component context, send time, user, visit and properties.
 */
package com.norbevia.android.logic.reporting.onestream;

import java.util.List;

public interface OneStreamRequestItem {
    String getComponent();

    String getComponentElement();

    String getEventName();

    String getEventType();

    Page getPage();

    String getPageName();

    String getPlatform();

    String getPos();

    List<Property> getProperties();

    long getSentAt();

    User getUser();

    Visit getVisit();
}
