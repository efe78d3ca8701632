/*
 * Pairs an auth string with auto-init settings as an immutable value. Both fields drive equals,
 * hashCode and toString in the same auth-then-settings order.
 */
package com.norbevia.android.logic.api.renvonix.model;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.RenvoNixAutoInitSettings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same shape as RenvoNixCancelRequest but with RenvoNixAutoInitSettings. Neither field is
 * checked for null.
 */
public final class RenvoNixRequest {

    private final String auth;

    private final RenvoNixAutoInitSettings autoInitSettings;

    public final String getAuth() {
        return this.auth;
    }

    public final RenvoNixAutoInitSettings getAutoInitSettings() {
        return this.autoInitSettings;
    }

    /**
     * Stores both references as given, without validation.
     */
    public RenvoNixRequest(String auth, RenvoNixAutoInitSettings autoInitSettings) {
        this.auth = auth;
        this.autoInitSettings = autoInitSettings;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RenvoNixRequest)) {
            return false;
        } else {
            RenvoNixRequest request = (RenvoNixRequest) other;
            // Compares the fields null-tolerantly, auth first. Whether two settings objects match
            // depends on RenvoNixAutoInitSettings.equals.
            if (!Intrinsics.areEqual(this.auth, request.auth)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.autoInitSettings, request.autoInitSettings);
            }
        }
    }

    @Override
    public int hashCode() {
        int authHash = this.auth != null ? this.auth.hashCode() : 0;
        // Null fields count as 0, so equal requests hash alike; e.g. auth "a" with null settings
        // hashes to 97*31 = 3007.
        return authHash * 31 + (this.autoInitSettings != null ? this.autoInitSettings.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The settings part comes from RenvoNixAutoInitSettings.toString, and the auth value is
        // printed in full.
        return "RenvoNixRequest(auth=" + this.auth + ", autoInitSettings=" + this.autoInitSettings + ")";
    }
}
