package com.norbevia.android.logic.api.authentication.model.facebook.remote;

/**
 * Error part of a Facebook sign-in service answer: the message the server has for the user.
 */
public class FacebookJsonErrorResults {
    private String userMessage;

    public FacebookJsonErrorResults() {
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }
}
