/*
 * Immutable title-and-URL pair read from JSON through the annotated constructor and compared by
 * value; Insurance holds a list of these.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

public final class CallToActionItem {
    private final String title;
    private final String url;

    /**
     * Both values are stored unchecked and are null when the JSON lacks their key.
     */
    @JsonCreator
    public CallToActionItem(@JsonProperty("title") String title, @JsonProperty("url") String url) {
        this.title = title;
        this.url = url;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * The title is checked before the url, and two null values of the same field count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CallToActionItem)) {
            return false;
        } else {
            CallToActionItem that = (CallToActionItem)other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.url, that.url)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * A null field contributes 0. Title "a" (hash 97) with a null url gives 97*31 + 0 = 3007.
     */
    public int hashCode() {
        String titleValue = this.title;
        int urlHash = 0;
        int result;
        if (titleValue != null) {
            result = titleValue.hashCode();
        } else {
            result = 0;
        }

        result = (result * 31);
        String urlValue = this.url;
        if (urlValue != null) {
            urlHash = urlValue.hashCode();
        }

        return (result) + urlHash;
    }

    public String toString() {
        return "CallToActionItem(title=" + this.title + ", url=" + this.url + ")";
    }
}
