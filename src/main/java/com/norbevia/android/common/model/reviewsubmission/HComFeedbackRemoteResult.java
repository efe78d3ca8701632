/*
 * Holds one feedback form: four text fields, a single ReviewQuestion for the itinerary number and
 * the list of ReviewQuestion items. Every property is a plain field with a getter and setter and
 * no validation, so properties never set stay null.
 */
package com.norbevia.android.common.model.reviewsubmission;

import java.io.Serializable;
import java.util.List;

/**
 * Domain class corresponding to the hcom feedback from JSON.
 */
public class HComFeedbackRemoteResult implements Serializable {
    private String feedbackUrl;
    private String thankyouMessage;
    private String header;
    private String headerMessage;
    /**
     * Only setItineraryId writes this field, and getItineraryNumber reads it, so the two accessor
     * names differ for one value.
     */
    private ReviewQuestion itineraryNumber;
    /**
     * The list is stored and returned as the same reference, so changes made through the getter's
     * result show up in this object.
     */
    private List<ReviewQuestion> questions;

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public String getThankyouMessage() {
        return thankyouMessage;
    }

    public void setThankyouMessage(String thankyouMessage) {
        this.thankyouMessage = thankyouMessage;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeaderMessage() {
        return headerMessage;
    }

    public void setHeaderMessage(String headerMessage) {
        this.headerMessage = headerMessage;
    }

    public ReviewQuestion getItineraryNumber() {
        return itineraryNumber;
    }

    public void setItineraryId(ReviewQuestion itineraryNumber) {
        this.itineraryNumber = itineraryNumber;
    }

    public List<ReviewQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ReviewQuestion> questions) {
        this.questions = questions;
    }

}
