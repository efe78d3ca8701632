/*
 * Serializable record of one guest review: subject, reviewer fields, trip type, a postedOn value,
 * overall rating, a recommendation string, summary text and four per-aspect scores, all through
 * plain getters and setters. Identity rests on rating, recommendedBy and subject only: equals and
 * hashCode read those three fields and nothing else, so two reviews that differ only in summary,
 * reviewer or scores count as equal. toString prints subject, rating and reviewedBy.
 */
package com.norbevia.android.common.model.search;

import java.io.Serializable;

public class GuestReview implements Serializable {

    private String subject;
    private String recommendedBy;
    private String tripType;
    private Long postedOn;
    private Integer rating;
    private String recommended;
    private String reviewedBy;
    private String summary;
    private Integer hotelService;
    private Integer hotelCondition;
    private Integer roomComfort;
    private Integer roomCleanliness;
    
    public String getRecommendedBy() {
        return recommendedBy;
    }

    public void setRecommendedBy(final String recommendedBy) {
        this.recommendedBy = recommendedBy;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(final String subject) {
        this.subject = subject;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(final Integer rating) {
        this.rating = rating;
    }
    
    public Long getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(Long postedOn) {
        this.postedOn = postedOn;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getReviewedBy() {
        return reviewedBy;
    }

    public void setReviewedBy(String reviewedBy) {
        this.reviewedBy = reviewedBy;
    }

	public Integer getHotelService() {
		return hotelService;
	}

	public void setHotelService(Integer hotelService) {
		this.hotelService = hotelService;
	}

	public Integer getHotelCondition() {
		return hotelCondition;
	}

	public void setHotelCondition(Integer hotelCondition) {
		this.hotelCondition = hotelCondition;
	}

	public Integer getRoomComfort() {
		return roomComfort;
	}

	public void setRoomComfort(Integer roomComfort) {
		this.roomComfort = roomComfort;
	}

	public Integer getRoomCleanliness() {
		return roomCleanliness;
	}

	public void setRoomCleanliness(Integer roomCleanliness) {
		this.roomCleanliness = roomCleanliness;
	}  

    /**
     * Combines rating, recommendedBy and subject with the multiply-by-31 pattern, null adding 0;
     * these are exactly the fields equals compares, so equal reviews hash alike.
     */
    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((rating == null) ? 0 : rating.hashCode());
        result = prime * result + ((recommendedBy == null) ? 0 : recommendedBy.hashCode());
        result = prime * result + ((subject == null) ? 0 : subject.hashCode());
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        
        // instanceof lets a subclass instance equal a GuestReview and turns a null obj into false;
        // since equals and hashCode are final, a subclass cannot change how either side compares.
        if (obj instanceof GuestReview) {
            final GuestReview other = (GuestReview) obj;

            // Each of the three fields follows the same pattern: null equals only null, otherwise
            // Integer or String equals decides.
            if (this.rating == null) {
                if (other.rating != null) {
                    return false;
                }
            } else if (!this.rating.equals(other.rating)) {
                return false;
            }
            if (this.recommendedBy == null) {
                if (other.recommendedBy != null) {
                    return false;
                }
            } else if (!this.recommendedBy.equals(other.recommendedBy)) {
                return false;
            }
            if (this.subject == null) {
                if (other.subject != null) {
                    return false;
                }
            } else if (!this.subject.equals(other.subject)) {
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * reviewedBy appears here but takes no part in equals, so two equal reviews can print
     * differently.
     */
    @Override
    public final String toString() {
        return "GuestReview [subject=" + subject + ", rating=" + rating
                + ", reviewedBy=" + reviewedBy + "]";
    }

}
