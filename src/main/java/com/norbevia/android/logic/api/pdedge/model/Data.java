/*
 * Wraps a required Body and an optional Common. The rule that body is never null is enforced at
 * each entry point: the main constructor and setBody both call Intrinsics.checkNotNullParameter,
 * which throws on null. toString, equals and hashCode can therefore use body freely, while common
 * is always null-checked.
 */
package com.norbevia.android.logic.api.pdedge.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Data {
    private Body body;
    private Common common;

    public Data(Body body, Common common) {
        Intrinsics.checkNotNullParameter(body, "body");
        this.body = body;
        this.common = common;
    }

    // Default-arguments constructor: bit 1 of defaultsMask substitutes an empty Body, bit 2 a null Common
    public Data(Body body, Common common, int defaultsMask, DefaultConstructorMarker marker) {
        // When bit 1 is set, a new Body is built from eighteen nulls and mask 262143, which is
        // 2^18−1, eighteen low bits set to match the eighteen arguments. A passed-in body is
        // discarded. Bit 2 nulls common.
        this((defaultsMask & 1) != 0 ? new Body(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262143, null) : body, (defaultsMask & 2) != 0 ? (Common)null : common);
    }

    /**
     * Sets null default value for common and empty for body
     */
    public Data() {
        // A null body is safe here only because bit 1 of mask 3 swaps it for a built Body before
        // the checked constructor runs. Clearing that bit would make construction throw.
        this((Body)null, (Common)null, 3, (DefaultConstructorMarker)null);
    }

    public final Body getBody() {
        return this.body;
    }

    public final Common getCommon() {
        return this.common;
    }

    public final void setBody(Body body) {
        // The label "<set-?>" is the parameter name that appears in the exception thrown for a
        // null argument.
        Intrinsics.checkNotNullParameter(body, "<set-?>");
        this.body = body;
    }

    public final void setCommon(Common common) {
        this.common = common;
    }

    public String toString() {
        return "Data(body=" + this.body + ", common=" + this.common + ")";
    }

    public int hashCode() {
        // body is dereferenced with no null check, relying on the non-null rule kept by the
        // constructor and setBody.
        int hash = this.body.hashCode() * 31;
        Common common = this.common;
        return hash + (common != null ? common.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Data) {
                Data that = (Data)other;
                if (Intrinsics.areEqual(this.body, that.body) && Intrinsics.areEqual(this.common, that.common)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
