/*
 * Holds one review category as four nullable strings: category name, percentage, text and
 * sentiment. It is Serializable, and every field has a getter and setter. The no-argument
 * constructor goes through the mask constructor with all four bits set, so a fresh instance is
 * all-null until its setters run. toString, hashCode and equals all use the order categoryName,
 * percentage, text, sentiment, so equal reviews always hash alike.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Blueprint for model representing a pds trustyou review entity.
 */
public final class TrustYouReview implements Serializable {
    private String categoryName;
    private String percentage;
    private String text;
    private String sentiment;

    public TrustYouReview() {
        // 15 is binary 1111, covering bits 1, 2, 4 and 8, so all four strings start null.
        this((String) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

    /**
     * Parameter order matches the field declaration order, so positional callers must pass
     * percentage second and sentiment last.
     */
    public TrustYouReview(String categoryName, String percentage, String text, String sentiment) {
        this.categoryName = categoryName;
        this.percentage = percentage;
        this.text = text;
        this.sentiment = sentiment;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    /**
     * The percentage stays a string as received; nothing here parses it or checks its range.
     */
    public final String getPercentage() {
        return this.percentage;
    }

    public final String getSentiment() {
        return this.sentiment;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Setters replace the value directly with no validation; any change alters hashCode, which
     * matters for instances kept in hash-based collections.
     */
    public final void setCategoryName(String string) {
        this.categoryName = string;
    }

    public final void setPercentage(String string) {
        this.percentage = string;
    }

    public final void setSentiment(String string) {
        this.sentiment = string;
    }

    public final void setText(String string) {
        this.text = string;
    }

    public String toString() {
        return "TrustYouReview(categoryName=" + this.categoryName + ", percentage=" + this.percentage + ", text=" + this.text + ", sentiment=" + this.sentiment + ")";
    }

    public int hashCode() {
        // One local variable is reused for each field in turn, and a null field contributes 0.
        // sentimentHash is preset to 0, so only its non-null branch is written.
        String value = this.categoryName;
        int sentimentHash = 0;
        int categoryHash;
        if (value != null) {
            categoryHash = value.hashCode();
        } else {
            categoryHash = 0;
        }

        value = this.percentage;
        int percentageHash;
        if (value != null) {
            percentageHash = value.hashCode();
        } else {
            percentageHash = 0;
        }

        value = this.text;
        int textHash;
        if (value != null) {
            textHash = value.hashCode();
        } else {
            textHash = 0;
        }

        value = this.sentiment;
        if (value != null) {
            sentimentHash = value.hashCode();
        }

        // For example, categoryName "a" (hash 97) with the other three null gives 97·31^3 =
        // 2889727; int overflow wraps silently for longer strings.
        return ((categoryHash * 31 + percentageHash) * 31 + textHash) * 31 + sentimentHash;
    }

    public boolean equals(Object o) {
        // Identity skips the field checks. Otherwise each string is compared through areEqual,
        // which treats two nulls as equal.
        if (this != o) {
            if (!(o instanceof TrustYouReview)) {
                return false;
            }

            TrustYouReview review = (TrustYouReview) o;
            // The first field that differs returns false, so the remaining fields are not
            // compared.
            if (!Intrinsics.areEqual(this.categoryName, review.categoryName)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.percentage, review.percentage)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.text, review.text)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.sentiment, review.sentiment)) {
                return false;
            }
        }

        return true;
    }

    // Every argument whose bit is set in mask is replaced by null.
    public TrustYouReview(String categoryName, String percentage, String text, String sentiment, int mask, DefaultConstructorMarker marker) {
        // categoryName, percentage, text and sentiment are cleared by bits 1, 2, 4 and 8.
        this((mask & 1) != 0 ? null : categoryName,
                (mask & 2) != 0 ? null : percentage,
                (mask & 4) != 0 ? null : text,
                (mask & 8) != 0 ? null : sentiment);
    }
}
