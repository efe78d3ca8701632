/*
 * Serializable value object for a nullable float score and a nullable integer review count. equals
 * and hashCode are both built from these two fields, so equal instances hash alike.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class TripAdvisorReviewSummary implements Serializable {

    /**
     * Boxed types let either value be absent (null) rather than defaulting to zero.
     */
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
        // A null score adds 0; otherwise Float.hashCode is used, which works on the float's bit
        // pattern and so agrees with Float.equals below.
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
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f count as
        // unequal scores.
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
