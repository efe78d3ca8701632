/*
 * Abstract base for image-tracking event requests, holding the fields that every event shares:
 * event and page type, identifiers, platform, pos and timestamp, with Lombok-generated accessors,
 * equals, hashCode and toString.
 */
package com.norbevia.android.logic.reporting.imagetracking.api.haitp.model;

import com.norbevia.android.logic.reporting.imagetracking.api.model.ImageTrackingEventType;
import com.norbevia.android.logic.reporting.imagetracking.api.model.ImageTrackingPageType;

import lombok.Data;

@Data
public abstract class EventRequest {

    private ImageTrackingEventType eventType;
    private String guid;
    private String mvt;
    private String nativeAppMvt;
    private ImageTrackingPageType pageType;
    private String platform;
    private String pos;
    private String searchId;
    private String sessionId;
    /**
     * Boxed, so it stays null until set.
     */
    private Long timestamp;

}
