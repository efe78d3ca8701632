/*
 * Immutable wrapper around a non-null visit id; two Visit objects are equal exactly when their id
 * strings are equal.
 */
package com.norbevia.android.logic.reporting.onestream;

import kotlin.jvm.internal.Intrinsics;

public final class Visit {

    private final String visitId;

    public Visit(String visitId) {
        Intrinsics.checkNotNullParameter(visitId, "visitId");
        this.visitId = visitId;
    }

    public final String getVisitId() {
        return this.visitId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Visit)) return false;
        Visit visit = (Visit) other;
        if (!Intrinsics.areEqual(this.visitId, visit.visitId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Needs no null guard because the constructor already rejected a null visitId; equal ids
        // give equal hashes.
        int result = this.visitId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Visit(visitId=" + this.visitId + ")";
    }
}
