/*
 * Serializable value object holding a review score and a total review count. Both are boxed, so
 * either may be null when not set. Equality and hashing use both fields with the same null rules,
 * so equal objects share a hash code.
 */
package com.norbevia.android.common.model.details;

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
        final int prime = 31;
        int result = 1;
        // Float.hashCode works on the float's bit pattern, so 0.0f and -0.0f give different hashes
        // here.
        result = prime * result + ((score == null) ? 0 : score.hashCode());
        result = prime * result + ((totalReviewCount == null) ? 0 : totalReviewCount.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TripAdvisorReviewSummary other = (TripAdvisorReviewSummary) obj;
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
