/*
 * Holds a feedback form: its URL, its thank-you, header and header message texts, an itinerary
 * number question and a list of questions.
 */
package com.norbevia.android.modules.reviewsubmission.model;

import java.io.Serializable;
import java.util.List;

/**
 * It uses default serialization, so a non-null ReviewQuestion must itself be serializable for this
 * object to be written.
 */
public class HComFeedbackRemoteResult implements Serializable{
	
	private String feedbackUrl;
	private String thankyouMessage;
	private String header;
	private String headerMessage;
	/**
	 * This field is written only through setItineraryId, whose name differs from the getter
	 * getItineraryNumber.
	 */
	private ReviewQuestion itineraryNumber;
	/**
	 * The list is stored and returned by reference, not copied.
	 */
	private List<ReviewQuestion> questions;
	
	public String getFeedbackUrl() {
		return this.feedbackUrl;
	}
	
	public void setFeedbackUrl(String feedbackUrl) {
		this.feedbackUrl = feedbackUrl;
	}
	
	public String getThankyouMessage() {
		return this.thankyouMessage;
	}
	
	public void setThankyouMessage(String thankyouMessage) {
		this.thankyouMessage = thankyouMessage;
	}
	
	public String getHeader() {
		return this.header;
	}
	
	public void setHeader(String header) {
		this.header = header;
	}

    public String getHeaderMessage() {
        return this.headerMessage;
    }

    public void setHeaderMessage(String headerMessage) {
        this.headerMessage = headerMessage;
    }
	
	public ReviewQuestion getItineraryNumber() {
		return this.itineraryNumber;
	}
	
	public void setItineraryId(ReviewQuestion itineraryNumber) {
		this.itineraryNumber = itineraryNumber;
	}
	
	public List<ReviewQuestion> getQuestions() {
		return this.questions;
	}
	
	public void setQuestions(List<ReviewQuestion> questions) {
		this.questions = questions;
	}

}
