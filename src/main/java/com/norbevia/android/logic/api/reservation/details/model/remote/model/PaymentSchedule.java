/*
 * Immutable value for a payment schedule. It holds an amount-paid entry, an entry due at the
 * property and a list of further entries, each a PaymentScheduleItem. Jackson builds it through
 * the annotated constructor from the JSON keys amountPaid, dueAtProperty and items. Any of the
 * three is null when its key is absent. Equality, hashing and toString all go field by field in
 * the same order, so two schedules decoded from identical JSON compare equal and hash alike.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentSchedule implements Serializable {
    private final PaymentScheduleItem amountPaid;
    private final PaymentScheduleItem dueAtProperty;
    /**
     * The list reference is stored and returned as given, so later changes made through getItems
     * or by whoever passed the list show up in this object.
     */
    private final List<PaymentScheduleItem> items;

    @JsonCreator
    public PaymentSchedule(@JsonProperty("amountPaid") PaymentScheduleItem amountPaid,
                           @JsonProperty("dueAtProperty") PaymentScheduleItem dueAtProperty,
                           @JsonProperty("items") List<PaymentScheduleItem> items) {
        this.amountPaid = amountPaid;
        this.dueAtProperty = dueAtProperty;
        this.items = items;
    }

    public final PaymentScheduleItem getAmountPaid() {
        return amountPaid;
    }

    public final PaymentScheduleItem getDueAtProperty() {
        return dueAtProperty;
    }

    public final List<PaymentScheduleItem> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentSchedule)) {
            return false;
        }
        PaymentSchedule paymentSchedule = (PaymentSchedule) o;
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as unequal,
        // otherwise deferring to equals; for the list that means element-by-element comparison in
        // order.
        if (!Intrinsics.areEqual(amountPaid, paymentSchedule.amountPaid)) {
            return false;
        }
        if (!Intrinsics.areEqual(dueAtProperty, paymentSchedule.dueAtProperty)) {
            return false;
        }
        if (!Intrinsics.areEqual(items, paymentSchedule.items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PaymentScheduleItem amountPaid = this.amountPaid;
        // Computes ((amountPaid*31) + dueAtProperty)*31 + items, with each null counted as 0; all
        // three null gives 0. Overflow wraps silently, which is harmless for a hash.
        int i = (amountPaid == null ? 0 : amountPaid.hashCode()) * 31;
        PaymentScheduleItem dueAtProperty = this.dueAtProperty;
        int i1 = (i + (dueAtProperty == null ? 0 : dueAtProperty.hashCode())) * 31;
        List<PaymentScheduleItem> items = this.items;
        return i1 + (items != null ? items.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PaymentSchedule(amountPaid=" + this.amountPaid + ", dueAtProperty=" + this.dueAtProperty + ", items=" + this.items + ")";
    }
}
