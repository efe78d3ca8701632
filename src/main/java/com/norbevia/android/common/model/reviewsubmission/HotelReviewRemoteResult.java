/*
 * Holds a hotel review form: question objects for the identifying values, blocks of questions, and
 * text and number values such as the hotel name, image data, star and guest ratings and the
 * disclaimer. Each property is a private field with a matching getter and setter, and none of them
 * validates, converts or derives anything. A getter returns exactly what the last setter stored,
 * or null and 0 for unset object and int fields. Because the class is Serializable,
 * ReviewQuestion, ReviewQuestionBlock and the list passed to setFromBlocks must also be
 * serializable, or Java serialization throws NotSerializableException.
 */
package com.norbevia.android.common.model.reviewsubmission;

import java.io.Serializable;
import java.util.List;

/**
 * Domain class corresponding to the hotel feedback from JSON.
 */
public class HotelReviewRemoteResult implements Serializable {
    /**
     * These five entries are ReviewQuestion objects rather than bare ids or strings, so each
     * carries whatever a ReviewQuestion holds.
     */
    private ReviewQuestion productId;
    private ReviewQuestion hpropertyId;
    private ReviewQuestion itineraryId;
    private ReviewQuestion origin;
    private ReviewQuestion userLastName;
    /**
     * The list reference is kept as passed and returned unchanged by getFromBlocks, so callers
     * that modify it change this object's content.
     */
    private List<ReviewQuestionBlock> fromBlocks;
    private String disclaimerTitle;
    private String disclaimerText;
    /**
     * This form-level errorHeader is a separate value from ReviewSubmissionErrors' errorHeader,
     * and nothing here links the two.
     */
    private String errorHeader;
    private String tellAboutStayTitle;
    private String reviewformTitle;
    private String hotelImageAlt;
    private String hotelImageTitle;
    private String hotelImage;
    private String hotelName;
    private String starRatingTitle;
    /**
     * Kept as a String; nothing in this class parses it into a number.
     */
    private String starRatingValue;
    private String starRatingUrl;
    private String guestRatingtitle;
    /**
     * guestRating and guestRatingRounded are set independently. This class never rounds
     * guestRating to produce guestRatingRounded, so the two disagree if a caller sets only one.
     */
    private String guestRating;
    /**
     * An int, so it reads 0 when never set, and that cannot be told apart from an explicit 0.
     */
    private int guestRatingRounded;
    /**
     * Also 0 when unset, so an integer ratio such as guestRatingRounded / maxRating throws
     * ArithmeticException when maxRating was never set.
     */
    private int maxRating;
    private String guestRatingCountText;
    private String thanksYourOpinion;
    private String noGuestReviews;

    public ReviewQuestion getProductId() {
        return productId;
    }

    public void setProductId(ReviewQuestion productId) {
        this.productId = productId;
    }

    public ReviewQuestion getHpropertyId() {
        return hpropertyId;
    }

    public void setHpropertyId(ReviewQuestion hpropertyId) {
        this.hpropertyId = hpropertyId;
    }

    public ReviewQuestion getItineraryId() {
        return itineraryId;
    }

    public void setItineraryId(ReviewQuestion itineraryId) {
        this.itineraryId = itineraryId;
    }

    public ReviewQuestion getOrigin() {
        return origin;
    }

    public void setOrigin(ReviewQuestion origin) {
        this.origin = origin;
    }

    public ReviewQuestion getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(ReviewQuestion userLastName) {
        this.userLastName = userLastName;
    }

    public List<ReviewQuestionBlock> getFromBlocks() {
        return fromBlocks;
    }

    public void setFromBlocks(List<ReviewQuestionBlock> fromBlocks) {
        this.fromBlocks = fromBlocks;
    }

    public String getDisclaimerTitle() {
        return disclaimerTitle;
    }

    public void setDisclaimerTitle(String disclaimerTitle) {
        this.disclaimerTitle = disclaimerTitle;
    }

    public String getDisclaimerText() {
        return disclaimerText;
    }

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    public String getErrorHeader() {
        return errorHeader;
    }

    public void setErrorHeader(String errorHeader) {
        this.errorHeader = errorHeader;
    }

    public String getTellAboutStayTitle() {
        return tellAboutStayTitle;
    }

    public void setTellAboutStayTitle(String tellAboutStayTitle) {
        this.tellAboutStayTitle = tellAboutStayTitle;
    }

    public String getReviewformTitle() {
        return reviewformTitle;
    }

    public void setReviewformTitle(String reviewformTitle) {
        this.reviewformTitle = reviewformTitle;
    }

    public String getHotelImageAlt() {
        return hotelImageAlt;
    }

    public void setHotelImageAlt(String hotelImageAlt) {
        this.hotelImageAlt = hotelImageAlt;
    }

    public String getHotelImageTitle() {
        return hotelImageTitle;
    }

    public void setHotelImageTitle(String hotelImageTitle) {
        this.hotelImageTitle = hotelImageTitle;
    }

    public String getHotelImage() {
        return hotelImage;
    }

    public void setHotelImage(String hotelImage) {
        this.hotelImage = hotelImage;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getStarRatingTitle() {
        return starRatingTitle;
    }

    public void setStarRatingTitle(String starRatingTitle) {
        this.starRatingTitle = starRatingTitle;
    }

    public String getStarRatingValue() {
        return starRatingValue;
    }

    public void setStarRatingValue(String starRatingValue) {
        this.starRatingValue = starRatingValue;
    }

    public String getStarRatingUrl() {
        return starRatingUrl;
    }

    public void setStarRatingUrl(String starRatingUrl) {
        this.starRatingUrl = starRatingUrl;
    }

    public String getGuestRatingtitle() {
        return guestRatingtitle;
    }

    public void setGuestRatingtitle(String guestRatingtitle) {
        this.guestRatingtitle = guestRatingtitle;
    }

    public String getGuestRating() {
        return guestRating;
    }

    public void setGuestRating(String guestRating) {
        this.guestRating = guestRating;
    }

    public int getGuestRatingRounded() {
        return guestRatingRounded;
    }

    public void setGuestRatingRounded(int guestRatingRounded) {
        this.guestRatingRounded = guestRatingRounded;
    }

    public int getMaxRating() {
        return maxRating;
    }

    public void setMaxRating(int maxRating) {
        this.maxRating = maxRating;
    }

    public String getGuestRatingCountText() {
        return guestRatingCountText;
    }

    public void setGuestRatingCountText(String guestRatingCountText) {
        this.guestRatingCountText = guestRatingCountText;
    }

    public String getThanksYourOpinion() {
        return thanksYourOpinion;
    }

    public void setThanksYourOpinion(String thanksYourOpinion) {
        this.thanksYourOpinion = thanksYourOpinion;
    }

    public String getNoGuestReviews() {
        return noGuestReviews;
    }

    public void setNoGuestReviews(String noGuestReviews) {
        this.noGuestReviews = noGuestReviews;
    }

}
