/*
 * Holds a mutable, serializable pairing of a mode string and a cancel-intent message, and requires
 * both to be non-null in the constructor and setters. A Kotlin-style synthetic constructor puts
 * "CREATE_CONVERSATION" in place of the mode when bit 0 of its mask is set, then delegates to the
 * primary constructor. Equality, hashing and the string form all use both fields.
 */
package com.norbevia.android.logic.api.renvonix.model.cpmp;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.RenvoNixCancelIntentMessage;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RenvoNixContextCancelModeOptions implements Serializable {

    private RenvoNixCancelIntentMessage conversationIntent;

    private String mode;

    /**
     * Intrinsics rejects a null for either argument with an exception, which lets hashCode
     * dereference both fields without checks.
     */
    public RenvoNixContextCancelModeOptions(String mode, RenvoNixCancelIntentMessage conversationIntent) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(conversationIntent, "conversationIntent");
        this.mode = mode;
        this.conversationIntent = conversationIntent;
    }

    // Falls back to the default mode when bit 0 of the mask is set.
    public RenvoNixContextCancelModeOptions(
        String mode,
        RenvoNixCancelIntentMessage conversationIntent,
        int defaultsMask,
        DefaultConstructorMarker marker
    ) {
        // Example: mask 1 with a null mode gives mode "CREATE_CONVERSATION". Mask 0 keeps the
        // given mode, which the primary constructor then null-checks. The marker argument is
        // ignored.
        this((defaultsMask & 1) != 0 ? "CREATE_CONVERSATION" : mode, conversationIntent);
    }

    public final RenvoNixCancelIntentMessage getConversationIntent() {
        return this.conversationIntent;
    }

    public final String getMode() {
        return this.mode;
    }

    public final void setConversationIntent(RenvoNixCancelIntentMessage conversationIntent) {
        Intrinsics.checkNotNullParameter(conversationIntent, "<set-?>");
        this.conversationIntent = conversationIntent;
    }

    /**
     * Setters enforce the same non-null rule as the constructor, so equals and hashCode stay
     * usable after mutation.
     */
    public final void setMode(String mode) {
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        this.mode = mode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenvoNixContextCancelModeOptions)) {
            return false;
        }
        RenvoNixContextCancelModeOptions other = (RenvoNixContextCancelModeOptions) obj;
        if (!Intrinsics.areEqual(this.mode, other.mode)) {
            return false;
        }
        return Intrinsics.areEqual(this.conversationIntent, other.conversationIntent);
    }

    @Override
    public int hashCode() {
        // Computes mode hash times 31 plus intent hash. Both fields are mutable, so changing one
        // after the object is stored in a hash-based collection changes its hash.
        return (this.mode.hashCode() * 31) + this.conversationIntent.hashCode();
    }

    @Override
    public String toString() {
        return "RenvoNixContextCancelModeOptions(mode=" + this.mode + ", conversationIntent=" + this.conversationIntent + ')';
    }
}
