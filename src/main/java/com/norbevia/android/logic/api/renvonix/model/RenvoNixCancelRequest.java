/*
 * Pairs an auth string with cancel auto-init settings as an immutable value. Equality, hashing and
 * the text form are all built from both fields, auth first. Neither constructor argument is
 * checked, so either may be null.
 */
package com.norbevia.android.logic.api.renvonix.model;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.RenvoNixCancelAutoInitSettings;

import kotlin.jvm.internal.Intrinsics;

public final class RenvoNixCancelRequest {

    private final String auth;

    private final RenvoNixCancelAutoInitSettings autoInitSettings;

    public final String getAuth() {
        return this.auth;
    }

    public final RenvoNixCancelAutoInitSettings getAutoInitSettings() {
        return this.autoInitSettings;
    }

    /**
     * Stores both references as given, without validation.
     */
    public RenvoNixCancelRequest(String auth, RenvoNixCancelAutoInitSettings autoInitSettings) {
        this.auth = auth;
        this.autoInitSettings = autoInitSettings;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RenvoNixCancelRequest)) {
            return false;
        } else {
            RenvoNixCancelRequest request = (RenvoNixCancelRequest) other;
            // Compares the fields null-tolerantly, auth first. Whether two settings objects match
            // depends on RenvoNixCancelAutoInitSettings.equals.
            if (!Intrinsics.areEqual(this.auth, request.auth)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.autoInitSettings, request.autoInitSettings);
            }
        }
    }

    @Override
    public int hashCode() {
        // Auth hash times 31 plus settings hash, with null counting as 0, so two requests with
        // both fields null hash to 0 and still compare equal.
        int authHash = this.auth != null ? this.auth.hashCode() : 0;
        return authHash * 31 + (this.autoInitSettings != null ? this.autoInitSettings.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The auth value is printed in full, and the settings part comes from
        // RenvoNixCancelAutoInitSettings.toString.
        return "RenvoNixCancelRequest(auth=" + this.auth + ", autoInitSettings=" + this.autoInitSettings + ")";
    }
}
