package com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Virtual agent context mode options object.
 *
 * @see RenvoNixContextViewRequest
 * @see RenvoNixContextSettings
 */
public final class RenvoNixContextModeOptions implements Serializable {
    private final String mode;
    /**
     * This nested object is optional. It is null when the JSON has no conversationIntent key.
     */
    private final RenvoNixContextConversationIntent conversationIntent;

    /**
     * @param mode virtual agent mode.
     * @param conversationIntent optional intent, user's itinerary number and email address
     *
     * @see RenvoNixContextViewRequest
     * @see RenvoNixContextSettings
     */
    @JsonCreator
    public RenvoNixContextModeOptions(@JsonProperty("mode") String mode,
                                          @JsonProperty("conversationIntent") RenvoNixContextConversationIntent conversationIntent) {
        this.mode = mode;
        this.conversationIntent = conversationIntent;
    }

    public RenvoNixContextConversationIntent getConversationIntent() {
        return conversationIntent;
    }

    public String getMode() {
        return mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixContextModeOptions)) return false;

        RenvoNixContextModeOptions that = (RenvoNixContextModeOptions) o;

        if (!Intrinsics.areEqual(mode, that.mode)) return false;
        return Intrinsics.areEqual(conversationIntent, that.conversationIntent);

    }

    @Override
    public int hashCode() {
        int result = mode != null ? mode.hashCode() : 0;
        // The hash is 31 * hash(mode) + hash(conversationIntent), with null counted as 0. The
        // nested hash comes from RenvoNixContextConversationIntent.hashCode, so it changes
        // whenever any of that object's three fields does.
        result = 31 * result + (conversationIntent != null ? conversationIntent.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RenvoNixContextModeOptions(" +
                "mode=" + mode +
                ", conversationIntent=" + conversationIntent +
                ')';
    }
}
