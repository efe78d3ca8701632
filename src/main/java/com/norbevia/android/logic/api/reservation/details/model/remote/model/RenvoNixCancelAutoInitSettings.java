/*
 * Carries the settings for starting a cancel conversation: a language id, a cancel intent message
 * and the conversation properties, all fixed at construction. The mask constructor chooses between
 * a new default properties object and the given one, then hands the result to the main
 * constructor, which rejects null. Equality and hashing cover all three fields, and hashing relies
 * on the properties never being null.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.norbevia.android.logic.api.renvonix.model.RenvoNixCancelConversationProperties;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Built in code rather than from JSON. Unlike RenvoNixAutoInitSettings, it is neither
 * Serializable nor mutable.
 */
public final class RenvoNixCancelAutoInitSettings {
    /**
     * This field is non-null in every instance because both constructors end at the check in the
     * main constructor, which is why hashCode calls its hashCode without a null test.
     */
    private final RenvoNixCancelConversationProperties conversationProperties;
    private final RenvoNixCancelIntentMessage intentMessage;
    private final String languageId;

    public RenvoNixCancelAutoInitSettings(String languageId, RenvoNixCancelIntentMessage intentMessage, RenvoNixCancelConversationProperties conversationProperties) {
        // Only the properties are checked here, so languageId and intentMessage may be null;
        // hashCode counts a null one as 0 and equals compares it as equal only to another null.
        Intrinsics.checkNotNullParameter(conversationProperties, "conversationProperties");
        this.languageId = languageId;
        this.intentMessage = intentMessage;
        this.conversationProperties = conversationProperties;
    }

    public final RenvoNixCancelConversationProperties getConversationProperties() {
        return this.conversationProperties;
    }

    public final RenvoNixCancelIntentMessage getIntentMessage() {
        return this.intentMessage;
    }

    public final String getLanguageId() {
        return this.languageId;
    }

    // Default-argument constructor: bit 4 of the mask selects the default conversation properties.
    public RenvoNixCancelAutoInitSettings(String languageId, RenvoNixCancelIntentMessage intentMessage, RenvoNixCancelConversationProperties conversationProperties, int mask, DefaultConstructorMarker marker) {
        // Other mask bits are ignored and the marker is never read. With mask 4 the passed
        // properties are discarded, even when non-null, and a new default is used instead. With
        // mask 0 a null properties argument reaches the main constructor and throws.
        this(languageId, intentMessage, (mask & 4) != 0 ? new RenvoNixCancelConversationProperties() : conversationProperties);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixCancelAutoInitSettings)) return false;
        RenvoNixCancelAutoInitSettings renvoNixCancelAutoInitSettings = (RenvoNixCancelAutoInitSettings) o;
        if (!Intrinsics.areEqual(this.languageId, renvoNixCancelAutoInitSettings.languageId)) return false;
        if (!Intrinsics.areEqual(this.intentMessage, renvoNixCancelAutoInitSettings.intentMessage)) return false;
        if (!Intrinsics.areEqual(this.conversationProperties, renvoNixCancelAutoInitSettings.conversationProperties)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The fields fold in constructor order, and each step multiplies the running sum by 31
        // before adding the next field; a null language id or intent message adds 0.
        int result = ((this.languageId == null ? 0 : this.languageId.hashCode()) * 31) + (this.intentMessage == null ? 0 : this.intentMessage.hashCode());
        return (result * 31) + this.conversationProperties.hashCode();
    }

    @Override
    public String toString() {
        return "RenvoNixCancelAutoInitSettings(" +
                "languageId=" + this.languageId + ", " +
                "intentMessage=" + this.intentMessage + ", " +
                "conversationProperties=" + this.conversationProperties + ")";
    }
}
