/*
 * Holds a page type string plus two optional lists, errors and errorKeys, and gives them
 * value-style equality. Null checks in the constructor and setter keep pageType non-null, while
 * both lists may be null. The no-argument constructor goes through the mask constructor to get an
 * empty pageType and null lists. equals, hashCode and toString all cover the same three fields, so
 * the setters for pageType and errorKeys change an instance's hash.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PageInfo {
    private List<? extends Error> errors;
    private List<String> errorKeys;
    private String pageType;

    /**
     * pageType must be non-null or Intrinsics.checkNotNullParameter throws before any field is
     * assigned; the lists are stored by reference as given.
     */
    public PageInfo(String pageType, List<? extends Error> errors, List<String> errorKeys) {
        Intrinsics.checkNotNullParameter(pageType, "pageType");
        this.pageType = pageType;
        this.errors = errors;
        this.errorKeys = errorKeys;
    }

    public final List<String> getErrorKeys() {
        return this.errorKeys;
    }

    public static void getErrorKeys$annotations() {
    }

    public final String getPageType() {
        return this.pageType;
    }

    public final void setErrorKeys(List<String> errorKeys) {
        this.errorKeys = errorKeys;
    }

    public final void setPageType(String pageType) {
        Intrinsics.checkNotNullParameter(pageType, "<set-?>");
        this.pageType = pageType;
    }

    // Bits of i mark the arguments that take their default value.
    public PageInfo(String pageType, List errors, List errorKeys, int mask, DefaultConstructorMarker marker) {
        // Example: mask = 7 (binary 111) replaces all three arguments, giving "" and two nulls, while
        // mask = 1 replaces only pageType.
        this((mask & 1) != 0 ? "" : pageType, (mask & 2) != 0 ? null : errors, (mask & 4) != 0 ? null : errorKeys);
    }

    /**
     * Passes null for all three arguments with mask 7, so the null pageType is replaced by ""
     * before the main constructor's non-null check runs.
     */
    public PageInfo() {
        this(null, null, null, 7, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageInfo)) {
            return false;
        }
        PageInfo pageInfo = (PageInfo) obj;
        if (!Intrinsics.areEqual(this.pageType, pageInfo.pageType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errors, pageInfo.errors)) {
            return false;
        }
        return Intrinsics.areEqual(this.errorKeys, pageInfo.errorKeys);
    }

    /**
     * Combines the fields as (pageType * 31 + errors) * 31 + errorKeys, with null lists counting
     * as 0 and int overflow wrapping silently; for PageInfo() the empty pageType hashes to 0, so
     * the result is 0.
     */
    public int hashCode() {
        int i = this.pageType.hashCode();
        int i2 = 0;
        int i3 = i * 31;
        List<? extends Error> errors = this.errors;
        if (errors == null) {
            i = 0;
        } else {
            i = errors.hashCode();
        }
        int i4 = (i3 + i) * 31;
        List<String> errorKeys = this.errorKeys;
        if (errorKeys != null) {
            i2 = errorKeys.hashCode();
        }
        return i4 + i2;
    }

    public String toString() {
        return "PageInfo(pageType=" + this.pageType + ", errors=" + this.errors + ", errorKeys=" + this.errorKeys + ')';
    }
}
