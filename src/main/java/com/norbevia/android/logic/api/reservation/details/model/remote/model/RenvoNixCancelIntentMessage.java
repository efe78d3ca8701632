/*
 * Describes a cancel request for an order. Intent, product and action are required strings, while
 * the order number, order line id and email address may be null. The main constructor rejects a
 * null in any required field, and the mask constructor can first replace each required field with
 * a fixed default chosen by its mask bits. Equality compares all six fields, and hashing folds
 * them in the same order, treating only the three optional ones as possibly null.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RenvoNixCancelIntentMessage implements Serializable {
    private final String action;
    private final String emailAddress;
    private final String intent;
    private final String orderLineId;
    private final String orderNumber;
    private final String product;

    public RenvoNixCancelIntentMessage(String intent, String product, String action, String orderNumber, String orderLineId, String emailAddress) {
        // These three checks support hashCode, which calls hashCode on intent, product and action
        // directly; the remaining three parameters are stored without a check.
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(action, "action");
        this.intent = intent;
        this.product = product;
        this.action = action;
        this.orderNumber = orderNumber;
        this.orderLineId = orderLineId;
        this.emailAddress = emailAddress;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final String getIntent() {
        return this.intent;
    }

    public final String getOrderLineId() {
        return this.orderLineId;
    }

    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final String getProduct() {
        return this.product;
    }

    // Default-argument constructor: mask bits 1, 2 and 4 select the default intent, product and action.
    public RenvoNixCancelIntentMessage(String intent, String product, String action, String orderNumber, String orderLineId, String emailAddress, int mask, DefaultConstructorMarker marker) {
        // The bits combine freely. Mask 7 yields CANCEL, LODGING and prepare and ignores those
        // three arguments, while mask 5 defaults intent and action but keeps the given product,
        // which must then be non-null. Higher bits and the marker are not read, and the last three
        // arguments always pass through unchanged.
        this((mask & 1) != 0 ? "CANCEL" : intent, (mask & 2) != 0 ? "LODGING" : product, (mask & 4) != 0 ? "prepare" : action, orderNumber, orderLineId, emailAddress);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixCancelIntentMessage)) return false;
        RenvoNixCancelIntentMessage renvoNixCancelIntentMessage = (RenvoNixCancelIntentMessage) o;
        if (!Intrinsics.areEqual(this.intent, renvoNixCancelIntentMessage.intent)) return false;
        if (!Intrinsics.areEqual(this.product, renvoNixCancelIntentMessage.product)) return false;
        if (!Intrinsics.areEqual(this.action, renvoNixCancelIntentMessage.action)) return false;
        if (!Intrinsics.areEqual(this.orderNumber, renvoNixCancelIntentMessage.orderNumber)) return false;
        if (!Intrinsics.areEqual(this.orderLineId, renvoNixCancelIntentMessage.orderLineId)) return false;
        if (!Intrinsics.areEqual(this.emailAddress, renvoNixCancelIntentMessage.emailAddress)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The six fields fold in constructor order with a multiplier of 31. The required fields
        // are hashed directly, and each optional field adds 0 when it is null.
        int result = ((((this.intent.hashCode() * 31) + this.product.hashCode()) * 31) + this.action.hashCode()) * 31;
        String orderNumber = this.orderNumber;
        // Starting at 0 means a null email address adds nothing to the final sum.
        int emailHash = 0;
        int result2 = (result + (orderNumber == null ? 0 : orderNumber.hashCode())) * 31;
        String orderLineId = this.orderLineId;
        int result3 = (result2 + (orderLineId == null ? 0 : orderLineId.hashCode())) * 31;
        String emailAddress = this.emailAddress;
        if (emailAddress != null) {
            emailHash = emailAddress.hashCode();
        }
        return result3 + emailHash;
    }

    @Override
    public String toString() {
        // The email address and order identifiers appear as they are, so this string carries them
        // into any log or text it is written to.
        return "RenvoNixCancelIntentMessage(" +
                "intent=" + this.intent + ", " +
                "product=" + this.product + ", " +
                "action=" + this.action + ", " +
                "orderNumber=" + this.orderNumber + ", " +
                "orderLineId=" + this.orderLineId + ", " +
                "emailAddress=" + this.emailAddress + ")";
    }
}
