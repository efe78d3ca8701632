/*
 * Holds the data for one click-stream event request. Seven fields are fixed and must not be null
 * at construction. The other three (referer, rffrid, requestUrl) may be null and can be replaced
 * later through setters. Equality, hashing and the text form cover all ten fields in declaration
 * order. A second constructor takes a bit mask and a marker argument, and clears the three
 * optional values whose bits are set.
 */
package com.norbevia.android.logic.api.mobilemarketing.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClickStreamEventRequest {
    private final String guid;
    private final String platform;
    private final String visitId;
    private final String pageId;
    private final String currency;
    private final String locale;
    private final String pos;
    /**
     * These three fields are not final. Changing them through the setters changes the results of
     * equals and hashCode, so an instance must not be changed while it is held as a key in a
     * hash-based collection.
     */
    private String referer;
    private String rffrid;
    private String requestUrl;

    public ClickStreamEventRequest(String guid, String platform, String visitId, String pageId, String currency, 
                                   String locale, String pos, String referer, String rffrid, String requestUrl) {
        // Each of the seven required arguments is checked before any field is set, so a null in
        // any of them throws and no object is built. The last three arguments are stored without a
        // check.
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(visitId, "visitId");
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(pos, "pos");
        this.guid = guid;
        this.platform = platform;
        this.visitId = visitId;
        this.pageId = pageId;
        this.currency = currency;
        this.locale = locale;
        this.pos = pos;
        this.referer = referer;
        this.rffrid = rffrid;
        this.requestUrl = requestUrl;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getGuid() {
        return guid;
    }

    public final String getLocale() {
        return locale;
    }

    public final String getPageId() {
        return pageId;
    }

    public final String getPlatform() {
        return platform;
    }

    public final String getPos() {
        return pos;
    }

    public final String getReferer() {
        return referer;
    }

    public final String getRequestUrl() {
        return requestUrl;
    }

    public final String getRffrid() {
        return rffrid;
    }

    public final String getVisitId() {
        return visitId;
    }

    public final void setReferer(String referer) {
        this.referer = referer;
    }

    public final void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public final void setRffrid(String rffrid) {
        this.rffrid = rffrid;
    }

    // Replaces the arguments flagged in the mask with their default value (null).
    public ClickStreamEventRequest(String guid, String platform, String visitId, String pageId, String currency,
                                   String locale, String pos, String referer, String rffrid, String requestUrl,
                                   int mask, DefaultConstructorMarker marker) {
        // Bits 0x80, 0x100 and 0x200 stand for the eighth, ninth and tenth parameters. A set bit
        // replaces that argument with null. For example, mask 0x300 clears rffrid and requestUrl
        // but keeps referer. The first seven arguments pass through whatever the mask holds, and
        // the marker is not read.
        this(guid, platform, visitId, pageId, currency, locale, pos, (mask & 0x80) != 0 ? null : referer,
                (mask & 0x100) != 0 ? null : rffrid, (mask & 0x200) != 0 ? null : requestUrl);
    }

    /**
     * Returns true at once for the same reference. Otherwise it compares fields one by one and
     * stops at the first mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ClickStreamEventRequest)) {
            return false;
        } else {
            ClickStreamEventRequest request = (ClickStreamEventRequest) other;
            if (!Intrinsics.areEqual(this.guid, request.guid)) {
                return false;
            } else if (!Intrinsics.areEqual(this.platform, request.platform)) {
                return false;
            } else if (!Intrinsics.areEqual(this.visitId, request.visitId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pageId, request.pageId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currency, request.currency)) {
                return false;
            } else if (!Intrinsics.areEqual(this.locale, request.locale)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pos, request.pos)) {
                return false;
            } else if (!Intrinsics.areEqual(this.referer, request.referer)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rffrid, request.rffrid)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.requestUrl, request.requestUrl);
            }
        }
    }

    public int hashCode() {
        // Builds a polynomial with multiplier 31 over the fields in declaration order, so
        // reordering the fields changes every hash. The required fields are hashed directly
        // because the constructor rejected nulls for them.
        int result = ((((((guid.hashCode() * 31 + platform.hashCode()) * 31 + visitId.hashCode()) * 31
                + pageId.hashCode()) * 31 + currency.hashCode()) * 31 + locale.hashCode()) * 31 + pos.hashCode()) * 31;
        // A null optional field adds 0, which keeps the hash consistent with equals, where two
        // nulls are equal.
        result = (result + (referer == null ? 0 : referer.hashCode())) * 31;
        result = (result + (rffrid == null ? 0 : rffrid.hashCode())) * 31;
        return result + (requestUrl == null ? 0 : requestUrl.hashCode());
    }

    public String toString() {
        // A null optional field prints as the text null.
        return "ClickStreamEventRequest(guid=" + guid + ", platform=" + platform + ", visitId=" + visitId
                + ", pageId=" + pageId + ", currency=" + currency + ", locale=" + locale + ", pos=" + pos
                + ", referer=" + referer + ", rffrid=" + rffrid + ", requestUrl=" + requestUrl + ')';
    }
}
