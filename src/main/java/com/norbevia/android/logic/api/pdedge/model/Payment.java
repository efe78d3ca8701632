/*
 * Carries a payment message, a required Book and a flag for whether no card is required, with
 * equality and hashing over all three fields. Null checks in the constructor and setter guard
 * book, and when book is omitted it defaults to a Book built through Book's own mask constructor.
 * paymentMessage has no getter or setter, so it is fixed at construction.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Payment implements Serializable {
    private Book book;
    private boolean isNoCCRequired;
    private String paymentMessage;

    /**
     * book must be non-null or the check throws; paymentMessage may be null.
     */
    public Payment(String paymentMessage, Book book, boolean isNoCCRequired) {
        Intrinsics.checkNotNullParameter(book, "book");
        this.paymentMessage = paymentMessage;
        this.book = book;
        this.isNoCCRequired = isNoCCRequired;
    }

    public final Book getBook() {
        return this.book;
    }

    public final boolean isNoCCRequired() {
        return this.isNoCCRequired;
    }

    public final void setBook(Book book) {
        Intrinsics.checkNotNullParameter(book, "<set-?>");
        this.book = book;
    }

    public final void setNoCCRequired(boolean isNoCCRequired) {
        this.isNoCCRequired = isNoCCRequired;
    }

    // Bits of i mark the arguments that take their default value.
    public Payment(String paymentMessage, Book book, boolean isNoCCRequired, int mask, DefaultConstructorMarker marker) {
        // The default Book passes nulls with mask 15 (binary 1111) to Book's mask constructor, and
        // isNoCCRequired defaults to false; Payment() sets all three bits with mask 7.
        this((mask & 1) != 0 ? null : paymentMessage, (mask & 2) != 0 ? new Book(null, null, null, null, 15, null) : book, (mask & 4) != 0 ? false : isNoCCRequired);
    }

    public Payment() {
        this(null, null, false, 7, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Payment)) {
            return false;
        }
        Payment payment = (Payment) obj;
        if (!Intrinsics.areEqual(this.paymentMessage, payment.paymentMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.book, payment.book)) {
            return false;
        }
        return this.isNoCCRequired == payment.isNoCCRequired;
    }

    /**
     * The hash is (paymentMessage * 31 + book) * 31 + flag, where a null message counts 0 and the
     * flag adds 1 for true or 0 for false; a null message, a book hash of B and a true flag give
     * 31 * B + 1.
     */
    public int hashCode() {
        int i;
        int i2;
        String paymentMessage = this.paymentMessage;
        if (paymentMessage == null) {
            i2 = 0;
        } else {
            i2 = paymentMessage.hashCode();
        }
        i2 = ((i2 * 31) + this.book.hashCode()) * 31;
        if (this.isNoCCRequired) {
            i = 1;
        } else {
            i = 0;
        }
        return i2 + i;
    }

    public String toString() {
        return "Payment(paymentMessage=" + this.paymentMessage + ", book=" + this.book + ", isNoCCRequired=" + this.isNoCCRequired + ')';
    }
}
