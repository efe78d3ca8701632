/*
 * Immutable pairing of an optional icon resource id with a required label, compared and hashed by
 * both values. The text is checked for null on construction, so every instance holds non-null
 * text. The no-argument form yields no icon and empty text.
 */
package com.norbevia.android.logic.api.hoteldetails.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Badge implements Serializable {

    private final Integer iconRes;

    private final String text;

    public Badge(
            Integer iconRes,
            String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.iconRes = iconRes;
        this.text = text;
    }

    public final Integer getIconRes() {
        return this.iconRes;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Each set bit in mask replaces one argument with its default: bit 1 makes iconRes null and
     * bit 2 makes text empty. The no-argument constructor passes 3 to default both.
     */
    public Badge(Integer iconRes, String text, int mask, DefaultConstructorMarker marker) {

        this(((mask & 1) != 0) ? null : iconRes, ((mask & 2) != 0) ? "" : text);
    }

    public Badge() {
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Badge)) {
            return false;
        }

        Badge badge = (Badge) o;

        if (!Intrinsics.areEqual(this.iconRes, badge.iconRes)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.text, badge.text)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = (this.iconRes == null) ? 0 : this.iconRes.hashCode();
        // Calls text.hashCode without a null check, relying on the constructor's guarantee that
        // text is never null.
        result = 31 * result + this.text.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Badge(iconRes=" + this.iconRes + ", text=" + this.text + ')';
    }
}
