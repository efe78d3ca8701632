/*
 * Value bean for a review summary with a nullable score and a nullable review count. Its equals,
 * hashCode and toString are written by hand over both fields, so two summaries holding the same
 * values compare equal and hash alike.
 */
package com.norbevia.android.logic.api.shortlist.model;

import java.io.Serializable;

public class TripAdvisorReviewSummary implements Serializable {

    private Float score;
    private Integer totalReviewCount;

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public Integer getTotalReviewCount() {
        return totalReviewCount;
    }

    public void setTotalReviewCount(Integer totalReviewCount) {
        this.totalReviewCount = totalReviewCount;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination in which a null field adds 0; for score 4.5 and a
        // null count the result is 31*(31+hash(4.5))+0.
        final int prime = 31;
        int result = 1;
        result = prime * result + (score == null ? 0 : score.hashCode());
        result = prime * result + (totalReviewCount == null ? 0 : totalReviewCount.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses an exact class check instead of instanceof, so a subclass instance never equals a
        // base instance even when their fields match.
        if (getClass() != obj.getClass())
            return false;
        TripAdvisorReviewSummary other = (TripAdvisorReviewSummary) obj;
        // Null-aware comparison: two nulls match, but a null and a value do not. Float.equals
        // compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ.
        if (score == null) {
            if (other.score != null) {
                return false;
            }
        } else if (!score.equals(other.score)) {
            return false;
        }
        if (totalReviewCount == null) {
            if (other.totalReviewCount != null) {
                return false;
            }
        } else if (!totalReviewCount.equals(other.totalReviewCount)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "TripAdvisorReviewSummary [score=" + score + ", totalReviewCount=" + totalReviewCount + "]";
    }
}
