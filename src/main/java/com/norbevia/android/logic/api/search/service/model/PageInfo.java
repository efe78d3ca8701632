/*
 * Holds a page type string that may never be null. Every constructor and the setter check for
 * null, and the no-argument constructor gives an empty string. equals and hashCode depend on this
 * rule.
 */
package com.norbevia.android.logic.api.search.service.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PageInfo {

    private String pageType;

    public PageInfo(String pageType) {
        // Throws at once on null, so no instance can hold a null pageType.
        Intrinsics.checkNotNullParameter(pageType, "pageType");
        this.pageType = pageType;
    }


    public final String getPageType() {
        return pageType;
    }

    public final void setPageType(String pageType) {
        Intrinsics.checkNotNullParameter(pageType, "<set-?>");
        this.pageType = pageType;
    }

    // Bit 1 of mask replaces pageType with its default (empty string).
    public PageInfo(String pageType, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : pageType);
    }

    public PageInfo() {
        // Passing null is fine here: mask bit 1 swaps it for an empty string before the checked
        // constructor runs.
        this(null, 1, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PageInfo)) {
            return false;
        } else {
            PageInfo info = (PageInfo) other;
            return Intrinsics.areEqual(this.pageType, info.pageType);
        }
    }

    public int hashCode() {
        // Calls hashCode on the field without a null check; this relies on the non-null rule kept
        // by the constructors and the setter.
        return this.pageType.hashCode();
    }

    public String toString() {
        return "PageInfo(pageType=" + this.pageType + ')';
    }
}
