/*
 * Holds a non-null array of request items as one batch. toString and hashCode work over the
 * array's elements.
 */
package com.norbevia.android.logic.reporting.onestream;

import java.util.Arrays;
import java.util.Objects;

public final class OneStreamRequest {
    private final OneStreamRequestItem[] batch;
    public OneStreamRequest(OneStreamRequestItem[] batch) {
        // A null array throws NullPointerException with message "batch". The array is stored as
        // given, so later writes to the caller's array show here and through getBatch.
        Objects.requireNonNull(batch, "batch");
        this.batch = batch;
    }

    public final OneStreamRequestItem[] getBatch() {
        return this.batch;
    }

    @Override
    public String toString() {
        return "OneStreamRequest(batch=" + Arrays.toString(this.batch) + ")";
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.batch);
    }

    @Override
    public boolean equals(Object object) {

        if (this == object) return true;
        if (!(object instanceof OneStreamRequest)) {return false;}
        OneStreamRequest oneStreamRequest = (OneStreamRequest)object;
        return Objects.equals((Object)this.batch, (Object)oneStreamRequest.batch);
    }
}
