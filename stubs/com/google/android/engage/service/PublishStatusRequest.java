// Stand-in for Google's Engage SDK (com.google.android.engage.service), which can't be had here.
package com.google.android.engage.service;

/** The app's publishing status for App Engage (why it publishes no content, or that it does). */
public final class PublishStatusRequest {

    private final int statusCode;

    private PublishStatusRequest(int statusCode) {
        this.statusCode = statusCode;
    }

    public static final class Builder {
        private int statusCode;

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public PublishStatusRequest build() {
            return new PublishStatusRequest(statusCode);
        }
    }
}
