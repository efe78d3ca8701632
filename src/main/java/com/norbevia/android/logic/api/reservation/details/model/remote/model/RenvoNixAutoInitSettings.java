/*
 * Holds auto-init settings read from JSON. The Jackson creator supplies the language id and intent
 * message, while the conversation properties start as a new default object that the setter can
 * replace later. Equality, hashing and the string form use only the language id and intent
 * message, so two instances with different conversation properties still compare equal. Because
 * the class is Serializable, Java serialization of an instance needs every field it holds to be
 * serializable as well.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norbevia.android.logic.api.renvonix.model.RenvoNixConversationProperties;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class RenvoNixAutoInitSettings implements Serializable {
    /**
     * This is the only mutable field, and it is left out of equals, hashCode and toString, so an
     * instance keeps its hash when the field is replaced.
     */
    private RenvoNixConversationProperties conversationProperties;
    private final RenvoNixIntentMessage intentMessage;
    private final String languageId;

    @JsonCreator
    public RenvoNixAutoInitSettings(@JsonProperty("languageId") String languageId, @JsonProperty("intentMessage") RenvoNixIntentMessage intentMessage) {
        this.languageId = languageId;
        this.intentMessage = intentMessage;
        // This value is not a creator parameter. Each instance gets its own new properties object
        // rather than a shared one, so replacing it on one instance never affects another.
        this.conversationProperties = new RenvoNixConversationProperties(null, null, null, null, 15, null);
    }

    public final RenvoNixConversationProperties getConversationProperties() {
        return this.conversationProperties;
    }

    public final RenvoNixIntentMessage getIntentMessage() {
        return this.intentMessage;
    }

    public final String getLanguageId() {
        return this.languageId;
    }

    public final void setConversationProperties(RenvoNixConversationProperties conversationProperties) {
        // Null is rejected by throwing, so the field keeps the non-null value set by the
        // constructor or by an earlier call to this setter.
        Intrinsics.checkNotNullParameter(conversationProperties, "<set-?>");
        this.conversationProperties = conversationProperties;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixAutoInitSettings)) return false;
        RenvoNixAutoInitSettings renvoNixAutoInitSettings = (RenvoNixAutoInitSettings) o;
        if (!Intrinsics.areEqual(this.languageId, renvoNixAutoInitSettings.languageId)) return false;
        if (!Intrinsics.areEqual(this.intentMessage, renvoNixAutoInitSettings.intentMessage)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, so with both fields null the hash is 0, and with only the
        // language id set it is that string's hash times 31.
        int result = (this.languageId == null ? 0 : this.languageId.hashCode()) * 31;
        result += (this.intentMessage == null ? 0 : this.intentMessage.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RenvoNixAutoInitSettings(" +
                "languageId=" + this.languageId + ", " +
                "intentMessage=" + this.intentMessage + ")";
    }
}
