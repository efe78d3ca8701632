/*
 * Holds a percentage and a popularity message, with value equality over both fields. equals and
 * hashCode use the same two fields, so instances behave consistently as keys in hash-based
 * collections.
 */
package com.norbevia.android.logic.api.search.service.model;

import java.util.Objects;

public class CompressionMessaging {

    private Integer percentage;
    private String popularityMessage;

    public CompressionMessaging() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CompressionMessaging that = (CompressionMessaging) o;
        return Objects.equals(percentage, that.percentage) && Objects.equals(popularityMessage, that.popularityMessage);
    }

    public Integer getPercentage() {
        return percentage;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0; for example, percentage 5 with a null message gives 5 * 31 +
        // 0 = 155.
        int result = percentage != null ? percentage.hashCode() : 0;
        result = 31 * result + (popularityMessage != null ? popularityMessage.hashCode() : 0);
        return result;
    }

    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }

    public void setPopularityMessage(String popularityMessage) {
        this.popularityMessage = popularityMessage;
    }

}
