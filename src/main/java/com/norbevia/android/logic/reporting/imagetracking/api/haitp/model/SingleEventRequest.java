/*
 * Mutable holder for one image-tracking event: the eventType and pageType enums, the strings guid,
 * mvt, nativeAppMvt, platform, pos, searchId, sessionId, hotelId and imageId, and a timestamp. Any
 * field may be null. The no-argument constructor leaves all twelve null, and the setters fill them
 * one at a time. equals, hashCode and toString each use all twelve fields, so two requests are
 * equal exactly when every field matches.
 */
package com.norbevia.android.logic.reporting.imagetracking.api.haitp.model;

import com.norbevia.android.logic.reporting.imagetracking.api.model.ImageTrackingEventType;
import com.norbevia.android.logic.reporting.imagetracking.api.model.ImageTrackingPageType;

import java.util.Objects;

public final class SingleEventRequest {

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
     * Boxed so it can be null. equals compares its numeric value through Objects.equals, not by
     * reference.
     */
    private Long timestamp;

    private String hotelId;
    private String imageId;

    public SingleEventRequest(ImageTrackingEventType eventType, String guid, String mvt, String nativeAppMvt,
                              ImageTrackingPageType pageType, String platform, String pos, String searchId,
                              String sessionId, Long timestamp, String hotelId, String imageId) {
        this.eventType = eventType;
        this.guid = guid;
        this.mvt = mvt;
        this.nativeAppMvt = nativeAppMvt;
        this.pageType = pageType;
        this.platform = platform;
        this.pos = pos;
        this.searchId = searchId;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.hotelId = hotelId;
        this.imageId = imageId;
    }

    /**
     * Chains to the full constructor with twelve nulls, so callers fill the fields through setters
     * afterwards.
     */
    public SingleEventRequest() {
        this(null, null, null, null, null, null, null, null, null,
                null, null, null);
    }

    public final ImageTrackingEventType getEventType() {
        return eventType;
    }

    public final String getGuid() {
        return guid;
    }

    public final String getHotelId() {
        return hotelId;
    }

    public final String getImageId() {
        return imageId;
    }

    public final String getMvt() {
        return mvt;
    }

    public final String getNativeAppMvt() {
        return nativeAppMvt;
    }

    public final ImageTrackingPageType getPageType() {
        return pageType;
    }

    public final String getPlatform() {
        return platform;
    }

    public final String getPos() {
        return pos;
    }

    public final String getSearchId() {
        return searchId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final Long getTimestamp() {
        return timestamp;
    }

    public final void setEventType(ImageTrackingEventType eventType) {
        this.eventType = eventType;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public final void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public final void setMvt(String mvt) {
        this.mvt = mvt;
    }

    public final void setNativeAppMvt(String nativeAppMvt) {
        this.nativeAppMvt = nativeAppMvt;
    }

    public final void setPageType(ImageTrackingPageType pageType) {
        this.pageType = pageType;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setPos(String pos) {
        this.pos = pos;
    }

    public final void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object object) {
        // The instanceof check also makes a null argument return false.
        if (this == object) {
            return true;
        }
        if (!(object instanceof SingleEventRequest)) {
            return false;
        }
        SingleEventRequest request = (SingleEventRequest) object;
        // Both enum fields compare with ==, which is exact for enum constants. The other fields go
        // through Objects.equals, so two nulls count as equal.
        return eventType == request.eventType
                && Objects.equals(guid, request.guid)
                && Objects.equals(mvt, request.mvt)
                && Objects.equals(nativeAppMvt, request.nativeAppMvt)
                && pageType == request.pageType
                && Objects.equals(platform, request.platform)
                && Objects.equals(pos, request.pos)
                && Objects.equals(searchId, request.searchId)
                && Objects.equals(sessionId, request.sessionId)
                && Objects.equals(timestamp, request.timestamp)
                && Objects.equals(hotelId, request.hotelId)
                && Objects.equals(imageId, request.imageId);
    }

    @Override
    public int hashCode() {
        // A null field adds 0. Otherwise the running value is multiplied by 31 before each next
        // hash is added, wrapping on int overflow. Example: with only eventType set, whose hash is
        // e, the result is e multiplied by 31 eleven times, since eleven fields follow it.
        int result = eventType == null ? 0 : eventType.hashCode();
        result = result * 31 + (guid == null ? 0 : guid.hashCode());
        result = result * 31 + (mvt == null ? 0 : mvt.hashCode());
        result = result * 31 + (nativeAppMvt == null ? 0 : nativeAppMvt.hashCode());
        result = result * 31 + (pageType == null ? 0 : pageType.hashCode());
        result = result * 31 + (platform == null ? 0 : platform.hashCode());
        result = result * 31 + (pos == null ? 0 : pos.hashCode());
        result = result * 31 + (searchId == null ? 0 : searchId.hashCode());
        result = result * 31 + (sessionId == null ? 0 : sessionId.hashCode());
        result = result * 31 + (timestamp == null ? 0 : timestamp.hashCode());
        result = result * 31 + (hotelId == null ? 0 : hotelId.hashCode());
        result = result * 31 + (imageId == null ? 0 : imageId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order and prints null ones as null.
        return "SingleEventRequest(eventType=" + eventType + ", guid=" + guid + ", mvt=" + mvt + ", nativeAppMvt="
                + nativeAppMvt + ", pageType=" + pageType + ", platform=" + platform + ", pos=" + pos + ", searchId="
                + searchId + ", sessionId=" + sessionId + ", timestamp=" + timestamp + ", hotelId=" + hotelId
                + ", imageId=" + imageId + ")";
    }
}
