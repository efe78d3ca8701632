/*
 * Describes one merchandising sale as a mutable, Serializable bean of eight nullable strings:
 * type, uuid, tracking parameters, link url, main and sub titles, an urgency message and a
 * full-bleed image url. Jackson can build it through the no-arg constructor and the setters.
 * Equality, hashing and toString use the constructor parameter order, not the field declaration
 * order.
 */
package com.norbevia.android.logic.api.merch.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * With ignoreUnknown = true, Jackson drops JSON properties that have no matching setter or field
 * instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Sale implements Serializable {

    private String fullBleedImageUrl;

    private String hurryMessage;

    private String mainTitle;

    private String subTitle;

    private String trackingParams;

    private String type;

    private String url;

    private String uuid;

    /**
     * The parameter order is type, uuid, trackingParams, url, mainTitle, subTitle, hurryMessage,
     * fullBleedImageUrl. It differs from the field order, so match arguments to this list.
     */
    public Sale(String type, String uuid, String trackingParams, String url, String mainTitle, String subTitle, String hurryMessage, String fullBleedImageUrl) {
        this.type = type;
        this.uuid = uuid;
        this.trackingParams = trackingParams;
        this.url = url;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.hurryMessage = hurryMessage;
        this.fullBleedImageUrl = fullBleedImageUrl;
    }

    public final String getFullBleedImageUrl() {
        return this.fullBleedImageUrl;
    }

    public final String getHurryMessage() {
        return this.hurryMessage;
    }

    public final String getMainTitle() {
        return this.mainTitle;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTrackingParams() {
        return this.trackingParams;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setFullBleedImageUrl(String fullBleedImageUrl) {
        this.fullBleedImageUrl = fullBleedImageUrl;
    }

    public final void setHurryMessage(String hurryMessage) {
        this.hurryMessage = hurryMessage;
    }

    public final void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public final void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public final void setTrackingParams(String trackingParams) {
        this.trackingParams = trackingParams;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    // Default-argument constructor: each set bit in mask leaves the matching parameter at null.
    public Sale(String type, String uuid, String trackingParams, String url, String mainTitle, String subTitle, String hurryMessage, String fullBleedImageUrl, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The bit values follow the parameter order, from 1 for type up to 128 for
        // fullBleedImageUrl; mask 12 (4 + 8), for example, nulls trackingParams and url and keeps
        // the rest.
        this((mask & 1) != 0 ? null : type, (mask & 2) != 0 ? null : uuid, (mask & 4) != 0 ? null : trackingParams, (mask & 8) != 0 ? null : url, (mask & 16) != 0 ? null : mainTitle, (mask & 32) != 0 ? null : subTitle, (mask & 64) != 0 ? null : hurryMessage, (mask & 128) != 0 ? null : fullBleedImageUrl);
    }

    /**
     * Mask 255 sets all eight bits, so every field starts null.
     */
    public Sale() {
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    /**
     * After the identity check, fields are compared in parameter order with the null-safe
     * Intrinsics.areEqual, and the first mismatch returns false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Sale)) {
                return false;
            }
            Sale sale = (Sale) other;
            if (!Intrinsics.areEqual(this.type, sale.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.uuid, sale.uuid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.trackingParams, sale.trackingParams)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, sale.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mainTitle, sale.mainTitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subTitle, sale.subTitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hurryMessage, sale.hurryMessage)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.fullBleedImageUrl, sale.fullBleedImageUrl)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the eight string hashes in parameter order: each step adds the next hash (0 for null)
     * and multiplies by 31, and the last hash, fullBleedImageUrl, is added without multiplying.
     * With only type set, to a string hashing to 1, the result is 31^7 = 27512614111, which
     * overflows int and wraps to 1742810335.
     */
    public int hashCode() {
        String type = this.type;
        int fullBleedImageUrlHash = 0;
        int typeHash = (type == null ? 0 : type.hashCode()) * 31;
        String uuid = this.uuid;
        int uuidHash = (typeHash + (uuid == null ? 0 : uuid.hashCode())) * 31;
        String trackingParams = this.trackingParams;
        int trackingParamsHash = (uuidHash + (trackingParams == null ? 0 : trackingParams.hashCode())) * 31;
        String url = this.url;
        int urlHash = (trackingParamsHash + (url == null ? 0 : url.hashCode())) * 31;
        String mainTitle = this.mainTitle;
        int mainTitleHash = (urlHash + (mainTitle == null ? 0 : mainTitle.hashCode())) * 31;
        String subTitle = this.subTitle;
        int subTitleHash = (mainTitleHash + (subTitle == null ? 0 : subTitle.hashCode())) * 31;
        String hurryMessage = this.hurryMessage;
        int hurryMessageHash = (subTitleHash + (hurryMessage == null ? 0 : hurryMessage.hashCode())) * 31;
        String fullBleedImageUrl = this.fullBleedImageUrl;
        if (fullBleedImageUrl != null) {
            fullBleedImageUrlHash = fullBleedImageUrl.hashCode();
        }
        return hurryMessageHash + fullBleedImageUrlHash;
    }

    public String toString() {
        return "Sale(type=" + this.type + ", uuid=" + this.uuid + ", trackingParams=" + this.trackingParams + ", url=" + this.url + ", mainTitle=" + this.mainTitle + ", subTitle=" + this.subTitle + ", hurryMessage=" + this.hurryMessage + ", fullBleedImageUrl=" + this.fullBleedImageUrl + ")";
    }
}
