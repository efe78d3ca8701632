/*
 * Holds the data of a hotel review form: five ReviewQuestion entries, a list of
 * ReviewQuestionBlock items, and strings and ints whose names cover disclaimer, hotel and rating
 * details. Every field has a plain getter and setter with no validation, so the object is filled
 * one field at a time and read back as stored. It uses default Java serialization, which writes
 * every field, so any ReviewQuestion or ReviewQuestionBlock it holds must itself be serializable
 * or writing fails with NotSerializableException.
 */
package com.norbevia.android.modules.reviewsubmission.model;

import java.io.Serializable;
import java.util.List;

public class HotelReviewRemoteResult implements Serializable{
	
	/**
	 * These five are ReviewQuestion objects rather than plain values, and each is null until its
	 * setter is called.
	 */
	private ReviewQuestion productId;
	private ReviewQuestion hpropertyId;
	private ReviewQuestion itineraryId;
	private ReviewQuestion origin;
	private ReviewQuestion userLastName;
	/**
	 * The list is stored and returned by reference, so a caller who changes the list changes this
	 * object's contents.
	 */
	private List<ReviewQuestionBlock> fromBlocks;
	/**
	 * These are plain strings with no defaults, and each stays null until its setter is called.
	 */
	private String disclaimerTitle;
	private String disclaimerText;
	private String errorHeader;
	private String tellAboutStayTitle;
	private String reviewformTitle;
	
	private String hotelImageAlt;
	private String hotelImageTitle;
	private String hotelImage;
	private String hotelName;
	private String starRatingTitle;
	private String starRatingValue;
	private String starRatingUrl;
	private String guestRatingtitle;
	/**
	 * guestRating is a string, while guestRatingRounded and maxRating are ints; nothing here
	 * derives the rounded value from guestRating, so each one is set on its own.
	 */
	private String guestRating;
	/**
	 * Primitive ints default to 0, so a 0 read back cannot be told apart from a value that was
	 * never set.
	 */
	private int guestRatingRounded;
	private int maxRating;
    private String guestRatingCountText;
    private String thanksYourOpinion;
    private String noGuestReviews;


	public ReviewQuestion getProductId() {
		return this.productId;
	}
	
	public void setProductId(ReviewQuestion productId) {
		this.productId = productId;
	}

	public ReviewQuestion getHpropertyId() {
		return this.hpropertyId;
	}
	
	public void setHpropertyId(ReviewQuestion hpropertyId) {
		this.hpropertyId = hpropertyId;
	}

	public ReviewQuestion getItineraryId() {
		return this.itineraryId;
	}
	
	/**
	 * Stores the ReviewQuestion as given, and passing null clears it.
	 */
	public void setItineraryId(ReviewQuestion itineraryId) {
		this.itineraryId = itineraryId;
	}
	
	public ReviewQuestion getOrigin() {
		return this.origin;
	}
	
	public void setOrigin(ReviewQuestion origin) {
		this.origin = origin;
	}
	
	public ReviewQuestion getUserLastName() {
		return this.userLastName;
	}
	
	public void setUserLastName(ReviewQuestion userLastName) {
		this.userLastName = userLastName;
	}
	
	/**
	 * Returns the stored list itself, so an edit made through it shows in this object.
	 */
	public List<ReviewQuestionBlock> getFromBlocks() {
		return this.fromBlocks;
	}

	public void setFromBlocks(List<ReviewQuestionBlock> fromBlocks) {
		this.fromBlocks = fromBlocks;
	}

	public String getDisclaimerTitle() {
		return disclaimerTitle;
	}

	public void setDisclaimerTitle( String disclaimerTitle ) {
		this.disclaimerTitle = disclaimerTitle;
	}

	public String getDisclaimerText() {
		return disclaimerText;
	}

	public void setDisclaimerText( String disclaimerText ) {
		this.disclaimerText = disclaimerText;
	}
	
	public String getErrorHeader() {
		return errorHeader;
	}

	public void setErrorHeader( String errorHeader ) {
		this.errorHeader = errorHeader;
	}

	public String getTellAboutStayTitle() {
		return tellAboutStayTitle;
	}

	public void setTellAboutStayTitle( String tellAboutStayTitle ) {
		this.tellAboutStayTitle = tellAboutStayTitle;
	}

	public String getReviewformTitle() {
		return reviewformTitle;
	}

	public void setReviewformTitle( String reviewformTitle ) {
		this.reviewformTitle = reviewformTitle;
	}
	
	public String getHotelImageAlt() {
		return hotelImageAlt;
	}

	public void setHotelImageAlt( String hotelImageAlt ) {
		this.hotelImageAlt = hotelImageAlt;
	}

	public String getHotelImageTitle() {
		return hotelImageTitle;
	}

	public void setHotelImageTitle( String hotelImageTitle ) {
		this.hotelImageTitle = hotelImageTitle;
	}

	public String getHotelImage() {
		return hotelImage;
	}

	public void setHotelImage( String hotelImage ) {
		this.hotelImage = hotelImage;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName( String hotelName ) {
		this.hotelName = hotelName;
	}

	public String getStarRatingTitle() {
		return starRatingTitle;
	}

	public void setStarRatingTitle( String starRatingTitle ) {
		this.starRatingTitle = starRatingTitle;
	}

	public String getStarRatingValue() {
		return starRatingValue;
	}

	public void setStarRatingValue( String starRatingValue ) {
		this.starRatingValue = starRatingValue;
	}
	
	public String getStarRatingUrl() {
		return starRatingUrl;
	}

	public void setStarRatingUrl( String starRatingUrl ) {
		this.starRatingUrl = starRatingUrl;
	}

	public String getGuestRatingtitle() {
		return guestRatingtitle;
	}

	public void setGuestRatingtitle( String guestRatingtitle ) {
		this.guestRatingtitle = guestRatingtitle;
	}
	
	public String getGuestRating() {
		return guestRating;
	}

	public void setGuestRating( String guestRating ) {
		this.guestRating = guestRating;
	}

	/**
	 * Returns 0 when setGuestRatingRounded was never called.
	 */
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

    /**
     * These one-line accessors behave the same as the longer ones above: a plain read and a plain
     * write with no checks.
     */
    public String getThanksYourOpinion() { return thanksYourOpinion; }

    public void setThanksYourOpinion(String thanksYourOpinion) { this.thanksYourOpinion = thanksYourOpinion; }

    public String getNoGuestReviews() { return noGuestReviews; }

    public void setNoGuestReviews(String noGuestReviews) { this.noGuestReviews = noGuestReviews; }
}
