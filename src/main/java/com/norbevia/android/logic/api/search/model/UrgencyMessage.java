/*
 * Serializable value object for an urgency notice: a flag marking the rooms-left case plus two
 * message strings. Equality, hashing and toString cover all three fields, and the no-argument
 * constructor yields false with both strings null.
 */
package com.norbevia.android.logic.api.search.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class UrgencyMessage implements Serializable {

    private boolean isRoomsLeftUrgency;
    private String message;
    private String messageOriginal;

    public UrgencyMessage(boolean isRoomsLeftUrgency, String message, String messageOriginal) {
        this.isRoomsLeftUrgency = isRoomsLeftUrgency;
        this.message = message;
        this.messageOriginal = messageOriginal;
    }

    public UrgencyMessage() {
        this(false, null, null);
    }

    public final String getMessage() {
        return message;
    }

    public final String getMessageOriginal() {
        return messageOriginal;
    }

    public final boolean isRoomsLeftUrgency() {
        return isRoomsLeftUrgency;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMessageOriginal(String messageOriginal) {
        this.messageOriginal = messageOriginal;
    }

    public final void setRoomsLeftUrgency(boolean isRoomsLeftUrgency) {
        this.isRoomsLeftUrgency = isRoomsLeftUrgency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and the class is final, so no subclass can make equality
        // asymmetric.
        if (!(o instanceof UrgencyMessage)) {
            return false;
        }
        UrgencyMessage other = (UrgencyMessage) o;
        // areEqual treats two null strings as equal.
        return isRoomsLeftUrgency == other.isRoomsLeftUrgency
                && Intrinsics.areEqual(message, other.message)
                && Intrinsics.areEqual(messageOriginal, other.messageOriginal);
    }

    @Override
    public int hashCode() {
        // Example: flag true with both strings null gives (1 * 31 + 0) * 31 + 0 = 961.
        int result = isRoomsLeftUrgency ? 1 : 0;
        result = 31 * result + (message == null ? 0 : message.hashCode());
        result = 31 * result + (messageOriginal == null ? 0 : messageOriginal.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "UrgencyMessage(isRoomsLeftUrgency=" + isRoomsLeftUrgency + ", message=" + message
                + ", messageOriginal=" + messageOriginal + ")";
    }

}
