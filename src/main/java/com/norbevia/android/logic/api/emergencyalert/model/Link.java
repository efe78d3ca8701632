/*
 * Immutable text/href pair for a link on an alert. Jackson can create it, and equality and hashing
 * cover both fields.
 */
package com.norbevia.android.logic.api.emergencyalert.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

public final class Link {
    private final String text;
    private final String href;

    @JsonCreator
    public Link(@JsonProperty("text") String text, @JsonProperty("href") String href) {
        // href must not be null, and text may be. The GraphQL conversion in
        // EmergencyAlertMessageResponse replaces nulls with "" for this reason.
        Intrinsics.checkNotNullParameter(href, "href");
        this.text = text;
        this.href = href;
    }

    public final String getHref() {
        return this.href;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Link)) {
            return false;
        } else {
            Link other = (Link) o;
            if (!Intrinsics.areEqual(this.text, other.text)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.href, other.href);
            }
        }
    }

    @Override
    public int hashCode() {
        int textHash = 0;
        String text = this.text;
        if (text != null) {
            textHash = text.hashCode();
        }

        // Worked example: text "a" (97) with href "" (0) gives 97 * 31 + 0 = 3007. A null text
        // contributes 0.
        return textHash * 31 + this.href.hashCode();
    }

    @Override
    public String toString() {
        return "Link(text=" + this.text + ", href=" + this.href + ")";
    }
}
