/*
 * Summary of a hotel's guest reviews: a review count, an overall score, a recommended percentage,
 * four category scores and a qualitative badge word. Apart from the count, every value is kept as
 * a String, so no parsing, arithmetic or formatting happens in this class.
 */
package com.norbevia.common.model.review;

import java.io.Serializable;

public class GuestReviewOverview implements Serializable {

  /**
   * Boxed, so it can be null when no count was given.
   */
  private Integer totalCount;

  private String overall;

  /**
   * Held as text like the scores; this class never parses or checks it.
   */
  private String recommendedPercent;

  /**
   * The four category scores from hotelService through cleanliness are independent text values;
   * none is derived from another or from overall.
   */
  private String hotelService;

  private String roomComfort;

  private String hotelCondition;

  private String cleanliness;

  /** The word the overall score earns ("Excellent"). */
  private String qualitativeBadgeText;

  public String getQualitativeBadgeText() {
    return qualitativeBadgeText;
  }

  public void setQualitativeBadgeText(String qualitativeBadgeText) {
    this.qualitativeBadgeText = qualitativeBadgeText;
  }

  public Integer getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(Integer totalCount) {
    this.totalCount = totalCount;
  }

  public String getOverall() {
    return overall;
  }

  public void setOverall(String overall) {
    this.overall = overall;
  }

  public String getRecommendedPercent() {
    return recommendedPercent;
  }

  public void setRecommendedPercent(String recommendedPercent) {
    this.recommendedPercent = recommendedPercent;
  }

  public String getHotelService() {
    return hotelService;
  }

  public void setHotelService(String hotelService) {
    this.hotelService = hotelService;
  }

  public String getRoomComfort() {
    return roomComfort;
  }

  public void setRoomComfort(String roomComfort) {
    this.roomComfort = roomComfort;
  }

  public String getHotelCondition() {
    return hotelCondition;
  }

  public void setHotelCondition(String hotelCondition) {
    this.hotelCondition = hotelCondition;
  }

  public String getCleanliness() {
    return cleanliness;
  }

  public void setCleanliness(String cleanliness) {
    this.cleanliness = cleanliness;
  }
}
