/*
 * Pairs a POSRemoteResult with a set of POSErrorCode values. The set starts as an empty HashSet,
 * so hasErrors() is false until a code is added.
 */
package com.norbevia.android.common.model.locale.local;

import com.norbevia.android.common.model.locale.remote.POSRemoteResult;

import java.util.HashSet;
import java.util.Set;

public class POSResult {

    private POSRemoteResult remoteResult;

    private Set<POSErrorCode> errors = new HashSet<POSErrorCode>();

    public final boolean hasErrors(){
        return !errors.isEmpty();
    }

    /**
     * Returns the live set, so codes added through it change what hasErrors() reports.
     */
    public Set<POSErrorCode> getErrors() {
        return errors;
    }

    /**
     * Replaces the whole set; passing null makes a later hasErrors() throw NullPointerException.
     */
    public void setErrors(final Set<POSErrorCode> errors) {
        this.errors = errors;
    }

    public POSRemoteResult getRemoteResult() {
        return remoteResult;
    }

    public void setRemoteResult(final POSRemoteResult remoteResult) {
        this.remoteResult = remoteResult;
    }
}
